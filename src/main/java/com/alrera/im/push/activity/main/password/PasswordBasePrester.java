/*
 * Contract for the password presenter: requesting an SMS code for a mobile number and resetting
 * the password.
 */
package com.alrera.im.push.activity.main.password;

import com.alrera.im.push.activity.BasePresenter;

public interface PasswordBasePrester extends BasePresenter {

    void sendSMSCode(String mobile, String countryName, String countryCode);

    void resetPassword(String cacheCode, String smsCode, String pwd, String confirmPwd, String mobile);
}
