/*
 * Shows the settings screen for one group chat, identified by the "groupId" intent extra that
 * onCreate reads and getPersenter reads again for the presenter. Group details come from
 * findMyGroup. getUserGroupInfo copies them into fields, broadcasts a GroupInfoUpdate, caches the
 * group and asks the presenter to fill the five-column member grid. Clicks on the setting rows
 * open other group screens with those fields as extras. Clear-history and quit open a bottom
 * dialog whose choice comes back through onClick(View, int), and EventBus notices that remove the
 * user or disband the group end the screen once the user confirms.
 */
package com.alrera.im.push.activity.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrera.im.mn.sdk.manager.AmicoChatManager;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.adapter.FiveMembersAda;
import com.alrera.im.push.activity.chat.persenter.GroupSetPresenter;
import com.alrera.im.push.base.HTBaseActivity;
import com.alrera.im.push.base.interfaces.OnClickListener;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.bean.FiveInfoBean;
import com.alrera.im.push.bean.GroupBean;
import com.alrera.im.push.bean.GroupInfoUpdate;
import com.alrera.im.push.bean.NetworkChangeEvent;
import com.alrera.im.push.databinding.ActivityGroupSettingBinding;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.CustomProgressDialog;
import com.alrera.im.push.widget.DialogShow;
import com.alrera.im.push.widget.ToastShow;
import com.alrera.service.im.net.rps.dto.GroupNotifyRpsDto;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupSettingActivity extends HTBaseActivity<GroupSetPresenter, ActivityGroupSettingBinding> implements OnClickListener {

    @BindView(R.id.group_members_rv)
    RecyclerView groupMembersRv;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.cb_notification)
    CheckBox cbNotification;
    @BindView(R.id.group_members)
    RelativeLayout groupMembers;
    @BindView(R.id.gm_five_tvnum)
    TextView gmFiveTvnum;
    /**
     * Backing list handed to the member grid adapter; item clicks look up the bean by position in
     * this list, so it has to stay the list the adapter was given.
     */
    private List<FiveInfoBean> fiveInfoBeans;
    private FiveMembersAda fiveMembersAda;
    /**
     * Set from the "groupId" extra before super.onCreate and sent with the presenter calls and
     * intents below.
     */
    private String groupId;
    /**
     * This field and the ones down to noticeChangeDate stay null or zero until getUserGroupInfo
     * copies them from a fetched GroupBean, so intents started before that carry null extras.
     */
    private String userAsName;
    private String groupName;
    private int groupMemberCount;
    private String groupNotice;
    private String sectName;
    private String nickSwitch;
    private String roleType;
    /**
     * After getUserGroupInfo a non-empty value either contains "http" or has HTConstant.FileUrl
     * put in front.
     */
    private String groupPic;
    private String disSignChat;
    private String isValid;
    private String noticeChangeDate;
    /**
     * Raw first GroupBean from the last findMyGroup response whose errorNo was "0".
     */
    private GroupBean groupBaseInfo;

    @Override
    protected GroupSetPresenter getPersenter() {
        // Reads the intent extra directly rather than the groupId field, so the presenter gets the
        // id no matter when the base class calls this.
        return new GroupSetPresenter(getIntent().getStringExtra("groupId"));
    }

    @Override
    protected void initInject() {

    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected void setListeners() {
        // The handler only acts while the checkbox is pressed, so a setChecked call from code
        // leaves the server setting alone and only a user tap sends it; e.g. a tap that clears the
        // box calls setGroupNotification(this, groupId, "off").
        cbNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //isChecked即是选择的状态
                if (buttonView.isPressed()) {
                    String s = "off";
                    if (isChecked) {
                        //选中的时候
                        s = "on";
                    }
                    mPresenter.setGroupNotification(GroupSettingActivity.this, groupId, s);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_setting;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume and also when reloadPageData calls it after a reconnect; it only
        // warns with a toast and reloads nothing.
        if (!SystemUtil.isNetworkConnected()) {
            ToastShow.makeText(R.string.no_network_tip);
        }
    }

    /**
     * Builds the five-column member grid; it has to run before getGroupMember, which hands
     * fiveMembersAda to the presenter, and after groupId is set, since the adapter receives
     * groupId.
     */
    private void initView() {
        tvTitle.setText(R.string.groupchatsetting);
        fiveInfoBeans = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        groupMembersRv.setLayoutManager(gridLayoutManager);
        fiveMembersAda = new FiveMembersAda(R.layout.item_five_members, fiveInfoBeans, groupId, this);
        groupMembersRv.setAdapter(fiveMembersAda);
        // Cells are told apart by userName: "invite" opens GroupMembersGlActivity with type
        // "invite", "delete" opens GroupTransferActivity with type "delete" plus roleType, and any
        // other name does nothing.
        fiveMembersAda.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            FiveInfoBean fiveInfoBean = fiveInfoBeans.get(position);
            if (fiveInfoBean.getUserName().equals("invite")) {
                startActivity(new Intent(this, GroupMembersGlActivity.class)
                        .putExtra("groupId", groupId)
                        .putExtra("type", "invite")
                        .putExtra("userAsName", userAsName)
                        .putExtra("groupPic", groupPic)
                        .putExtra("groupName", groupName)
                        .putExtra("nickSwitch", nickSwitch)
                        .putExtra("sectName", sectName)
                );
            } else if (fiveInfoBean.getUserName().equals("delete")) {
                startActivity(new Intent(this, GroupTransferActivity.class)
                        .putExtra("groupId", groupId)
                        .putExtra("sectName", sectName)
                        .putExtra("type", "delete")
                        .putExtra("userAsName", userAsName)
                        .putExtra("groupPic", groupPic)
                        .putExtra("groupName", groupName)
                        .putExtra("nickSwitch", nickSwitch)
                        .putExtra("roleType", roleType)
                        .putExtra("sectName", sectName)
                );
            }
        });
    }

    /**
     * Fetches the group for the current username and groupId on the threads set by
     * RxUtil.getScheduler. Only errorNo "0" is used, and then data must hold at least one group
     * because get(0) is taken; any other errorNo or an error leaves the screen unchanged.
     */
    private void getUserInfo() {
        RetrofitHelper.getNetWorkApis().findMyGroup(com.alrera.im.push.HTApp.getInstance().getUsername(), groupId).compose(RxUtil.getScheduler()).subscribe(groupBeanBaseNetEntity -> {
            if (groupBeanBaseNetEntity.errorNo.equals("0")) {
                groupBaseInfo = groupBeanBaseNetEntity.getData().get(0);
                getUserGroupInfo(groupBeanBaseNetEntity.getData().get(0));
            }
        }, throwable -> {

        });
    }

    /**
     * Copies the group's fields, then in order posts a GroupInfoUpdate with the name and the count
     * as text, shows the count (12 gives "12 " plus the groups_people string), saves the bean
     * through AmicoChatManager and finally loads members for the user's role.
     */
    private void getUserGroupInfo(GroupBean mGroupBean) {
        roleType = mGroupBean.getRoleType();
        groupName = mGroupBean.getGroupName();
        groupMemberCount = mGroupBean.getGroupMemberCount();
        groupPic = mGroupBean.getGroupPic();
        groupNotice = mGroupBean.getGroupNotice();
        userAsName = mGroupBean.getUserAsName();
        disSignChat = mGroupBean.getDisSignChat();
        roleType = mGroupBean.getRoleType();
        isValid = mGroupBean.getIsValid();
        noticeChangeDate = mGroupBean.getNoticeChangeDate();
        sectName = mGroupBean.getSectName();
        nickSwitch = mGroupBean.getNickSwitch();
        GroupInfoUpdate groupInfoUpdate = new GroupInfoUpdate();
        groupInfoUpdate.setGroupName(groupName);
        groupInfoUpdate.setGroupMemberCount(groupMemberCount + "");
        EventBus.getDefault().post(groupInfoUpdate);
        gmFiveTvnum.setText(groupMemberCount + " " + getString(R.string.groups_people));
        AmicoChatManager.newInstance().saveMyGroup(mGroupBean);
        // Relative picture paths get HTConstant.FileUrl in front, so "a.png" becomes FileUrl +
        // "a.png", while values containing "http" stay as they are. Only the field changes, after
        // saveMyGroup, so the saved bean keeps the value the server sent.
        if (!TextUtils.isEmpty(groupPic)) {
            if (!groupPic.contains("http")) {
                groupPic = HTConstant.FileUrl + groupPic;
            }
        }
        // Runs last, once roleType is set, because the member list is requested for that role.
        getGroupMember(roleType);
    }


    private void getGroupMember(String roleType) {
        mPresenter.getMemberList(GroupSettingActivity.this, roleType, fiveMembersAda);
    }

    /**
     * Routes the clicks bound in the view binding. Renaming needs roleType "1"; other roles only
     * get a toast. Clear history (dialog type 1) and leave group (type 2) just open a bottom
     * dialog with this activity as listener; the work itself happens in onClick(View, int).
     */
    @OnClick({R.id.groupNotice, R.id.chg_group_name, R.id.back_img, R.id.clear_chat_history, R.id.manageGroup, R.id.userAlias, R.id.delete_group_chat, R.id.group_members})
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.group_members:
                Intent mIntent = new Intent(GroupSettingActivity.this, GroupMembersListActivity.class);
                mIntent.putExtra("groupId", groupId);
                mIntent.putExtra("disSignChat", disSignChat);
                mIntent.putExtra("sectName", sectName);
                startActivity(mIntent);
                break;
            case R.id.delete_group_chat://退出群聊
                DialogShow.showBottomPop(this, this, 2);
                break;
            case R.id.chg_group_name://修改群名称
                if ("1".equals(roleType)) {
                    //管理员
                    Intent intent1 = new Intent(this, GroupNameUpateActivity.class);
                    intent1.putExtra("groupId", groupId);
                    intent1.putExtra("groupName", groupName);
                    intent1.putExtra("groupPic", groupPic);
                    intent1.putExtra("userAsName", userAsName);
                    intent1.putExtra("nickSwitch", nickSwitch);
                    intent1.putExtra("sectName", sectName);
                    startActivity(intent1);
                } else {
                    ToastShow.makeText(R.string.member_alert);
                }

                break;
            case R.id.clear_chat_history://清除聊天记录
                DialogShow.showBottomPop(this, this, 1);
                break;
            case R.id.manageGroup://管理员
                Intent intent = new Intent(GroupSettingActivity.this, ManageGroupActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("sectName", sectName);
                intent.putExtra("userAsName", userAsName);
                intent.putExtra("groupPic", groupPic);
                intent.putExtra("groupName", groupName);
                intent.putExtra("sectName", sectName);
                intent.putExtra("nickSwitch", nickSwitch);
                intent.putExtra("roleType", roleType);
                intent.putExtra("isValid", isValid);
                startActivity(intent);
                break;
            case R.id.userAlias://群成员别名
                Intent i = new Intent(GroupSettingActivity.this, GroupUserNameActivity.class);
                i.putExtra("groupId", groupId);
                i.putExtra("userAsName", userAsName);
                i.putExtra("sectName", sectName);
                i.putExtra("groupPic", groupPic);
                i.putExtra("userAsName", userAsName);
                i.putExtra("nickSwitch", nickSwitch);
                i.putExtra("groupName", groupName);
                startActivity(i);
                break;
            case R.id.groupNotice:
                Intent noticeIntent = new Intent(this, GroupNoticeActivity.class);
                noticeIntent.putExtra("groupId", groupId);
                noticeIntent.putExtra("groupName", groupName);
                noticeIntent.putExtra("groupPic", groupPic);
                noticeIntent.putExtra("groupNotice", groupNotice);
                noticeIntent.putExtra("userAsName", userAsName);
                noticeIntent.putExtra("nickSwitch", nickSwitch);
                noticeIntent.putExtra("sectName", sectName);
                noticeIntent.putExtra("noticeChangeDate", noticeChangeDate);
                noticeIntent.putExtra("roleType", roleType);
                startActivity(noticeIntent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the field is already set for any override the base class
        // calls during its own onCreate; EventBus registration comes after it.
        groupId = getIntent().getStringExtra("groupId");
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * The progress dialog is dismissed before this method returns. A connected event reruns
     * onResume, which only checks the network again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadPageData(NetworkChangeEvent networkChangeEvent) {
        CustomProgressDialog progressDialog = new CustomProgressDialog(this, getString(R.string.loading));
        progressDialog.show();
        if (networkChangeEvent.isConnected()) {
            onResume();
        }
        progressDialog.dismiss();

    }

    /**
     * Receives the choice from the bottom dialogs opened in onItemClick: ctype 1 clears the chat
     * history, and any other value, such as the 2 used for delete_group_chat, quits the group with
     * sectName and groupId.
     */
    @Override
    public void onClick(View v, int ctype) {
        if (ctype == 1) {
            //清理聊天记录
            mPresenter.clearChatHistory(this, groupId);
        } else {
            //退群
            mPresenter.quitGroup(GroupSettingActivity.this, sectName, groupId);
        }
    }

    /**
     * Unregisters after super.onDestroy; because of the isRegistered guard, an instance that is
     * not registered skips the call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeleteGroup(GroupNotifyRpsDto groupNotifyRpsDto) {
        // Only notices for this group count. Type "104" carries a JSON array of removed user names
        // as content. The dialog appears only if the current username is in it, and the loop
        // returns at the first match. Type "109" means the group was disbanded and always shows
        // its dialog. Any other type is ignored.
        if (groupNotifyRpsDto.getMsgType().equals("104") && groupNotifyRpsDto.getGroupId().equals(groupId)) {
            Gson gson = new Gson();
            // Content is parsed as a JSON array of strings, e.g. ["u1","u2"], and the loop
            // compares each entry with the current username.
            List<String> userNames = gson.fromJson(groupNotifyRpsDto.getContent(), new TypeToken<List<String>>() {
            }.getType());
            for (int index = 0; index < userNames.size(); index++) {
                if (userNames.get(index).equals(com.alrera.im.push.HTApp.getInstance().getUsername())) {
                    // The page ends only on confirm: btnConfirm posts an EventBusMessage of type
                    // "turn_main" and then finishes this activity.
                    DialogShow.showMessgaeDialog2(GroupSettingActivity.this, getString(R.string.tip_tips), getString(R.string.kicked_out_group_chat), getString(R.string.confirm), new DialogShow.ConfirmListener2() {
                        @Override
                        public void btnConfirm() {
                            EventBusMessage eventBusMessage = new EventBusMessage();
                            eventBusMessage.setType("turn_main");
                            EventBus.getDefault().post(eventBusMessage);
                            finish();

                        }
                    });
                    return;
                }
            }
        } else if (groupNotifyRpsDto.getMsgType().equals("109") && groupNotifyRpsDto.getGroupId().equals(groupId)) {
            // Same confirm flow as the removal case, with the group_disbanded text.
            DialogShow.showMessgaeDialog2(GroupSettingActivity.this, getString(R.string.tip_tips), getString(R.string.group_disbanded), getString(R.string.confirm), new DialogShow.ConfirmListener2() {
                @Override
                public void btnConfirm() {
                    EventBusMessage eventBusMessage = new EventBusMessage();
                    eventBusMessage.setType("turn_main");
                    EventBus.getDefault().post(eventBusMessage);
                    finish();
                }
            });
        }
    }
}
