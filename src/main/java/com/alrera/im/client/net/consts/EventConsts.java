/*
 * Event names for the request envelope; HeartbeatPack sends HEARTBEAT as the event of each
 * heartbeat request.
 */
package com.alrera.im.client.net.consts;

public class EventConsts {
	public static final String CHATBASE = "ChatBase";
	public static final String HEARTBEAT = "Heartbeat";
	public static final String GroupChat = "GroupChat";
	public static final String SINGLECHAT = "SingleChat";

}
