/*
 * Holds one page of group members returned by findMember, parsed from JSON into data. Each page
 * has a list of members and a flag for the last page. Only memberLetter has a setter, because it
 * is filled on the client after parsing. The other fields are read-only.
 */
package com.alrera.im.push.activity.chat.model;

import com.alrera.im.push.base.BaseModel;

import java.util.List;

/**
 * 群成员分页列表（findMember）返回值
 */
public class GroupMemberModel extends BaseModel {

    /**
     * data : {"list":[{"userAvatar":"","userAvatarThumbnail":"","userAsName":"","sectName":"","roleType":"3"}],"lastPage":true}
     */
    private DataBean data;

    /**
     * Null when the response has no data object.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * True on the final page; a pager keeps asking for pages until this is true.
         */
        private boolean lastPage;

        public List<ListBean> getList() {
            return list;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        /**
         * The avatars are absolute URLs. roleType is "1" owner, "2" admin, "3" member. sectName is
         * the member's id inside the group. memberLetter is not sent by the server; it is filled
         * by CommonUtils.setGroupMemberLetter.
         */
        public static class ListBean {
            private String userAvatar;
            private String userAvatarThumbnail;
            private String userAsName;
            private String sectName;
            private String roleType;
            /**
             * Not in the JSON; stays null until it is set through setMemberLetter.
             */
            private String memberLetter;

            public String getUserAvatar() {
                return userAvatar;
            }

            public String getUserAvatarThumbnail() {
                return userAvatarThumbnail;
            }

            public String getUserAsName() {
                return userAsName;
            }

            public String getSectName() {
                return sectName;
            }

            public String getRoleType() {
                return roleType;
            }

            public String getMemberLetter() {
                return memberLetter;
            }

            /**
             * The only setter, used after parsing to give each member its letter.
             */
            public void setMemberLetter(String memberLetter) {
                this.memberLetter = memberLetter;
            }
        }
    }
}
