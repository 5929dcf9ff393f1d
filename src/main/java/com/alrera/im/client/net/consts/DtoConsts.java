/*
 * Holds the model-name strings exchanged with the server, one constant per message type, each
 * value spelled exactly like its field name. The values are the text that goes on the wire, so
 * changing a value changes the protocol, while renaming a field does not.
 */
package com.alrera.im.client.net.consts;

/**
 * 对应客户端接受服务器的Dto
 */
public class DtoConsts {
	public static final String LoginDto = "LoginDto";
	public static final String ReconnectionLoginDto = "ReconnectionLoginDto";
    public static final String MsgsConfirmDto = "MsgsConfirmDto";

	public static final String SingleChatDto = "SingleChatDto";//文本消息
	public static final String GuestChatDto = "GuestChatDto";//游客文本消息
	public static final String GroupChatDto = "GroupChatDto";//群发消息
	public static final String GroupDisChatDto = "GroupDisChatDto";//群组聊天返回
    public static final String WithdrawMessageDto = "WithdrawMessageDto";//消息撤回

	/**
	 * HeartbeatPack sends this as the model name of every heartbeat request it builds.
	 */
	public static final String HeartbeatDto = "HeartbeatDto";
    public static final String MsgConfirmDto = "MsgConfirmDto";
	public static final String GroupReqDto = "GroupReqDto";
	public static final String GroupAddDto = "GroupAddDto";
    public static final String GroupReqApproveDto = "GroupReqApproveDto";
	public static final String GroupDelUserDto = "GroupDelUserDto";
	public static final String GroupDelDto = "GroupDelDto";
    public static final String GroupMsgsConfirmDto = "GroupMsgsConfirmDto";//群组消息确认
    public static final String AddFriendDto = "AddFriendDto";
    public static final String ReplyAddFriendDto = "ReplyAddFriendDto";
    public static final String GroupWithdrawMsgDto = "GroupWithdrawMsgDto";
    public static final String UserLogoutDto = "UserLogoutDto";
}
