/*
 * Response wrapper whose data is a list of user records, one DataBean per entry; the list stays
 * null, not empty, when nothing assigns it.
 */
package com.alrera.im.push.activity.addfriends.model;

import com.alrera.im.push.base.BaseModel;

import java.util.List;

public class FriendBean extends BaseModel{


    public List<DataBean> data;

    /**
     * Has the same field set as SearchAllModel.FriendBean, but the two are distinct types, so a
     * value of one cannot be assigned to the other and must be copied field by field.
     */
    public static class DataBean {

        public String androidDeviceToken;
        public String areaCode;
        public String backgroundPic;
        public String createBy;
        /**
         * Date and time fields are typed as Object so they can hold whatever JSON value arrives;
         * check the runtime type before reading them.
         */
        public Object createDate;
        public String delFlag;
        public String friendIsRefuse;
        public String innerAccount;
        public String iosDeviceToken;
        public int isOnline;
        public String isSearchInnerAccount;
        public String isSearchName;
        public String isSearchPhone;
        public String latestLoginIp;
        public Object latestLoginTime;
        public String registerIp;
        public Object registerTime;
        public String remarks;
        public String updateBy;
        public Object updateDate;
        public String userArea;
        public String userAvatar;
        public String userAvatarThumbnail;
        public String userCountry;
        public String userDesc;
        public String userId;
        public String userMail;
        public String userNickName;
        public String userPhone;
        public String userPsw;
        public String userRegieon;
        public int userSex;
        public int userStatus;
        public int userType;
        public String whatSUp;
    }
}
