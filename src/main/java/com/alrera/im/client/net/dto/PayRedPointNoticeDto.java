/*
 * Payment transaction notice held in public fields with no accessors, which fastjson can read and
 * write directly.
 */
package com.alrera.im.client.net.dto;

public class PayRedPointNoticeDto {
    public String userId;
    public String msgType;  //消息类型
    public String msgFrom;  //该消息来源
    public String transactionId; //交易Id
    public String msgTo;    //该消息发给谁
    public String msgId;    //本次消息的ID
    public String content;
    public int transactionType;
}
