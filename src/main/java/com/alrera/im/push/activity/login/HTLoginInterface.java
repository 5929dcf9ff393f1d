/*
 * Defines the contract between the login screen and its presenter. View shows progress, toasts,
 * the send-code countdown and the reset jump; Presenter takes send-code, code-login and
 * password-login requests.
 */
package com.alrera.im.push.activity.login;

import android.app.Activity;

import com.alrera.im.push.base.BasePresenter;
import com.alrera.im.push.base.HTBaseView;

public interface HTLoginInterface {

    interface View extends HTBaseView {
        void showLoadings();

        void closeLoadings();

        void showToasts(int message);

        void resetPwd(String areaCode);

        void updateSmsFinish();

        void updateSmsTime(int time);

        Activity getBaseActivity();
    }

    interface Presenter extends BasePresenter<View> {

        void loginOfVcode(String vcode, String username, String areaCode);

        void pwdLogin(String username, String password);

        void sendVcode(String phone, String areaCode);
    }
}
