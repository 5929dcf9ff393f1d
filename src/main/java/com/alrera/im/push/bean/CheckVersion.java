/*
 * Reply to the update check. data gives the newest version's number and name, a description and a
 * download address.
 */
package com.alrera.im.push.bean;

import com.alrera.im.push.base.BaseModel;

/**
 * 检测更新返回值（findNewVersion）
 */
public class CheckVersion extends BaseModel {

    /**
     * data : {"versionCode":2,"versionName":"1.1","versionDesc":"","downloadUrl":""}
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Held as an int so it can be compared numerically with the installed version code; for
         * example, 2 against an installed 1 is newer.
         */
        private int versionCode;
        private String versionName;
        private String versionDesc;
        private String downloadUrl;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getVersionDesc() {
            return versionDesc;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
