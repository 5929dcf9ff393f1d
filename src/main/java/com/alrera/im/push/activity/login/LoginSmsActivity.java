/*
 * Drives the phone-number verification step for two flows, chosen by the "type" extra: "register",
 * and any other value, which is treated as password reset. The user enters a number, asks for an
 * SMS code, then submits it. The activity calls the network API itself for both the code request
 * and the code check, and opens the next screen when errorNo is "0". countryCode, countryName and
 * area are shared state. They are filled by the location callback, the country picker or intent
 * extras, and read when requests are built or answered. The presenter is used only to run the
 * resend countdown, which flips smsStatus through the View callbacks.
 */
package com.alrera.im.push.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.activity.main.password.PasswordResetActivity;
import com.alrera.im.push.activity.main.web.H5Activity;
import com.alrera.im.push.activity.register.RegisterActivity;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.bean.LocationModel;
import com.alrera.im.push.utils.CommonUtils;
import com.alrera.im.push.utils.EditTextUtils;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.utils.location.GaoDeLocation;
import com.alrera.im.push.utils.location.LocationCallBackListener;
import com.alrera.im.push.utils.location.LocationHelper;
import com.alrera.im.push.widget.ToastShow;
import com.alrera.im.push.widget.country.CountryCodeUtil;

import io.reactivex.disposables.Disposable;

import pub.devrel.easypermissions.EasyPermissions;

public class LoginSmsActivity extends BaseActivity implements LoginSmsContract.View, CommonUtils.OnCountryCodeListener {
    @BindView(R.id.country_tip)
    TextView country_tip;

    @BindView(R.id.country_ease)
    RelativeLayout country_ease;

    @BindView(R.id.country_divider)
    View country_divider;

    @BindView(R.id.btn_send)
    TextView btn_send;

    @BindView(R.id.county_ease)
    TextView county_ease;

    @BindView(R.id.sms_send_tip)
    TextView sms_send_tip;

    @BindView(R.id.et_usertel)
    EditText et_usertel;

    @BindView(R.id.tv_country_code)
    TextView tv_country_code;

    @BindView(R.id.yanzheng_code)
    EditText yanzheng_code;

    @BindView(R.id.has_send_tip)
    TextView has_send_tip;

    @BindView(R.id.btn_clear_phone)
    ImageButton mClearPhoneButton;

    @BindView(R.id.code_cancel)
    ImageButton codeCancel;

    @BindView(R.id.regiest_email)
    TextView regiestEmail;

    /**
     * True while a new code may be requested. updateSmsTime clears it on every countdown tick and
     * updateSmsFinish sets it again, so btn_send taps during the countdown are ignored without any
     * message.
     */
    private boolean smsStatus = true;
    LoginSmsPresenter loginSmsPresenter;
    /**
     * Dialing code without the '+', sent with code requests and with the register check. It starts
     * as "86" with countryName "中国", and can be replaced by a location result, a picker choice or
     * the areaCode extra.
     */
    private String countryCode = "86";

    private String countryName = "中国";
    private LocationHelper locationHelper;
    /**
     * Province and city from a location result, joined with no separator. It stays empty unless
     * location reports a country, and it is handed to RegisterActivity.
     */
    private String area = "";

    /**
     * Value of the "type" extra. It is compared with equals on this field in several places, so
     * the extra must be present. Only "register" selects sign-up; every other value selects reset.
     */
    private String type;
    /**
     * Latest subscription for each kind of request, disposed in onDestroy.
     */
    private Disposable phoneCodeSubscribe;
    private Disposable resetCodeSubscribe;
    private Disposable smsSubscribe;

    @BindView(R.id.tv_terms)
    TextView tvTerms;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_sms);
        ButterKnife.bind(this);
        // The presenter gets this activity as its View; the only call made on it here is
        // timerToDeal.
        loginSmsPresenter = new LoginSmsPresenter(this);
        type = getIntent().getStringExtra("type");
        //获取定位
        locationHelper = new LocationHelper(new GaoDeLocation(), new LocationCallBackListener() {
            @Override
            public void locationSuccessful(LocationModel data) {
                // An area code given to the reset flow is kept.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("areaCode"))) {
                    return;
                }
                if (!TextUtils.isEmpty(data.getCountry())) {
                    // The substrings below assume a label shaped like "中国(+86)". From that label,
                    // tv_country_code shows "+86" (between the parentheses), countryCode becomes
                    // "86" (between '+' and ')'), and countryName becomes "中国" (before '('). The
                    // label must contain '(', '+' and ')' in that order.
                    String countryCode = CountryCodeUtil.getCountryCode(LoginSmsActivity.this, data.getCountry());
                    county_ease.setText(countryCode);
                    tv_country_code.setText(countryCode.substring(countryCode.indexOf("(") + 1, countryCode.indexOf(")")));
                    LoginSmsActivity.this.countryCode = countryCode.substring(countryCode.indexOf("+") + 1, countryCode.indexOf(")"));
                    LoginSmsActivity.this.countryName = countryCode.substring(0, countryCode.indexOf("("));
                    LoginSmsActivity.this.area = data.getProvince() + data.getCity();
                } else {
                    // With no country in the result, only the two labels are set to China's entry;
                    // countryCode, countryName and area keep their current values.
                    String countryCode = CountryCodeUtil.getCountryCode(LoginSmsActivity.this, "中国");
                    county_ease.setText(countryCode);
                    tv_country_code.setText(countryCode.substring(countryCode.indexOf("(") + 1, countryCode.indexOf(")")));
                }
            }

            @Override
            public void locationFailure(String error) {
                if (!TextUtils.isEmpty(getIntent().getStringExtra("areaCode"))) {
                    return;
                }
                // On failure only the labels change, and the stored code and name stay as they
                // were.
                String countryCode = CountryCodeUtil.getCountryCode(LoginSmsActivity.this, "中国");
                county_ease.setText(countryCode);
                tv_country_code.setText(countryCode.substring(countryCode.indexOf("(") + 1, countryCode.indexOf(")")));
            }
        });
        // The callback runs whenever location finishes, in both flows. In the reset flow it
        // replaces the area code only when the intent extras gave none.
        locationHelper.startLocation(this);


        //限制输入
        EditTextUtils.setEditTextClearAndFilter(this, et_usertel, mClearPhoneButton, 3);
        EditTextUtils.setEditTextClearAndFilter(this, yanzheng_code, codeCancel, -1);

        // Reset flow: the country picker row is hidden, and the number and area code are prefilled
        // from extras. countryCode, which the code request sends, is the one shown. "+86" is shown
        // when areaCode is missing, and countryCode then stays "86" until a location result sets it.
        if (!type.equals("register")) {
            country_tip.setVisibility(View.GONE);
            country_ease.setVisibility(View.GONE);
            country_divider.setVisibility(View.GONE);
            regiestEmail.setText((getString(R.string.via_email)));
            tv_country_code.setBackground(getResources().getDrawable(R.drawable.drawable_btn_common_bg));
            String areaCode = getIntent().getStringExtra("areaCode");
            String phone = getIntent().getStringExtra("phone");
            tv_country_code.setText(TextUtils.isEmpty(areaCode) ? "+86" : "+"+areaCode);
            countryCode = TextUtils.isEmpty(areaCode) ? countryCode : areaCode;
            et_usertel.setText(TextUtils.isEmpty(phone) ? "" : phone);
            et_usertel.setSelection(TextUtils.isEmpty(phone) ? 0 : phone.length());
        } else {
            // Register flow: the terms and privacy labels are built as HTML, so the second part of
            // each (register2, register4) is drawn in the accent color. The country row stays
            // visible for the picker.
            String front = getString(R.string.register1);
            String back = getString(R.string.register2);
            String a = getString(R.string.register3);
            String b = getString(R.string.register4);
            front = front + " <font color='#2CB1F0'>" + back + "</font>";
            a = a + " <font color='#2CB1F0'>" + b + "</font>";
            tvTerms.setText(Html.fromHtml(front));
            tvPrivacy.setText(Html.fromHtml(a));
        }

    }


    @OnClick({R.id.back_btn, R.id.tv_country_code, R.id.btn_ok,
            R.id.btn_send, R.id.county_ease, R.id.btn_clear_phone, R.id.code_cancel,
            R.id.regiest_email, R.id.tv_terms, R.id.tv_privacy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_clear_phone:
                et_usertel.setText("");
                break;
            case R.id.btn_ok:
                // Connectivity is checked before choosing a flow, so no check request starts while
                // offline.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastShow.makeText(R.string.no_network_tip);
                    return;
                }
                // Any type other than "register" goes to the reset check.
                if (!type.equals("register")) {
                    toPasswordResetView();

                } else {
                    toRegisterView();
                }

                break;

            case R.id.btn_send:
                if (!SystemUtil.isNetworkConnected()) {
                    ToastShow.makeText(R.string.no_network_tip);
                    return;
                }
                //获取验证码
                if (smsStatus) {
                    if (TextUtils.isEmpty(et_usertel.getText().toString())) {
                        ToastShow.makeText(R.string.mobile_not_be_null);
                    } else {
                        // getSmsMessage checks connectivity again and also requires a non-empty
                        // countryCode.
                        getSmsMessage(et_usertel.getText().toString());
                    }
                }
                break;
            case R.id.county_ease:
                // This activity is passed as the listener, so the picker's choice comes back
                // through getCountryCode.
                CommonUtils.showPupMessage(this, county_ease, this);
                break;
            case R.id.code_cancel:
                yanzheng_code.setText("");
                break;
            case R.id.tv_country_code:
                // The code label opens the picker only in the reset flow, where the country row is
                // hidden; in the register flow a tap does nothing.
                if (!type.equals("register")) {
                    CommonUtils.showPupMessage(this, null, this);
                }
                break;
            case R.id.regiest_email:
                // EmailActivity gets "emailType" as "regiest" or "reset", matching the current
                // flow.
                if (type.equals("register")) {
                    startActivity(new Intent(this, EmailActivity.class).putExtra("emailType", "regiest"));
                } else {
                    startActivity(new Intent(this, EmailActivity.class).putExtra("emailType", "reset"));
                }
                break;
            case R.id.tv_terms: {
                Intent intent = new Intent(this, H5Activity.class);
                // SystemUtil.isChina picks the Chinese or the English page, which H5Activity loads
                // from the "url" extra.
                if (SystemUtil.isChina(this))
                    intent.putExtra("url", "https://www.app.example/zh-CN/preamble.html");
                else
                    intent.putExtra("url", "https://www.app.example/en-US/preamble.html");
                startActivity(intent);
                break;
            }
            case R.id.tv_privacy: {
                Intent intent = new Intent(this, H5Activity.class);
                if (SystemUtil.isChina(this))
                    intent.putExtra("url", "https://www.app.example/zh-CN/privacy.html");
                else
                    intent.putExtra("url", "https://www.app.example/en-US/privacy.html");
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Checks country code, then number, then code, and shows one toast for the first empty value.
     * Only when all three are set does it call checkPhoneCode with the typed number.
     */
    public void toRegisterView() {
        String phone = et_usertel.getText().toString();
        if (TextUtils.isEmpty(countryCode)) {
            ToastShow.makeText(R.string.country_code_not_be_null);
        } else if (TextUtils.isEmpty(et_usertel.getText().toString())) {
            ToastShow.makeText(R.string.mobile_not_be_null);
        } else if (TextUtils.isEmpty(yanzheng_code.getText().toString())) {
            ToastShow.makeText(R.string.verification_code_not_be_null);
        } else {
            checkPhoneCode(phone, yanzheng_code.getText().toString());
        }
    }


    /**
     * No country check is needed here, because checkResetCode sends only the number and the code.
     */
    public void toPasswordResetView() {
        if (TextUtils.isEmpty(et_usertel.getText().toString())) {
            ToastShow.makeText(R.string.mobile_not_be_null);
        } else if (TextUtils.isEmpty(yanzheng_code.getText().toString())) {
            ToastShow.makeText(R.string.verification_code_not_be_null);
        } else {
            //修改密码
            checkResetCode(et_usertel.getText().toString(), yanzheng_code.getText().toString());
        }
    }

    /**
     * Only phone and code are sent; unlike the register check, no country code goes to the server.
     * Any errorNo other than "0" shows the same invalid-code toast. Network errors show the
     * server-busy toast.
     */
    private void checkResetCode(String phone, String code) {
        // On errorNo "0", only the checked number is passed on to PasswordResetActivity.
        resetCodeSubscribe = RetrofitHelper.getNetWorkApis().checkResetCode(phone, code).compose(RxUtil.getFlowableScheduler())
                .subscribe(data -> {
                    if ("0".equals(data.getErrorNo())) {
                        //跳转到修改密码页面
                        Intent intent = new Intent(LoginSmsActivity.this, PasswordResetActivity.class);
                        intent.putExtra("phone", phone);
                        startActivity(intent);
                    } else {
                        ToastShow.makeText(R.string.verification_code_has_no);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastShow.makeText(R.string.Server_busy);
                });
    }

    /**
     * On errorNo "0", the server's sessionId is handed to RegisterActivity along with country,
     * area and number. The number passed is the one whose code was checked.
     */
    private void checkPhoneCode(final String phone, String code) {
        // countryCode is read once when the request is built. The success handler reads
        // countryCode, countryName and area again when the answer arrives, so a picker change in
        // between reaches the intent but not the request.
        phoneCodeSubscribe = RetrofitHelper.getNetWorkApis().checkPhoneCode(phone, code, countryCode)
                .compose(RxUtil.getFlowableScheduler())
                .subscribe(data -> {
                    if ("0".equals(data.getErrorNo())) {
                        String sessionId = data.getData().getSessionId();
                        Intent intent = new Intent(LoginSmsActivity.this, RegisterActivity.class);
                        intent.putExtra("countryCode", countryCode);
                        intent.putExtra("countryName", countryName);
                        intent.putExtra("sessionId", sessionId);
                        intent.putExtra("area", area);
                        intent.putExtra("regiestType", "phone");
                        intent.putExtra("phone", phone);
                        startActivity(intent);
                    } else {
                        ToastShow.makeText(R.string.verification_code_has_no);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastShow.makeText(R.string.Server_busy);
                });
    }

    @Override
    public void setPresenter(LoginSmsContract.Presenter presenter) {

    }

    @Override
    public Activity getBaseActivity() {
        return null;
    }


    /**
     * Requests an SMS code for username with the current countryCode, using the register or the
     * reset endpoint according to type. On errorNo "0" it starts a 60-second countdown through the
     * presenter and switches btn_send to the sending background. If the server returned text in
     * data, that text is shown in has_send_tip. Listed error codes map to specific toasts, and
     * every other code shows the server-busy toast.
     */
    public void getSmsMessage(final String username) {
        if (!SystemUtil.isNetworkConnected()) {
            ToastShow.makeText(R.string.no_network_tip);
            return;
        }
        if (TextUtils.isEmpty(countryCode)) {
            ToastShow.makeText(R.string.country_code_not_be_null);
        } else {
            //注册时获取验证码
            if (type.equals("register")) {
                smsSubscribe = RetrofitHelper.getNetWorkApis().regUserIdentifying(username, countryCode)
                        .compose(RxUtil.getFlowableScheduler()).subscribe(sms -> {
                    if ("0".equals(sms.errorNo)) {
                        loginSmsPresenter.timerToDeal(60);
                        btn_send.setBackgroundResource(R.drawable.drawable_btn_sms_bg);
                        if (!TextUtils.isEmpty(sms.data)) {
                            has_send_tip.setVisibility(View.VISIBLE);
                            has_send_tip.setText(sms.data);
                        }
                    } else if ("100020".equals(sms.errorNo)) {
                        ToastShow.makeText(R.string.can_use_code);
                    } else if ("100012".equals(sms.errorNo)) {
                        ToastShow.makeText(R.string.registration_user_failed);
                    } else if ("100038".equals(sms.errorNo)) {
                        ToastShow.makeText(R.string.sms_fail_to_send);
                    } else {
                        ToastShow.makeText(R.string.Server_busy);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastShow.makeText(R.string.Server_busy);
                });
            } else {
                //忘记密码获取验证码
                smsSubscribe = RetrofitHelper.getNetWorkApis().resetPwdIdentifying(username, countryCode).compose(RxUtil.getFlowableScheduler()).subscribe(sms -> {
                    if ("0".equals(sms.errorNo)) {
                        loginSmsPresenter.timerToDeal(60);
                        btn_send.setBackgroundResource(R.drawable.drawable_btn_sms_bg);
                        if (!TextUtils.isEmpty(sms.data)) {
                            has_send_tip.setVisibility(View.VISIBLE);
                            has_send_tip.setText(sms.data);
                        }
                    } else if ("100021".equals(sms.errorNo)) {
                        ToastShow.makeText(R.string.Account_does_not_exist);
                    } else if ("100020".equals(sms.errorNo)) {
                        ToastShow.makeText(R.string.can_use_code);
                    } else if ("100038".equals(sms.errorNo)) {
                        ToastShow.makeText(R.string.sms_fail_to_send);
                    } else {
                        ToastShow.makeText(R.string.Server_busy);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastShow.makeText(R.string.Server_busy);
                });
            }
        }
    }

    @Override
    public void showDialog() {
        // dialog is not declared in this class; both methods do nothing when it is null, and
        // dismiss runs only if it is showing.
        if (dialog != null) dialog.show();
    }

    @Override
    public void cancelDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }


    @Override
    public void updateSmsTime(int sec) {
        // Shows the remaining seconds on btn_send (sec 42 shows "42") and blocks new requests by
        // clearing smsStatus.
        smsStatus = false;
        btn_send.setText("" + sec);
        sms_send_tip.setText(getString(R.string.send_sms_tip));
    }

    @Override
    public void updateSmsFinish() {
        // Allows sending again, restores the background that was replaced when the countdown
        // started, and shows the resend text.
        smsStatus = true;
        btn_send.setBackgroundResource(R.drawable.drawable_btn_common_bg);
        btn_send.setText(getString(R.string.resend));
    }

    @Override
    public void getCountryCode(String code, String countryName) {
        // The code arrives with a leading '+', for example "+852". The label shows "+852" and
        // countryCode stores "852", the form the requests send. area is left unchanged, unlike in
        // the location path.
        LoginSmsActivity.this.countryName = countryName;
        countryCode = code.replace("+", "");
        tv_country_code.setText(code);

    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops pending responses from showing toasts or starting
        // activities after the screen is gone.
        if (phoneCodeSubscribe != null) phoneCodeSubscribe.dispose();
        if (resetCodeSubscribe != null) resetCodeSubscribe.dispose();
        if (smsSubscribe != null) smsSubscribe.dispose();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the results lets EasyPermissions hand the outcome to this activity as its
        // receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
