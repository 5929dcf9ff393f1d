/*
 * Asks to retract one sent one-to-one message; sendWithdrawMessage sends it. Its msgId is a field
 * of the body, separate from the request msgId that send() sets beside it.
 */
package com.alrera.im.client.net.dto;

/**
 * 单聊消息撤回
 */
public class WithdrawMessageDto {

    private String msgId;//被撤回消息的ID
    private String toUserId;//接收者ID
    private String userId;//撤回人ID

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
