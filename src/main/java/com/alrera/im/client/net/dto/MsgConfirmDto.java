/*
 * Acknowledges one received message by its id; messageConfirm sends it with an empty request
 * msgId.
 */
package com.alrera.im.client.net.dto;

/**
 * 在线消息确认（消息回执）
 */
public class MsgConfirmDto {

    private String msgId;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
