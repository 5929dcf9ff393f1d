/*
 * Carries changed group attributes (id, validity, name, member count, a user name and notice)
 * through plain accessors. Every field is a String, including the member count, so it must be
 * parsed before any arithmetic. Any field left unset reads as null.
 */
package com.alrera.im.push.bean;

public class GroupInfoUpdate {
    private String groupId;
    private String groupIsValid;
    private String groupName;
    /**
     * Unlike the int counts in GroupBean, this count is text, so a non-numeric value only shows up
     * when it is parsed.
     */
    private String groupMemberCount;
    private String groupUserName;
    private String groupNotice;

    public String getGroupMemberCount() {
        return groupMemberCount;
    }

    public void setGroupMemberCount(String groupMemberCount) {
        this.groupMemberCount = groupMemberCount;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupIsValid() {
        return groupIsValid;
    }

    public void setGroupIsValid(String groupIsValid) {
        this.groupIsValid = groupIsValid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupUserName() {
        return groupUserName;
    }

    public void setGroupUserName(String groupUserName) {
        this.groupUserName = groupUserName;
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    public void setGroupNotice(String groupNotice) {
        this.groupNotice = groupNotice;
    }
}
