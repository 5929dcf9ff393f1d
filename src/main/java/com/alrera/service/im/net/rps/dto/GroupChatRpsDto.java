/*
 * Holds one group chat message as a mutable bean. It has six strings, a Date and two boolean
 * flags, with plain accessors and no checks.
 */
package com.alrera.service.im.net.rps.dto;

import java.util.Date;

/**
 * 群聊消息推送.
 */
public class GroupChatRpsDto {

    private String msgId;
    private String groupId;
    /**
     * This is a display name, not a user id, so it cannot be used to look up an account.
     */
    private String msgFrom;//发送者在群内的名称
    private String msgType;
    private String chatType;
    private String msgContent;
    /**
     * The Date reference is stored as given, not copied.
     */
    private Date msgTime;
    /**
     * Primitive booleans default to false, so a message counts as not sent by this user unless the
     * flag is set.
     */
    private boolean selfFlag;//自己发出的消息
    private boolean atFlag;//@了自己

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMsgFrom() {
        return msgFrom;
    }

    public void setMsgFrom(String msgFrom) {
        this.msgFrom = msgFrom;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public Date getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(Date msgTime) {
        this.msgTime = msgTime;
    }

    /**
     * The accessor is getSelfFlag, while atFlag below uses the is-prefix.
     */
    public boolean getSelfFlag() {
        return selfFlag;
    }

    public void setSelfFlag(boolean selfFlag) {
        this.selfFlag = selfFlag;
    }

    public boolean isAtFlag() {
        return atFlag;
    }

    public void setAtFlag(boolean atFlag) {
        this.atFlag = atFlag;
    }
}
