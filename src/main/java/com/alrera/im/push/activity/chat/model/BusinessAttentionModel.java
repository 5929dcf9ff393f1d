/*
 * Response wrapper whose data holds a merchant's name, type, avatar, id and follow state, with the
 * follow state kept as a String.
 */
package com.alrera.im.push.activity.chat.model;

import com.alrera.im.push.base.BaseModel;

public class BusinessAttentionModel extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public String businessNickName;
        public String type;
        public String avatar;
        public String id;
        public String attention;
    }
}
