/*
 * Holds a join-group request notice, with the group's name and picture and the inviting user's
 * name and picture, plus a count and a Date.
 */
package com.alrera.service.im.net.rps.dto;

import java.util.Date;

/**
 * 入群申请推送 (to the owner and admins).
 */
public class GroupReqRpsDto {

    private String msgId;
    private String groupId;
    private String groupName;
    private String groupPic;
    /**
     * This identifies the request itself, apart from msgId, which identifies the notice.
     */
    private String groupReqId;
    private String fromUserName;//邀请人
    private String fromUserPic;
    /**
     * A primitive int that defaults to 0 and is not checked for negatives.
     */
    private int reqCount;//申请人数
    /**
     * The Date object passed in is stored directly, not copied.
     */
    private Date msgDate;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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

    public String getGroupReqId() {
        return groupReqId;
    }

    public void setGroupReqId(String groupReqId) {
        this.groupReqId = groupReqId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getFromUserPic() {
        return fromUserPic;
    }

    public void setFromUserPic(String fromUserPic) {
        this.fromUserPic = fromUserPic;
    }

    public int getReqCount() {
        return reqCount;
    }

    public void setReqCount(int reqCount) {
        this.reqCount = reqCount;
    }

    public Date getMsgDate() {
        return msgDate;
    }

    public void setMsgDate(Date msgDate) {
        this.msgDate = msgDate;
    }
}
