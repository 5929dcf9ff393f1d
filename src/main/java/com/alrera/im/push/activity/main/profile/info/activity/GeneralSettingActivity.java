/*
 * Shows three account switches (message push, speaker play mode and whether stranger messages are
 * accepted), plus actions to clear chat history and open the block list. On start the presenter
 * loads the saved settings into resultUserSettingModel, which enables the switches. After that,
 * every user toggle sends all three values with the changed field's name and a type code: 1 for
 * push, 2 for play mode, 3 for stranger. A play-mode success is also saved through SPDao, and
 * setFail uses the type code to flip the failed switch back. Stranger acceptance is inverted: a
 * checked switch means "0".
 */
package com.alrera.im.push.activity.main.profile.info.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.main.profile.info.contract.GeneralSettingContract;
import com.alrera.im.push.activity.main.profile.info.presenter.GroupSettingPresenter;
import com.alrera.im.push.base.HTBaseActivity;
import com.alrera.im.push.base.interfaces.OnClickListener;
import com.alrera.im.push.bean.UserSettingModel;
import com.alrera.im.push.databinding.ActivityGeneralSettingBinding;
import com.alrera.im.push.utils.SPDao;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.DialogShow;
import com.alrera.im.push.widget.ToastShow;

public class GeneralSettingActivity extends HTBaseActivity<GroupSettingPresenter, ActivityGeneralSettingBinding> implements GeneralSettingContract.View, OnClickListener {


    @BindView(R.id.title)
    TextView tvTitle;

    /**
     * These three hold "1"/"0" strings sent to the presenter; for isStranger a checked switch is
     * "0", for the other two it is "1".
     */
    private String isStranger;
    private String playMode;
    private String push;

    public GeneralSettingActivity() {
        isStranger = "0";
        playMode = "0";
        push = "0";
    }

    protected void initInject() {
        tvTitle.setText(R.string.general_setting);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_general_setting;
    }

    @Override
    protected String getPageName() {
        return "通用";
    }

    @Override
    protected GroupSettingPresenter getPersenter() {
        return new GroupSettingPresenter(this);
    }

    @Override
    protected void initEventAndData() {
        showLoading();
        // The switches stay disabled until the saved settings are loaded, as each save sends all
        // three values.
        mBind.cbMsgAlert.setEnabled(false);
        mBind.cbSpkSwitch.setEnabled(false);
        mBind.cbStranger.setEnabled(false);
        // The answer arrives in resultUserSettingModel; on failure showError only closes the
        // loading view, so the switches remain disabled.
        mPresenter.updateMeSetting();
    }

    @Override
    public void showError(String msg) {
        closeLoading();
    }

    @Override
    protected void setListeners() {
        mBind.cbMsgAlert.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed is false for setChecked calls made in code, so state restored by
            // resultUserSettingModel, setFail or the stranger dialog's cancel does not trigger
            // another save.
            if (buttonView.isPressed()) {
                push = isChecked ? "1" : "0";
                mPresenter.changeMsgNotification(push, isStranger, playMode, "push", 1);
            }
        });

        mBind.cbSpkSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                playMode = isChecked ? "1" : "0";
                mPresenter.changeMsgNotification(push, isStranger, playMode, "playMode", 2);

            }
        });

        mBind.cbStranger.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                isStranger = isChecked ? "0" : "1";
                // Accepting strangers first shows a confirmation popup with code 1 and this
                // activity as listener; the save is sent from onClick(View, int) with isStranger
                // already "0".
                if (isChecked) {
                    DialogShow.showTitleBottomPop(this, this, 1, R.string.general_stranger_chat_title);
                } else {
                    mPresenter.changeMsgNotification(push, isStranger, playMode, "isStranger", 3);
                }
            }
        });
    }

    @OnClick({R.id.back_img, R.id.rl_stranger, R.id.btn_clear_cache, R.id.rl_block_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_clear_cache:
                // Code 2 marks the clear-history popup; its result reaches the final branch of
                // onClick(View, int).
                DialogShow.showTitleBottomPop(this, this, 2, R.string.clearchathistory);
                break;
            case R.id.rl_block_list:
                Intent intent = new Intent(this, BlockListActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onClick(View v, int status) {
        if (status==1) {//接受陌生人消息确认按钮
            mPresenter.changeMsgNotification(push, isStranger, playMode, "isStranger", 3);
        }else if(status==3){//接受陌生人消息取消按钮
            // Cancel puts the value back and unchecks the switch in code, which the isPressed
            // check keeps from sending a request.
            isStranger = "1";
            mBind.cbStranger.setChecked(false);
        }else {//清除聊天记录
            SystemUtil.clearChatMessage();
            ToastShow.makeText(getString(R.string.success_clear_chat));
        }
    }

    @Override
    public void resultUserSettingModel(UserSettingModel model) {
        closeLoading();
        mBind.cbMsgAlert.setEnabled(true);
        mBind.cbSpkSwitch.setEnabled(true);
        mBind.cbStranger.setEnabled(true);
        isStranger = model.getData().getIsStranger();
        playMode = model.getData().getPlayMode();
        push = model.getData().getIsPush();
        // The switches are only ever checked here, never cleared, so a value other than the
        // matching string leaves the switch as it was.
        if(model.getData().getIsPush().equals("1")) {
            mBind.cbMsgAlert.setChecked(true);
        }
        if(model.getData().getPlayMode().equals("1")) {
            mBind.cbSpkSwitch.setChecked(true);
        }
        if(model.getData().getIsStranger().equals("0")) {
            mBind.cbStranger.setChecked(true);
        }
    }

    @Override
    public void resultSettingData(String result) {
        // Only a play-mode success is saved through SPDao; other successful changes leave no local
        // copy here.
        if(result.equals("playMode")) {
            SPDao.getInstance().saveData("playMode", playMode);
        }
    }

    @Override
    public void setFail(int type) {
        // type is the code given to changeMsgNotification; the switch is flipped back and the
        // field recomputed from it, e.g. a failed push-on leaves the switch unchecked and push
        // "0".
        if(type == 1) {
            mBind.cbMsgAlert.setChecked(!mBind.cbMsgAlert.isChecked());
            push = mBind.cbMsgAlert.isChecked() ? "1" : "0";
        }else if(type == 2) {
            mBind.cbSpkSwitch.setChecked(!mBind.cbSpkSwitch.isChecked());
            playMode = mBind.cbSpkSwitch.isChecked() ? "1" : "0";
        }else if(type == 3) {
            mBind.cbStranger.setChecked(!mBind.cbStranger.isChecked());
            isStranger = mBind.cbStranger.isChecked() ? "0" : "1";
        }
    }

}
