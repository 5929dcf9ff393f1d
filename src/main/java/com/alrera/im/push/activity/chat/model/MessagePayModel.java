/*
 * Payment notice record. amount and serviceCharge are doubles, while currency, addresses, names
 * and notice fields are Strings.
 */
package com.alrera.im.push.activity.chat.model;

public class MessagePayModel {
    //交易哈希
    public String tX_ID;
    //支付交易发送方
    public String senderName;
    public double amount;
    public String senderAvatar;
    public String currency;
    public String remark;
    public double serviceCharge;
    public String toAddress;
    public String noticeStatus;
    public String noticeReceiver;
    public String noticeType;
    public String payId;
    public String receiverName;
    public String noticeSender;
    public boolean read;

}
