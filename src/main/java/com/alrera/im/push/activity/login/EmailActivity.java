/*
 * Verifies an email address by code, either for registration or for password reset, choosing the
 * flow from the emailType intent extra. The send-code button first checks the network and the
 * address format, then requests a code. After a successful send it blocks further requests for 60
 * seconds and shows the countdown on the button. The OK button submits the address and code, and
 * when the server answers errorNo "0" it opens RegisterActivity or PasswordResetActivity. Every
 * request is an Rx subscription kept in a field so that onDestroy can dispose it along with the
 * timer.
 */
package com.alrera.im.push.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.activity.main.password.PasswordResetActivity;
import com.alrera.im.push.activity.register.RegisterActivity;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.utils.EditTextUtils;
import com.alrera.im.push.utils.RegexUtil;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SnackbarUtil;
import com.alrera.im.push.utils.SystemUtil;

import io.reactivex.disposables.Disposable;

public class EmailActivity extends BaseActivity {
    @BindView(R.id.email_back_btn)
    ImageView emailBackBtn;
    @BindView(R.id.email_et_ads)
    EditText emailEtAds;
    @BindView(R.id.email_clear_ads)
    ImageButton emailClearAds;
    @BindView(R.id.email_send_tip)
    TextView emailSendTip;
    @BindView(R.id.email_send_code)
    TextView emailSendCode;
    @BindView(R.id.cmail_clear_code)
    ImageButton cmailClearCode;
    @BindView(R.id.email_edit_code)
    EditText emailEditCode;
    @BindView(R.id.has_send_tip)
    TextView hasSendTip;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.email_ll)
    LinearLayout emailLl;

    /**
     * Created only after a code has been sent, so it stays null until then, which onDestroy
     * checks.
     */
    private CountDownTimer countDownTimer;
    /**
     * True while a new code may be requested. A successful send sets it to false, and the
     * countdown's onFinish sets it back.
     */
    private boolean smsStatus = true;
    /**
     * One handle per request kind, and each call overwrites its field with the newest
     * subscription.
     */
    private Disposable sendSubscribe;
    private Disposable checkSubscribe;
    private Disposable checkResetSubscribe;
    private Disposable sendResetSubscribe;
    /**
     * Expected to be "regiest" or "reset". Any other value, including a missing extra, makes both
     * buttons do nothing once their checks pass.
     */
    private String emailType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        ButterKnife.bind(this);
        initView();
        // Read at the end of onCreate, which still finishes before any click can reach
        // onViewClicked.
        emailType = getIntent().getStringExtra("emailType");
    }

    private void initView() {
        EditTextUtils.setEditTextClearAndFilter(this, emailEtAds, emailClearAds, 3);
        EditTextUtils.setEditTextClearAndFilter(this, emailEditCode, cmailClearCode, -1);
    }

    @OnClick({R.id.email_back_btn, R.id.email_clear_ads, R.id.email_send_code, R.id.cmail_clear_code, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.email_back_btn:
                finish();
                break;
            case R.id.email_clear_ads:
                emailEtAds.setText("");
                break;
            case R.id.email_send_code:
                // The network check comes first, so an offline user sees that message even when
                // the address is malformed.
                if (!SystemUtil.isNetworkConnected()) {
                    SnackbarUtil.showErrorSnackbar(this, emailLl, getString(R.string.no_network_tip));
                    return;
                }
                // The address format is validated only here, before sending, while the OK branch
                // below checks only for emptiness.
                if (RegexUtil.checkEmail(emailEtAds.getText().toString())) {
                    // While the countdown runs, smsStatus is false and the click is ignored
                    // without any message.
                    if (smsStatus) {
                        if ("regiest".equals(emailType)) {
                            sendCode(emailEtAds.getText().toString());
                        } else if ("reset".equals(emailType)) {
                            sendResetCode(emailEtAds.getText().toString());
                        }
                    }
                } else {
                    SnackbarUtil.showErrorSnackbar(this, emailLl, "邮箱错误,请重新输入");
                }
                break;
            case R.id.cmail_clear_code:
                emailEditCode.setText("");
                break;
            case R.id.btn_ok:
                // The empty checks run in order, so when both fields are empty only the address
                // message shows.
                if (TextUtils.isEmpty(emailEtAds.getText().toString())) {
                    SnackbarUtil.showErrorSnackbar(this, emailLl, "邮箱不能为空");
                } else if (TextUtils.isEmpty(emailEditCode.getText().toString())) {
                    SnackbarUtil.showErrorSnackbar(this, emailLl, "验证码不能为空");
                } else {
                    if ("regiest".equals(emailType)) {
                        checkCode(emailEtAds.getText().toString(), emailEditCode.getText().toString());
                    } else if ("reset".equals(emailType)) {
                        checkResetCode(emailEtAds.getText().toString(), emailEditCode.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * The phone argument carries the typed email address and is forwarded to PasswordResetActivity
     * under the "phone" extra.
     */
    private void checkResetCode(String phone, String code) {
        checkResetSubscribe = RetrofitHelper.getNetWorkApis().checkResetEmailCode(phone, code)
                .compose(RxUtil.getFlowableScheduler())
                .subscribe(amMailBodyBean -> {
                    // Comparing from the literal means a null errorNo counts as a failure instead
                    // of throwing.
                    if ("0".equals(amMailBodyBean.getErrorNo())) {
                        Intent intent = new Intent(EmailActivity.this, PasswordResetActivity.class);
                        intent.putExtra("phone", phone);
                        startActivity(intent);
                    } else {
                        SnackbarUtil.showErrorSnackbar(this, emailLl, getString(R.string.registration_code_failed));
                    }
                }, throwable -> {
                    // Request errors are printed and the network error is shown.
                    throwable.printStackTrace();
                    SnackbarUtil.showErrorSnackbar(this, emailLl, getString(R.string.network_request_error));
                });
    }

    /**
     * On errorNo "0", the sessionId from the response data goes to RegisterActivity together with
     * regiestType "mail" and the address under "email".
     */
    private void checkCode(String phone, String code) {
        checkSubscribe = RetrofitHelper.getNetWorkApis().checkEmailCode(phone, code)
                .compose(RxUtil.getFlowableScheduler())
                .subscribe(amMailBodyBean -> {
                    if ("0".equals(amMailBodyBean.getErrorNo())) {
                        String sessionId = amMailBodyBean.getData().getSessionId();
                        Intent intent = new Intent(EmailActivity.this, RegisterActivity.class);
                        intent.putExtra("regiestType", "mail");
                        intent.putExtra("sessionId", sessionId);
                        intent.putExtra("email", phone);
                        startActivity(intent);
                    } else {
                        SnackbarUtil.showErrorSnackbar(this, emailLl, getString(R.string.registration_code_failed));
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    SnackbarUtil.showErrorSnackbar(this, emailLl, getString(R.string.network_request_error));
                });
    }

    /**
     * A successful send starts the same 60-second countdown as sendResetCode and clears smsStatus.
     */
    private void sendCode(String phone) {
        sendSubscribe = RetrofitHelper.getNetWorkApis().sendEmailCode(phone)
                .compose(RxUtil.getFlowableScheduler())
                .subscribe(getVerifyCodeResponseBaseModel -> {
                    if ("0".equals(getVerifyCodeResponseBaseModel.errorNo)) {//获取验证码成功
                        SnackbarUtil.showTrueSnackbar(this, emailLl, "验证码已发送，请检查");
                        emailSendCode.setBackgroundResource(R.drawable.drawable_btn_sms_bg);
                        smsStatus = false;
                        timerToDeal(60);
                    } else if ("20000010".equals(getVerifyCodeResponseBaseModel.errorNo)) {
                        SnackbarUtil.showErrorSnackbar(this, emailLl, "邮件发送失败");
                    } else if ("2000009".equals(getVerifyCodeResponseBaseModel.errorNo)) {
                        SnackbarUtil.showErrorSnackbar(this, emailLl, "该邮箱已经注册");
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    SnackbarUtil.showErrorSnackbar(this, emailLl, getString(R.string.network_request_error));
                });
    }

    /**
     * Unlike sendCode, every non-zero errorNo here shows the same send-failure message.
     */
    private void sendResetCode(String phone) {
        sendResetSubscribe = RetrofitHelper.getNetWorkApis().sendResetEmailCode(phone)
                .compose(RxUtil.getFlowableScheduler())
                .subscribe(getVerifyCodeResponseBaseModel -> {
                    if ("0".equals(getVerifyCodeResponseBaseModel.errorNo)) {//获取验证码成功
                        SnackbarUtil.showTrueSnackbar(this, emailLl, "验证码已发送，请检查");
                        emailSendCode.setBackgroundResource(R.drawable.drawable_btn_sms_bg);
                        smsStatus = false;
                        timerToDeal(60);
                    } else {
                        SnackbarUtil.showErrorSnackbar(this, emailLl, "邮件发送失败");
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    SnackbarUtil.showErrorSnackbar(this, emailLl, getString(R.string.network_request_error));
                });
    }

    /**
     * Counts down for time seconds, ticking once per second, so time 60 gives 60000 ms in total.
     */
    private void timerToDeal(int time) {
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millis) {
                // Integer division truncates the remaining milliseconds, so 45500 ms remaining
                // shows "45" on the button.
                emailSendCode.setText(millis / 1000 + "");
            }

            @Override
            public void onFinish() { //倒计时结束
                // Re-enables code requests and restores the button's normal background and resend
                // label.
                smsStatus = true;
                emailSendCode.setBackgroundResource(R.drawable.drawable_btn_common_bg);
                emailSendCode.setText(getString(R.string.resend));
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps a pending onFinish from touching the views after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Disposing each stored subscription stops its callbacks from running against the
        // destroyed activity. A request that never started leaves its field null.
        if (sendSubscribe != null) {
            sendSubscribe.dispose();
        }
        if (checkSubscribe != null) {
            checkSubscribe.dispose();
        }
        if (checkResetSubscribe != null) {
            checkResetSubscribe.dispose();
        }
        if (sendResetSubscribe != null) {
            sendResetSubscribe.dispose();
        }
    }
}
