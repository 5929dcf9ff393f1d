/*
 * Collects search text, an optional gender and an optional country, then opens
 * SearchResultsActivity with them. The three gender checkboxes act as one choice: a user tap
 * updates the label and userSex, and chengCheckColor resets all three boxes. A picked country
 * comes back through getCountryCode, which stores the code without its plus sign. Tapping the
 * gender row shows or hides the checkboxes. The keyboard is hidden before the background,
 * gender-row and country actions.
 */
package com.alrera.im.push.activity.addfriends.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.utils.CommonUtils;
import com.alrera.im.push.utils.EditTextUtils;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.ToastShow;

public class RandomSearchActivity extends BaseActivity implements  CompoundButton.OnCheckedChangeListener, CommonUtils.OnCountryCodeListener {
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.gender_text)
    TextView gender_text;

    @BindView(R.id.male_radio)
    CheckBox male_radio;

    @BindView(R.id.female_radio)
    CheckBox female_radio;

    @BindView(R.id.all_radio)
    CheckBox all_radio;

    @BindView(R.id.country_text)
    TextView country_text;

    @BindView(R.id.random_gender_radio_group)
    RelativeLayout genderRadioGroup;

    @BindView(R.id.random_gender_divider)
    View genderDivider;

    /**
     * Tracks whether the toggle last showed the gender checkboxes. It starts false, so the first
     * tap on the gender row shows them.
     */
    private boolean genderStatus = false;

    /**
     * Stays empty until a country is picked; it is sent as-is in the search intent.
     */
    private String countryCode = "";

    /**
     * Empty for "all", "2" for female, "1" for male; sent as-is in the search intent.
     */
    private String userSex = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_search);

        ButterKnife.bind(this);

        title.setText(getString(R.string.random_search));

        /**
         * 设置账号输入框字数限制
         */
        EditTextUtils.setEditTextInputFilter(this, et_search, 3);

        listener();
    }

    public void listener() {
        male_radio.setOnCheckedChangeListener(this);
        female_radio.setOnCheckedChangeListener(this);
        all_radio.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.back_img, R.id.random_search_bg,R.id.random_gender_ease, R.id.country_select, R.id.done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.random_search_bg:
                SystemUtil.hideInputMethod(this, title);
                break;
            case R.id.random_gender_ease:
                SystemUtil.hideInputMethod(this, title);
                if (genderStatus) {
                    genderRadioGroup.setVisibility(View.GONE);
                    genderDivider.setVisibility(View.GONE);
                    genderStatus = false;
                } else {
                    genderRadioGroup.setVisibility(View.VISIBLE);
                    genderDivider.setVisibility(View.VISIBLE);
                    genderStatus = true;
                }
                break;
            case R.id.country_select:
                SystemUtil.hideInputMethod(this, title);
                CommonUtils.showPupMessage(this, country_text, this);
                break;
            case R.id.done:
                // Only an exactly empty field is rejected, and the text is sent untrimmed.
                if (et_search.getText().toString().equals("")) {
                    ToastShow.makeText(R.string.search_content_tip);
                    return;
                }
                Intent intent = new Intent(this, SearchResultsActivity.class);
                intent.putExtra("countryCode", countryCode);
                intent.putExtra("userSex", userSex);
                intent.putExtra("search", et_search.getText().toString());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The setChecked calls inside chengCheckColor fire this listener again, but not from a
        // press, so isPressed filters them out and the listener does not re-enter. isChecked is
        // ignored, so tapping an already checked box checks it again. Example: tapping female
        // stores "2" and leaves only female checked.
        if(buttonView.isPressed()) {
            if (buttonView.getId() == R.id.all_radio) {
                gender_text.setText(getString(R.string.all));
                chengCheckColor(true, false, false);
                userSex = "";
            } else if (buttonView.getId() == R.id.female_radio) {
                gender_text.setText(getString(R.string.female));
                chengCheckColor(false, true, false);
                userSex = "2";
            } else if (buttonView.getId() == R.id.male_radio) {
                gender_text.setText(getString(R.string.male));
                chengCheckColor(false, false, true);
                userSex = "1";
            }
        }
    }

    /**
     * Sets the three boxes to exactly the given states; one true and two false keeps a single
     * selection.
     */
    public void chengCheckColor(boolean allStatus, boolean femaleStatus, boolean maleStatus) {
        all_radio.setChecked(allStatus);
        female_radio.setChecked(femaleStatus);
        male_radio.setChecked(maleStatus);
    }

    @Override
    public void getCountryCode(String code, String CoName) {
        country_text.setText(CoName);
        // Example: a picked code "+86" is stored as "86".
        countryCode = code.replace("+", "");
    }
}
