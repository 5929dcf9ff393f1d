/*
 * Holds one chat message, shaped after the message table in AmicoSQLHelp. The table stores atFlag
 * as TEXT and has a loginId column that this class lacks. Every field is a primitive or a String,
 * so the field copy made by clone() shares only immutable values. Serializable and Cloneable are
 * both declared on the class.
 */
package com.alrera.im.mn.sdk.model;

import java.io.Serializable;

/**
 * 一条聊天消息, as stored in the message table. clone() gives a shallow copy (all fields are values).
 */
public class AmicoMessage implements Serializable, Cloneable {

    /**
     * msgId is UNIQUE in the message table, so it is the key that a replace() overwrites by.
     */
    private String msgId;//消息ID
    private String msgFrom;//发送者
    private String msgTo;//接收者
    private int type;
    private long msgTime;//服务器时间
    private long localTime;//本地时间
    private int status;//状态 (语音: 1 已读, 2 未读)
    private String body;//显示内容
    private int direct;
    private int chatType;//1 单聊 2 群聊
    private String attribute;//消息附加内容(JSON)
    private int msgType;//消息类型
    /**
     * Held as a plain int; nothing here limits it to the values listed in the field comment.
     */
    private int loadStatus;//加载状态 1/2/3
    private String forward;//转发内容
    private String withdrawId;//服务器返回的消息ID, 撤回时使用
    private String name;//发送者昵称
    private String avatar;//发送者头像
    private String groupId;//群ID
    private String nickSwitch;//群昵称开关
    /**
     * The message table declares this column TEXT, so the boolean has to be turned to text on save
     * and back on load.
     */
    private boolean atFlag;//@了自己

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgFrom() {
        return msgFrom;
    }

    public void setMsgFrom(String msgFrom) {
        this.msgFrom = msgFrom;
    }

    public String getMsgTo() {
        return msgTo;
    }

    public void setMsgTo(String msgTo) {
        this.msgTo = msgTo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public long getLocalTime() {
        return localTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * The name starts with "is" although it returns an int; callers use isLoadStatus, not
     * getLoadStatus.
     */
    public int isLoadStatus() {
        return loadStatus;
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }

    public String getForward() {
        return forward;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

    public String getWithdrawId() {
        return withdrawId;
    }

    public void setWithdrawId(String withdrawId) {
        this.withdrawId = withdrawId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getNickSwitch() {
        return nickSwitch;
    }

    public void setNickSwitch(String nickSwitch) {
        this.nickSwitch = nickSwitch;
    }

    public boolean isAtFlag() {
        return atFlag;
    }

    public void setAtFlag(boolean atFlag) {
        this.atFlag = atFlag;
    }

    /**
     * Public and typed as AmicoMessage rather than Object, so callers need no cast.
     */
    @Override
    public AmicoMessage clone() {
        try {
            // Object.clone copies each field, so setting a field on the copy never changes the
            // original.
            return (AmicoMessage) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable. Wrapping the exception in
            // AssertionError keeps the checked exception out of clone()'s signature.
            throw new AssertionError(e);
        }
    }
}
