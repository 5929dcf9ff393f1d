/*
 * Loads friend requests from InviteMessgeDao into one list that is cleared and refilled in place,
 * so whoever holds the list sees each reload. registerRecivier installs a local broadcast receiver
 * and onDestory removes it. The receiver asks the view to refresh on action_invite_message and to
 * update its data on action_contact_changed. The DAO is created from the view's context at first
 * use.
 */
package com.alrera.im.push.activity.addfriends.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alrera.im.push.activity.addfriends.contract.NewFriendView;
import com.alrera.im.push.domain.InviteMessage;
import com.alrera.im.push.domain.InviteMessgeDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored friend requests. A new request reloads the list; a contact added from a request the
 * user tapped marks that request as agreed.
 */
public class NewFriendPrestener implements NewFriendBasePresenter {

    private NewFriendView view;
    private InviteMessgeDao dao;
    /** The list the adapter shows; reloaded in place. */
    private final List<InviteMessage> msgs = new ArrayList<>();
    private BroadcastReceiver receiver;

    public NewFriendPrestener(NewFriendView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * Created lazily because the view's context may not be available when the presenter is
     * constructed.
     */
    private InviteMessgeDao dao() {
        if (dao == null) {
            dao = new InviteMessgeDao(view.getBaseContext());
        }
        return dao;
    }

    @Override
    public void saveUnreadMessageCount(int count) {
        dao().saveUnreadMessageCount(count);
    }

    @Override
    public List<InviteMessage> getAllInviteMessage() {
        // Every call reloads from the DAO and returns the same list instance, so repeated calls
        // never hand out a stale copy.
        refresh();
        return msgs;
    }

    @Override
    public void refresh() {
        msgs.clear();
        msgs.addAll(dao().getMessagesList());
    }

    @Override
    public void startActivity(Context context, Class zlass) {
        context.startActivity(new Intent(context, zlass));
    }

    @Override
    public void registerRecivier() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("action_invite_message".equals(intent.getAction())) {
                    view.refresh();
                } else {
                    // The filter admits only two actions, so this branch handles
                    // action_contact_changed.
                    view.updateData();
                }
            }
        };
        IntentFilter filter = new IntentFilter("action_invite_message");
        filter.addAction("action_contact_changed");
        LocalBroadcastManager.getInstance(view.getBaseContext()).registerReceiver(receiver, filter);
    }

    @Override
    public void onDestory() {
        // receiver stays null if registerRecivier was never called, and then there is nothing to
        // unregister.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(view.getBaseContext()).unregisterReceiver(receiver);
        }
    }

    @Override
    public void start() {

    }
}
