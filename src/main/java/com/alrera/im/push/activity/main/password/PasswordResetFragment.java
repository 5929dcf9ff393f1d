/*
 * Screen where the user types and confirms a new password; it reads the phone number and codes
 * from its arguments and a cache and forwards them to PasswordPrester on confirm. onCreateView
 * loads the cache, finds the views and then wires the listeners, in that order, since the
 * listeners need the views. The presenter comes in through setPresenter and must be set before the
 * confirm button is tapped. Two checkboxes switch each password field between masked and plain
 * text.
 */
package com.alrera.im.push.activity.main.password;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrera.im.push.R;
import com.alrera.im.push.utils.ACache;
import com.alrera.im.push.utils.EditTextUtils;
import com.alrera.im.push.widget.ToastShow;

public class PasswordResetFragment extends Fragment implements View.OnClickListener, PasswordView, CompoundButton.OnCheckedChangeListener {

    /**
     * Backs getCacheCode and clearCacheCode under the key code.
     */
    private ACache aCache;
    private EditText et_password;
    private EditText et_password_confire;
    private ImageButton code_cancel;
    private ImageButton code_cancel2;
    private TextView btn_ok;
    private ImageView back_btn;
    private CheckBox password_show;
    private CheckBox reconfirm_password_show;
    /**
     * Assigned only through setPresenter; onClick uses it without a null check.
     */
    private PasswordPrester prester;
    private String mobile;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_psw_reset, container, false);
        getData();
        initView(root);
        setListener();
        return root;
    }


    /**
     * Each clear button is tied to its own password field both here through EditTextUtils and in
     * onClick.
     */
    private void setListener() {
        btn_ok.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        password_show.setOnCheckedChangeListener(this);
        reconfirm_password_show.setOnCheckedChangeListener(this);
        code_cancel.setOnClickListener(this);
        code_cancel2.setOnClickListener(this);
        EditTextUtils.setEditTextClearAndFilter(getContext(), et_password, code_cancel, 5);
        EditTextUtils.setEditTextClearAndFilter(getContext(), et_password_confire, code_cancel2, 5);
    }

    private void initView(View root) {
        et_password = root.findViewById(R.id.reset_edit);
        et_password_confire = root.findViewById(R.id.reset_edit2);
        code_cancel = root.findViewById(R.id.reset_ib_clear);
        code_cancel2 = root.findViewById(R.id.reset_ib_clear2);
        btn_ok = root.findViewById(R.id.btn_ok);
        back_btn = root.findViewById(R.id.back_btn);
        password_show = root.findViewById(R.id.reset_cb_show);
        reconfirm_password_show = root.findViewById(R.id.reset_cb_show2);
    }

    private void getData() {
        aCache = ACache.get(getActivity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Passes the cached code, the SMS code and the mobile number from the arguments
                // along with the trimmed passwords; the presenter does all validation.
                prester.resetPassword(getCacheCode(), getSMSCode(),
                        getPwd(), getConfimPwd(), getMobile());
                break;
            case R.id.back_btn:
                getActivity().finish();
                break;
            case R.id.reset_ib_clear:
                et_password.setText("");
                break;
            case R.id.reset_ib_clear2:
                et_password_confire.setText("");
                break;
        }
    }


    @Override
    public String getCountryCode() {
        // Without arguments these getters return an empty string; with arguments but no such key,
        // Bundle.getString returns null.
        if (getArguments() == null) return "";
        return getArguments().getString("countryCode");
    }

    @Override
    public String getCacheCode() {
        return aCache.getAsString("code");
    }


    @Override
    public String getSMSCode() {
        if (getArguments() == null) return "";
        return getArguments().getString("code");
    }

    @Override
    public boolean getIsReset() {
        // Read from the host activity's intent rather than the fragment arguments, and false when
        // absent.
        return getActivity().getIntent().getBooleanExtra("isReset", false);
    }

    @Override
    public String getMobile() {
        if (getArguments() == null) return "";
        return getArguments().getString("phone");
    }

    @Override
    public String getPwd() {
        // Trimmed, so leading or trailing spaces never count toward the six-character minimum the
        // presenter checks.
        return et_password.getText().toString().trim();
    }

    @Override
    public String getConfimPwd() {
        return et_password_confire.getText().toString().trim();
    }

    @Override
    public void clearCacheCode() {
        // Overwrites the cached code with an empty string rather than removing the key.
        aCache.put("code", "");
    }

    @Override
    public String getCountryName() {
        // This screen collects no country, so the name is empty.
        return "";
    }

    /**
     * The countdown and SMS callbacks have no use on this screen and do nothing.
     */
    @Override
    public void startTimeDown() {

    }

    @Override
    public void finishTimeDown() {

    }

    @Override
    public void onSendSMSCodeSuccess(String code) {

    }

    @Override
    public void onSendSMSCodeFailed(String message) {
        ToastShow.makeText(message);
    }

    @Override
    public void onResetSuccess(String message) {
        ToastShow.makeText(message);
    }

    @Override
    public void onResetFailed(String message) {
        ToastShow.makeText(message);
    }

    @Override
    public void onLogOutFailed(String message) {
        ToastShow.makeText(message);
    }

    @Override
    public void setPresenter(PasswordPrester presenter) {
        prester = presenter;
    }

    @Override
    public Context getBaseContext() {
        // getContext and getActivity return null while the fragment is not attached; the presenter
        // tests getBaseActivity for null before finishing it.
        return getContext();
    }

    @Override
    public Activity getBaseActivity() {
        return getActivity();
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changing the transformation method switches between plain and masked text, and
        // setSelection then moves the cursor to the end of what was typed.
        if (buttonView.getId() == R.id.reset_cb_show) {
            if (isChecked) {
                et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                et_password.setSelection(et_password.getText().toString().length());
            } else {
                et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                et_password.setSelection(et_password.getText().toString().length());
            }
        } else if (buttonView.getId() == R.id.reset_cb_show2) {
            if (isChecked) {
                et_password_confire.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                et_password_confire.setSelection(et_password_confire.getText().toString().length());
            } else {
                et_password_confire.setTransformationMethod(PasswordTransformationMethod.getInstance());
                et_password_confire.setSelection(et_password_confire.getText().toString().length());
            }
        }
    }
}
