/*
 * Holds one one-to-one message as a mutable bean. It has six strings and a Date with plain
 * accessors, and it does no validation.
 */
package com.alrera.service.im.net.rps.dto;

import java.util.Date;

/**
 * 单聊消息推送; msgType "201" is a recall of msgId.
 */
public class SingleChatRpsDto {

    /**
     * For a recall, this is the id of the message being recalled.
     */
    private String msgId;
    private String msgFrom;
    private String msgTo;
    /**
     * A string, so the recall check must compare text, as in "201".equals(msgType).
     */
    private String msgType;
    private String chatType;
    private String msgContent;//消息内容(JSON)
    /**
     * The Date reference is kept as passed in.
     */
    private Date msgTime;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgFrom() {
        return msgFrom;
    }

    public void setMsgFrom(String msgFrom) {
        this.msgFrom = msgFrom;
    }

    public String getMsgTo() {
        return msgTo;
    }

    public void setMsgTo(String msgTo) {
        this.msgTo = msgTo;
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
}
