/*
 * Shows two password fields for choosing a new password and serves as the view side of
 * PasswordPrester, supplying its inputs and showing its results as toasts. onCreateView obtains
 * the cache, binds the views, then attaches listeners, so every field a callback touches already
 * exists. The phone number, SMS code and country code come from the fragment arguments, and the
 * stored code comes from ACache under the key "code". The OK button stays disabled until both
 * fields hold text. setPresenter must be called before OK is tapped, because onClick calls prester
 * directly.
 */
package com.alrera.im.push.activity.main.password;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrera.im.push.R;
import com.alrera.im.push.utils.ACache;
import com.alrera.im.push.utils.EditTextUtils;
import com.alrera.im.push.widget.ToastShow;

/**
 * Implements PasswordView for the reset step. The countdown callbacks and the SMS success callback
 * do nothing here, while the failure, reset and logout results are shown as toasts.
 */
public class PwdResetFragment extends Fragment implements PasswordView, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private EditText et_password;
    private EditText et_password_confire;

    private ImageButton code_cancel;
    private ImageButton code_cancel2;

    private TextView btn_ok;
    private ImageView back_img;
    private CheckBox password_show;
    private CheckBox reconfirm_password_show;
    private TextView title;

    /**
     * Assigned only through setPresenter, and null until then.
     */
    private PasswordPrester prester;

    /**
     * Obtained in getData; getCacheCode reads the key "code" from it and clearCacheCode overwrites
     * that key.
     */
    private ACache aCache;

    private String mobile;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_pwd_reset, container, false);
        // Must run before initView and setListener, because getCacheCode and clearCacheCode rely
        // on aCache.
        getData();
        initView(view);
        // Listeners are attached after initView so every view field they use is already bound.
        setListener();
        return view;
    }

    private void setListener() {
        btn_ok.setOnClickListener(this);
        back_img.setOnClickListener(this);
        password_show.setOnCheckedChangeListener(this);
        reconfirm_password_show.setOnCheckedChangeListener(this);
        code_cancel.setOnClickListener(this);
        code_cancel2.setOnClickListener(this);
        // Pairs each password field with its own clear button; the clear clicks themselves are
        // handled in onClick.
        EditTextUtils.setEditTextClearAndFilter(getContext(), et_password, code_cancel, 5);
        EditTextUtils.setEditTextClearAndFilter(getContext(), et_password_confire, code_cancel2, 5);
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // OK is enabled only while both fields are non-empty, so typing "a" here while the
                // confirm field is empty keeps it disabled. Length is measured before trimming, so
                // a field of spaces still enables OK, even though getPwd trims those spaces away.
                if (s.length() > 0 && et_password_confire.getText().toString().length() > 0) {
                    btn_ok.setEnabled(true);
                } else {
                    btn_ok.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_password_confire.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the watcher on the first field, with the roles of the two fields
                // swapped.
                if (s.length() > 0 && et_password.getText().toString().length() > 0) {
                    btn_ok.setEnabled(true);
                } else {
                    btn_ok.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView(View view) {
        et_password = (EditText) view.findViewById(R.id.reset_edit);
        et_password_confire = (EditText) view.findViewById(R.id.reset_edit2);
        code_cancel = (ImageButton) view.findViewById(R.id.reset_ib_clear);
        code_cancel2 = (ImageButton) view.findViewById(R.id.reset_ib_clear2);
        btn_ok = (TextView) view.findViewById(R.id.btn_ok);
        back_img = (ImageView) view.findViewById(R.id.back_img);
        password_show = (CheckBox) view.findViewById(R.id.reset_cb_show);
        reconfirm_password_show = (CheckBox) view.findViewById(R.id.reset_cb_show2);
        title = (TextView) view.findViewById(R.id.title);
        // Reuses the shared title bar, setting its title and hiding its done action, which this
        // screen has no handler for.
        title.setText(R.string.register_set_password);
        // Starts disabled; in this class only the two text watchers enable it.
        btn_ok.setEnabled(false);
        view.findViewById(R.id.done).setVisibility(View.GONE);

    }

    private void getData() {
        aCache = ACache.get(getActivity());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                getActivity().finish();
                break;
            case R.id.btn_ok:
                // Passes the stored code, the SMS code from the arguments, both trimmed passwords
                // and the phone number to the presenter. The two passwords are not compared here.
                prester.resetPassword(getCacheCode(), getSMSCode(), getPwd(), getConfimPwd(), getMobile());
                break;
            case R.id.reset_ib_clear:
                // Setting the text fires this field's watcher, which disables OK again.
                et_password.setText("");
                break;
            case R.id.reset_ib_clear2:
                et_password_confire.setText("");
                break;
        }
    }

    @Override
    public String getCountryCode() {
        // Each argument getter returns an empty value when the fragment has no arguments. When
        // arguments exist but lack the key, Bundle.getString returns null instead.
        if (getArguments() == null) {
            return "";
        }
        return getArguments().getString("countryCode");

    }

    @Override
    public String getCacheCode() {
        return aCache.getAsString("code");
    }

    @Override
    public String getCountryName() {
        return "";
    }

    @Override
    public String getSMSCode() {
        if (getArguments() == null) {
            return "";
        }
        return getArguments().getString("code");
    }

    /**
     * Read from the host activity's intent, not the fragment arguments, and defaults to false when
     * the extra is absent.
     */
    @Override
    public boolean getIsReset() {
        return getActivity().getIntent().getBooleanExtra("isReset", false);
    }

    @Override
    public String getMobile() {
        if (getArguments() == null) {
            return "";
        }
        return getArguments().getString("phone");
    }

    @Override
    public String getPwd() {
        return et_password.getText().toString().trim();
    }

    @Override
    public String getConfimPwd() {
        return et_password_confire.getText().toString().trim();
    }

    @Override
    public void clearCacheCode() {
        // Overwrites the cached code instead of removing the key, so getCacheCode afterwards
        // returns the overwritten value rather than null.
        aCache.put("code", "");
    }

    @Override
    public void startTimeDown() {

    }

    @Override
    public void onSendSMSCodeSuccess(String message) {

    }

    @Override
    public void onSendSMSCodeFailed(String message) {
        ToastShow.makeText(message);
    }

    @Override
    public void finishTimeDown() {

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
    public void setPresenter(PasswordPrester prester) {
        this.prester = prester;
    }

    @Override
    public Context getBaseContext() {
        return getContext();
    }

    @Override
    public Activity getBaseActivity() {
        return getActivity();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Each checkbox affects only its own field: checked shows the text in plain form,
        // unchecked masks it.
        if (compoundButton.getId() == R.id.reset_cb_show) {
            if (b) {
                et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Puts the cursor back after the last character once the display mode changes,
                // e.g. at index 5 for a 5-character password.
                et_password.setSelection(et_password.getText().toString().length());
            } else {
                et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                et_password.setSelection(et_password.getText().toString().length());
            }
        } else if (compoundButton.getId() == R.id.reset_cb_show2) {
            if (b) {
                et_password_confire.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                et_password_confire.setSelection(et_password_confire.getText().toString().length());
            } else {
                et_password_confire.setTransformationMethod(PasswordTransformationMethod.getInstance());
                et_password_confire.setSelection(et_password_confire.getText().toString().length());
            }
        }
    }
}
