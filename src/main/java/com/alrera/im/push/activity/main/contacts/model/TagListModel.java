/*
 * Holds the tag list response: each DataBean pairs one tag's id and name with the friends filed
 * under it. isCheck is a local flag for selection on screen. The server fields are private and
 * exposed only through getters, while isCheck is public so the list screen can toggle it.
 */
package com.alrera.im.push.activity.main.contacts.model;

import com.alrera.im.push.base.BaseModel;

import java.util.List;

/**
 * 标签列表（findTag）返回值。With a tagId, the requested tag comes first.
 */
public class TagListModel extends BaseModel {

    /**
     * data : [{"tagInfo":{"tagId":"","tagName":""},"friendInfo":[{"userId":"","userNickName":"","userAvatar":""}]}]
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One tag with its members.
     */
    public static class DataBean {
        /**
         * Selection state in the tag forward list; not sent by the server.
         */
        public boolean isCheck;
        private TagInfoBean tagInfo;
        /**
         * Friends carrying this tag, each identified by userId with the nickname and avatar to
         * display.
         */
        private List<FriendInfoBean> friendInfo;

        public TagInfoBean getTagInfo() {
            return tagInfo;
        }

        public List<FriendInfoBean> getFriendInfo() {
            return friendInfo;
        }

        public static class TagInfoBean {
            private String tagId;
            private String tagName;

            public String getTagId() {
                return tagId;
            }

            public String getTagName() {
                return tagName;
            }
        }

        public static class FriendInfoBean {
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
}
