/*
 * Merchant profile response. Unlike BusinessAttentionModel and MerchantMumberModel, attention here
 * is a boolean rather than a String.
 */
package com.alrera.im.push.activity.chat.model;

import com.alrera.im.push.base.BaseModel;

public class MerchantDetailsModel extends BaseModel{
    public DataBean data;

    public static class DataBean {
        public String welcomeSpeech;
        public String businessNickName;
        public String profile;
        public boolean attention;
        public String businessSectKey;
        public String delFlag;
        public String id;
        public String avatar;
    }
}
