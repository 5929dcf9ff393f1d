/*
 * Carries a group owner's or admin's decision on a join request, which sendGroupApproval sends.
 */
package com.alrera.im.client.net.dto;

/**
 * 群主或管理员同意/拒绝入群申请. toUserId stays "" unless set.
 */
public class GroupReqApproveDto {

    private String userId;//审批人ID
    private String groupId;
    private String status;
    private String groupReqId;//入群申请ID
    /**
     * Starting at "" keeps the key in the JSON even when it is never set. The other fields are
     * left out by fastjson's defaults while they are null.
     */
    private String toUserId = "";//被审批的用户ID

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGroupReqId() {
        return groupReqId;
    }

    public void setGroupReqId(String groupReqId) {
        this.groupReqId = groupReqId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }
}
