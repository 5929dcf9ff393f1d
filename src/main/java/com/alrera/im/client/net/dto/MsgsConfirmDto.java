/*
 * Batch receipt for one-to-one messages, holding the message IDs in a single string.
 */
package com.alrera.im.client.net.dto;

public class MsgsConfirmDto {

	private String msgIds;

	public String getMsgIds() {
		return msgIds;
	}

	public void setMsgIds(String msgIds) {
		this.msgIds = msgIds;
	}

}
