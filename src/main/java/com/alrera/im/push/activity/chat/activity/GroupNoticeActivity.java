/*
 * Shows a group's announcement with the group icon, name and last-change time, and lets members
 * whose role is not "3" edit and save it. Group details come in as intent extras, read by
 * getIntentData from initInject; initEventAndData then fills the views from them. Saving sends the
 * text to the server; on success the page posts a GroupInfoUpdate with the new notice on EventBus
 * and closes. While it exists, the page also subscribes to EventBus group notices and closes on
 * matching type "104" or "109" notices.
 */
package com.alrera.im.push.activity.chat.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.base.HTSimpleBaseActivity;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.bean.GroupInfoUpdate;
import com.alrera.im.push.databinding.ActivityGroupNoticeBinding;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.ToastShow;
import com.alrera.service.im.net.rps.dto.GroupNotifyRpsDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:群公告页面
 */
public class GroupNoticeActivity extends HTSimpleBaseActivity<ActivityGroupNoticeBinding> {


    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.done)
    TextView tvDone;

    private String groupName, groupNotice, groupId, groupPic, userAsName, noticeChangeDate, nickSwitch, sectName, roleType;
    private Boolean isOwner = false;

    /**
     * Time of the last accepted Done press; presses within 1500 ms of it are ignored, but back
     * presses are not held back.
     */
    private long lastClickTime = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so notices reach updateDeleteGroup only while
        // the page exists.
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
        return getString(R.string.groupnotice);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_notice;
    }

    @Override
    protected void initInject() {
        tvTitle.setText(R.string.groupnotice);
        getIntentData();
        if (!SystemUtil.isNetworkConnected()) {
            ToastShow.makeText(R.string.no_network_tip);
        }
    }

    private void getIntentData() {
        groupId = getIntent().getStringExtra("groupId");
        groupNotice = getIntent().getStringExtra("groupNotice");
        groupName = getIntent().getStringExtra("groupName");
        groupPic = getIntent().getStringExtra("groupPic");
        userAsName = getIntent().getStringExtra("userAsName");
        nickSwitch = getIntent().getStringExtra("nickSwitch");
        sectName = getIntent().getStringExtra("sectName");
        noticeChangeDate = getIntent().getStringExtra("noticeChangeDate");
        ImageLoad.load(GroupNoticeActivity.this, groupPic, mBind.groupIcon, R.drawable.default_image);
        roleType = getIntent().getStringExtra("roleType");

        // Role "3" gets a read-only view, with the field disabled, Done hidden and the cannot-edit
        // hint shown; any other role may edit.
        if (!roleType.equals("3")) {
            mBind.noticeContent.setEnabled(true);
            mBind.isMemberCanEdt.setVisibility(View.GONE);
        } else {
            mBind.noticeContent.setEnabled(false);
            tvDone.setVisibility(View.GONE);
            mBind.isMemberCanEdt.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initEventAndData() {
        mBind.groupChatName.setText(groupName);
        mBind.noticeContent.setText(groupNotice);
        // Puts the cursor after the existing notice.
        mBind.noticeContent.setSelection(groupNotice.length());
        // noticeChangeDate is passed to stampToDate as a millisecond count.
        mBind.noticeTime.setText(stampToDate(noticeChangeDate));

    }

    /**
     * Parses s as milliseconds since the epoch and formats it in the device's default time zone;
     * for example, "0" gives "1970-01-01 00:00:00" on a UTC device, and non-numeric text throws
     * NumberFormatException.
     */
    public static String stampToDate(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String res;
        //将字符串转为时间戳
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }


    @Override
    protected void setListeners() {
        mBind.noticeContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String editable = s.toString();
                // Text over 500 characters is cut to the first 500; the setText call fires this
                // watcher again, which then does nothing at length 500.
                if (editable.length() > 500) {//500个汉字
                    mBind.noticeContent.setText(editable.substring(0, 500));
                    mBind.noticeContent.requestFocus();
                    // setText resets the cursor, so it is moved back to the end.
                    mBind.noticeContent.setSelection(mBind.noticeContent.getText().length());
                    ToastShow.makeText(R.string.group_notice_alert);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.back_img, R.id.done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.done:
                if (System.currentTimeMillis() - lastClickTime < 1500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (!SystemUtil.isNetworkConnected()) {
                    ToastShow.makeText(R.string.no_network_tip);
                    return;
                }
                // Unchanged text is not sent, and a toast says there is nothing to save.
                if (groupNotice.equals(mBind.noticeContent.getText().toString())) {
                    ToastShow.makeText(R.string.do_nothing_alert);
                    return;
                }
                RetrofitHelper.getNetWorkApis().updateGroupNotice(groupId, HTApp.getInstance().getUsername(), mBind.noticeContent.getText().toString())
                        .compose(RxUtil.getScheduler()).subscribe(model -> {
                    if (model.errorNo.equals("0")) {
                        ToastShow.makeText(R.string.setting_success);
                        // Shows the reply's change date as given, without stampToDate.
                        mBind.noticeTime.setText(model.getGroupNoticeLastChangeDate());
                        GroupInfoUpdate update = new GroupInfoUpdate();
                        // The event carries only the notice text, with no group id.
                        update.setGroupNotice(mBind.noticeContent.getText().toString());
                        EventBus.getDefault().post(update);
                        finish();
                    } else {
                        ToastShow.makeText(R.string.setting_fails);
                    }
                }, throwable -> ToastShow.makeText(R.string.setting_fails));
                break;
        }
    }

    //被踢群通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeleteGroup(GroupNotifyRpsDto dto) {
        // Only notices for this group count. "104" content is a JSON list of usernames and closes
        // the page if it holds the current user; "109" closes it unconditionally.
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
