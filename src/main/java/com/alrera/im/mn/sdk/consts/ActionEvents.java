/*
 * Defines the fixed string values that name event kinds, such as delivery confirmations, login,
 * chat, group changes, friend requests, sending, withdrawal, logout and reconnection. Each is a
 * public static final constant, so code compares or sends these exact texts rather than retyped
 * literals.
 */
package com.alrera.im.mn.sdk.consts;

public class ActionEvents {
	
		//消息送达标识
	    public static final String MESSAGE_CONFIRM = "msg_confirm";
	    
	    //消息送达标识
	    public static final String GROUP_MESSAGES_CONFIRM = "group_msgs_confirm";
	    
	    //消息送达标识
	    public static final String MESSAGES_CONFIRM = "msgs_confirm";
	    
	    public static final String IM_LOGIN = "im_login";
	    
	    public static final String IM_CHAT = "im_chat";
	    
	    public static final String GROUP_CREAT = "group_creat";
	    
	    public static final String GROUP_DEL = "group_del";
	    
	    public static final String GROUP_DELUSER = "group_deluser";
	    
	    public static final String GROUP_INVITEUSER = "group_inviteUser";
	    
	    public static final String GROUP_DISCHAT = "group_dischat";
	    
	    public static final String IM_FRIEND_ADD = "im_friend_add";
	    
	    public static final String IM_FRIEND_ADD_REP = "friend_add_rep";
	    
	    public static final String IM_SEND_MESSAGE = "im_send_message";
	    
	    public static final String GROUP_SEND_MSG = "group_send_msg";
	    
	    public static final String WITHDRAW_MESSAGE = "withdraw_message"; 
	    
	    //群组撤销
	    public static final String GROUP_WITHDRAW_MSG = "group_withdrawmsg";
	    
	    //screem_off
	    public static final String SCREEM_OFF = "screen_off"; 
	    
	    public static final String USER_LOGINOUT = "user_logout"; 
	    
	    //重连后验证
	    public static final String CONNEXT_RESET = "connect_reset"; 
	    
	    //群聊邀请通知对方
	    public static final String GROUP_APPROVAL = "group_approval"; 
	 
}
