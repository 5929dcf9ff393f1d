/*
 * Settings page for one contact, showing its remark or nickname, opening UserRemarkActivity to
 * edit it, and turning a do-not-disturb switch on or off on the server. At start it reads userId,
 * remarks and nickName from the intent and asks the server for the switch state. A tap that turns
 * the switch on first shows a confirmation dialog, whose buttons come back through onClick(View,
 * int), while turning it off sends the request at once. It registers with EventBus in initInject
 * and unregisters in onDestroy, so a UserRemarkMessage posted after a remark is saved updates the
 * shown name.
 */
package com.alrera.im.push.activity.main.details.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.base.HTSimpleBaseActivity;
import com.alrera.im.push.base.interfaces.OnClickListener;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.databinding.ActivityUserDetailsSettingBinding;
import com.alrera.im.push.event.UserRemarkMessage;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.DialogShow;
import com.alrera.im.push.widget.ToastShow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户设置
 */
public class UserDetailsSettingActivity extends HTSimpleBaseActivity<ActivityUserDetailsSettingBinding> implements OnClickListener{

    private String friendId;//好友ID
    private String remarks;
    private String nickName;

    @Override
    protected void initInject() {
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.me_settings));
    }

    @Override
    protected void initEventAndData() {
        friendId = getIntent().getStringExtra("userId");
        remarks = getIntent().getStringExtra("remarks");
        nickName = getIntent().getStringExtra("nickName");

        if (!TextUtils.isEmpty(nickName)){
            // The remark is set after the nickname, so it wins when both exist; e.g. nickName "A"
            // and remarks "B" shows "B".
            mBind.userRemark.setText(nickName);
        }
        if (!TextUtils.isEmpty(remarks)){
            mBind.userRemark.setText(remarks);
        }

        // Without a friend id or a network the server is not queried, and the switch keeps its
        // layout default.
        if (friendId == null || !SystemUtil.isNetworkConnected()){
            ToastShow.makeText(R.string.network_unavailable);
            return;
        }
        findRefuseSwitch();
    }

    @Override
    protected void setListeners() {
        mBind.userDetailsSetting.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed() separates user taps from setChecked calls made in code, such as the
            // server query and rollbacks, so only taps open the dialog or send a request.
            if (buttonView.isPressed()){
                if (isChecked) {
                    //此处可执行开启状态的代码
                    DialogShow.showRemarkShow(this,this);
                } else {
                    changeRefuseMsg(false);
                }
            }
        });
    }

    /**
     * user_details_setting is bound but has no case below, so its click does nothing here and the
     * switch is handled by the checked-change listener.
     */
    @OnClick({R.id.back_img,R.id.user_setting_ease,R.id.user_details_setting})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back_img:
                finish();
                break;
            case R.id.user_setting_ease:
                Intent userRemark = new Intent(this,UserRemarkActivity.class);
                // These keys must match the ones UserRemarkActivity reads, which differ from the
                // keys this page reads from its own intent.
                userRemark.putExtra("friendId",friendId);//好友id
                userRemark.putExtra("remark",remarks);//之前备注
                userRemark.putExtra("nickName",nickName);//昵称
                startActivity(userRemark);
                break;

        }
    }

    /**
     * 修改备注后收到消息更新页面
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserRemarkMessage(UserRemarkMessage message){
        // An empty remark falls back to showing the nickname, while the remarks field keeps its
        // earlier value.
        if (!TextUtils.isEmpty(message.getRemark())){
            mBind.userRemark.setText(message.getRemark());
            remarks = message.getRemark();
        }else {
            /**
             * 不需要更改自己的nickName字段，此处显示nickName就行
             */
            mBind.userRemark.setText(nickName);
        }

    }

    @Override
    public void onClick(View view, int position) {
        /**
         * 免打扰确认弹窗的按钮
         */
        if (position == 0){
            // Position 0 confirms the dialog and sends "on" to the server.
            changeRefuseMsg(true);
        }else if (position == 1){
            // Position 1 cancels; this setChecked is not a press, so the listener sends nothing.
            mBind.userDetailsSetting.setChecked(false);
        }
    }

    /**
     * 查询免打扰开关信息
     */
    public void findRefuseSwitch(){
        // Queries by logged-in user and friend: errorNo "0" with data "on" checks the switch,
        // other data unchecks it, and a non-zero errorNo leaves it as it was; a failed request
        // only shows a toast.
        addSubscribe(RetrofitHelper.getNetWorkApis().findRefuseSwitch(HTApp.getInstance().getUsername(),friendId).compose(RxUtil.getScheduler()).subscribe(model -> {
            if (model.errorNo.equals("0")){
                if (model.data.equals("on")){
                    //此处可执行开启状态的代码
                    mBind.userDetailsSetting.setChecked(true);
                }else {
                    mBind.userDetailsSetting.setChecked(false);
                }
            }
        },e -> ToastShow.makeText(R.string.server_is_busy_try_again)));
    }

    /**
     * 修改免打扰开关信息
     */
    public void changeRefuseMsg(boolean type){
        // true maps to "on" and false to "off", the same strings findRefuseSwitch compares
        // against.
        String refuseSwitch = type ? "on" : "off";
        addSubscribe(RetrofitHelper.getNetWorkApis().refuseMsg(HTApp.getInstance().getUsername(),friendId,refuseSwitch).compose(RxUtil.getScheduler()).subscribe(model -> {
            // Success closes the page; on failure the switch is flipped back, e.g. a tap to on
            // that fails is reset to off, and that setChecked sends nothing because it is not a
            // press.
            if (model.errorNo.equals("0")){
                ToastShow.makeText(R.string.setting_success);
                finish();
            }else {
                ToastShow.makeText(R.string.setting_fails);
                mBind.userDetailsSetting.setChecked(!mBind.userDetailsSetting.isChecked());
            }
        },e -> {
            ToastShow.makeText( R.string.server_is_busy_try_again);
            mBind.userDetailsSetting.setChecked(!mBind.userDetailsSetting.isChecked());
        }));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initInject, so events stop reaching a destroyed page.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_details_setting;
    }

    @Override
    protected String getPageName() {
        return "联系人设置";
    }
}
