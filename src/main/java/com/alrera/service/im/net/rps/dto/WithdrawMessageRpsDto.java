/*
 * Holds a one-to-one recall as two strings: the recalled message id and the user who recalled it.
 */
package com.alrera.service.im.net.rps.dto;

/**
 * 单聊消息撤回.
 */
public class WithdrawMessageRpsDto {

    private String msgId;//被撤回消息的ID
    private String userId;//撤回人ID

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
