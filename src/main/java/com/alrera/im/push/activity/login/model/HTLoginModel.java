package com.alrera.im.push.activity.login.model;

import com.alrera.im.push.base.BaseModel;

/**
 * 登录（密码或验证码）返回值。data.user is stored whole as the user JSON, so its fields are the
 * keys the app later reads from HTApp.getUserJson().
 */
public class HTLoginModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public String sessionId;
        /**
         * Saved as text and checked by SystemUtil.checkTimeOut on the next launch.
         */
        public String timeOut;
        public UserBean user;
        public UsersSettingBean usersSetting;
    }

    public static class UserBean {
        public String userId;
        public String userArea;
        public String userPhone;
        public String areaCode;
        public String userNickName;
        public String userAvatar;
        public String innerAccount;
        public String backgroundPic;
        public String userDesc;
        public String userSex;
    }

    public static class UsersSettingBean {
        /**
         * "1" plays voice messages one after another.
         */
        public String playMode;
    }
}
