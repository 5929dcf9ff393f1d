/*
 * Holds a group message recall as three strings with plain accessors.
 */
package com.alrera.service.im.net.rps.dto;

/**
 * 群组消息撤回推送.
 */
public class GroupWithdrawMsgRpsDto {

    private String msgId;//被撤回消息的ID
    /**
     * This names the group with a to- prefix, unlike groupId in the other group beans.
     */
    private String toGroupId;
    private String fromUserName;//撤回人

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getToGroupId() {
        return toGroupId;
    }

    public void setToGroupId(String toGroupId) {
        this.toGroupId = toGroupId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }
}
