/*
 * Reply listing blocked users. Besides BaseModel's error fields, data holds one entry per user
 * with an id, a nickname and an avatar path.
 */
package com.alrera.im.push.bean;

import com.alrera.im.push.base.BaseModel;

import java.util.List;

/**
 * 黑名单列表返回值
 */
public class BlockModel extends BaseModel {

    /**
     * data : [{"userId":"","userNickName":"","userAvatar":""}]
     */
    private List<DataBean> data;

    /**
     * Stays null when the reply has no data field, so read errorNo before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * userAvatar is a relative path; the adapter prefixes HTConstant.FileUrl.
     */
    public static class DataBean {
        private String userId;
        private String userNickName;
        private String userAvatar;

        public String getUserId() {
            return userId;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }
    }
}
