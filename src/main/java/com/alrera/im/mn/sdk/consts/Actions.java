/*
 * Collects the string constants used as action names: request, socket connect and disconnect,
 * login, friend and group commands, payment transfer and invitation approval. A further set,
 * prefixed broadcast_, covers send results, message lists, send failure, logout and withdrawal.
 * Each is a compile-time constant, so any two actions must keep distinct values.
 */
package com.alrera.im.mn.sdk.consts;

public class Actions {
	
    public static final String ACTION_IM_REQUEST_CMD = "action_im_request_cmd";
    
    public static final String ACTION_CONNECT_SOCKET = "action_connect_socket";
    
    public static final String ACTION_DISCONNECT_SOCKET = "action_disconnect_socket";
    
    public static final String ACTION_LOGIN = "action_login";
    
    public static final String ACTION_ADD_FRIEND = "action_add_friend";
    
    /**
     * The value contains sadd rather than add, so matching code must use this constant and not a
     * retyped literal.
     */
    public static final String ACTION_REPLY_ADD_FRIEND = "action_reply_sadd_friend";
    
    public static final String ACTION_IM_SEND_MESSAGE = "action_im_send_message";
    
    public static final String ACTION_FIND_OFF_MESSAGE = "action_find_off_message";
    
    /**
     * ACTION_CREATE_GROUP_MESSAGE and ACTION_CREAT_GROUP hold different texts (create versus
     * creat), so they never match each other in a string comparison.
     */
    public static final String ACTION_CREATE_GROUP_MESSAGE = "action_create_group";
    
    public static final String ACTION_CREAT_GROUP = "action_creat_group";

    public static final String ACTION_PAY_TRANSFER_MESSAGE = "action_pay_transfer_message";
    
    public static final String ACTION_PAY_TRANSFER_CONVERSATION = "action_pay_transfer_conversation";
    
    public static final String ACTION_GROUP_DISCHAT = "action_group_dischat";
    
    public static final String ACTION_INVITATION_APPROVAL = "action_invitation_approval";
    
    public static final String BROADCAST_ACTION_IM_SEND_MESSAGE = "broadcast_action_im_send_message";
    
    public static final String BROADCAST_ACTION_IM_SEND_MESSAGE_LIST = "broadcast_action_im_send_message_list";
    
    public static final String BROADCAST_ACTION_IM_SEND_GROUP_MESSAGE_LIST = "broadcast_action_im_send_group_message_list";
    
    public static final String BROADCAST_ACTION_IM_SEND_FAIL = "broadcast_action_im_send_fail";
    
    public static final String BROADCAST_ACTION_IM_LOGIN_OUT = "broadcast_action_im_login_out";
    
    public static final String CHAT_BASE_BIZ = "chat_base_biz";
    
    public static final String BROADCAST_MESSAGE_WITHDRAW = "broadcast_message_withdraw";
	
}
