/*
 * Lets a group's owner or administrator switch invitation, anonymous mode and the group chat ban,
 * and opens the admin, ownership-transfer and apply-list screens. initInject copies every group
 * value from the launching Intent into fields and sets the checkboxes and row visibility from
 * them. The checkbox listeners later read those fields when they call the server. Invitation and
 * anonymous mode go through Retrofit requests, while the chat ban goes through AmicoClient. While
 * registered on the default EventBus, the screen closes itself on a "transferDone" message or on a
 * matching group notice for this group.
 */
package com.alrera.im.push.activity.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrera.im.mn.sdk.client.AmicoClient;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.model.AnonymousModel;
import com.alrera.im.push.activity.chat.model.ChatTextModel;
import com.alrera.im.push.base.HTSimpleBaseActivity;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.bean.GroupInfoUpdate;
import com.alrera.im.push.databinding.ActivityManageGroupBinding;
import com.alrera.im.push.event.EventBusMessage;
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

public class ManageGroupActivity extends HTSimpleBaseActivity<ActivityManageGroupBinding> {
    /**
     * Group values from the launching Intent, kept as the strings the server uses; for example
     * isValid "2" ticks the invitation box and shows the apply-list row.
     */
    private String groupId;
    private String sectName;
    private String roleType;
    private String userAsName;
    private String groupPic;
    private String groupName;
    /**
     * Rewritten by the anonymous-mode listener before its request is sent, so after a tap it holds
     * the new value rather than the Intent's.
     */
    private String nickSwitch;
    private String disChatSwitch;
    private String isValid;
    @BindView(R.id.cb_invitation)
    CheckBox cbInvitartion;
    @BindView(R.id.cb_anonymous_mode)
    CheckBox cbAnonymousMode;
    @BindView(R.id.cb_group_chat_ban)
    CheckBox cbGroupChatBan;
    @BindView(R.id.title)
    TextView tv_title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets dealWithTrans and updateDeleteGroup receive events; onDestroy removes
        // it so a destroyed screen gets no more events.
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
    protected int getLayoutId() {
        return R.layout.activity_manage_group;
    }

    @Override
    protected String getPageName() {
        return null;
    }


    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initInject() {
        // Offline, the screen closes before any extra is read, so every group field stays null.
        if (!SystemUtil.isNetworkConnected()) {
            ToastShow.makeText(R.string.no_network_tip);
            finish();
            return;
        }
        tv_title.setText(R.string.managegroup);
        groupId = getIntent().getStringExtra("groupId");
        sectName = getIntent().getStringExtra("sectName");
        userAsName = getIntent().getStringExtra("userAsName");
        groupPic = getIntent().getStringExtra("groupPic");
        groupName = getIntent().getStringExtra("groupName");
        nickSwitch = getIntent().getStringExtra("nickSwitch");
        disChatSwitch = getIntent().getStringExtra("disChatSwitch");
        isValid = getIntent().getStringExtra("isValid");
        roleType = getIntent().getStringExtra("roleType");
        // A missing isValid counts as off: the box is unticked and the apply-list row is hidden.
        if (isValid != null && isValid.equals("2")) {
            cbInvitartion.setChecked(true);
            mBind.llApplyList.setVisibility(View.VISIBLE);
        } else {
            cbInvitartion.setChecked(false);
            mBind.llApplyList.setVisibility(View.GONE);
        }
        // Anonymous mode is ticked only for "1" and the chat ban only for "on"; any other value
        // leaves the box unticked.
        cbAnonymousMode.setChecked(nickSwitch.equals("1"));
        cbGroupChatBan.setChecked(disChatSwitch.equals("on"));
        // Role "1" keeps the inflated layout; role "2" shows the three setting rows and hides the
        // transfer and admin entries with their dividers; any other role changes nothing.
        switch (roleType) {
            /*群主*/
            case "1":
                break;
            /*管理员*/
            case "2":
                mBind.llGroupInvitation.setVisibility(View.VISIBLE);
                mBind.llAnonymousMode.setVisibility(View.VISIBLE);
                mBind.llGroupChatBan.setVisibility(View.VISIBLE);
                mBind.tvTransOwn.setVisibility(View.GONE);
                mBind.tvAppAdmin.setVisibility(View.GONE);
                mBind.manageGroupDivider1.setVisibility(View.GONE);
                mBind.manageGroupDivider2.setVisibility(View.GONE);
                mBind.manageGroupDivider3.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void setListeners() {
        // This listener has no isPressed check, so it runs for checked-state changes made from
        // code as well as for taps.
        cbInvitartion.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!SystemUtil.isNetworkConnected()) {
                ToastShow.makeText(R.string.no_network_tip);
                return;
            }
            // Sends "2" when ticked and "1" when unticked, the same values initInject reads from
            // isValid.
            RetrofitHelper.getNetWorkApis().updateIsValid(groupId, HTApp.getInstance().getUsername(), isChecked ? "2" : "1")
                    .compose(RxUtil.getScheduler())
                    .subscribe(model -> {
                        if (model.errorNo.equals("0")) {
                            // Reads the box again when the reply arrives, so the row follows the
                            // box's state at that moment.
                            mBind.llApplyList.setVisibility(cbInvitartion.isChecked() ? View.VISIBLE : View.GONE);
                            ToastShow.makeText(R.string.setting_success);
                            // Posted only once the server accepts the change.
                            GroupInfoUpdate groupInfoUpdate = new GroupInfoUpdate();
                            groupInfoUpdate.setGroupIsValid(isChecked ? "2" : "1");
                            EventBus.getDefault().post(groupInfoUpdate);
                        } else {
                            ToastShow.makeText(R.string.setting_fails);
                        }
                    }, throwable -> ToastShow.makeText(R.string.setting_fails));
        });
        /**
         * 群成员匿名模式
         */
        cbAnonymousMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed is true only for a user touch, so setChecked calls from code send no
            // request.
            if (buttonView.isPressed()) {
                // Set before the request; the success branch reads it back to pick the event value
                // and the notice text.
                nickSwitch = isChecked ? "1" : "0";
                //IM接口
                RetrofitHelper.getNetWorkApis().updateNickSwitch(groupId, HTApp.getInstance().getUsername(), nickSwitch)
                        .compose(RxUtil.getScheduler())
                        .subscribe(baseModel -> {
                            if (baseModel.errorNo.equals("0")) {
                                // Tells other subscribers that anonymous mode is now on (true) or
                                // off (false).
                                EventBus.getDefault().post(new AnonymousModel(nickSwitch.equals("1")));
                                // "0" picks anonymous_tip2; any other value picks anonymous_tip.
                                String string = getString(nickSwitch.equals("0") ? R.string.anonymous_tip2 : R.string.anonymous_tip);
                                // Builds the group notice with the user's avatar, the group's
                                // avatar and name, and the new switch value. It is serialised with
                                // Gson and sent as message type "7" under sectName. Both callbacks
                                // are empty, so the send result is not reported.
                                ChatTextModel chatTextModel = new ChatTextModel(string, "", HTApp.getInstance().getAvatar());
                                chatTextModel.group_avatar = groupPic;
                                chatTextModel.group_name = groupName;
                                chatTextModel.nickSwitch = nickSwitch;  //using for the messages
                                String json = new Gson().toJson(chatTextModel);
                                AmicoClient.newInstance().sendGroupTextMessage(sectName, "7", json, groupId, new AmicoClient.AmicoCallBack() {
                                    @Override
                                    public void onError(String errorNo, String errorInfo) {

                                    }

                                    @Override
                                    public void onSuccess(String errorNo, String errorInfo) {

                                    }
                                });
                                // Shown as soon as the notice is handed to AmicoClient, without
                                // waiting for its callback.
                                ToastShow.makeText(R.string.setting_success);
                            } else {
                                // A non-"0" reply shows member_alert; a request error is passed to
                                // the empty handler below and shows nothing.
                                ToastShow.makeText(R.string.member_alert);
                            }
                        }, throwable -> {
                        });
            }
        });

        /**
         * 修改群禁言模式的回执
         * */
        cbGroupChatBan.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Sends the box's current state as "on" or "off" through AmicoClient; disChatSwitch is
            // left unchanged.
            if (buttonView.isPressed()) {
                AmicoClient.newInstance().GroupDisChat(HTApp.getInstance().getUsername(), groupId, cbGroupChatBan.isChecked() ? "on" : "off", new AmicoClient.AmicoCallBack() {
                    @Override
                    public void onSuccess(String s, String s1) {
                        ToastShow.makeText(R.string.setting_success);
                    }

                    @Override
                    public void onError(String s, String s1) {
                        ToastShow.makeText(R.string.setting_fails);
                    }
                });
            }
        });


    }

    /**
     * Bound only to back_img, which closes the screen.
     */
    @OnClick({R.id.back_img})
    public void localOnClick(View view) {
        int id = view.getId();
        if (id == R.id.back_img) {
            finish();
        }
    }

    @OnClick({R.id.tv_transOwn, R.id.tv_appAdmin, R.id.ll_apply_list})
    public void onClick(View view) {
        // Offline, no screen is opened for any of the three entries.
        if (!SystemUtil.isNetworkConnected()) {
            ToastShow.makeText(R.string.no_network_tip);
            return;
        }
        int id = view.getId();
        Intent intent;
        // Every target gets groupId. Admin also gets sectName. Transfer also gets sectName, the
        // user's name, the group picture, the group name and type "transfer".
        if (id == R.id.tv_appAdmin) {
            intent = new Intent(this, ManagerApmActivity.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("sectName", sectName);
            startActivity(intent);
        } else if (id == R.id.tv_transOwn) {
            intent = new Intent(this, GroupTransferActivity.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("sectName", sectName);
            intent.putExtra("userAsName", userAsName);
            intent.putExtra("groupPic", groupPic);
            intent.putExtra("groupName", groupName);
            intent.putExtra("type", "transfer");
            startActivity(intent);
        } else if (id == R.id.ll_apply_list) {
            intent = new Intent(this, GroupApplyListActivity.class);
            intent.putExtra("groupId", groupId);
            startActivity(intent);
        }
    }

    /**
     * Runs on the main thread; only type "transferDone" closes the screen, and every other type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealWithTrans(EventBusMessage message) {
        if (message.getType().equals("transferDone")) {
            finish();
        }
    }

    //所有群主操作权的回执
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeleteGroup(GroupNotifyRpsDto groupNotifyRpsDto) {
        // Only notices for this group count. For "104" the content is a JSON array of usernames,
        // and the screen closes if the current user is among them. "109" closes it unconditionally.
        // The loop continues after finish(), so a duplicate name calls finish() again.
        if (groupNotifyRpsDto.getMsgType().equals("104") && groupNotifyRpsDto.getGroupId().equals(groupId)) {
            // Example: content ["u1","u2"] with current user "u2" matches once and calls finish
            // once.
            List<String> deleteInfo = new Gson().fromJson(groupNotifyRpsDto.getContent(), new TypeToken<List<String>>() {
            }.getType());
            for (int i = 0; i < deleteInfo.size(); i++) {
                if (deleteInfo.get(i).equals(HTApp.getInstance().getUsername())) {
                    finish();
                }
            }
        } else if (groupNotifyRpsDto.getMsgType().equals("109") && groupNotifyRpsDto.getGroupId().equals(groupId)) {
            finish();
        }


    }

}
