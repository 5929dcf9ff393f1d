/*
 * Response model for offline messages: BaseModel's fields plus a data list. Each DataBean carries
 * one message's ids, audit fields, sender, recipient, content, type, status and chat type as
 * strings, with atFlag and selfFlag as booleans.
 */
package com.alrera.im.push.activity.main.conversation.model;

import com.alrera.im.push.base.BaseModel;

import java.util.List;

public class OffLineMessage extends BaseModel{


    public List<DataBean> data;

    public class DataBean {

        public String id;
        public String msgId;
        public String createDate;
        public String updateDate;
        public String createBy;
        public String updateBy;
        public String remarks;
        public String delFlag;
        public String msgFrom;
        public String msgTo;
        public String msgContent;
        public String msgType;
        public String status;
        public String chatType;
        public boolean atFlag;
        public boolean selfFlag;
    }
}
