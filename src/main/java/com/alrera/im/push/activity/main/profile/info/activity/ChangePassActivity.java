/*
 * Changes the signed-in user's password. The OK button trims the three fields and hands them to
 * changePassword. That method checks, in order, the network, empty fields, a minimum length of six
 * and that both new entries match, and stops at the first failure with a toast. Both passwords are
 * sent MD5-hashed, and on success the locally saved password is replaced and the screen closes.
 * The request's Disposable is kept so onDestroy can cancel it.
 */
package com.alrera.im.push.activity.main.profile.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.activity.login.ForgetPwdActivity;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SPDao;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.ToastShow;

import io.reactivex.disposables.Disposable;

/**
 * 修改密码: the old password, the new one twice → modifyPwd. "Forgot password" opens ForgetPwdActivity.
 */
public class ChangePassActivity extends BaseActivity implements View.OnClickListener {
    private EditText etOld;
    private EditText etNew;
    private EditText etConfirm;
    /**
     * Holds only the latest request. It is disposed in onDestroy so a reply that arrives after the
     * screen closes does not run the callbacks.
     */
    private Disposable subscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);
        etOld = findViewById(R.id.et_old_pwd);
        etNew = findViewById(R.id.et_new_pwd);
        etConfirm = findViewById(R.id.et_confirm_pwd);
        findViewById(R.id.back_img).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_img) {
            finish();
        } else if (id == R.id.tv_forget_pwd) {
            startActivity(new Intent(this, ForgetPwdActivity.class));
        } else if (id == R.id.btn_ok) {
            // Trimming means surrounding spaces never reach the length or equality checks; for
            // example "  abc  " is checked as "abc".
            changePassword(etOld.getText().toString().trim(), etNew.getText().toString().trim(), etConfirm.getText().toString().trim());
        }
    }

    private void changePassword(String oldPwd, String newPwd, String confirmPwd) {
        if (!SystemUtil.isNetworkConnected()) {
            ToastShow.makeText(R.string.no_network_tip);
            return;
        }
        if (TextUtils.isEmpty(oldPwd)) {
            ToastShow.makeText(R.string.pwd_is_not_allow_null);
            return;
        }
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
            ToastShow.makeText(R.string.new_password_cannot_be_empty);
            return;
        }
        // The trimmed new password is measured: "12345" (5 characters) is refused, while "123456"
        // passes.
        if (newPwd.length() < 6) {
            ToastShow.makeText(R.string.change_pass_short);
            return;
        }
        if (!newPwd.equals(confirmPwd)) {
            ToastShow.makeText(R.string.Two_input_password);
            return;
        }
        // Hashed once and kept, so the value saved locally is exactly the one sent to the server.
        String newMd5 = SystemUtil.MD5(newPwd);
        showLoading();
        subscribe = RetrofitHelper.getNetWorkApis().changePassword(HTApp.getInstance().getUsername(), newMd5, SystemUtil.MD5(oldPwd))
                .compose(RxUtil.getFlowableScheduler())
                .subscribe(model -> {
                    closeLoading();
                    // errorNo "100000" is the old-password rejection. Any other non-zero code, and
                    // any transport error, shows the same busy message.
                    if ("0".equals(model.errorNo)) {
                        // the stored password is what the silent re-login sends
                        SPDao.getInstance().saveData("password", newMd5);
                        ToastShow.makeText(R.string.change_pass_success);
                        finish();
                    } else if ("100000".equals(model.errorNo)) {
                        ToastShow.makeText(R.string.change_pass_old_wrong);
                    } else {
                        ToastShow.makeText(R.string.Server_busy);
                    }
                }, e -> {
                    closeLoading();
                    ToastShow.makeText(R.string.Server_busy);
                });
    }

    @Override
    protected void onDestroy() {
        if (subscribe != null) {
            subscribe.dispose();
        }
        super.onDestroy();
    }
}
