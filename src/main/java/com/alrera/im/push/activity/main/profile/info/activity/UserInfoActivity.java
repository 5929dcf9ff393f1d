/*
 * Edits the signed-in user's profile, starting from the user JSON the app holds. onCreate fills
 * the form, and onResume reloads the avatar every time the screen returns. save posts the
 * nickname, sex and country. A successful reply replaces the stored user JSON with the reply's
 * data and broadcasts the new nick and sex on the event bus before the screen closes. Failures
 * leave the form as it is, with a toast.
 */
package com.alrera.im.push.activity.main.profile.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.activity.main.qrcode.QrCodeActivity;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.utils.OkHttpUtils;
import com.alrera.im.push.utils.Param;
import com.alrera.im.push.widget.DialogShow;
import com.alrera.im.push.widget.ToastShow;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * My profile: avatar (opens UserAvatarActivity), nickname, sex (1 male, 2 female) and country,
 * saved with updateUserInfo; also opens my QR code.
 */
public class UserInfoActivity extends BaseActivity {
    private EditText nick;
    private RadioButton female;
    private TextView country;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        JSONObject user = HTApp.getInstance().getUserJson();
        nick = findViewById(R.id.info_nick);
        female = findViewById(R.id.info_sex_female);
        country = findViewById(R.id.info_country);
        nick.setText(user.getString("userNickName"));
        ((RadioButton) findViewById("2".equals(user.getString("userSex")) ? R.id.info_sex_female : R.id.info_sex_male)).setChecked(true);
        country.setText(user.getString("userCountry"));
        findViewById(R.id.back_img).setOnClickListener(v -> finish());
        findViewById(R.id.info_avatar_row).setOnClickListener(v -> startActivity(new Intent(this, UserAvatarActivity.class)
                .putExtra("avatar", HTConstant.FileUrl + HTApp.getInstance().getUserJson().getString("userAvatar"))));
        findViewById(R.id.info_qrcode).setOnClickListener(v -> startActivity(new Intent(this, QrCodeActivity.class)));
        // Only the country name is kept; the dialog's country number is ignored.
        country.setOnClickListener(v -> DialogShow.selectCountry(this, (countryName, countryNumber) -> country.setText(countryName)));
        findViewById(R.id.done).setOnClickListener(v -> save());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The avatar may have changed in UserAvatarActivity.
        ImageLoad.load(this, HTConstant.FileUrl + HTApp.getInstance().getUserJson().getString("userAvatar"),
                (android.widget.ImageView) findViewById(R.id.info_avatar), R.drawable.default_avatar);
    }

    private void save() {
        String nickName = nick.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastShow.makeText(R.string.register_nick_hint);
            return;
        }
        // Only the female button is read, and every other state maps to male; for example, female
        // unchecked gives "1".
        String sex = female.isChecked() ? "2" : "1";
        List<Param> params = new ArrayList<>();
        params.add(new Param("userId", HTApp.getInstance().getUsername()));
        params.add(new Param("userNickName", nickName));
        params.add(new Param("userSex", sex));
        // The country is sent as it is shown, even if the user never changed it.
        params.add(new Param("userCountry", country.getText().toString()));
        OkHttpUtils.newInstance(this).post(params, HTConstant.ME_UPDATAUSERINFO, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                String errorNo = jsonObject.getString("errorNo");
                if ("0".equals(errorNo)) {
                    // The reply's data object becomes the stored user, so other screens that read
                    // getUserJson see the new values.
                    HTApp.getInstance().setUserJson(jsonObject.getJSONObject("data"));
                    EventBus.getDefault().post(new EventBusMessage("userNickName", nickName));
                    // Sex is posted as an Integer, 1 or 2, while the nick is posted as a string.
                    EventBus.getDefault().post(new EventBusMessage("userSex", Integer.valueOf(sex)));
                    ToastShow.makeText(R.string.update_success);
                    finish();
                } else if ("100020".equals(errorNo)) {
                    ToastShow.makeText(R.string.has_user_nickname);
                } else {
                    ToastShow.makeText(R.string.update_failure);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastShow.makeText(R.string.update_failure);
            }
        });
    }
}
