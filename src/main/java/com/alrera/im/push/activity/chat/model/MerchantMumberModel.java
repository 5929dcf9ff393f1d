/*
 * Merchant list response. Each entry holds name, type, avatar, id and follow state, and exposes an
 * initial letter that is computed on demand.
 */
package com.alrera.im.push.activity.chat.model;

import com.alrera.im.push.base.BaseModel;
import com.alrera.im.push.utils.CommonUtils;

import java.util.List;

public class MerchantMumberModel extends BaseModel {
    public List<DataBean> data;

    public static class DataBean {
        public String businessNickName;
        public String initialLetter;
        public String type;
        public String avatar;
        public String id;
        public String attention;

        /**
         * Computed lazily by CommonUtils.setMerchantInitialLetter on the first call. If that
         * leaves the field null, null is returned and the helper runs again on the next call.
         */
        public String getInitialLetter() {
            if (initialLetter == null) {
                CommonUtils.setMerchantInitialLetter(this);
            }
            return initialLetter;
        }

        public String businessNickName() {
            return businessNickName;
        }

        public void setInitialLetter(String initialLetter) {
            this.initialLetter = initialLetter;
        }
    }
}
