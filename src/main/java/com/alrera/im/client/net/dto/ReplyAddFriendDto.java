/*
 * Answers a friend request identified by friendReqId; sendReplyAddFriendDto sends it. status is
 * free text here, and this class does not check which values mean accept or refuse.
 */
package com.alrera.im.client.net.dto;

/**
 * 回复好友申请
 */
public class ReplyAddFriendDto {

    private String friendReqId;//好友申请ID
    private String replyUserId;//回复人ID
    private String status;//同意或拒绝

    public String getFriendReqId() {
        return friendReqId;
    }

    public void setFriendReqId(String friendReqId) {
        this.friendReqId = friendReqId;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
