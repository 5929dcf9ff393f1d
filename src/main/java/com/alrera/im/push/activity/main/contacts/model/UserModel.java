/*
 * Plain user record with public fields and no behaviour. FriendsPresenter turns each one into JSON
 * with Gson before it builds a User. PhoneContractFriendModel extends it so phone-book entries can
 * be carried the same way.
 */
package com.alrera.im.push.activity.main.contacts.model;

public class UserModel {

    /**
     * MobelContactsPresenter matches this value against the keys of the ContactsManager contact
     * map to leave out existing friends.
     */
    public String userId; // 用户ID

    public String userAvatar; // 用户头像

    public String userAvatarThumbnail;// 用户头像缩略图

    public String userNickName; // 账户名|昵称

    public String userPsw; // 用户密码

    public String userDesc; // 用户个性签名

    public int userSex;   // 用户性别

    public String userArea;    // 地区

    public String userMail;   // 邮箱

    public String innerAccount; // 内置账号

    public int userStatus; // 用户状态

    public int userType;  // 用户类型

    /**
     * For phone-book entries this holds the raw number, and checkRedContacts strips its spaces
     * before sending it.
     */
    public String userPhone; // 用户手机号码

    public String remarks;

    public int maxFriend; // 最大好友数

    public  String androidDeviceToken; // 安卓推送点

    public  String areaCode;

    public  String backgroundPic;

    public  String delFlag;

    public  String friendIsRefuse;

    public  String iosDeviceToken;

    public  int isOnline;

    public  String isSearchInnerAccount;

    public  String isSearchName;

    public  String isSearchPhone;

    public  String latestLoginIp;

    public  String registerIp;

    public  String updateBy;

    public  String userCountry;

    public  String userRegieon;

    public  String whatSUp;
}
