/*
 * Lets the user switch the app between English and Simplified Chinese using two checkboxes, each
 * of which can also be chosen by tapping its row. On start it reads the user's current language
 * and ticks the matching box. A click ticks one box, clears the other and calls changeLanguage.
 * changeLanguage returns if the ticked language is already current; otherwise it saves the choice
 * and restarts through MainActivity.
 */
package com.alrera.im.push.activity.main.profile.info.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.activity.main.MainActivity;
import com.alrera.im.push.utils.LanguageUtil;

public class ChangeLanguageActivity extends BaseActivity {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.me_settings_language_cb_cn)
    CheckBox meSettingsLanguageCbCn;
    @BindView(R.id.me_settings_language_cb_en)
    CheckBox meSettingsLanguageCbEn;
    //当前设置语言：1.英文，2.简体中文
    private int select = 0;
    //当前语言
    private String currentLanguage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language);
        // Binding must come before initView, which uses the bound title and checkboxes.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        title.setText(getString(R.string.me_settings_change_language));
        initSelectLanguage();
    }
    /**
     * A row and its checkbox act the same way; the boxes are set explicitly, so clicking an
     * already-ticked box leaves it ticked.
     */
    @OnClick({R.id.back_img, R.id.language_btrl_cn, R.id.language_btrl_en,R.id.me_settings_language_cb_cn,R.id.me_settings_language_cb_en})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.language_btrl_en:
            case R.id.me_settings_language_cb_en:
                meSettingsLanguageCbCn.setChecked(false);
                meSettingsLanguageCbEn.setChecked(true);
                changeLanguage();
                break;
            case R.id.language_btrl_cn:
            case R.id.me_settings_language_cb_cn:
                meSettingsLanguageCbCn.setChecked(true);
                meSettingsLanguageCbEn.setChecked(false);
                changeLanguage();
                break;
        }
    }

    /**
     * 修改设置语言
     */
    private void changeLanguage() {
        // Because every caller ticks exactly one box first, one of these branches always runs.
        // E.g. with English current, ticking Chinese sets select to 2 and restarts, while ticking
        // English again returns early.
        if (meSettingsLanguageCbCn.isChecked()){
            if (currentLanguage.equals(getString(R.string.me_settings_language_chinese))){
                return;
            }else {
                //简体中文
                select=2;
            }
        }else if (meSettingsLanguageCbEn.isChecked()){
            if (currentLanguage.equals(getString(R.string.me_settings_language_english))){
                return;
            }else {
                //英文
                select=1;
            }
        }
        // The choice is saved before the restart call.
        LanguageUtil.saveSelectLanguage(this,select);
        //重启应用
        MainActivity.reStart(this);
    }

    /**
     * 初始化系统设置语言
     */
    private void initSelectLanguage() {
        // Compared against the two language name strings; a value matching neither leaves both
        // boxes as they were in the layout.
        currentLanguage=LanguageUtil.getUserCurrentLanguage(this);
        if (currentLanguage.equals(getString(R.string.me_settings_language_english))){
            //英文
            meSettingsLanguageCbEn.setChecked(true);
            meSettingsLanguageCbCn.setChecked(false);
        }else if (currentLanguage.equals(getString(R.string.me_settings_language_chinese))){
            //简体中文
            meSettingsLanguageCbEn.setChecked(false);
            meSettingsLanguageCbCn.setChecked(true);
        }
    }
}
