/*
 * Holds a group-creation notice: five strings and a java.util.Date, each with a plain getter and
 * setter.
 */
package com.alrera.service.im.net.rps.dto;

import java.util.Date;

/**
 * 群组创建推送.
 */
public class GroupAddRpsDto {

    /**
     * This is separate from groupId: one identifies the notice, the other the group.
     */
    private String msgId;
    private String groupId;
    private String groupName;
    private String groupPic;
    private String createName;//创建者昵称
    /**
     * The setter stores the caller's Date object itself, so changing that object later also
     * changes this value.
     */
    private Date createDate;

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

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
