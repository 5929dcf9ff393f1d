/*
 * Response wrapper holding a list of friend requests. Each request has request and user ids, a
 * description, a status and a creation date.
 */
package com.alrera.im.push.activity.chat.model;

import com.alrera.im.push.base.BaseModel;

import java.util.List;

public class OffInviteMessage extends BaseModel{

    public List<DataBean> data;

    public class DataBean {
        public String reqId;
        public String userId;
        public String friendId;
        public String desc;
        public String reqStatus;
        public String delFlag;
        public String createDate;
    }
}
