/*
 * Shows and edits one group chat's settings for the current user: name, member count, avatar,
 * notice, alias, do-not-disturb, and a five-column grid of member thumbnails with invite and
 * remove tiles. On each resume while online, it fetches the user's view of the group, copies the
 * fields into activity state, saves that copy through AmicoChatManager, and then loads members to
 * rebuild the grid. roleType and nickSwitch decide which rows are visible and which taps open
 * other screens, and the stored fields are passed as intent extras to those screens. EventBus
 * events keep the page in sync: child edits update fields, reconnection reloads, and group notices
 * of type "104" or "109" close the page. Clearing history or deleting the group goes through a
 * bottom dialog whose choice returns through onClick(View, int).
 */
package com.alrera.im.push.activity.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrera.im.client.net.consts.ErrorCode;
import com.alrera.im.mn.sdk.client.AmicoClient;
import com.alrera.im.mn.sdk.manager.AmicoChatManager;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.adapter.FiveMembersAda;
import com.alrera.im.push.activity.chat.model.GroupMemberModel;
import com.alrera.im.push.activity.main.details.activity.UserDetailsActivity;
import com.alrera.im.push.base.HTSimpleBaseActivity;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.bean.FiveInfoBean;
import com.alrera.im.push.bean.GroupBean;
import com.alrera.im.push.bean.GroupInfoModel;
import com.alrera.im.push.bean.GroupInfoUpdate;
import com.alrera.im.push.bean.NetworkChangeEvent;
import com.alrera.im.push.databinding.ActivityGroupChatSettingBinding;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.CustomProgressDialog;
import com.alrera.im.push.widget.DialogShow;
import com.alrera.im.push.widget.ToastShow;
import com.alrera.service.im.net.rps.dto.GroupNotifyRpsDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群聊设置
 */


public class GroupChatSettingActivity extends HTSimpleBaseActivity<ActivityGroupChatSettingBinding> implements com
        .alrera.im.push.base.interfaces.OnClickListener {

    /**
     * Do-not-disturb toggle. Its listener in setListeners sends a request only when the change
     * comes from a user press.
     */
    @BindView(R.id.cb_notification)
    CheckBox cbNotification;
    @BindView(R.id.title)
    TextView tvTitle;
    private GroupInfoModel groupInfo = new GroupInfoModel();
    private List<GroupMemberModel.DataBean.ListBean> groupMember = new ArrayList<>();
    /**
     * Read from the "groupId" intent extra in initInject. It is the key for every request, cache
     * write and event filter in this activity.
     */
    private String groupId;
    /**
     * Copied from the server reply in getUserGroupInfo and null until the first successful
     * findMyGroup. That is why the click handlers check roleType and nickSwitch before use. These
     * values are forwarded as extras to child screens.
     */
    private String roleType, groupName, disSignChat, groupPic, groupNotice, sectName, noticeChangeDate;
    private String isValid;
    private int groupMemberCount;
    private String userAsName;
    /**
     * The value "1" together with roleType "3" blocks member browsing and details, and swaps grid
     * thumbnails for a default avatar.
     */
    private String nickSwitch;
    /**
     * The value "on" together with roleType "3" blocks opening a member's details from the grid.
     */
    private String disChatSwitch;
    /**
     * Holds the GroupBean from the last successful findMyGroup. It is changed in place and saved
     * again when do-not-disturb or the alias changes, so the local copy matches what the server
     * accepted.
     */
    private GroupBean groupBaseInfo;

    private FiveMembersAda fiveMembersAda;
    /**
     * Backing list shared with fiveMembersAda. It is changed in place and followed by
     * notifyDataSetChanged, so it must stay the same instance that was passed to the adapter in
     * initView.
     */
    private List<FiveInfoBean> fiveInfoBeans;
    @BindView(R.id.group_members_rv)
    RecyclerView groupMembersRv;
    @BindView(R.id.group_members)
    RelativeLayout groupMembers;
    @BindView(R.id.gm_five_tvnum)
    TextView gmFiveTvnum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_chat_setting;
    }

    @Override
    protected String getPageName() {
        return null;
    }


    /**
     * Registering in onCreate and unregistering in onDestroy lets the subscriber methods below
     * receive events for the whole lifetime, including while the page is paused behind a child
     * screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initEventAndData() {

    }


    /**
     * Refetches every time the page comes back to the front, so changes saved by child screens
     * show up here. When offline, it only shows a toast and keeps the values already on screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!SystemUtil.isNetworkConnected()) {
            ToastShow.makeText(R.string.no_network_tip);
        } else {
            getUserInfo();
        }

    }

    /**
     * groupId must be read before initView runs, because the adapter is built with it.
     */
    @Override
    protected void initInject() {
        groupId = getIntent().getStringExtra("groupId");
        initView();
    }

    /**
     * Sets up a 5-column grid. When the member reply holds four entries, getGroupMember turns them
     * into exactly five cells: three members plus the invite and delete tiles.
     */
    private void initView() {
        tvTitle.setText(R.string.groupchatsetting);
        fiveInfoBeans = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(GroupChatSettingActivity.this, 5);
        groupMembersRv.setLayoutManager(gridLayoutManager);
        fiveMembersAda = new FiveMembersAda(R.layout.item_five_members, fiveInfoBeans, groupId, GroupChatSettingActivity.this);
        groupMembersRv.setAdapter(fiveMembersAda);
        // Cells are told apart by user name. "invite" and "delete" are the tile names added in
        // getGroupMember, and every other cell is a real member.
        fiveMembersAda.setOnItemClickListener((adapter, view, position) -> {
            FiveInfoBean fiveInfoBean = fiveInfoBeans.get(position);
            if (fiveInfoBean.getUserName().equals("invite")) {
                // The invite tile opens GroupMembersGlActivity in "invite" mode, carrying the
                // current group fields.
                startActivity(new Intent(GroupChatSettingActivity.this, GroupMembersGlActivity.class)
                        .putExtra("groupId", groupId)
                        .putExtra("type", "invite")
                        .putExtra("userAsName", userAsName)
                        .putExtra("groupPic", groupPic)
                        .putExtra("groupName", groupName)
                        .putExtra("nickSwitch", nickSwitch)
                        .putExtra("sectName", sectName));
            } else if (fiveInfoBean.getUserName().equals("delete")) {
                // The delete tile opens GroupTransferActivity in "delete" mode. Unlike invite, it
                // also passes roleType.
                startActivity(new Intent(GroupChatSettingActivity.this, GroupTransferActivity.class)
                        .putExtra("groupId", groupId)
                        .putExtra("sectName", sectName)
                        .putExtra("type", "delete")
                        .putExtra("userAsName", userAsName)
                        .putExtra("groupPic", groupPic)
                        .putExtra("groupName", groupName)
                        .putExtra("nickSwitch", nickSwitch)
                        .putExtra("roleType", roleType)
                        .putExtra("sectName", sectName));
            } else {
                // Member cells are blocked here for role "3" with nickSwitch "1".
                // getUserIdToDetails applies the same check again before doing anything.
                if (roleType.equals("3") && nickSwitch.equals("1")) {
                    ToastShow.makeText(R.string.anonymous_tip3);
                } else {
                    getUserIdToDetails(position);
                }
            }
        });

    }

    /**
     * Checks in order: first a mute block (disChatSwitch "on" with role "3"), then the anonymity
     * block, and only then the server lookup. So a muted role "3" user sees the forbidden toast,
     * not the anonymity toast.
     */
    private void getUserIdToDetails(int position) {
        if (disChatSwitch.equals("on") && roleType.equals("3")) {
            ToastShow.makeText(R.string.group_forbidden_group);
        } else {
            if (roleType.equals("3") && nickSwitch.equals("1")) {
                ToastShow.makeText(R.string.anonymous_tip3);
            } else {
                // The lookup is keyed by the tapped cell's sect name. It opens details only when
                // errorNo is "0". Errors show a toast.
                RetrofitHelper
                        .getNetWorkApis()
                        .findUserDetail(groupId, sectName, fiveInfoBeans.get(position).getSectName())
                        .compose(RxUtil.getScheduler())
                        .subscribe(res -> {
                            if ("0".equals(res.getErrorNo())) {
                                startActivity(new Intent(GroupChatSettingActivity.this, UserDetailsActivity.class)
                                        .putExtra("userId", res.getData().getUser_id()));
                            } else {
                                ToastShow.makeText(R.string.network_request_error);
                            }
                        }, throwable -> ToastShow.makeText(R.string.network_request_error));
            }
        }
    }

    /**
     * Asks findMyGroup for the logged-in username and this group. Only a reply with errorNo "0" is
     * used, and only its first element. Other codes and thrown errors are dropped silently, which
     * leaves the page as it was.
     */
    private void getUserInfo() {
        RetrofitHelper
                .getNetWorkApis()
                .findMyGroup(HTApp.getInstance().getUsername(), groupId)
                .compose(RxUtil.getScheduler())
                .subscribe(groupInfoVO -> {
                    if (groupInfoVO.errorNo.equals("0")) {
                        // Stored before getUserGroupInfo runs so that the do-not-disturb listener
                        // and handleMessage have a GroupBean to change and save again.
                        groupBaseInfo = groupInfoVO.getData().get(0);
                        getUserGroupInfo(groupInfoVO.getData().get(0));
                    }
                }, throwable -> {
                });
    }

    /**
     * Copies the reply into fields, fills the views, broadcasts the name and count, saves the bean
     * locally, applies role-based visibility, and finally loads the member grid.
     */
    private void getUserGroupInfo(GroupBean data) {
        roleType = data.getRoleType();
        groupName = data.getGroupName();
        groupMemberCount = data.getGroupMemberCount();
        groupPic = data.getGroupPic();
        groupNotice = data.getGroupNotice();
        userAsName = data.getUserAsName();
        disSignChat = data.getDisSignChat();
        roleType = data.getRoleType();
        isValid = data.getIsValid();
        noticeChangeDate = data.getNoticeChangeDate();
        sectName = data.getSectName();
        nickSwitch = data.getNickSwitch();
        mBind.groupChatName.setText(groupName);
        // The count is shown with a space and the localized unit, e.g. 12 members gives "12 "
        // followed by the groups_people string.
        mBind.chatMembers.setText(groupMemberCount + " " + getString(R.string.groups_people));
        GroupInfoUpdate groupInfoUpdate = new GroupInfoUpdate();
        groupInfoUpdate.setGroupName(groupName);
        groupInfoUpdate.setGroupMemberCount(groupMemberCount + "");
        // EventBus also delivers this to this activity's own handleMessage, since it is registered
        // for GroupInfoUpdate.
        EventBus.getDefault().post(groupInfoUpdate);
        // Checked unless the value is "off" or empty. For example, "on" gives checked, while "off"
        // or "" gives unchecked; any other string also counts as checked.
        mBind.cbNotification.setChecked(!data.getIsNoDisturbing().equals("off") && !data.getIsNoDisturbing().equals(""));
        gmFiveTvnum.setText(groupMemberCount + " " + getString(R.string.groups_people));
        disChatSwitch = data.getDisChatSwitch();
        // Saves the fresh GroupBean into the chat manager's store, so other screens reading the
        // saved group see these values.
        AmicoChatManager.newInstance().saveMyGroup(data);

        // An empty notice shows the "unset" placeholder instead of a blank line.
        if (groupNotice.isEmpty()) {
            mBind.groupNoticeShort.setText(R.string.unset);
        } else {
            mBind.groupNoticeShort.setText(groupNotice);
        }
        mBind.myAlias.setText(userAsName);

        // Role "2" hides the rename row, and role "3" hides both rename and manage. Role "1" and
        // any other value leave both rows as they are.
        switch (roleType) {
            case "2":
                mBind.chgGroupName.setVisibility(View.GONE);
                break;
            case "3":
                mBind.chgGroupName.setVisibility(View.GONE);
                mBind.manageGroup.setVisibility(View.GONE);
                break;
        }
        // A relative avatar path is turned into a full URL by prefixing HTConstant.FileUrl; a
        // value containing "http" is used as is. For example, "g/1.png" becomes FileUrl +
        // "g/1.png". The prefixed value stays in groupPic and is what child screens receive.
        if (!TextUtils.isEmpty(groupPic) && !groupPic.contains("http")) {
            groupPic = HTConstant.FileUrl + groupPic;
        }
        ImageLoad.load(GroupChatSettingActivity.this, groupPic, mBind.groupIcon, R.drawable.default_image);
        // Called only after roleType is known, because which tiles get added depends on it.
        getGroupMember(roleType);
    }


    /**
     * Requests members with the arguments "0" and "4". A non-"0" errorNo shows a literal English
     * toast, and thrown errors are ignored.
     */
    private void getGroupMember(String roletype) {
        RetrofitHelper.getNetWorkApis()
                .findMember(groupId, "0", "4", null)
                .compose(RxUtil.getScheduler())
                .subscribe(memberModel -> {
                    if (memberModel.getErrorNo().equals("0")) {
                        // Cleared before refilling, so repeated resumes do not add the same
                        // members again.
                        fiveInfoBeans.clear();
                        for (int i = 0; i < memberModel.getData().getList().size(); i++) {
                            FiveInfoBean fiveInfoBean = new FiveInfoBean(
                                    memberModel.getData().getList().get(i).getUserAvatar(),
                                    memberModel.getData().getList().get(i).getUserAsName(),
                                    memberModel.getData().getList().get(i).getSectName());
                            fiveInfoBeans.add(fiveInfoBean);
                        }

                        // For roles other than "3" with at least four members, the fourth member
                        // at index 3 is replaced by the invite tile, and delete goes at index 4.
                        // Four members [a,b,c,d] become [a,b,c,invite,delete]. With fewer members,
                        // both tiles are appended, e.g. [a,b] becomes [a,b,invite,delete].
                        if (!roletype.equals("3")) {
                            if (fiveInfoBeans.size() >= 4) {
                                fiveInfoBeans.remove(3);
                                fiveInfoBeans.add(3, new FiveInfoBean(R.drawable.invite_member, "invite"));
                                fiveInfoBeans.add(4, new FiveInfoBean(R.drawable.delete_member, "delete"));
                            } else {
                                fiveInfoBeans.add(new FiveInfoBean(R.drawable.invite_member, "invite"));
                                fiveInfoBeans.add(new FiveInfoBean(R.drawable.delete_member, "delete"));
                            }

                        } else {
                            // Role "3" gets only the invite tile, appended after all members.
                            fiveInfoBeans.add(new FiveInfoBean(R.drawable.invite_member, "invite"));
                        }

                        // In anonymous mode for role "3", every cell except the last gets the
                        // default avatar. The last cell is the invite tile appended just above, so
                        // it keeps its own icon.
                        if (nickSwitch.equals("1") && roletype.equals("3")) {
                            for (int i = 0; i < fiveInfoBeans.size() - 1; i++) {
                                fiveInfoBeans.get(i).setDrawableInt(R.drawable.ic_chat_default_avatar);
                            }
                        }
                        fiveMembersAda.notifyDataSetChanged();
                    } else {
                        ToastShow.makeText("Update GroupMember ThumbNail Fail");
                    }
                }, (throwable) -> {

                });
    }

    /**
     * The isPressed check filters out the setChecked call in getUserGroupInfo. Without it, every
     * refresh would send a saveUserConfig request.
     */
    @Override
    protected void setListeners() {
        cbNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                // Sends the same "on"/"off" strings that getUserGroupInfo reads back into the
                // checkbox.
                String dis = isChecked ? "on" : "off";
                RetrofitHelper.getNetWorkApis()
                        .saveUserConfig(groupId, HTApp.getInstance().getUsername(), "isNoDisturbing", dis)
                        .compose(RxUtil.getScheduler())
                        .subscribe(baseModel -> {
                            if (baseModel.errorNo.equals("0")) {
                                // groupBaseInfo is loaded by getUserInfo; until then only the
                                // server is updated. The local cached copy is updated only after
                                // the server reports errorNo "0", so the cache follows the server.
                                if (groupBaseInfo != null) {
                                    groupBaseInfo.setIsNoDisturbing(dis);
                                    AmicoChatManager.newInstance().saveMyGroup(groupBaseInfo);
                                }
                                ToastShow.makeText(R.string.setting_success);
                            } else {
                                ToastShow.makeText(R.string.member_alert);
                            }
                        }, (throwable) -> {
                            ToastShow.makeText(R.string.network_request_error);
                        });
            }

        });
    }

    /**
     * Every row, back included, first passes the network check; offline, taps only show a toast.
     * Back without that check is handled by localOnClick.
     */
    @OnClick({R.id.chg_group_name, R.id.group_members, R.id.groupNotice, R.id.userAlias,
            R.id.clear_chat_history, R.id.delete_group_chat, R.id.manageGroup, R.id.back_img})
    public void onItemClick(View view) {
        if (!SystemUtil.isNetworkConnected()) {
            ToastShow.makeText(R.string.no_network_tip);
        } else {
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.back_img:
                    finish();
                    break;

                case R.id.chg_group_name:
                    // An empty roleType means the group data has not loaded yet, so the tap is
                    // ignored. Only role "1" may open the rename screen, and other roles see
                    // member_alert.
                    if (TextUtils.isEmpty(roleType)) {
                        return;
                    }
                    if (roleType.equals("1")) {
                        intent = new Intent(GroupChatSettingActivity.this, GroupNameUpateActivity.class);
                        intent.putExtra("groupId", groupId);
                        intent.putExtra("groupName", groupName);
                        intent.putExtra("groupMemberCount", groupMemberCount + "");
                        intent.putExtra("groupPic", groupPic);
                        intent.putExtra("userAsName", userAsName);
                        intent.putExtra("nickSwitch", nickSwitch);
                        intent.putExtra("sectName", sectName);
                        startActivity(intent);
                    } else {
                        ToastShow.makeText(R.string.member_alert);
                    }
                    break;

                case R.id.userAlias:
                    // Returns only when both values are still null. Both come from the same reply,
                    // so that means nothing has loaded yet.
                    if (roleType == null && nickSwitch == null) {
                        return;
                    }
                    intent = new Intent(GroupChatSettingActivity.this, GroupUserNameActivity.class);
                    intent.putExtra("groupId", groupId);
                    intent.putExtra("userAsName", userAsName);
                    intent.putExtra("sectName", sectName);
                    intent.putExtra("groupPic", groupPic);
                    intent.putExtra("userAsName", userAsName);
                    intent.putExtra("nickSwitch", nickSwitch);
                    intent.putExtra("groupName", groupName);
                    startActivity(intent);
                    break;

                case R.id.groupNotice:
                    if (roleType == null && nickSwitch == null) {
                        return;
                    }
                    intent = new Intent(GroupChatSettingActivity.this, GroupNoticeActivity.class);
                    intent.putExtra("groupId", groupId);
                    intent.putExtra("groupName", groupName);
                    intent.putExtra("groupPic", groupPic);
                    intent.putExtra("groupNotice", groupNotice);
                    intent.putExtra("userAsName", userAsName);
                    intent.putExtra("nickSwitch", nickSwitch);
                    intent.putExtra("sectName", sectName);
                    intent.putExtra("noticeChangeDate", noticeChangeDate);
                    intent.putExtra("roleType", roleType);
                    startActivity(intent);
                    break;

                case R.id.group_members:
                    if (roleType == null && nickSwitch == null) {
                        return;
                    }
                    // Role "3" with nickSwitch "1" may not browse the member list. Everyone else
                    // opens it with the mute and role settings.
                    if (roleType.equals("3") && nickSwitch.equals("1")) {
                        ToastShow.makeText(R.string.anonymous_tip3);
                    } else {
                        intent = new Intent(GroupChatSettingActivity.this, GroupMembersListActivity.class);
                        intent.putExtra("groupId", groupId);
                        intent.putExtra("disSignChat", disSignChat);
                        intent.putExtra("sectName", sectName);
                        intent.putExtra("roleType", roleType);
                        intent.putExtra("disChatSwitch", disChatSwitch);
                        startActivity(intent);
                    }
                    break;

                case R.id.clear_chat_history:
                    // Opens the bottom dialog with this activity as listener and code 1. onClick
                    // below treats position 1 as clearing history.
                    DialogShow.showBottomPop(GroupChatSettingActivity.this, GroupChatSettingActivity.this, 1);
                    break;

                case R.id.delete_group_chat:
                    // Code 2 opens the same dialog for deleting the group. onClick sends any
                    // position other than 1 to the delete path.
                    DialogShow.showBottomPop(GroupChatSettingActivity.this, GroupChatSettingActivity.this, 2);
                    break;

                // Reached only by roles other than "3", since getUserGroupInfo hides this row for
                // role "3". It forwards isValid, which handleMessage keeps current.
                case R.id.manageGroup:
                    if (roleType == null && nickSwitch == null) {
                        return;
                    }
                    intent = new Intent(GroupChatSettingActivity.this, ManageGroupActivity.class);
                    intent.putExtra("groupId", groupId);
                    intent.putExtra("sectName", sectName);
                    intent.putExtra("userAsName", userAsName);
                    intent.putExtra("groupPic", groupPic);
                    intent.putExtra("groupName", groupName);
                    intent.putExtra("sectName", sectName);
                    intent.putExtra("nickSwitch", nickSwitch);
                    intent.putExtra("disChatSwitch", disChatSwitch);
                    intent.putExtra("roleType", roleType);
                    intent.putExtra("isValid", isValid);
                    startActivity(intent);
                    break;
                default:
                    break;
            }

        }
    }


    /**
     * Back handler without the network check, so the page can be closed while offline.
     */
    @OnClick(R.id.back_img)
    public void localOnClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Each non-null field of the update refreshes both its view and its stored field, so later
     * intents carry the new value. Only the alias is also written into groupBaseInfo and saved
     * locally, and isValid changes state without touching any view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(GroupInfoUpdate groupInfo) {
        if (groupInfo.getGroupName() != null) {
            mBind.groupChatName.setText(groupInfo.getGroupName());
            groupName = groupInfo.getGroupName();
        }

        if (groupInfo.getGroupUserName() != null) {
            mBind.myAlias.setText(groupInfo.getGroupUserName());
            userAsName = groupInfo.getGroupUserName();
            groupBaseInfo.setUserAsName(userAsName);
            AmicoChatManager.newInstance().saveMyGroup(groupBaseInfo);
        }
        if (groupInfo.getGroupNotice() != null) {
            mBind.groupNoticeShort.setText(groupInfo.getGroupNotice());
            groupNotice = groupInfo.getGroupNotice();
        }

        if (groupInfo.getGroupIsValid() != null) {
            this.isValid = groupInfo.getGroupIsValid();
        }
    }

    /**
     * On reconnect, runs onResume again to refetch everything. The loading dialog is shown and
     * dismissed within this same call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadPageData(NetworkChangeEvent networkChangeEvent) {
        CustomProgressDialog dialog = new CustomProgressDialog(GroupChatSettingActivity.this, getString(R.string.loading));
        dialog.show();
        if (networkChangeEvent.isConnected()) {
            onResume();
        }
        dialog.dismiss();
    }

    /**
     * Called back by the bottom dialog. Position 1 deletes the stored messages for this group,
     * posts "clearChatHistory" with the groupId, and closes the page. Any other position asks the
     * server to delete the group, using sectName and groupId.
     */
    @Override
    public void onClick(View view, int position) {
        if (position == 1) {
            AmicoChatManager.newInstance().deleteGroupMessage(groupId);
            EventBusMessage eventBusMessage = new EventBusMessage();
            eventBusMessage.setType("clearChatHistory");
            eventBusMessage.setData(groupId);
            EventBus.getDefault().post(eventBusMessage);
            finish();
        } else {
            AmicoClient.newInstance().ownerDelGroup(sectName, groupId, new AmicoClient.AmicoCallBack() {
                @Override
                public void onSuccess(String code, String msg) {
                    // The local group is removed and "delGroup" is posted only after the server
                    // call succeeds. On error the page stays open and shows the error.
                    AmicoChatManager.newInstance().deleteMyGroup(groupId);
                    EventBusMessage eventBusMessage = new EventBusMessage();
                    eventBusMessage.setType("delGroup");
                    eventBusMessage.setData(groupId);
                    EventBus.getDefault().post(eventBusMessage);
                    finish();
                }

                @Override
                public void onError(String code, String msg) {
                    ErrorCode.getByCode(msg);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeleteGroup(GroupNotifyRpsDto rpsDto) {
        // Only notices for this group count. For type "104" the content is a JSON array of user
        // names. The dialog appears only if the current user is in it. The break after the first
        // match shows at most one dialog.
        if (rpsDto.getMsgType().equals("104") && rpsDto.getGroupId().equals(groupId)) {
            // The content is parsed with Gson as a list of strings and compared against the
            // logged-in username.
            List<String> kickedOutUsers = new Gson().fromJson(rpsDto.getContent(),
                    new TypeToken<List<String>>() {
                    }.getType());
            for (int i = 0; i < kickedOutUsers.size(); i++) {
                if (kickedOutUsers.get(i).equals(HTApp.getInstance().getUsername())) {
                    // Confirming posts "turn_main" with no data and closes this page, the same way
                    // as the disband branch below.
                    DialogShow.showMessgaeDialog2(this, getString(R.string.tip_tips), getString(R.string.kicked_out_group_chat), getString(R.string.confirm), () -> {
                        EventBusMessage eventBusMessage = new EventBusMessage();
                        eventBusMessage.setType("turn_main");
                        EventBus.getDefault().post(eventBusMessage);
                        finish();
                    });
                    break;
                }
            }
        } else if (rpsDto.getMsgType().equals("109") && rpsDto.getGroupId().equals(groupId)) {
            // Type "109" for this group shows the disbanded dialog to every viewer, with no
            // username check.
            DialogShow.showMessgaeDialog2(this, getString(R.string.tip_tips), getString(R.string.group_disbanded), getString(R.string.confirm), () -> {
                EventBusMessage eventBusMessage = new EventBusMessage();
                eventBusMessage.setType("turn_main");
                EventBus.getDefault().post(eventBusMessage);
                finish();
            });
        }

    }
}
