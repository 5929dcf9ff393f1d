/*
 * Holds a group request of three strings: group, user and a switch value, with plain accessors.
 */
package com.alrera.service.im.net.rps.dto;

/**
 * 群组单聊禁止 request (sent, not received).
 */
public class GroupDisChatDto {

    private String groupId;
    private String userId;
    /**
     * The setter does not check the value; any string is kept.
     */
    private String disChatSwitch;//on/off

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDisChatSwitch() {
        return disChatSwitch;
    }

    public void setDisChatSwitch(String disChatSwitch) {
        this.disChatSwitch = disChatSwitch;
    }
}
