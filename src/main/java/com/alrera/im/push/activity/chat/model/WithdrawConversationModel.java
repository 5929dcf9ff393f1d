/*
 * Record of a withdrawn message, with an int msgType, the content and the message id.
 */
package com.alrera.im.push.activity.chat.model;

public class WithdrawConversationModel {
    public int msgType;
    public String msgContent;
    public String msgId;
}
