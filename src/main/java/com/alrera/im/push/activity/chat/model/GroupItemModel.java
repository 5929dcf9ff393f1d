/*
 * Flat record of one group message, with msgType as a String and msgTime as a long.
 */
package com.alrera.im.push.activity.chat.model;

public class GroupItemModel {
    public String msgId;
    public String msgFrom;
    public String msgType;
    public long msgTime;
    public String msgContent;
    public String chatType;
    public String groupId;
}
