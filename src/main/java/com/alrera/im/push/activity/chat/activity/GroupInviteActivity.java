/*
 * Shows a pending request to join a group and lets the user accept it. The intent supplies the
 * request id, group id, inviter name and avatar, and sectName. The inviter is displayed at once,
 * and the request id is used to fetch the invited members, shown four per row under a count line.
 * Confirming sends an approval and closes the page on success. While the page is open, it listens
 * on the default EventBus for notices about the same group and closes itself when they apply.
 */
package com.alrera.im.push.activity.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrera.im.mn.sdk.client.AmicoClient;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.adapter.AvatarAdapter;
import com.alrera.im.push.activity.chat.model.InvitedModel;
import com.alrera.im.push.base.HTSimpleBaseActivity;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.databinding.ActivityGroupInviteBinding;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SystemUtil;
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
 * Description    入群邀请
 */

public class GroupInviteActivity extends HTSimpleBaseActivity<ActivityGroupInviteBinding> {

    /**
     * These view fields are filled by GroupInviteActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.rv_member_list)
    RecyclerView ryInvitedMember;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.back_img)
    ImageView ivBack;
    @BindView(R.id.tv_Invite)
    TextView tvInvite;
    @BindView(R.id.tv_invitation_info)
    TextView tv_notific;
    private AvatarAdapter avatarAdapter;
    /**
     * Starts empty and is replaced as a whole by the server list, not merged, when the fetch
     * returns data.
     */
    private List<InvitedModel.DataBean> invitedArray = new ArrayList<>();
    /**
     * Read from the intent; the member fetch and the approval both pass it on, so a missing extra
     * sends null.
     */
    private String reqId;
    /**
     * Compared with incoming group notices; if the extra is absent this is null, and equals never
     * matches it.
     */
    private String groupId;
    private String inviteName;
    private String sectName;
    private String inviteAvatar;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_invite;
    }

    @Override
    protected void initInject() {
        tvTitle.setText(R.string.apply_for_detail);
        // When offline, a tip is shown; the extras are still read, so confirming later works.
        if (!SystemUtil.isNetworkConnected()) {
            ToastShow.makeText(getString(R.string.no_network_tip));
        }
        getIntentData();
    }

    public void getIntentData() {

        reqId = getIntent().getStringExtra("reqId");
        groupId = getIntent().getStringExtra("groupId");
        inviteName = getIntent().getStringExtra("userName");
        sectName = getIntent().getStringExtra("sectName");
        inviteAvatar = getIntent().getStringExtra("userAvatar");
        tvInvite.setText(inviteName);
        //头像拼接
        if (!TextUtils.isEmpty(inviteAvatar) && !inviteAvatar.contains("http")) {
            inviteAvatar = HTConstant.FileUrl + inviteAvatar;
        }
        ImageLoad.load(this, inviteAvatar, mBind.imgInvite, R.drawable.default_image);

    }

    @Override
    protected void initEventAndData() {

        // Any errorNo other than "0" shows the request-error toast. A thrown error, such as a
        // failed connection, shows the network-unavailable toast instead.
        RetrofitHelper.getNetWorkApis().findGroupReq(reqId)
                .compose(RxUtil.getScheduler())
                .subscribe(model -> {
                    if (model.getErrorNo().equals("0")) {
                        // An empty list leaves the grid without a layout manager or adapter and
                        // leaves the count text unchanged.
                        if (model.getData().size() == 0) {
                            return;
                        } else {
                            invitedArray = model.getData();
                            GridLayoutManager mlayoutManager = new GridLayoutManager(this, 4);
                            ryInvitedMember.setLayoutManager(mlayoutManager);
                            avatarAdapter = new AvatarAdapter(R.layout.item_five_members, invitedArray);
                            // The count is the list size placed before the localized text; for
                            // example, three members give "3" followed by the invite_apply_for
                            // string.
                            String num = invitedArray.size() + "";
                            tv_notific.setText(num + getString(R.string.invite_apply_for));
                            ryInvitedMember.setAdapter(avatarAdapter);
                        }
                    } else {
                        ToastShow.makeText(getString(R.string.network_request_error));
                    }
                }, throwable -> {
                    ToastShow.makeText(getString(R.string.network_unavailable));
                });

    }

    @Override
    protected void setListeners() {

    }


    @OnClick({R.id.back_img, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_confirm:
                // Checked again here because the offline tip shown at start does not stop the page
                // from opening.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastShow.makeText(getString(R.string.no_network_tip));
                    return;
                }
                // Sends approval "1" for this request as the logged-in user. On error the page
                // stays open with a toast, so the user can try again.
                AmicoClient.newInstance().groupReqApprove(HTApp.getInstance().getUsername(), reqId, groupId, "1", new AmicoClient.AmicoCallBack() {
                    @Override
                    public void onSuccess(String code, String msg) {
                        finish();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        ToastShow.makeText(getString(R.string.invitation_deal));
                    }
                });
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the page's whole life; onDestroy unregisters only after isRegistered
        // confirms it, mirroring this call.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // Closes the page on type 104 notices naming the current user, and on type 109 notices
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeleteGroup(GroupNotifyRpsDto model) {
        // Both the type and the group id must match, so notices for other groups are ignored. For
        // type 104 the content is a JSON array of strings, such as ["u1","u2"], and each entry is
        // compared with the current user name.
        if (model.getMsgType().equals("104") && model.getGroupId().equals(groupId)) {
            List<String> list = new Gson().fromJson(model.getContent(), new TypeToken<List<String>>() {
            }.getType());
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(HTApp.getInstance().getUsername())) {
                    finish();
                }
            }
        } else if (model.getMsgType().equals("109") && model.getGroupId().equals(groupId)) {
            finish();
        }

    }
}
