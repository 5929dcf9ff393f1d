package com.alrera.im.push.activity.chat.model;

import com.alrera.im.push.base.BaseModel;

import java.util.List;

/**
 * 入群邀请（findGroupReq）：被邀请的成员
 */
public class InvitedModel extends BaseModel {

    /**
     * data : [{"userNickName":"","userAvatar":""}]
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * userAvatar is an absolute URL and is loaded as it is.
     */
    public static class DataBean {
        private String userNickName;
        private String userAvatar;

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }
    }
}
