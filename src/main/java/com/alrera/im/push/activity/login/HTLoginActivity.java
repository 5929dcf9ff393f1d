/*
 * Drives the login screen. On setup it closes the IM connection, refills the saved username and
 * asks LocationHelper for the device's country to prefill the dialing code. Text watchers enable
 * the send-code and login buttons only while the needed fields hold text. onClick switches between
 * code login (loginType 0) and password login (loginType 1). Send-code and login clicks are
 * throttled through lastClickTime and checked for network and empty fields before going to
 * HTLoginPresenter, which answers through the HTLoginInterface.View methods: loading, toasts, a
 * countdown on the send-code button, or a jump to the reset screen.
 */
package com.alrera.im.push.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.alrera.im.mn.sdk.client.AmicoClient;
import com.alrera.im.mn.sdk.manager.AmicoConversationManager;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.base.HTBaseActivity;
import com.alrera.im.push.bean.LocationModel;
import com.alrera.im.push.databinding.ActivityLoginBinding;
import com.alrera.im.push.utils.CommonUtils;
import com.alrera.im.push.utils.EditTextUtils;
import com.alrera.im.push.utils.SPDao;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.utils.ToolKits;
import com.alrera.im.push.utils.location.GaoDeLocation;
import com.alrera.im.push.utils.location.LocationCallBackListener;
import com.alrera.im.push.utils.location.LocationHelper;
import com.alrera.im.push.widget.DialogShow;
import com.alrera.im.push.widget.country.CountryCodeUtil;
import com.alrera.im.service.IMService;

import pub.devrel.easypermissions.EasyPermissions;

public class HTLoginActivity extends HTBaseActivity<HTLoginPresenter, ActivityLoginBinding> implements HTLoginInterface.View, CompoundButton.OnCheckedChangeListener, CommonUtils.OnCountryCodeListener {

    /**
     * 0 selects verification-code login and 1 selects password login. Only the two tab branches in
     * onClick set it; the phone watcher and the login click read it to pick the target field and
     * presenter call.
     */
    private int loginType = 0;
    //是否可以发送短信，默认可以发送
    private boolean smsStuta = true;
    /**
     * Shared by the send-code and login branches, so a click on either one also throttles the
     * other for FAST_CLICK_DELAY_TIME.
     */
    private long lastClickTime;
    /**
     * Read from the intent in initInject and handed to the presenter in initEventAndData, so
     * initInject has to run first.
     */
    private boolean sign;
    /**
     * Kept as a field so onDestroy can stop and destroy the location request.
     */
    private LocationHelper locationHelper;
    /**
     * Holds the delayed logout-dialog task, which onDestroy removes so it cannot run after the
     * activity is gone.
     */
    private final Handler loginOutHandler = new Handler();

    @Override
    protected HTLoginPresenter getPersenter() {
        return new HTLoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initInject() {
        // Posted so the scroll runs after layout, once the scroll view knows its content height;
        // called directly it would have nothing to scroll yet.
        mBind.svLogin.post(() -> mBind.svLogin.fullScroll(View.FOCUS_DOWN));
        showLoginOutMsg();
        HTApp.unConnect = true;
        IMService.closeConnect();
        sign = getIntent().getBooleanExtra("sign", false);
        // An empty saved "username" leaves the send button disabled until the user types.
        // Otherwise the cursor moves to the end of the restored text.
        String data = SPDao.getInstance().getData("username", "", String.class);
        mBind.etUsertel.setText(data);
        if (TextUtils.isEmpty(data)) {
            mBind.tvSendVcode.setEnabled(false);
        } else {
            mBind.etUsertel.setSelection(mBind.etUsertel.getText().length());
        }
        // The code and password fields start empty, so login starts disabled and only their
        // watchers enable it.
        mBind.btnLogin.setEnabled(false);
        String tip1 = getString(R.string.sign_up_tip1);
        String tip2 = getString(R.string.register);
        // Builds the register prompt as tip1 followed by the register word inside a font tag;
        // Html.fromHtml turns it into styled text.
        String html = tip1+"<font color='#F05522'>"+tip2+"</font>" ;
        mBind.btnQtlogin.setText(Html.fromHtml(html));
        // Resets the stored "imList" value to an empty string every time this screen is set up.
        SPDao.getInstance().saveData("imList", "");
        showCountryCode();
    }

    /**
     * Whatever country string CountryCodeUtil.getCountryCode returns, only the part between the
     * first "(" and the next ")" is shown. For example, "Name(+1)" displays "+1", and getAreaCode
     * later sends "1".
     */
    private void showCountryCode() {
        locationHelper = new LocationHelper(new GaoDeLocation(), new LocationCallBackListener() {
            @Override
            public void locationSuccessful(LocationModel model) {
                // An empty country name from a successful fix falls back to the fixed name "中国",
                // the same fallback used on failure.
                if(!TextUtils.isEmpty(model.getCountry())) {
                    String country = CountryCodeUtil.getCountryCode(HTLoginActivity.this, model.getCountry());
                    mBind.tvCountryCode.setText(country.substring(country.indexOf("(")+1, country.indexOf(")")));
                } else {
                    String country = CountryCodeUtil.getCountryCode(HTLoginActivity.this, "中国");
                    mBind.tvCountryCode.setText(country.substring(country.indexOf("(")+1, country.indexOf(")")));
                }
            }

            @Override
            public void locationFailure(String msg) {
                String country = CountryCodeUtil.getCountryCode(HTLoginActivity.this, "中国");
                mBind.tvCountryCode.setText(country.substring(country.indexOf("(")+1, country.indexOf(")")));
            }
        });
        // Results arrive asynchronously through the listener above, not from this call.
        locationHelper.startLocation(this);
    }

    @Override
    protected void initEventAndData() {
        mPresenter.setSign(sign);
    }

    @Override
    protected void setListeners() {
        // The checkbox drives password visibility through onCheckedChanged below.
        mBind.passwordShow.setOnCheckedChangeListener(this);

        mBind.etUsertel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Caps the phone field at 11 characters. Pasting 13 digits keeps the first 11; the
                // setText call fires this watcher again with length 11, and the selection is then
                // moved to the end.
                if (charSequence.length() > 11) {
                    mBind.etUsertel.setText(charSequence.subSequence(0, 11)) ;
                    mBind.etUsertel.setSelection(mBind.etUsertel.getText().length());
                }
                if (charSequence.length() == 0) {
                    mBind.tvSendVcode.setEnabled(false);
                } else {
                    // At exactly 11 characters, focus jumps to the password field in password mode
                    // or to the code field in code mode.
                    if (charSequence.length() == 11) {
                        if (loginType == 1) {
                            mBind.etPassword.requestFocus();
                        } else {
                            mBind.etVcode.requestFocus();
                        }
                    }
                    // Only re-enabled when no countdown is running; an empty field always disables
                    // it.
                    if (smsStuta) {
                        mBind.tvSendVcode.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
        mBind.etVcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Login is enabled only when both the code and the phone field hold text.
                if (charSequence.length() == 0) {
                    mBind.btnLogin.setEnabled(false);
                } else {
                    String username = mBind.etUsertel.getText().toString();
                    if (username.length() > 0) {
                        mBind.btnLogin.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
        // Applies the same enable rule as the code watcher, but for password mode.
        mBind.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    mBind.btnLogin.setEnabled(false);
                } else {
                    String username = mBind.etUsertel.getText().toString();
                    if (username.length() > 0) {
                        mBind.btnLogin.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        // Pairs each input with its clear button through EditTextUtils, passing a different final
        // argument per field.
        EditTextUtils.setEditTextClearAndFilter(this,mBind.etUsertel,mBind.btnClearPhone,3);
        EditTextUtils.setEditTextClearAndFilter(this,mBind.etVcode,mBind.btnClearLoginVcode,-1);
        EditTextUtils.setEditTextClearAndFilter(this,mBind.etPassword,mBind.btnClearLoginPwd,5);
    }

    /**
     * A single handler serves every listed view and dispatches on the view id.
     */
    @OnClick({R.id.btn_qtlogin, R.id.tv_find_password, R.id.ll_login_vcode, R.id.ll_login_pwd, R.id.tv_send_vcode,
            R.id.btn_login, R.id.ll_login, R.id.btn_clear_phone, R.id.btn_clear_login_pwd, R.id.btn_clear_login_vcode,
            R.id.ll_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_code:
                // The picked country returns through getCountryCode, which overwrites the label.
                CommonUtils.showPupMessage(this, mBind.tvCountryCode, this);
                break;
            case R.id.ll_login:
                ToolKits.hideInputMethod(this);
                break;
            case R.id.btn_clear_phone:
                mBind.etUsertel.setText("");
                break;
            case R.id.btn_clear_login_pwd:
                mBind.etPassword.setText("");
                break;
            case R.id.btn_clear_login_vcode:
                mBind.etVcode.setText("");
                break;
            case R.id.tv_find_password:
                Intent intent = new Intent(this, LoginSmsActivity.class);
                intent.putExtra("type", "reset");
                startActivity(intent);
                break;
            case R.id.tv_send_vcode: // 发送验证码
                // A click within FAST_CLICK_DELAY_TIME of the last accepted send or login click is
                // ignored. The timestamp is only updated when a click gets past this check.
                if (System.currentTimeMillis() - lastClickTime < HTConstant.FAST_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (!SystemUtil.isNetworkConnected()) {
                    showToast(R.string.no_network_tip);
                    return;
                }
                if (TextUtils.isEmpty(getUsername())) {
                    showToast(R.string.tel_is_not_allow_null);
                    return;
                }
                // The area code reaches the presenter without its leading character; see
                // getAreaCode.
                mPresenter.sendVcode(getUsername(), getAreaCode());
                break;
            // Shows the code row and hides the password row and the find-password link. Login
            // enablement is then recomputed from the phone and code fields, because the button may
            // still reflect the other tab's field.
            case R.id.ll_login_vcode:
                loginType = 0;
                mBind.tvLoginPwd.setTextColor(getResources().getColor(R.color.white));
                mBind.tvPwdLine.setVisibility(View.GONE);
                mBind.tvLoginVcode.setTextColor(getResources().getColor(R.color.color_text));
                mBind.tvVcodeLine.setVisibility(View.VISIBLE);
                mBind.rlPwd.setVisibility(View.GONE);
                mBind.rlVcode.setVisibility(View.VISIBLE);
                mBind.llCode.setVisibility(View.VISIBLE);
                mBind.tvFindPassword.setVisibility(View.GONE);
                if (mBind.etUsertel.getText().toString().length() == 0 || mBind.etVcode.getText().toString().length() == 0) {
                    mBind.btnLogin.setEnabled(false);
                } else {
                    mBind.btnLogin.setEnabled(true);
                }
                mBind.etUsertel.setHint(R.string.phone_number);
                break;
            // Mirrors the code tab for password mode, also switching the phone hint to the account
            // hint.
            case R.id.ll_login_pwd:
                loginType = 1;
                mBind.tvLoginPwd.setTextColor(getResources().getColor(R.color.color_text));
                mBind.tvPwdLine.setVisibility(View.VISIBLE);
                mBind.tvLoginVcode.setTextColor(getResources().getColor(R.color.white));
                mBind.tvVcodeLine.setVisibility(View.GONE);
                mBind.rlPwd.setVisibility(View.VISIBLE);
                mBind.rlVcode.setVisibility(View.GONE);
                mBind.llCode.setVisibility(View.VISIBLE);
                mBind.tvFindPassword.setVisibility(View.VISIBLE);
                if (mBind.etUsertel.getText().toString().length() == 0 || mBind.etPassword.getText().toString().length() == 0) {
                    mBind.btnLogin.setEnabled(false);
                } else {
                    mBind.btnLogin.setEnabled(true);
                }
                mBind.etUsertel.setHint(R.string.account_hint);
                break;
            case R.id.btn_qtlogin:
                Intent intSign = new Intent(this, LoginSmsActivity.class);
                intSign.putExtra("type", "register");
                startActivity(intSign);
                break;
            case R.id.btn_login:
                if (System.currentTimeMillis() - lastClickTime < HTConstant.FAST_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (!SystemUtil.isNetworkConnected()) {
                    showToast(R.string.no_network_tip);
                    return;
                }
                if (TextUtils.isEmpty(getUsername())) {
                    showToast(R.string.tel_is_not_allow_null);
                    return;
                }
                if (loginType == 1) {
                    if (TextUtils.isEmpty(getPassword())) {
                        showToast(R.string.pwd_is_not_allow_null);
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(getVcode())) {
                        showToast(R.string.verification_code_not_be_null);
                        return;
                    }
                }
                // Password login sends no area code. Code login passes code, phone and area code
                // in the order loginOfVcode declares them.
                if (loginType == 1) {
                    mPresenter.pwdLogin(getUsername(), getPassword());
                } else {
                    mPresenter.loginOfVcode(getVcode(), getUsername(), getAreaCode());
                }
                break;
            default:
                break;
        }
    }

    /**
     * After 500 ms, any non-null "ip" extra makes it clear the AmicoClient callback map and the
     * conversation data, then show the logout notice dialog. The delay goes through
     * loginOutHandler so onDestroy can cancel it.
     */
    public void showLoginOutMsg() {
        loginOutHandler.postDelayed(() -> {
            String ipStr = getIntent().getStringExtra("ip");
            if (ipStr != null) {
                // 清除所有消息回调
                AmicoClient.newInstance().clearAmicoCallBackMap();
                AmicoConversationManager.newInstance().clearAmicoConversationData();
                DialogShow.showMessgaeDialog(this, getString(R.string.message), getString(R.string.login_out_tip),
                        getString(R.string.confirm), null);
            }
        }, 500);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both branches move the cursor to the end afterwards, so the caret stays after the text
        // when visibility flips.
        if (isChecked) {
            mBind.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mBind.etPassword.setSelection(mBind.etPassword.getText().toString().length());
        } else {
            mBind.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mBind.etPassword.setSelection(mBind.etPassword.getText().toString().length());
        }
    }

    /**
     * 获取用户输入的账号
     */
    private String getUsername() {
        return mBind.etUsertel.getText().toString();
    }

    /**
     * 获取用户输入的密码
     */
    private String getPassword() {
        return mBind.etPassword.getText().toString();
    }

    private String getVcode() {
        return mBind.etVcode.getText().toString();
    }

    /**
     * Drops the first character of the label, so "+86" becomes "86". An empty label is returned
     * empty rather than passed to substring.
     */
    private String getAreaCode() {
        String countryCode = mBind.tvCountryCode.getText().toString();
        if (countryCode.length() > 0) {
            countryCode = countryCode.substring(1);
        }
        return countryCode;
    }

    @Override
    public void showLoadings() {
        showLoading();
    }

    @Override
    public void closeLoadings() {
        closeLoading();
    }

    @Override
    public void showToasts(int message) {
        showToast(message);
    }

    @Override
    public void resetPwd(String areaCode) {
        Intent intent = new Intent(this, LoginSmsActivity.class);
        intent.putExtra("type", "reset");
        intent.putExtra("areaCode", areaCode);
        intent.putExtra("phone", getUsername());
        startActivity(intent);
    }

    @Override
    public void updateSmsTime(int time) {
        smsStuta = false;
        mBind.tvSendVcode.setEnabled(false);
        mBind.tvSendVcode.setText(String.valueOf(time));
    }

    @Override
    public void updateSmsFinish() {
        smsStuta = true;
        mBind.tvSendVcode.setEnabled(true);
        mBind.tvSendVcode.setText(getString(R.string.resend));
    }

    @Override
    public Activity getBaseActivity() {
        return HTLoginActivity.this ;
    }

    @Override
    protected String getPageName() {
        return null ;
    }

    @Override
    public void getCountryCode(String code, String name) {
        mBind.tvCountryCode.setText(code);
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending logout dialog and releases the location request. locationHelper is
        // null-checked because it is only created in showCountryCode.
        super.onDestroy();
        loginOutHandler.removeCallbacksAndMessages(null);
        if (locationHelper != null) {
            locationHelper.stopLocation();
            locationHelper.destroyLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results so EasyPermissions can dispatch them to callbacks on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
