/*
 * Holds a news notice. It has the same chat, message and sender fields as BillNoticeRpsDto, with a
 * title in place of the amount fields.
 */
package com.alrera.service.im.net.rps.dto;

/**
 * 商家新闻推送.
 */
public class NewsNoticeRpsDto {

    private String chatType;
    private String msgType;
    private String noticeSender;
    private String senderName;
    private String senderAvatar;
    private String newsTitle;
    /**
     * This is text, so parse it to a number before sorting notices by time.
     */
    private String createDate;//毫秒时间(文本)

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getNoticeSender() {
        return noticeSender;
    }

    public void setNoticeSender(String noticeSender) {
        this.noticeSender = noticeSender;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public void setSenderAvatar(String senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
