/*
 * Holds the screen where the user edits their own nickname in one group. The name, group id and
 * sect name come in as intent extras. The text box is capped at MAX_LENGTH characters, and a live
 * counter and a clear button follow it. save() checks the name, sends it with updateUserAsName,
 * and on success posts a GroupInfoUpdate on EventBus before the screen closes.
 */
package com.alrera.im.push.activity.chat.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.alrera.im.push.R;
import com.alrera.im.push.base.HTSimpleBaseActivity;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.bean.GroupInfoUpdate;
import com.alrera.im.push.databinding.ActivityGroupUserNameBinding;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.ToastShow;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:我在本群的昵称
 * The new name goes back to GroupChatSettingActivity and HTGroupActivity as
 * GroupInfoUpdate.groupUserName.
 */
public class GroupUserNameActivity extends HTSimpleBaseActivity<ActivityGroupUserNameBinding> {

    /**
     * Cap on the nickname length, enforced by trimming in onTextChanged and shown in the "( n/15
     * )" counter.
     */
    private static final int MAX_LENGTH = 15;

    private TextView tvDone;
    /**
     * Each may be null if its extra is missing; userAsName is the current name, used as the
     * starting text and to spot an unchanged save.
     */
    private String groupId, userAsName, sectName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_user_name;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initInject() {
        ((TextView) findViewById(R.id.title)).setText(R.string.group_user_name_title);
        tvDone = findViewById(R.id.done);
        groupId = getIntent().getStringExtra("groupId");
        userAsName = getIntent().getStringExtra("userAsName");
        sectName = getIntent().getStringExtra("sectName");
    }

    @Override
    protected void initEventAndData() {
        mBind.nickname.setText(userAsName);
        // Puts the cursor after the preset name, so typing appends to it.
        mBind.nickname.setSelection(mBind.nickname.getText().length());
        mBind.tvLength.setText("( " + mBind.nickname.getText().length() + "/" + MAX_LENGTH + " )");
        // TextUtils.isEmpty also treats a null extra as empty, so the clear button starts hidden.
        mBind.ivClear.setVisibility(TextUtils.isEmpty(userAsName) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.back_img).setOnClickListener(v -> finish());
        mBind.ivClear.setOnClickListener(v -> mBind.nickname.setText(""));
        tvDone.setOnClickListener(v -> save());
        mBind.nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > MAX_LENGTH) {
                    // setText runs onTextChanged again with exactly 15 characters. That pass
                    // updates the counter and clear button, so this pass returns early. For
                    // example, pasting 20 characters leaves the first 15 and the counter reads "(
                    // 15/15 )".
                    mBind.nickname.setText(s.subSequence(0, MAX_LENGTH));
                    mBind.nickname.setSelection(MAX_LENGTH);
                    return;
                }
                mBind.tvLength.setText("( " + s.length() + "/" + MAX_LENGTH + " )");
                mBind.ivClear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void save() {
        // Trimmed before checking, so "  ab " is saved as "ab" and a name of spaces only counts as
        // empty.
        String name = mBind.nickname.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastShow.makeText(R.string.group_user_name_alert);
            return;
        }
        // An unchanged name closes the screen without a request.
        if (name.equals(userAsName)) {
            finish();
            return;
        }
        if (!SystemUtil.isNetworkConnected()) {
            ToastShow.makeText(R.string.no_network_tip);
            return;
        }
        // Blocks a second tap while the request is in flight; both the success and the error
        // callbacks turn it back on.
        tvDone.setClickable(false);
        // The user renames themself, so the sect name is both the actor and the target.
        addSubscribe(RetrofitHelper.getNetWorkApis().updateUserAsName(groupId, sectName, sectName, name)
                .compose(RxUtil.getScheduler())
                .subscribe(model -> {
                    tvDone.setClickable(true);
                    // Only errorNo "0" is taken as success; any other code shows the failure toast
                    // and keeps the screen open.
                    if ("0".equals(model.errorNo)) {
                        ToastShow.makeText(R.string.setting_success);
                        GroupInfoUpdate update = new GroupInfoUpdate();
                        update.setGroupId(groupId);
                        update.setGroupUserName(name);
                        // Listeners take the new name from this event, so it is posted before
                        // finish().
                        EventBus.getDefault().post(update);
                        finish();
                    } else {
                        ToastShow.makeText(R.string.setting_fails);
                    }
                }, e -> {
                    tvDone.setClickable(true);
                    ToastShow.makeText(R.string.setting_fails);
                }));
    }
}
