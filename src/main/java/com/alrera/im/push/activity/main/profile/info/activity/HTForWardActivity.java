/*
 * Shows a chooser for where to forward a chat message or text, with buttons that open a friend,
 * group or tag picker. getintentData, called from initInject, copies what to forward from the
 * launching Intent into fields. onClick later copies those fields into the Intent it builds for
 * the chosen picker, and this screen stays open underneath. While alive the activity is registered
 * with EventBus. It closes itself with a toast if a one-to-one or group withdraw event arrives for
 * the message being forwarded, and onDestroy unregisters it and clears the static instance.
 */
package com.alrera.im.push.activity.main.profile.info.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.main.profile.info.contract.HTForwardContract;
import com.alrera.im.push.activity.main.profile.info.presenter.HTForwardPresenter;
import com.alrera.im.push.base.HTBaseActivity;
import com.alrera.im.push.databinding.ActivityForwardNewBinding;
import com.alrera.im.push.widget.ToastShow;
import com.alrera.service.im.net.rps.dto.GroupWithdrawMsgRpsDto;
import com.alrera.service.im.net.rps.dto.WithdrawMessageRpsDto;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天信息转发选择分享窗口
 */
public class HTForWardActivity extends HTBaseActivity<HTForwardPresenter, ActivityForwardNewBinding> implements HTForwardContract.View {

    /**
     * These fields are filled by getintentData from the launching Intent and handed on unchanged
     * by onClick. Absent string or list extras leave them null, and type defaults to 0.
     */
    private String fromfroward;
    private ArrayList<String> contentlist;
    private String content;
    private int type;
    /**
     * Refers to the live activity from initInject until onDestroy, and is null before and after
     * that.
     */
    public static HTForWardActivity instance;
    @BindView(R.id.done)
    public TextView done;
    @BindView(R.id.title)
    public TextView title;
    /**
     * The message being forwarded, or null when the Intent carries none. Both withdraw handlers
     * compare its msgId with incoming events and do nothing while it is null.
     */
    private AmicoMessage amicoMessage;




    @Override
    protected HTForwardPresenter getPersenter() {
        return new HTForwardPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forward_new;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initInject() {
        // Registration here is undone in onDestroy, so the withdraw handlers receive events only
        // between the two.
        instance = this;
        EventBus.getDefault().register(this);
        // Reads the extras before the title is set or any click can use the fields.
        getintentData();
        title.setText(getString(R.string.app_forward));
        // Hides the toolbar's done button, so the screen has no confirm action of its own.
        done.setVisibility(View.GONE);

    }



    @Override
    protected void initEventAndData() {

    }


    @Override
    protected void setListeners() {

    }

    private void getintentData() {
        fromfroward = getIntent().getStringExtra("fromfroward");
        contentlist = getIntent().getStringArrayListExtra("contentlist");
        content = getIntent().getStringExtra("content");
        type = getIntent().getIntExtra("type", 0);
        // getSerializableExtra gives null when the key is absent, and the cast keeps that null.
        amicoMessage = (AmicoMessage) getIntent().getSerializableExtra("amicoMessage");



    }



    /**
     * Delivered on the main thread. When the withdrawn message's msgId equals that of the message
     * being forwarded, a toast tells the user and the screen finishes. Events for other ids are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void withdrawMessage(WithdrawMessageRpsDto withdrawMessage) {
        if(amicoMessage != null && withdrawMessage.getMsgId().equals(amicoMessage.getMsgId())) {
            ToastShow.makeText(getString(R.string.withdraw_msg_tip));
            finish();
        }
    }

    /**
     * Makes the same msgId check as withdrawMessage, for the group withdraw event type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void groupWithdrawMsg(GroupWithdrawMsgRpsDto groupWithdrawMsgRpsDto) {
        if(amicoMessage != null && groupWithdrawMsgRpsDto.getMsgId().equals(amicoMessage.getMsgId())) {
            ToastShow.makeText(getString(R.string.withdraw_msg_tip));
            finish();
        }
    }


    /**
     * Each picker button builds an Intent with the same five extras: content, contentlist,
     * fromfroward, type and amicoMessage. A null content is sent as an empty string, and
     * fromfroward and amicoMessage are passed even when null.
     */
    @OnClick({R.id.back_img, R.id.select_friend, R.id.select_group_ease, R.id.select_flag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.select_flag:
                // Opens the tag picker, and the friend and group branches below follow the same
                // pattern.
                Intent intentflag = new Intent(this, TagForwardActivity.class);
                intentflag.putExtra("content", content == null ? "" : content);
                intentflag.putExtra("contentlist", contentlist == null ? "" : contentlist);
                intentflag.putExtra("fromfroward", fromfroward);
                intentflag.putExtra("type", type);
                intentflag.putExtra("amicoMessage", amicoMessage);
                startActivity(intentflag);
                break;
            case R.id.select_friend:
                Intent intentfriend = new Intent(this, FriendForwardActivity.class);
                intentfriend.putExtra("content", content == null ? "" : content);
                intentfriend.putExtra("contentlist", contentlist == null ? "" : contentlist);
                intentfriend.putExtra("fromfroward", fromfroward);
                intentfriend.putExtra("type", type);
                intentfriend.putExtra("amicoMessage", amicoMessage);
                startActivity(intentfriend);
                break;
            case R.id.select_group_ease:
                Intent intent = new Intent(this, GroupForwardActivity.class);
                intent.putExtra("fromfroward", fromfroward);
                intent.putExtra("content", content == null ? "" : content);
                intent.putExtra("contentlist", contentlist == null ? "" : contentlist);
                intent.putExtra("amicoMessage", amicoMessage);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus holds a reference to every registered subscriber. Without this call the
        // destroyed activity would stay reachable and keep receiving withdraw events.
        EventBus.getDefault().unregister(this);
        instance = null;
    }

}
