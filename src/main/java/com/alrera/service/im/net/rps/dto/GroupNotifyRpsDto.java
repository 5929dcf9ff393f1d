/*
 * Holds a group notice. Its msgType is kept as a string, so codes are compared as text.
 */
package com.alrera.service.im.net.rps.dto;

/**
 * 群组通知推送 (msgType 103 invite, 104 members removed, 109 dissolved, 114 ban on/off).
 */
public class GroupNotifyRpsDto {

    private String msgId;
    /**
     * A string, so "103" and 103 are different; compare with equals on the text.
     */
    private String msgType;
    private String groupId;
    private String groupName;
    private String groupPic;
    private String msgFrom;
    /**
     * Free text; nothing here ties its format to msgType.
     */
    private String content;
    /**
     * A primitive long, so it is 0 when never set.
     */
    private long msgDate;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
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

    public String getMsgFrom() {
        return msgFrom;
    }

    public void setMsgFrom(String msgFrom) {
        this.msgFrom = msgFrom;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getMsgDate() {
        return msgDate;
    }

    public void setMsgDate(long msgDate) {
        this.msgDate = msgDate;
    }
}
