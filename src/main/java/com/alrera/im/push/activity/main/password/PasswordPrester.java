/*
 * Validates password-reset input from a PasswordView, sends the new password to the server, and on
 * success signs the user out to the login screen. The view registers this presenter in the
 * constructor and supplies the context for resources and dialogs. sendSMSCode only validates and
 * then drives the view's countdown or success callback. resetPassword checks the network and the
 * inputs in turn, shows a spinner, and sends an MD5 hash of the password with the mobile number.
 */
package com.alrera.im.push.activity.main.password;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.login.HTLoginActivity;
import com.alrera.im.push.base.BaseModel;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SPDao;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.utils.Validator;
import com.alrera.im.push.widget.ToastShow;

import io.reactivex.Flowable;

public class PasswordPrester implements PasswordBasePrester {
    private String TAG = PasswordPrester.class.getSimpleName();

    private PasswordView passwordView;

    public PasswordPrester(PasswordView passwordView) {
        this.passwordView = passwordView;
        this.passwordView.setPresenter(this);
    }


    @Override
    public void start() {

    }

    /**
     * 发送验证码
     */
    @Override
    public void sendSMSCode(String mobile, String countryName, String countryCode) {
        if (TextUtils.isEmpty(mobile)) {
            ToastShow.makeText(R.string.mobile_not_be_null);
            return;
        }
        // Unless both the country name and the code match the China values in resources, the view
        // is told the code was sent, with a fixed value and no number format check.
        if (!countryName.equals(passwordView.getBaseContext().getString(R.string.china))
                || !countryCode.equals(passwordView.getBaseContext().getString(R.string.country_code))) {
            passwordView.onSendSMSCodeSuccess("1234");
        } else {
            if (!Validator.isMobile(mobile)) {
                ToastShow.makeText(R.string.please_input_true_mobile);
                return;
            }
            // For China the number must pass Validator.isMobile before the countdown starts.
            passwordView.startTimeDown();
        }
    }

    /**
     * 重置密码
     */
    @Override
    public void resetPassword(String cacheCode, String smsCode, String pwd, String confirmPwd, String mobile) {
        // Each check stops at the first failure with a toast, and nothing is sent until all of
        // them pass.
        if (!SystemUtil.isNetworkConnected()) {
            ToastShow.makeText(R.string.no_network_tip);
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastShow.makeText(R.string.mobile_not_be_null);
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastShow.makeText(R.string.mobile_not_be_null);
            return;
        }
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(confirmPwd)) {
            ToastShow.makeText(R.string.new_password_cannot_be_empty);
            return;
        }
        // Passwords shorter than six characters and mismatched confirmations show the same
        // message; abc12 stops here, while abc123 with a matching confirmation goes on.
        if (pwd.length() < 6) {
            ToastShow.makeText(R.string.me_settings_change_password_enter_newpwd);
            return;
        }
        if (!pwd.equals(confirmPwd)) {
            ToastShow.makeText(R.string.me_settings_change_password_enter_newpwd);
            return;
        }

        final ProgressDialog dialog = new ProgressDialog(passwordView.getBaseContext());
        dialog.setMessage(passwordView.getBaseContext().getString(R.string.are_reset_password));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.show();

        // Only the MD5 digest of the password is sent, paired with the mobile number.
        String pwdMD5 = SystemUtil.MD5(pwd);
        Flowable<BaseModel> modelFlowable = RetrofitHelper.getNetWorkApis().resetPassword(pwdMD5, mobile)
                .compose(RxUtil.getFlowableScheduler());
        // The reply may come after the screen has gone, so it uses the app's context.
        modelFlowable.subscribe(baseModel -> {
                    if ("0".equals(baseModel.errorNo)) {
                        // Stores the mobile number under login_id and clears the cached code
                        // before reporting success.
                        SPDao.getInstance().saveData("login_id", mobile);
                        passwordView.clearCacheCode();
                        passwordView.onResetSuccess(HTApp.getContext().getString(R.string.password_reset_success));
                        // Clearing the user JSON and closing the app's activities signs the user
                        // out; NEW_TASK is needed to start an activity from the application
                        // context, and CLEAR_TASK leaves the login screen alone in its task.
                        HTApp.getInstance().setUserJson(null);
                        HTApp.getInstance().finishActivities();
                        Intent intent = new Intent(HTApp.getContext(), HTLoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        HTApp.getContext().startActivity(intent);
                        if (passwordView.getBaseActivity() != null)
                            passwordView.getBaseActivity().finish();
                    } else
                        passwordView.onResetFailed(HTApp.getContext().getString(R.string.password_reset_failed));
                }, e -> {
                    // The error handler closes the dialog itself, and the completion action closes
                    // it otherwise, since the success handler never does.
                    passwordView.onResetFailed(HTApp.getContext().getString(R.string.password_reset_failed));
                    e.printStackTrace();
                    dialog.dismiss();
                },
                dialog::dismiss);
    }

}
