/*
 * Holds an incoming friend request as six strings with plain getters and setters and no
 * validation.
 */
package com.alrera.service.im.net.rps.dto;

/**
 * 好友申请推送.
 */
public class FriendApplicationRpsDto {

    /**
     * The receiving user, as opposed to friendUserId below.
     */
    private String userId;
    private String friendUserId;//申请人ID
    private String friendReqId;//好友申请ID
    /**
     * This is unparsed JSON text; the bean does not look inside it.
     */
    private String userInfo;//申请人信息(JSON)
    /**
     * The accessors keep this spelling: getFriendesc and setFriendesc.
     */
    private String friendesc;//验证信息
    /**
     * Free text, stored without checks.
     */
    private String status;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFriendUserId() {
        return friendUserId;
    }

    public void setFriendUserId(String friendUserId) {
        this.friendUserId = friendUserId;
    }

    public String getFriendReqId() {
        return friendReqId;
    }

    public void setFriendReqId(String friendReqId) {
        this.friendReqId = friendReqId;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getFriendesc() {
        return friendesc;
    }

    public void setFriendesc(String friendesc) {
        this.friendesc = friendesc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
