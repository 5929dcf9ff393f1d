/*
 * Contract for the group settings screen. Every presenter action except groupInfo takes the
 * calling Activity. getMemberList also receives the FiveMembersAda adapter, because the view
 * declares no callback for member data.
 */
package com.alrera.im.push.activity.chat.contract;

import android.app.Activity;

import com.alrera.im.push.activity.chat.adapter.FiveMembersAda;
import com.alrera.im.push.base.BasePresenter;
import com.alrera.im.push.base.HTBaseView;

public interface GroupSetContract {

    interface View extends HTBaseView {

    }

    interface Presenter extends BasePresenter<View> {

        public void getMemberList(Activity activity, String groupId, FiveMembersAda adapter);

        public void clearChatHistory(Activity activity, String groupId);

        public void toMemberDetail(Activity activity, String groupId, String memberId, int type);

        public void quitGroup(Activity activity, String groupId, String memberId);

        public void groupInfo(String groupId);

        public void setGroupNotification(Activity activity, String groupId, String groupLevel);
    }
}
