/*
 * One outgoing one-to-one message for sendChatMessage. msgContent is JSON text that travels as a
 * string inside the request's JSON.
 */
package com.alrera.im.client.net.dto;

/**
 * 单聊消息
 */
public class SingleChatDto {

    private String msgFrom;//发送者
    private String msgTo;//接收者
    private String msgType;//消息类型
    private String msgContent;//消息内容(JSON)
    /**
     * Kept as a String, though AmicoMessage and AmicoConversation hold chatType as an int. Nothing
     * here converts between the two.
     */
    private String chatType;//1 单聊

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

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }
}
