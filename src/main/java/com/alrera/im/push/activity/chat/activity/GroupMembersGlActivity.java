package com.alrera.im.push.activity.chat.activity;

import com.alrera.im.mn.sdk.client.AmicoClient;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.main.profile.info.activity.ForwardActivity;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.widget.ToastShow;

import java.util.List;

/**
 * @Description:邀请好友入群 (extra type "invite")
 * Picks friends like ForwardActivity and sends group_inviteUser for groupId. When join approval
 * is on, the server turns it into a request for the owner and admins.
 */
public class GroupMembersGlActivity extends ForwardActivity {

    @Override
    protected int getTitleId() {
        return R.string.jia_invite;
    }

    @Override
    protected void onPicked(List<User> users) {
        AmicoClient.newInstance().inviteGroupUser(HTApp.getInstance().getUsername(),
                getIntent().getStringExtra("groupId"), toUserIds(users), new AmicoClient.AmicoCallBack() {
                    @Override
                    public void onSuccess(String msgId, String data) {
                        closeLoading();
                        ToastShow.makeText(R.string.invite_send_success);
                        finish();
                    }

                    @Override
                    public void onError(String msgId, String code) {
                        closeLoading();
                        ToastShow.makeText(R.string.setting_fails);
                    }
                });
    }
}
