/*
 * Group record built from server fields through setters. Its identity is groupId alone: equals and
 * hashCode compare only that field, so lists and hash sets treat two beans with the same groupId
 * as one group whatever their names, counts or flags. The initial letter is computed lazily on
 * first read by CommonUtils and kept in the bean. Most other members are plain accessors.
 */
package com.alrera.im.push.bean;

import com.alrera.im.push.utils.CommonUtils;

import java.util.Objects;

public class GroupBean {
    //返回的字段是,其它(群成员)
    public boolean isCheck;

    private String noticeChangeDate;//群公告修改时间
    private String sectName;//所在部门
    private String roleType;//角色0群成员1群主2管理员
    /**
     * memberCount and groupMemberCount are separate fields with their own setters, and neither is
     * derived from the other.
     */
    private int memberCount;//群成员数量
    //返回的字段是,我管理或我创建的(群)
    private String disChatSwitch;//是否全员禁止私聊0不禁止 1禁止
    private String isNoDisturbing;//是否开启免打扰
    private String nickSwitch;//群备注开关，默认都关闭
    //返回的字段
    private String createDate;
    private String createId;
    private String createName;
    private String delFlag;
    private String disSignChat;
    private String groupId;
    private int groupMemberCount;
    private String groupName;
    private String groupNotice;
    private String groupPic;
    private String groupType;
    private String isValid;
    //返回的字段(我加入的群)
    private String updateBy;
    private String updateDate;

    private String userAsName;//群备注

    /**
     * 群选择界面用的
     * 首字母
     */
    protected String initialLetter;

    /**
     * Setting a non-null value here stops getInitialLetter from computing one.
     */
    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    /**
     * Computes lazily: when the field is null, this bean is handed to
     * CommonUtils.setGroupInitialLetter and whatever that call leaves in initialLetter is
     * returned. While the field stays null, each call repeats that work.
     */
    public String getInitialLetter() {
        if (initialLetter == null) {
            CommonUtils.setGroupInitialLetter(this);
        }
        return initialLetter;
    }

    public String getDisChatSwitch() {
        return disChatSwitch;
    }

    public void setDisChatSwitch(String disChatSwitch) {
        this.disChatSwitch = disChatSwitch;
    }

    public String getIsNoDisturbing() {
        return isNoDisturbing;
    }

    public String getNickSwitch() {
        return nickSwitch;
    }

    public void setNickSwitch(String nickSwitch) {
        this.nickSwitch = nickSwitch;
    }

    public void setIsNoDisturbing(String isNoDisturbing) {
        this.isNoDisturbing = isNoDisturbing;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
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

    public String getGroupPic() {
        return groupPic;
    }

    public void setGroupPic(String groupPic) {
        this.groupPic = groupPic;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public String getNoticeChangeDate() {
        return noticeChangeDate;
    }

    public void setNoticeChangeDate(String noticeChangeDate) {
        this.noticeChangeDate = noticeChangeDate;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getSectName() {
        return sectName;
    }

    public void setSectName(String sectName) {
        this.sectName = sectName;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUserAsName() {
        return userAsName;
    }

    public void setUserAsName(String userAsName) {
        this.userAsName = userAsName;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance returns true at once. Null, or a different runtime class including a
        // subclass, is unequal, because getClass is compared rather than instanceof.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GroupBean groupBean = (GroupBean) o;
        // Objects.equals treats two null groupIds as equal, so all beans without an id match one
        // another.
        return Objects.equals(groupId, groupBean.groupId);
    }

    @Override
    public int hashCode() {
        // Hashes only groupId, matching equals. Changing groupId while the bean is in a HashSet or
        // is a HashMap key leaves it filed under the old hash.
        return Objects.hash(groupId);
    }
}
