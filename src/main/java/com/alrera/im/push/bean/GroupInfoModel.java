/*
 * Extends BaseModel and keeps the group fields directly on itself rather than under a data object,
 * exposed through accessors. Only the picture getter transforms its value, turning a relative path
 * into a full one.
 */
package com.alrera.im.push.bean;

import android.text.TextUtils;

import com.alrera.im.push.HTConstant;
import com.alrera.im.push.base.BaseModel;

/**
 * 获取群信息返回值
 */
public class GroupInfoModel extends BaseModel {

    private String createId;
    private String disSignChat;
    private String groupId;
    private int groupMemberCount;
    /**
     * maxMemberCount is held apart from groupMemberCount, and nothing here checks one against the
     * other.
     */
    private int maxMemberCount;
    private String groupName;
    private String groupNotice;
    private String groupNoticeLastChangeDate;
    private String groupPic;


    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getDisSignChat() {
        return disSignChat;
    }

    public void setDisSignChat(String disSignChat) {
        this.disSignChat = disSignChat;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getGroupMemberCount() {
        return groupMemberCount;
    }

    public void setGroupMemberCount(int groupMemberCount) {
        this.groupMemberCount = groupMemberCount;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    public void setGroupNotice(String groupNotice) {
        this.groupNotice = groupNotice;
    }

    public String getGroupNoticeLastChangeDate() {
        return groupNoticeLastChangeDate;
    }

    public void setGroupNoticeLastChangeDate(String groupNoticeLastChangeDate) {
        this.groupNoticeLastChangeDate = groupNoticeLastChangeDate;
    }

    /**
     * Prepends HTConstant.FileUrl unless the value is null, empty or contains "http" anywhere. For
     * example, "upload/a.jpg" becomes FileUrl + "upload/a.jpg", while "upload/http_a.png" is left
     * as is. The result is written back into groupPic, so later calls start from the prefixed
     * string.
     */
    public String getGroupPic() {
        if (!TextUtils.isEmpty(groupPic) && !groupPic.contains("http")) {
            groupPic = HTConstant.FileUrl + groupPic;
        }
        return groupPic;
    }

    public void setGroupPic(String groupPic) {
        this.groupPic = groupPic;
    }

    public int getMaxMemberCount() {
        return maxMemberCount;
    }

    public void setMaxMemberCount(int maxMemberCount) {
        this.maxMemberCount = maxMemberCount;
    }
}
