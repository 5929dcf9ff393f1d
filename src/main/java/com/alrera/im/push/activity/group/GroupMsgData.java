/*
 * Holds one group chat message, and its msgType string doubles as the list item type that a
 * multi-type adapter uses to pick a row layout.
 */
package com.alrera.im.push.activity.group;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Date;

public class GroupMsgData implements MultiItemEntity {
    private String msgId ;
    private String chatType ;
    private String msgFrom;
    private String groupId;
    private String msgType;
    private Date msgTime;
    private String status;
    private String msgContent;

    @Override
    public int getItemType() {
        // A null or non-numeric msgType makes Integer.valueOf throw NumberFormatException.
        return Integer.valueOf(msgType);
    }
}
