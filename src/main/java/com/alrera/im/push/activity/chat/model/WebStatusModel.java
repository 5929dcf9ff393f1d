/*
 * Response wrapper with message type and chat type as Strings and noticeType as an int.
 */
package com.alrera.im.push.activity.chat.model;

import com.alrera.im.push.base.BaseModel;

public class WebStatusModel extends BaseModel {

    public DataBean data;

    public static class DataBean {

        public String msgType;
        public String chatType;
        public int noticeType;
    }
}
