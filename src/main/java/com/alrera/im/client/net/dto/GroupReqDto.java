/*
 * Invites users into a group; inviteGroupUser sends it. The invitees travel as one String in
 * toUserIds, and nothing here splits or checks them.
 */
package com.alrera.im.client.net.dto;

/**
 * 邀请成员入群
 */
public class GroupReqDto {

    private String fromUserId;//邀请人ID
    private String toUserIds;//被邀请人ID列表(一个String)
    private String groupId;
    private String desc;

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getToUserIds() {
        return toUserIds;
    }

    public void setToUserIds(String toUserIds) {
        this.toUserIds = toUserIds;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
