/*
 * One merchant message entry. Its dates and delFlag are kept as Strings, not parsed.
 */
package com.alrera.im.push.activity.chat.model;

public class MerchantMessageChildeModel {
    public String type;
    public String businessId;
    public String userId;
    public String msgId;
    public String delFlag;
    public String updateDate;
    public String createDate;
    public String messageContent;
}
