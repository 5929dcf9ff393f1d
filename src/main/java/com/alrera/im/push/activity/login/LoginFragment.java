/*
 * Login screen fragment that serves as the view for a LoginContract.Presenter. It reads the phone
 * and password fields, validates them when the login button is tapped and passes them to
 * requestServer, while the presenter calls back into showDialog, cancelDialog, showToast and
 * resetPwd. On entry it prefills the saved login_id, marks HTApp.unConnect and closes the IM
 * connection, and half a second later shows a logged-out message if the host intent has an "ip"
 * extra. The register, find-password and reset actions all open LoginSmsActivity with a "type"
 * extra. setPresenter must be called before the login button is tapped.
 */
package com.alrera.im.push.activity.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrera.im.mn.sdk.client.AmicoClient;
import com.alrera.im.mn.sdk.manager.AmicoConversationManager;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.utils.CommonUtils;
import com.alrera.im.push.utils.EditTextUtils;
import com.alrera.im.push.utils.SPDao;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.utils.Validator;
import com.alrera.im.push.widget.DialogShow;
import com.alrera.im.push.widget.ToastShow;
import com.alrera.im.service.IMService;

public class LoginFragment extends Fragment implements LoginContract.View, View.OnClickListener, CompoundButton.OnCheckedChangeListener, CommonUtils.OnCountryCodeListener {
    private LoginContract.Presenter mPresenter;
    private EditText et_usertel, et_password;
    private TextView btn_login, tv_find_password;
    private TextView btn_qtlogin;
    private ImageButton mClearPhoneButton, mClearpwd;
    private CheckBox password_show;
    /**
     * Loading dialog created once in onCreate and reused for every request; showDialog and
     * cancelDialog both guard against it being null.
     */
    private Dialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = HTApp.getInstance().createLoadingDialog(getActivity(), getString(R.string.logining));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        et_usertel = (EditText) view.findViewById(R.id.et_usertel);
        et_usertel.setInputType(InputType.TYPE_CLASS_PHONE);
        et_password = (EditText) view.findViewById(R.id.et_password);
        btn_login = (TextView) view.findViewById(R.id.btn_login);
        tv_find_password = (TextView) view.findViewById(R.id.tv_find_password);
        btn_qtlogin = (TextView) view.findViewById(R.id.btn_qtlogin);
        password_show = (CheckBox) view.findViewById(R.id.password_show);
        mClearPhoneButton = (ImageButton) view.findViewById(R.id.btn_clear_phone);
        mClearpwd = (ImageButton) view.findViewById(R.id.btn_clear_login_pwd);
        // Prefills the number saved as login_id by an earlier successful login, empty if there is
        // none, and puts the cursor at its end.
        et_usertel.setText(SPDao.getInstance().getData("login_id", "", String.class));
        et_usertel.setSelection(et_usertel.getText().length());
        setLisenter();
        showLoginOutMsg();
        // Opening the login screen drops any IM connection; the presenter's loginSuccess clears
        // unConnect again.
        HTApp.unConnect = true;
        IMService.closeConnect();
        // Sign-up prompt built as HTML so that the register word is shown in its own colour.
        final String signUp = getString(R.string.sign_up_tip1)
                + "<font color='#F05522'>" + getString(R.string.register) + "</font>";
        btn_qtlogin.setText(Html.fromHtml(signUp));
        return view;
    }

    private void setLisenter() {
        btn_login.setOnClickListener(this);
        btn_qtlogin.setOnClickListener(this);
        tv_find_password.setOnClickListener(this);
        password_show.setOnCheckedChangeListener(this);
        mClearPhoneButton.setOnClickListener(this);
        mClearpwd.setOnClickListener(this);
        et_usertel.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the number at 11 characters. Pasting 13 digits keeps the first 11 and moves
                // the cursor to the end; setText re-enters this method with length 11, so it does
                // not loop.
                if (s.length() > 11) {
                    et_usertel.setText(s.subSequence(0, 11));
                    et_usertel.requestFocus();
                    et_usertel.setSelection(et_usertel.getText().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        EditTextUtils.setEditTextClearAndFilter(getContext(), et_usertel, mClearPhoneButton, 3);
        EditTextUtils.setEditTextClearAndFilter(getContext(), et_password, mClearpwd, 5);
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showDialog() {
        if (dialog != null)
            dialog.show();
    }

    @Override
    public void cancelDialog() {
        // Dismisses only a dialog that is currently showing.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public String getUsername() {
        return et_usertel.getText().toString();
    }

    @Override
    public String getPassword() {
        return et_password.getText().toString();
    }

    @Override
    public void setButtonEnable() {
        btn_login.setEnabled(true);
    }

    @Override
    public void setButtonDisabel() {
        btn_login.setEnabled(false);
    }

    @Override
    public void showToast(int resourse) {
        ToastShow.makeText(resourse);
    }

    @Override
    public void getCountryCode(String name, String code) {

    }

    @Override
    public String getCountryCode() {
        return "";
    }

    @Override
    public String getCountryName() {
        return "";
    }

    public void showLoginOutMsg() {
        // Runs 500 ms after the view is built; clears the Amico callback map and conversation data
        // before showing the login_out_tip dialog.
        new Handler().postDelayed(() -> {
            // The screen may have been left in the meantime.
            if (getActivity() != null && getActivity().getIntent().getStringExtra("ip") != null) {
                AmicoClient.newInstance().clearAmicoCallBackMap();
                AmicoConversationManager.newInstance().clearAmicoConversationData();
                DialogShow.showMessgaeDialog(getActivity(), getString(R.string.message),
                        getString(R.string.login_out_tip), getString(R.string.confirm), null);
            }
        }, 500);

    }

    @Override
    public Activity getBaseActivity() {
        return getActivity();
    }

    @Override
    public Context getBaseContext() {
        return getContext();
    }

    @Override
    public void resetPwd(String areaCode) {
        // Opens LoginSmsActivity in reset mode with the area code from the server and the number
        // currently typed in the field.
        Intent intent = new Intent(getActivity(), LoginSmsActivity.class);
        intent.putExtra("type", "reset");
        intent.putExtra("areaCode", areaCode);
        intent.putExtra("phone", getUsername());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear_login_pwd:
                et_password.setText("");
                break;
            case R.id.btn_clear_phone:
                et_usertel.setText("");
                break;
            case R.id.btn_login:
                // Checks run in order and stop at the first failure: network, empty number, mobile
                // format (only when the country name and code match the China resources), then
                // empty password. Only then is the raw password passed to the presenter, which
                // hashes it.
                if (!SystemUtil.isNetworkConnected()) {
                    showToast(R.string.no_network_tip);
                    return;
                }
                if (TextUtils.isEmpty(getUsername())) {
                    showToast(R.string.tel_is_not_allow_null);
                    return;
                }
                if (getCountryName().equals(getString(R.string.china))) {
                    if (getCountryCode().equals(getString(R.string.country_code))) {
                        if (!Validator.isMobile(getUsername())) {
                            showToast(R.string.please_input_true_mobile);
                            return;
                        }
                    }
                }
                if (TextUtils.isEmpty(getPassword())) {
                    showToast(R.string.pwd_is_not_allow_null);
                    return;
                }
                mPresenter.requestServer(getUsername(), getPassword());
                break;
            case R.id.btn_qtlogin:
                // Register and find-password both open LoginSmsActivity and differ only in the
                // type extra; unlike resetPwd, neither passes a phone number or area code.
                Intent intent1 = new Intent(getActivity(), LoginSmsActivity.class);
                intent1.putExtra("type", "register");
                startActivity(intent1);
                break;
            case R.id.tv_find_password:
                Intent intent = new Intent(getActivity(), LoginSmsActivity.class);
                intent.putExtra("type", "reset");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switches between plain and masked password text and puts the cursor back at the end
        // after each switch.
        if (isChecked) {
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            et_password.setSelection(et_password.getText().toString().length());
        } else {
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            et_password.setSelection(et_password.getText().toString().length());
        }
    }

}
