/*
 * Names the keys of request parameters: user, friend, group and message identifiers, status and
 * description, message type and text, user and device tokens, and group settings such as name,
 * members, notice and picture. Keys mix snake_case and camelCase, so each constant must be used
 * exactly as spelled.
 */
package com.alrera.im.mn.sdk.consts;

public class RequsetParamsName {
	
	public static final String USER_ID = "user_id";
	
	public static final String FRIEND_ID = "friend_id";
	
	public static final String GROUP_REQ_ID = "groupReqId";
	
	public static final String TO_USER_ID = "to_user_id";
	
	public static final String REPLY_USER_ID = "reply_user_id";
	
	public static final String FROM_USER_ID = "from_user_id";
	
	public static final String FRIEND_REQ_ID = "friend_req_id";
	
	public static final String ACTION_EVENT = "action_event";
	
	public static final String STATUS = "status";
	
	public static final String DESC = "desc";
	
	public static final String MESSAGE_TYPE = "msg_type";
	
	public static final String MESSAGE_TEXT = "message_text";
	
	public static final String MSG_ID = "msg_id";
	
	public static final String MSG_IDS = "msg_ids";
	
	public static final String USER_TOKEN = "user_token";
	
	/**
	 * The constant is named DEVICE_TOKEN, but the key it yields is devToken, which is camelCase
	 * unlike the user token key.
	 */
	public static final String DEVICE_TOKEN = "devToken";
	
	public static final String TO_GROUP_ID = "to_group_id";
	
	//群聊键名
	public static final String GROUP_USERID = "userId";
	
	public static final String GROUP_GROUPNAME = "groupName";
	
	
	public static final String GROUP_USERIDS = "userIds";
	
	
	public static final String GROUP_DISSINGLECHAT = "disSingleChat";
	
	
	public static final String GROUP_NOTICE = "notice";
	
	public static final String GROUP_ISVALID = "isValid";
	
	public static final String GROUP_GROUPPIC = "groupPic";
	
	public static final String GROUP_FROMUSERSECTNAME = "fromUserSectName";
	
	public static final String GROUP_SECTNAMES = "sectNames";
	
	public static final String GROUP_TO_USERID = "group_to_userId";
	
	/**
	 * The key for this list is atList, not a form of the constant name.
	 */
	public static final String GROUP_SECTNAME_LIST = "atList";
	
	public static final String WITHDRAW_MSG_ID = "withdraw_msg_id";
	
	
}
