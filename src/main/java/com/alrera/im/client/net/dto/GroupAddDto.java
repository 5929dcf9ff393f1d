/*
 * Holds the fields of a group-creation request, which ceratGroup sends as JSON. Every field is a
 * String, including the flags isValid and disSingleChat, so their values travel as text rather
 * than booleans. Fields left null are left out of the request.
 */
package com.alrera.im.client.net.dto;

/**
 * 群组创建
 */
public class GroupAddDto {

    private String userId;//创建者ID
    private String groupName;
    private String groupPic;
    private String isValid;//进群是否需要验证
    private String notice;//群公告
    private String disSingleChat;//是否禁止群内单聊
    /**
     * All members travel in one String rather than a list. Any separator is whatever the caller
     * builds in; nothing here splits or checks it.
     */
    private String userIds;//成员ID列表(一个String)

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupPic() {
        return groupPic;
    }

    public void setGroupPic(String groupPic) {
        this.groupPic = groupPic;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getDisSingleChat() {
        return disSingleChat;
    }

    public void setDisSingleChat(String disSingleChat) {
        this.disSingleChat = disSingleChat;
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }
}
