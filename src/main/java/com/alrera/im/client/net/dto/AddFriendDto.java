/*
 * Carries a friend request from one user to another; sendAddFriendDto sends it under the CHATBASE
 * event. The JSON keys fastjson writes are userId, friendUserId and desc.
 */
package com.alrera.im.client.net.dto;

/**
 * 添加好友请求
 */
public class AddFriendDto {

    private String userId;//申请人ID
    private String friendUserId;//被添加的用户ID
    private String desc;//验证信息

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
