/*
 * Lets a group member rename a group. The current name and other group details arrive as intent
 * extras and are shown in an edit field capped at 15 characters. When Done is tapped, the new name
 * goes to the server. On a success reply the page posts a GroupInfoUpdate on EventBus and sends a
 * type "14" group text message carrying the new name through AmicoClient. The page closes only
 * once that send succeeds. initEventAndData relies on the extras that getIntentData, called from
 * initInject, has already read. While it exists, the page also listens on EventBus for group
 * notices and closes on matching ones.
 */
package com.alrera.im.push.activity.chat.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.mn.sdk.client.AmicoClient;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.model.ChatTextModel;
import com.alrera.im.push.base.HTSimpleBaseActivity;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.bean.GroupInfoUpdate;
import com.alrera.im.push.databinding.ActivityGroupNameUpdateBinding;
import com.alrera.im.push.utils.EditTextUtils;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.ToastShow;
import com.alrera.service.im.net.rps.dto.GroupNotifyRpsDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:群名称更新页面
 */
public class GroupNameUpateActivity extends HTSimpleBaseActivity<ActivityGroupNameUpdateBinding> {

    @BindView(R.id.title)
    TextView textView;
    @BindView(R.id.done)
    TextView tvDone;

    /**
     * All of these are read once from the launching intent; groupName keeps the original name, so
     * Done can tell whether anything changed and the field can be restored if the server rejects
     * the update.
     */
    private String groupName, groupId, groupPic, userAsName, nickSwitch, sectName;

    /**
     * Time in milliseconds of the last accepted click; onClick ignores any click that comes within
     * HTConstant.FAST_CLICK_DELAY_TIME of it.
     */
    private long lastClickTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so updateDeleteGroup receives group notices
        // only while this page exists.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initInject() {
        textView.setText(R.string.groupnameupdate);
        // Done starts greyed out and unclickable, and the text watcher enables it on the first
        // edit.
        tvDone.setTextColor(getResources().getColor(R.color.color60FFFFFF));
        tvDone.setClickable(false);
        getIntentData();
        if (!SystemUtil.isNetworkConnected()) {
            ToastShow.makeText(R.string.no_network_tip);
        }
    }

    public void getIntentData() {
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");
        groupPic = getIntent().getStringExtra("groupPic");
        userAsName = getIntent().getStringExtra("userAsName");
        nickSwitch = getIntent().getStringExtra("nickSwitch");
        sectName = getIntent().getStringExtra("sectName");
        EditTextUtils.setEditTextInputFilter(GroupNameUpateActivity.this, mBind.groupName, 6);
    }


    @Override
    protected void initEventAndData() {
        mBind.groupName.setText(groupName);
        // Puts the cursor after the existing name, so typing appends to it.
        mBind.groupName.setSelection(mBind.groupName.getText().length());
        // The counter shows the length against 15; for example, a 4-character name shows "( 4/15
        // )".
        mBind.tvLength.setText("( " + mBind.groupName.getText().length() + "/15 )");
        // The clear button appears only when there is a name to clear.
        if(!TextUtils.isEmpty(groupName)){
            mBind.ivClear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_name_update;
    }

    @Override
    protected void setListeners() {
        mBind.groupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, clearing included, enables Done and shows the clear button; onClick
                // checks whether the text really differs.
                tvDone.setTextColor(getResources().getColor(R.color.color2CB1F0));
                tvDone.setClickable(true);
                mBind.ivClear.setVisibility(View.VISIBLE);
                String editable = s.toString();
                if (editable.length() > 15) {//15个汉字
                    // Pasting 18 characters keeps the first 15; the setText call fires this
                    // watcher again with 15 characters, which then takes the else branch.
                    mBind.groupName.setText(editable.substring(0, 15));
                    mBind.groupName.requestFocus();
                    // setText resets the cursor, so it is moved back to the end.
                    mBind.groupName.setSelection(mBind.groupName.getText().length());
                    mBind.tvLength.setText("( 15/15 )");
                    ToastShow.makeText(R.string.group_name_alert);
                } else {
                    mBind.tvLength.setText("( " + s.length() + "/15 )");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.back_img, R.id.done,R.id.ivClear})
    public void onClick(View view) {
        if (System.currentTimeMillis() - lastClickTime < HTConstant.FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.done:
                if (!SystemUtil.isNetworkConnected()) {
                    ToastShow.makeText(R.string.no_network_tip);
                    return;
                }
                // TextUtils.equals compares content, so an unchanged name is silently not sent.
                if (TextUtils.equals(mBind.groupName.getText(), groupName)) {
                    return;
                }
                if (TextUtils.isEmpty(mBind.groupName.getText())) {
                    ToastShow.makeText(R.string.setting_group_name);
                    break;
                }
                // Backstop for the 15-character limit that the text watcher already enforces.
                if (mBind.groupName.getText().length() > 15) {
                    ToastShow.makeText(R.string.group_name_alert);
                    break;
                }
                RetrofitHelper.getNetWorkApis().updateGroupName(groupId, HTApp.getInstance().getUsername(), mBind.groupName.getText().toString())
                        .compose(RxUtil.getScheduler()).subscribe(model -> {
                    // An errorNo of "0" means success; any other value puts the original name back
                    // in the field.
                    if (model.errorNo.equals("0")) {
                        ToastShow.makeText(R.string.setting_success);
                        GroupInfoUpdate update = new GroupInfoUpdate();
                        update.setGroupName(mBind.groupName.getText().toString());
                        update.setGroupId(groupId);
                        // The page does not hold the member count, so it is read again from the
                        // intent for the event to carry.
                        update.setGroupMemberCount(getIntent().getStringExtra("groupMemberCount"));
                        EventBus.getDefault().post(update);
                        // The page stays open until changeGroupNameMessage's send succeeds.
                        changeGroupNameMessage(mBind.groupName.getText().toString());
                    } else {
                        mBind.groupName.setText(groupName);
                        ToastShow.makeText(R.string.setting_fails);
                    }
                }, throwable -> ToastShow.makeText(R.string.setting_fails));
                break;
            case R.id.ivClear:
                // Clearing fires the text watcher, which shows "( 0/15 )" and keeps Done enabled;
                // onClick then refuses the empty name.
                mBind.groupName.setText("");
                break;
        }
    }

    /**
     * 群名称更新
     */
    public void changeGroupNameMessage(String group_name) {
        // The content JSON holds userAsName and the new name; it is wrapped in a ChatTextModel
        // with the sender's avatar and the group picture and name, then serialized with Gson and
        // sent as type "14".
        JSONObject jsonimg = new JSONObject();
        jsonimg.put("userAsName", userAsName);
        jsonimg.put("content", group_name);
        String cont = jsonimg.toJSONString();
        ChatTextModel textModel = new ChatTextModel(cont, userAsName, HTApp.getInstance().getAvatar());
        textModel.group_avatar = groupPic;
        textModel.group_name = group_name;
        // nickSwitch is sent empty, whatever value was read from the intent.
        textModel.nickSwitch = "";
        AmicoClient.newInstance().sendGroupTextMessage(HTApp.getInstance().getUsername(), "14", new Gson().toJson(textModel), groupId, new AmicoClient.AmicoCallBack() {
            @Override
            public void onSuccess(String token, String info) {
                // The page closes only on success; onError does nothing, so the page stays open.
                finish();
            }

            @Override
            public void onError(String errmsg, String info) {
            }
        });
    }


    //被踢群通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeleteGroup(GroupNotifyRpsDto dto) {
        // Only notices for this group count. For "104" the content is a JSON list of usernames,
        // and the page closes if it holds the current user. "109" always closes it.
        if (dto.getMsgType().equals("104") && dto.getGroupId().equals(groupId)) {
            // Parses the notice content as a list of usernames.
            List<String> listdata = new Gson().fromJson(dto.getContent(), new TypeToken<List<String>>() {
            }.getType());
            for (int i = 0; i < listdata.size(); i++) {
                if (listdata.get(i).equals(HTApp.getInstance().getUsername())) {
                    finish();
                }
            }
        } else if (dto.getMsgType().equals("109") && dto.getGroupId().equals(groupId)) {
            finish();
        }
    }
}
