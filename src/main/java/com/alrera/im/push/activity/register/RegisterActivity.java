/*
 * Collects the final registration form, checks it locally, and hands it to the RegisterContract
 * presenter. The mail or phone call is chosen from the launch extras. Avatar picks go to the
 * system gallery, and their result is passed straight to the presenter, which reports back through
 * showAvatar. The remaining view methods let the presenter drive the loading dialog and toasts and
 * reach the activity.
 */
package com.alrera.im.push.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.widget.ToastShow;

/**
 * The last step of registration, after the SMS or mail code was checked: nickname, password and
 * sex. Extras: regiestType "phone" (with phone, countryCode, countryName, area) or "mail" (with
 * email).
 */
public class RegisterActivity extends BaseActivity implements RegisterContract.View, View.OnClickListener {
    /**
     * Assigned only through setPresenter; register and onActivityResult dereference it, so it must
     * be set before either runs.
     */
    private RegisterContract.Presenter presenter;
    private EditText etNick;
    private EditText etPassword;
    private EditText etPasswordConfirm;
    private ImageView ivAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        new RegisterPresenter(this);
        etNick = findViewById(R.id.et_nick);
        etPassword = findViewById(R.id.et_password);
        etPasswordConfirm = findViewById(R.id.et_password_confirm);
        ivAvatar = findViewById(R.id.iv_avatar);
        ivAvatar.setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
        findViewById(R.id.back_img).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_img) {
            finish();
        } else if (id == R.id.iv_avatar) {
            // Request code 2 opens the system image picker; the result comes back through
            // onActivityResult unchanged, and the presenter decides what code 2 means.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
        } else if (id == R.id.btn_register) {
            register();
        }
    }

    private void register() {
        String nick = etNick.getText().toString().trim();
        String password = etPassword.getText().toString();
        // The nickname is trimmed before this check, so one made only of spaces counts as empty;
        // the password is not trimmed, so spaces in it count as characters.
        if (TextUtils.isEmpty(nick) || TextUtils.isEmpty(password)) {
            ToastShow.makeText(R.string.pwd_is_not_allow_null);
            return;
        }
        // The confirmation must equal the raw password exactly; for example "abc" and "abc " do
        // not match.
        if (!password.equals(etPasswordConfirm.getText().toString())) {
            ToastShow.makeText(R.string.Two_input_password);
            return;
        }
        // Sex is sent as text: "2" when the female button is checked, and "1" otherwise, including
        // when no button is checked.
        String sex = ((RadioButton) findViewById(R.id.rb_female)).isChecked() ? "2" : "1";
        Intent intent = getIntent();
        // Any regiestType other than "mail", including a missing one, takes the phone path; for
        // mail, country and areaCode are sent as empty strings.
        if ("mail".equals(intent.getStringExtra("regiestType"))) {
            presenter.emailRegister(intent.getStringExtra("email"), nick, password, sex, "", "");
        } else {
            // Extras map to parameters as countryName to country and countryCode to areaCode;
            // userAvatar and userAvatarThumbnail are sent as empty strings.
            presenter.registerInServer(nick, intent.getStringExtra("phone"), password, sex, intent.getStringExtra("countryName"),
                    intent.getStringExtra("countryCode"), intent.getStringExtra("area"), "", "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code or status, so the presenter does the
        // filtering.
        presenter.result(requestCode, resultCode, data);
    }

    @Override
    public String getOriginImagePath() {
        // The file name is fixed, so each new shot overwrites the last; the name is appended
        // directly, so the directory string must already end with a separator.
        return HTApp.getInstance().getDirFilePath() + "origin_avatar.png";
    }

    @Override
    public void showAvatar(String path) {
        // A null path restores the default image; otherwise the file is decoded at full size on
        // the UI thread, and a failed decode leaves the image empty.
        if (path == null) {
            ivAvatar.setImageResource(R.drawable.default_avatar);
        } else {
            ivAvatar.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }

    @Override
    public void showDialog() {
        showLoading();
    }

    @Override
    public void cancelDialog() {
        closeLoading();
    }

    @Override
    public void showToast(int msgId) {
        ToastShow.makeText(msgId);
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Activity getBaseActivity() {
        return this;
    }
}
