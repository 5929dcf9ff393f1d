/*
 * Combined search result: data holds four lists, one per category (businesses, favourites, groups
 * and users), each typed with a nested class declared here. SearchAllPresenter hands data to the
 * view only when errorNo is "0". Any list the response leaves out stays null, so check each one
 * before iterating. The nested types differ in how they type dates: Object for users, long for
 * groups and String for favourites.
 */
package com.alrera.im.push.activity.addfriends.model;

import com.alrera.im.push.base.BaseModel;

import java.util.List;

public class SearchAllModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        /**
         * Inside this class the simple names resolve to the nested types. This is the nested
         * BusinessBean, not the package-level one, and friendList uses the nested FriendBean.
         */
        public List<BusinessBean> businessList;
        public List<CollectBean> collectList;
        public List<GroupBean> groupList;
        public List<FriendBean> friendList;

    }
    /**
     * User entry of friendList; its date fields are Object so they accept any JSON value, which
     * means their runtime type must be checked before they are read.
     */
    public static class FriendBean {


        public String androidDeviceToken;
        public String areaCode;
        public String backgroundPic;
        public String createBy;
        public Object createDate;
        public String delFlag;
        public String friendIsRefuse;
        public String innerAccount;
        public String iosDeviceToken;
        public int    isOnline;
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
        public int    userSex;
        public int    userStatus;
        public int    userType;
        public String whatSUp;

    }
    /**
     * Group entry whose three dates are long, so a numeric value is expected there;
     * groupMemberCount and memberCount are separate fields and are not kept in step by this class.
     */
    public static class GroupBean {

       public String createBy;
       public long   createDate;
       public String createId;
       public String createName;
       public String delFlag;
       public String disChatSwitch;
       public String disSignChat;
       public String groupId;
       public int    groupMemberCount;
       public String groupName;
       public String groupNotice;
       public String groupPic;
       public String groupType;
       public String isNoDisturbing;
       public String isValid;
       public int    memberCount;
       public String nickSwitch;
       public long   noticeChangeDate;
       public String remarks;
       public String roleType;
       public String sectName;
       public String updateBy;
       public long   updateDate;
       public String userAsName;

    }
    /**
     * Favourite entry in which every field, dates included, is a String.
     */
    public static class CollectBean {

        public String collectContent;
        public String collectId;
        public String collectName;
        public String collectType;
        public String createBy;
        public String createDate;
        public String delFlag;
        public String remarks;
        public String updateBy;
        public String updateDate;
        public String userId;
        public String userNickName;

    }
    /**
     * Carries only a display name and an avatar; it shares its simple name with the package-level
     * BusinessBean, but the two types are unrelated and neither extends the other.
     */
    public static class BusinessBean {
        public String businessNickName;
        public String avatar;
    }
}
