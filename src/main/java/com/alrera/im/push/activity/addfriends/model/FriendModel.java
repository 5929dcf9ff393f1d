/*
 * Flat user record with no response wrapper, listed by FriendModelList; unlike FriendBean.DataBean
 * it stores login and register times as String.
 */
package com.alrera.im.push.activity.addfriends.model;

public class FriendModel {


    public String areaCode;
    public String delFlag;
    public String innerAccount;
    public String iosDeviceToken;
    public int    isOnline;
    public String latestLoginIp;
    public String latestLoginTime;
    /**
     * amicoId and maxFriend exist only here, not in FriendBean.DataBean.
     */
    public String amicoId;
    public int    maxFriend;
    public String registerIp;
    public String registerTime;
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
