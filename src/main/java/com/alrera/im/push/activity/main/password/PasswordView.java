/*
 * View contract for the password screens: getters for the inputs and cached code, plus callbacks
 * for SMS sending, the countdown and reset results, bound to PasswordPrester.
 */
package com.alrera.im.push.activity.main.password;

import com.alrera.im.push.activity.BaseView;

public interface PasswordView extends BaseView<PasswordPrester> {


    String getCountryCode();

    String getCacheCode();

    String getSMSCode();

    boolean getIsReset();

    String getMobile();

    String getPwd();

    String getConfimPwd();

    void clearCacheCode();


    String getCountryName();

    void startTimeDown();

    void finishTimeDown();

    void onSendSMSCodeSuccess(String code);

    void onSendSMSCodeFailed(String message);

    void onResetSuccess(String message);

    void onResetFailed(String message);

    void onLogOutFailed(String message);
}
