/*
 * Backs a group settings screen. It fetches the group's record and the first members for a
 * thumbnail row, and it sends do-not-disturb, leave and clear-history actions. groupInfo stores
 * the fetched record in groupBaseInfo, which setGroupNotification later updates locally.
 * getMemberList rebuilds fiveInfoBeans, and toMemberDetail reads sect names from that list by
 * position, so those positions refer to the list as last built, including the appended invite and
 * delete tiles.
 */
package com.alrera.im.push.activity.chat.persenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alrera.im.client.net.consts.ErrorCode;
import com.alrera.im.mn.sdk.client.AmicoClient;
import com.alrera.im.mn.sdk.manager.AmicoChatManager;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.adapter.FiveMembersAda;
import com.alrera.im.push.activity.chat.contract.GroupSetContract;
import com.alrera.im.push.activity.main.details.activity.UserDetailsActivity;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.base.rx.RxPresenter;
import com.alrera.im.push.bean.FiveInfoBean;
import com.alrera.im.push.bean.GroupBean;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.widget.ToastShow;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupSetPresenter extends RxPresenter<GroupSetContract.View> implements GroupSetContract.Presenter {
    /**
     * Shared with the adapter passed to getMemberList. This class never creates the list, so it
     * must be assigned before getMemberList or toMemberDetail runs.
     */
    public List<FiveInfoBean> fiveInfoBeans;
    public User user;
    public String userJson;
    public Gson gson;
    public Context context;
    /**
     * Used only by getMemberList; the other methods take their group id as an argument.
     */
    public String groupId;

    /**
     * Null until groupInfo succeeds, then holds the first entry of the server's list.
     */
    public com.alrera.im.push.bean.GroupBean groupBaseInfo;

    public GroupSetPresenter(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void setGroupNotification(final Activity context, String groupId, final String isOpen) {
        // Writes groupBaseInfo, which is set only by a successful groupInfo call; until that call
        // has returned, only the server is updated. The local copy is saved only after the server
        // accepts the change.
        RetrofitHelper.getNetWorkApis().saveUserConfig(groupId, HTApp.getInstance().getUsername(), "isNoDisturbing", isOpen).compose(RxUtil.getScheduler()).subscribe(objectBaseModel -> {
            if (objectBaseModel.errorNo.equals("0")) {
                if (groupBaseInfo != null) {
                    groupBaseInfo.setIsNoDisturbing(isOpen);
                    AmicoChatManager.newInstance().saveMyGroup(groupBaseInfo);
                }
                ToastShow.makeText(R.string.setting_success);
            } else {
                ToastShow.makeText(R.string.member_alert);
            }
        }, throwable -> {
            ToastShow.makeText(R.string.network_request_error);
        });

    }

    @Override
    public void toMemberDetail(final Activity context, String userId, String groupId, final int position) {
        // The sect name comes from fiveInfoBeans at position, so position must index that list as
        // getMemberList last built it. Only a "0" result opens the user details screen, with the
        // returned user id as the extra.
        RetrofitHelper.getNetWorkApis().findUserDetail(userId, groupId, fiveInfoBeans.get(position).getSectName()).compose(RxUtil.getScheduler()).subscribe(findSctNameBaseModel -> {
            if ("0".equals(findSctNameBaseModel.getErrorNo())) {
                context.startActivity(new Intent(context, UserDetailsActivity.class).putExtra("userId", findSctNameBaseModel.getData().getUser_id()));
            }
        }, throwable -> {

        });

    }

    @Override
    public void groupInfo(String groupId) {
        RetrofitHelper.getNetWorkApis().findMyGroup(HTApp.getInstance().getUsername(), groupId).compose(RxUtil.getScheduler()).subscribe(listMyBaseModel -> {
            if (listMyBaseModel.errorNo.equals("0")) {
                // Only the first record of the returned list is kept.
                groupBaseInfo = listMyBaseModel.getData().get(0);
            }
        }, throwable -> {

        });
    }

    @Override
    public void getMemberList(final Activity context, final String userType, final FiveMembersAda fiveMembersAda) {

        RetrofitHelper.getNetWorkApis().findMember(groupId, "0", "4", null).compose(RxUtil.getScheduler()).subscribe(dataBeanBaseModel -> {

            if (dataBeanBaseModel.getErrorNo().equals("0")) {

                // The row is rebuilt from this one response, and clearing it first means repeated
                // calls don't stack entries.
                fiveInfoBeans.clear();
                for (int i = 0; i < dataBeanBaseModel.getData().getList().size(); i++) {
                    FiveInfoBean fiveInfoBean = new FiveInfoBean(dataBeanBaseModel.getData().getList().get(i).getUserAvatar(), dataBeanBaseModel.getData().getList().get(i).getUserAsName(), dataBeanBaseModel.getData().getList().get(i).getSectName());
                    fiveInfoBeans.add(fiveInfoBean);
                }
                // A userType of "3" gets only an invite tile; any other type gets invite and
                // delete tiles. With four members, index 3 is dropped, invite goes to index 3 and
                // delete to index 4, giving three members and two tiles. With two members, both
                // tiles are appended, giving four entries.
                if (!userType.equals("3")) {
                    if (fiveInfoBeans.size() >= 4) {
                        fiveInfoBeans.remove(3);
                        fiveInfoBeans.add(3, new FiveInfoBean(R.drawable.invite_member, "invite"));
                        fiveInfoBeans.add(4, new FiveInfoBean(R.drawable.delete_member, "delete"));
                    } else {
                        fiveInfoBeans.add(new FiveInfoBean(R.drawable.invite_member, "invite")); //邀请群员
                        fiveInfoBeans.add(new FiveInfoBean(R.drawable.delete_member, "delete")); //删除群员
                    }
                } else {
                    fiveInfoBeans.add(new FiveInfoBean(R.drawable.invite_member, "invite")); //邀请群员
                }
                // The adapter is notified only on success. An error code leaves the list as it was
                // and shows a toast.
                fiveMembersAda.notifyDataSetChanged();

            } else {
                ToastShow.makeText(R.string.update_group_member_thumbnail_fail);
            }
        }, throwable -> {

        });
    }

    @Override
    public void quitGroup(final Activity context, String groupId, final String quitGroupId) {
        // The event is posted and the screen closed only on success. An error leaves the screen
        // open and shows the message for the returned error code.
        AmicoClient.newInstance().ownerDelGroup(groupId, quitGroupId, new AmicoClient.AmicoCallBack() {
            @Override
            public void onSuccess(String result, String message) {
                EventBusMessage data = new EventBusMessage();
                data.setType("delGroup");
                data.setData(quitGroupId);
                EventBus.getDefault().post(data);
                context.finish();
            }

            @Override
            public void onError(String code, String msg) {
                ErrorCode.getByCode(msg);
            }
        });
    }

    @Override
    public void clearChatHistory(Activity context, String quitGroupId) {
        // Deletes the local group messages without a server call, then posts an event like the one
        // quitGroup posts, with type "clearChatHistory", and closes the screen. All three steps
        // always run.
        AmicoChatManager.newInstance().deleteGroupMessage(quitGroupId);
        EventBusMessage data = new EventBusMessage();
        data.setType("clearChatHistory");
        data.setData(quitGroupId);
        EventBus.getDefault().post(data);
        context.finish();
    }
}
