/*
 * One entry in the conversation list. The conversation table in AmicoSQLHelp has a column for
 * every field except atFlag, plus a loginId that this class does not hold. Where the names differ,
 * the table uses userId, body, userName and time_top.
 */
package com.alrera.im.mn.sdk.model;

import java.io.Serializable;

/**
 * 会话列表的一项, as stored in the conversation table (atFlag is not stored).
 */
public class AmicoConversation implements Serializable {

    /**
     * Together with the login user this forms the table's unique key, so there is at most one
     * conversation row per peer or group per login.
     */
    private String id;//会话ID: 对方用户ID或群ID
    private String msgId;//最后一条消息ID
    private String content;//最后一条消息内容
    private String name;//名称
    private String avatar;//头像
    private int msgType;
    private int unReadCount;//未读数
    /**
     * An int here, while SingleChatDto sends chatType as a String.
     */
    private int chatType;//1 单聊 2 群聊
    private long time;//最后消息时间
    private long timeTop;//置顶时间
    /**
     * The table has no column for this flag, so its value cannot be read back from the table.
     */
    private boolean atFlag;//@了自己

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTimeTop() {
        return timeTop;
    }

    public void setTimeTop(long timeTop) {
        this.timeTop = timeTop;
    }

    public boolean isAtFlag() {
        return atFlag;
    }

    public void setAtFlag(boolean atFlag) {
        this.atFlag = atFlag;
    }
}
