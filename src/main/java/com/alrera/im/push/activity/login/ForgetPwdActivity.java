/*
 * Lets the signed-in user prove ownership of their stored phone number with an SMS code before
 * resetting the password. onCreate reads the phone number and area code from the app's user JSON,
 * shows the number masked and binds the views. The send button requests a code; on success the
 * presenter's countdown calls back updateSmsTime and updateSmsFinish, which toggle smsStatus to
 * block or allow another request. The OK button sends the typed code to the server and, if it is
 * accepted, opens PwdResetActivity with the phone number. Both network subscriptions are disposed
 * in onDestroy.
 */
package com.alrera.im.push.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.activity.main.password.PwdResetActivity;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.utils.CommonUtils;
import com.alrera.im.push.utils.EditTextUtils;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.ToastShow;

import io.reactivex.disposables.Disposable;

public class ForgetPwdActivity extends BaseActivity implements LoginSmsContract.View, CommonUtils.OnCountryCodeListener {
    @BindView(R.id.back_img)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.done)
    TextView tvDone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_send)
    TextView btn_send;
    @BindView(R.id.btn_ok)
    TextView btn_ok;
    @BindView(R.id.yanzheng_code)
    EditText yanzheng_code;

    @BindView(R.id.code_cancel)
    ImageButton codeCancel;

    /**
     * The unmasked number, used for both requests and passed on to PwdResetActivity; only the
     * displayed copy is masked.
     */
    private String userPhone;

    /**
     * Kept without the leading '+': onCreate adds it for display, and getCountryCode strips it
     * from the picker's value.
     */
    private String areaCode;

    /**
     * True when a new code may be requested. It starts true so the first tap sends, goes false on
     * each countdown tick and turns true again when the countdown ends.
     */
    private boolean smsStatus = true;

    LoginSmsPresenter loginSmsPresenter;

    /**
     * Reassigned on every OK tap, so onDestroy disposes only the most recent check.
     */
    private Disposable  resetCodeSubscribe;

    /**
     * Holds the latest SMS code request so onDestroy can cancel it.
     */
    private Disposable smsSubscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.find_pwd);
        tvDone.setVisibility(View.GONE);
        // Stays disabled until the text watcher sees a non-empty code.
        btn_ok.setEnabled(false);
        // The presenter receives this view, and its timerToDeal drives updateSmsTime and
        // updateSmsFinish.
        loginSmsPresenter = new LoginSmsPresenter(this);
        JSONObject js = HTApp.getInstance().getUserJson();
        userPhone = js.getString("userPhone");
        areaCode = js.getString("areaCode");
        tvArea.setText("+"+areaCode);
        // A null, empty or short userPhone passes through setPhoneFormat unchanged.
        String phone = setPhoneFormat(userPhone);
        tvPhone.setText("  | "+phone);

        setListener();
        EditTextUtils.setEditTextClearAndFilter(this,yanzheng_code, codeCancel,-1);
    }

    private void setListener() {
        yanzheng_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The OK button follows the field's emptiness on every edit, so deleting the last
                // character disables it again.
                if(s.length()==0){
                    btn_ok.setEnabled(false);
                }else {
                    btn_ok.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Replaces characters at indexes 2 to 7 with '*' only when the number is longer than six
     * characters. For example, "13812345678" becomes "13******678", and "1234567" becomes
     * "12*****" because index 7 does not exist.
     */
    private String setPhoneFormat(String phone) {
        if(!TextUtils.isEmpty(phone)&&phone.length()>6){
            StringBuilder builder = new StringBuilder();
            char c;
            for(int i=0;i<phone.length();i++){
                c = phone.charAt(i);
                if(i>=2&&i<=7){
                    builder.append('*');
                }else{
                    builder.append(c);
                }
            }
            phone = builder.toString();
        }
        return phone;
    }


    /**
     * A single handler serves five views, and the binding class routes each of their clicks here.
     */
    @OnClick({R.id.back_img, R.id.btn_ok, R.id.btn_send, R.id.code_cancel,R.id.ll_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_code:
                CommonUtils.showPupMessage(this, tvArea, this);
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_ok:
                if (!SystemUtil.isNetworkConnected()) {
                    ToastShow.makeText(R.string.no_network_tip);
                    return;
                }
                toPasswordResetView();
                break;
            case R.id.btn_send:
                if (!SystemUtil.isNetworkConnected()) {
                    ToastShow.makeText(R.string.no_network_tip);
                    return;
                }
                // While the countdown runs, taps are ignored without any message.
                if(smsStatus){
                    getSmsMessage(userPhone);
                }
                break;
            case R.id.code_cancel:
                yanzheng_code.setText("");
                break;
        }
    }

    /**
     * Repeats the network check so the method is guarded when called directly. The request uses
     * the current areaCode, so a country picked earlier changes where the code is sent.
     */
    public void getSmsMessage(String phone) {
        if (!SystemUtil.isNetworkConnected()) {
            ToastShow.makeText(R.string.no_network_tip);
            return;
        }

        smsSubscribe = RetrofitHelper.getNetWorkApis().resetPwdIdentifying(phone,areaCode)
                .compose(RxUtil.getFlowableScheduler())
                .subscribe(
                        identifyingModel -> {
                            // Only "0" starts the 60-second countdown and swaps the button
                            // background. Each listed error code shows its own message, and any
                            // other code shows the busy message, as network errors do.
                            if ("0".equals(identifyingModel.errorNo)) {
                                loginSmsPresenter.timerToDeal(60);
                                // updateSmsFinish restores the common background once the
                                // countdown ends.
                                btn_send.setBackgroundResource(R.drawable.drawable_btn_sms_bg);
                            } else if ("100021".equals(identifyingModel.errorNo)) {
                                ToastShow.makeText(R.string.Account_does_not_exist);
                            } else if ("100020".equals(identifyingModel.errorNo)) {
                                ToastShow.makeText(R.string.can_use_code);
                            } else if("100038".equals(identifyingModel.errorNo)){
                                ToastShow.makeText(R.string.sms_fail_to_send);
                            } else {
                                ToastShow.makeText(R.string.Server_busy);
                            }

                        },
                        e -> {
                            // A failed request shows the same busy message as an unlisted error
                            // code.
                            e.printStackTrace();
                            ToastShow.makeText(R.string.Server_busy);
                        }
                );
    }

    public void toPasswordResetView() {
        // The button is already disabled while the field is empty, but this public method checks
        // again for other callers.
        if (TextUtils.isEmpty(yanzheng_code.getText().toString())) {
            ToastShow.makeText(R.string.verification_code_not_be_null);
            return;
        }
        checkResetCode(userPhone, yanzheng_code.getText().toString());
    }

    private void checkResetCode(String phone, String code) {

        resetCodeSubscribe = RetrofitHelper.getNetWorkApis().checkResetCode(phone, code)
                .compose(RxUtil.getFlowableScheduler())
                .subscribe(
                        identifyingModel -> {
                            // Any errorNo other than "0" gives the same invalid-code message. On
                            // success this screen stays on the back stack beneath the reset
                            // screen.
                            if ("0".equals(identifyingModel.getErrorNo())) {
                                Intent intent = new Intent(ForgetPwdActivity.this, PwdResetActivity.class);
                                intent.putExtra("phone", userPhone);
                                startActivity(intent);
                            } else {
                                ToastShow.makeText(R.string.verification_code_has_no);
                            }
                        },
                        e -> {
                            e.printStackTrace();
                            ToastShow.makeText(R.string.Server_busy);
                        }
                );
    }


    @Override
    public void setPresenter(LoginSmsContract.Presenter presenter) {

    }

    @Override
    public Activity getBaseActivity() {
        return null;
    }

    @Override
    public void showDialog() {
        // dialog may be null, so both dialog methods guard before use.
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void cancelDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void updateSmsTime(int time) {
        // Each tick blocks sending and shows the remaining seconds as the button text; for
        // example, 42 displays "42".
        smsStatus = false;
        btn_send.setText("" + time);
    }

    @Override
    public void updateSmsFinish() {
        // Allows sending again and puts back the normal background and the "resend" label.
        smsStatus = true;
        btn_send.setBackgroundResource(R.drawable.drawable_btn_common_bg);
        btn_send.setText(getString(R.string.resend));
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the result callbacks, so they do not touch views or start activities
        // after the screen is gone.
        if (resetCodeSubscribe != null) {
            resetCodeSubscribe.dispose();
        }
        if (smsSubscribe != null) {
            smsSubscribe.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void getCountryCode(String code, String country) {
        // code must be at least one character long; for example, "+86" stores areaCode "86" and
        // displays "+86".
        areaCode = code.substring(1);
        tvArea.setText(code);
    }
}
