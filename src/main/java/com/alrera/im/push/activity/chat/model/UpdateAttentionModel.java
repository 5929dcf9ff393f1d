/*
 * Response to a follow change. data describes the merchant with BusinessAttentionModel-style
 * fields plus businessLoginName and businessLoginPass, but has no type or attention field.
 */
package com.alrera.im.push.activity.chat.model;

import com.alrera.im.push.base.BaseModel;

public class UpdateAttentionModel extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public String welcomeSpeech;
        public String businessNickName;
        public String businessLoginName;
        public String profile;
        public String businessSectKey;
        public String delFlag;
        public String id;
        public String avatar;
        public String businessLoginPass;
    }
}
