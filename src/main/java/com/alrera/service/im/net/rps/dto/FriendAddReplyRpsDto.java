/*
 * Holds a reply to a friend request as four strings with plain getters and setters and no
 * validation.
 */
package com.alrera.service.im.net.rps.dto;

/**
 * 好友申请的回复推送.
 */
public class FriendAddReplyRpsDto {

    private String userId;
    private String friendId;//回复人ID
    /**
     * Free text; any value is kept as given.
     */
    private String replyStatus;
    /**
     * This is raw JSON text; callers must parse it to read the replier's details.
     */
    private String userInfo;//回复人信息(JSON)

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getReplyStatus() {
        return replyStatus;
    }

    public void setReplyStatus(String replyStatus) {
        this.replyStatus = replyStatus;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }
}
