/*
 * Holds a payment transfer message. It keeps two times in different types: msgTime as a long and
 * transferTime as a Date.
 */
package com.alrera.service.im.net.rps.dto;

import java.util.Date;

/**
 * 支付转账消息.
 */
public class PayTransferDto {

    /**
     * This is JSON text, parsed by the caller, not here.
     */
    private String msgContent;//ChatTextModel JSON
    /**
     * A primitive int that reads 0 until set; no range is enforced.
     */
    private int status;
    /**
     * Unlike transferTime, this is a plain number and defaults to 0.
     */
    private long msgTime;
    private String transactionId;//交易Id
    private String msgFrom;
    /**
     * The caller's Date object is stored directly.
     */
    private Date transferTime;

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getMsgFrom() {
        return msgFrom;
    }

    public void setMsgFrom(String msgFrom) {
        this.msgFrom = msgFrom;
    }

    public Date getTransferTime() {
        return transferTime;
    }

    public void setTransferTime(Date transferTime) {
        this.transferTime = transferTime;
    }
}
