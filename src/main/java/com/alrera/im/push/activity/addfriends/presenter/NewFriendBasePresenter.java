/*
 * Presenter contract covering invite message retrieval, saving an unread count by id, refresh,
 * starting another activity, receiver registration and a destroy hook.
 */
package com.alrera.im.push.activity.addfriends.presenter;

import android.content.Context;

import com.alrera.im.push.activity.BasePresenter;
import com.alrera.im.push.domain.InviteMessage;

import java.util.List;

public interface NewFriendBasePresenter extends BasePresenter {


    void saveUnreadMessageCount(int id);

    List<InviteMessage> getAllInviteMessage();

    void refresh();

    void startActivity(Context context,Class zlass);

    void registerRecivier();

    void onDestory();
}
