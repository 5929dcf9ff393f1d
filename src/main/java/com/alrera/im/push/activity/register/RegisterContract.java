package com.alrera.im.push.activity.register;

import android.content.Intent;

import com.alrera.im.push.activity.BasePresenter;
import com.alrera.im.push.activity.BaseView;

public interface RegisterContract {

    interface View extends BaseView<Presenter> {
        void showDialog();

        void cancelDialog();

        void showToast(int msgId);

        /**
         * Where a camera shot is saved before it is cropped.
         */
        String getOriginImagePath();

        /**
         * path is the cropped avatar, or null when cropping was cancelled.
         */
        void showAvatar(String path);
    }

    interface Presenter extends BasePresenter {
        void registerInServer(String userNickName, String mobileString, String password, String userSex, String country, String areaCode, String area, String userAvatar, String userAvatarThumbnail);

        void result(int requestCode, int resultCode, Intent data);

        void emailRegister(String email, String userNickName, String password, String userSex, String country, String areaCode);
    }
}
