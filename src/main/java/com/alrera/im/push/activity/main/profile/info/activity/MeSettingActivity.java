/*
 * Shows the user's personal settings screen. It has a server-backed new-message notification
 * checkbox, and rows that open the password, language and general settings screens or confirm a
 * logout. onCreate binds the views, disables the checkbox and fetches the user's settings. A
 * successful fetch stores playMode and isStranger and enables the checkbox. Each later tap on the
 * checkbox saves the new push flag together with those two stored values.
 */
package com.alrera.im.push.activity.main.profile.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.IosDialog;
import com.alrera.im.push.widget.ToastShow;

/**
 * 个人设置
 */
public class MeSettingActivity extends BaseActivity {


    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null until then.
     */
    @BindView(R.id.me_settings_btrl_notification)
    RelativeLayout meSettingsBtrlNotification;
    @BindView(R.id.me_settings_btrl_changepwd)
    RelativeLayout meSettingsBtrlChangepwd;
    @BindView(R.id.me_settings_btrl_language)
    RelativeLayout meSettingsBtrlLanguage;
    @BindView(R.id.me_settings_btrl_logout)
    RelativeLayout meSettingsBtrlLogout;
    @BindView(R.id.me_settings_cb_notification)
    CheckBox meSettingsCbNotification;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.me_settings_btrl_security)
    RelativeLayout meSettingsBtrlSecurity;

    /**
     * Both values are sent back unchanged with every notification save; updateMeSetting loads them.
     */
    private String playMode = "0";
    private String isStranger = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        // Must come before initView, which uses title and the checkbox.
        ButterKnife.bind(this);
        initView();
        // Only starts the request. The result arrives later through the subscriber in
        // updateMeSetting.
        updateMeSetting();
    }

    private void initView() {
        title.setText(getString(R.string.me_settings));
        // Stays disabled until updateMeSetting has loaded playMode and isStranger.
        meSettingsCbNotification.setEnabled(false);
        meSettingsCbNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a user touch. The setChecked calls in updateMeSetting
                // and in the failure handler therefore do not send a save request.
                if (buttonView.isPressed()) {
                    // For example, unchecking the box calls changeMsgNotification("0", isStranger,
                    // playMode) with the two values loaded by updateMeSetting.
                    changeMsgNotification(isChecked ? "1" : "0", isStranger, playMode);
                }
            }
        });
    }

    @OnClick({R.id.back_img, R.id.me_settings_btrl_notification,R.id.me_settings_btrl_security, R.id.me_settings_btrl_changepwd,R.id.me_settings_btrl_general, R.id.me_settings_btrl_language, R.id.me_settings_btrl_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.me_settings_btrl_changepwd:
                startActivity(new Intent(this, ChangePassActivity.class));
                break;
            case R.id.me_settings_btrl_language:
                startActivity(new Intent(this, ChangeLanguageActivity.class));
                break;
            case R.id.me_settings_btrl_security:
                break;
            case R.id.me_settings_btrl_general:
                startActivity(new Intent(this, GeneralSettingActivity.class));
                break;
            // Asks for confirmation before logging out. The app_yes text sits on the dialog's
            // negative button and that button performs the logout, but only when the network is
            // connected. Otherwise it shows a toast and the user stays on this screen.
            case R.id.me_settings_btrl_logout:
                new IosDialog(this).init().setMsg(getString(R.string.me_settings_logout_tip))
                        .setPositiveButton(getText(R.string.app_no).toString(), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .setNegativeButton(getText(R.string.app_yes).toString(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!SystemUtil.isNetworkConnected()) {
                                    ToastShow.makeText(getString(R.string.network_unavailable));
                                } else {
                                    SystemUtil.loginOut(MeSettingActivity.this);
                                }
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * 更改新消息提醒的状态
     */
    private void changeMsgNotification(String isPush, String isStranger, String playMode) {
        // isPush is "1" or "0". An errorNo of "0" means the server accepted the change. If the
        // call itself fails, the error is printed, a failure toast appears and the checkbox goes
        // back to its old state.
        RetrofitHelper.getNetWorkApis()
                .saveUserSetting(HTApp.getInstance().getUsername(), playMode, isPush, isStranger)
                .compose(RxUtil.getScheduler())
                .subscribe(userSettingModel -> {
                    // A reply with an errorNo other than "0" only shows the failure toast, and the
                    // checkbox keeps the user's new state. Only the throwable branch reverts it.
                    if (userSettingModel.errorNo.equals("0")) {
                        ToastShow.makeText(getString(R.string.setting_success));
                    } else {
                        ToastShow.makeText(getString(R.string.setting_fails));
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastShow.makeText(getString(R.string.setting_fails));
                    // For example, a failed attempt to check the box (isPush "1") sets it back to
                    // unchecked. isPressed is false here, so no second save starts.
                    meSettingsCbNotification.setChecked(!"1".equals(isPush));
                });
    }

    /**
     * Fetches the settings for the current username. Only an errorNo of "0" changes anything:
     * playMode and isStranger are stored for later saves and the checkbox is enabled. This method
     * only ever checks the box and never unchecks it, so an isPush other than "1" leaves the
     * unchecked initial state. On a request error the stack trace is printed and the checkbox
     * stays disabled.
     */
    public void updateMeSetting() {
        RetrofitHelper.getNetWorkApis()
                .getUserSetting(HTApp.getInstance().getUsername())
                .compose(RxUtil.getScheduler())
                .subscribe(userSettingModel -> {
                    if (userSettingModel.errorNo.equals("0")) {
                        playMode = userSettingModel.getData().getPlayMode();
                        isStranger = userSettingModel.getData().getIsStranger();
                        meSettingsCbNotification.setEnabled(true);
                        if (userSettingModel.getData().getIsPush().equals("1")) {
                            meSettingsCbNotification.setChecked(true);
                        }
                        if (userSettingModel.getData().getIsStranger().equals("")) {

                        }
                        if (userSettingModel.getData().getPlayMode().equals("")) {

                        }
                    }

                }, Throwable::printStackTrace);

    }


}
