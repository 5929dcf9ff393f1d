/*
 * Extends BaseModel and carries one profile record in data, whose fields match the key list in its
 * own comment one for one. Flags and limits such as isOnline, maxFriend, userSex, userStatus and
 * userType are ints. Dates, ids, the phone number, IPs and image paths are strings, kept as sent.
 */
package com.alrera.im.push.bean;

import com.alrera.im.push.base.BaseModel;

/**
 * 用户信息详情返回值
 */
public class UserDetailsBean extends BaseModel {

    /**
     * code : 1
     * data : {"areaCode":"86","backgroundPic":"upload/backgroundPic/1523945338103.png","createDate":"2018-01-03 13:02:00","delFlag":"0","innerAccount":"123456","isOnline":1,"latestLoginIp":"192.168.0.86","latestLoginTime":"2018-04-23 04:03:05","maxFriend":600,"registerIp":"192.168.0.86","registerTime":"2018-01-01 15:25:41","remarks":"呜呜呜呜呜","updateDate":"2018-04-17 17:23:18","userArea":"北京","userAvatar":"upload/avatar/20180302/1520088452339.jpg","userAvatarThumbnail":"upload/avatar/20180302/1520088452339_thumbnail.jpg","userCountry":"中国","userDesc":"我又回来了","userId":"sample_user","userNickName":"啊啊啊啊啊啊","userPhone":"10000000000","userSex":1,"userStatus":0,"userType":1}
     * message : ok
     */

    public DataBean data;

    /**
     * This is a non-static inner class, so a DataBean needs an enclosing UserDetailsBean. Image
     * fields such as userAvatar hold relative paths in the sample, and no prefixing is done here,
     * unlike GroupInfoModel.getGroupPic.
     */
    public class DataBean {

        /**
         * areaCode : 86
         * backgroundPic : upload/backgroundPic/1523945338103.png
         * createDate : 2018-01-03 13:02:00
         * delFlag : 0
         * innerAccount : 123456
         * isOnline : 1
         * latestLoginIp : 192.168.0.86
         * latestLoginTime : 2018-04-23 04:03:05
         * maxFriend : 600
         * registerIp : 192.168.0.86
         * registerTime : 2018-01-01 15:25:41
         * remarks : 呜呜呜呜呜
         * updateDate : 2018-04-17 17:23:18
         * userArea : 北京
         * userAvatar : upload/avatar/20180302/1520088452339.jpg
         * userAvatarThumbnail : upload/avatar/20180302/1520088452339_thumbnail.jpg
         * userCountry : 中国
         * userDesc : 我又回来了
         * userId : sample_user
         * userNickName : 啊啊啊啊啊啊
         * userPhone : 10000000000
         * userPsw : null
         * userSex : 1
         * userStatus : 0
         * userType : 1
         */

        public String areaCode;
        public String backgroundPic;
        public String createDate;
        public String delFlag;
        public String innerAccount;
        /**
         * Int fields read 0 when never assigned, so a 0 cannot tell a sent zero from a missing
         * value.
         */
        public int isOnline;
        public String latestLoginIp;
        public String latestLoginTime;
        public int maxFriend;
        public String registerIp;
        public String registerTime;
        public String remarks;
        public String updateDate;
        public String userArea;
        public String userAvatar;
        public String userAvatarThumbnail;
        public String userCountry;
        public String userDesc;
        public String userId;
        public String userNickName;
        public String userPhone;
        public String userPsw;
        public int userSex;
        public int userStatus;
        public int userType;
    }
}
