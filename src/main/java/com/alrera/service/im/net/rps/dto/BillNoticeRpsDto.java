/*
 * Holds one bill notice as a mutable bean. Each field has a plain getter and setter with no
 * checks, so values are kept exactly as set.
 */
package com.alrera.service.im.net.rps.dto;

/**
 * 账单通知推送.
 */
public class BillNoticeRpsDto {

    /**
     * This field and the four sender fields below have the same names as in NewsNoticeRpsDto.
     */
    private String chatType;
    private String msgType;
    private String noticeSender;
    private String senderName;
    private String senderAvatar;
    /**
     * The setter accepts any string; nothing here limits it to the listed values.
     */
    private String noticeType;//"1".."4"
    /**
     * A binary double: a decimal amount such as 0.1 is held only approximately, so format or round
     * it before showing or comparing it.
     */
    private double amount;
    private String currency;
    /**
     * This is text, so compare it only after parsing: as strings "99" sorts after "100".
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

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
