package com.alrera.im.push.bean;

import com.alrera.im.push.base.BaseModel;

/**
 * 用户设置返回值
 */
public class UserSettingModel extends BaseModel {

    /**
     * data : {"isPush":"1","isStranger":"0","playMode":"1"}
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * All three are strings: isPush "1" on, playMode "1" continuous play, isStranger "0" strangers
     * may write.
     */
    public static class DataBean {
        private String isPush;
        private String isStranger;
        private String playMode;

        public String getIsPush() {
            return isPush;
        }

        public String getIsStranger() {
            return isStranger;
        }

        public String getPlayMode() {
            return playMode;
        }
    }
}
