package com.alrera.im.push.domain;

import android.content.Context;

import com.alrera.im.push.manager.DBManager;

import java.util.List;

/**
 * Stored friend requests, one per user, and the count of unread ones.
 */
public class InviteMessgeDao {

    public InviteMessgeDao(Context context) {
    }

    /**
     * Stores the request, replacing the one already stored from the same user.
     */
    public void saveMessage(InviteMessage message) {
        DBManager.getInstance().saveMessage(message);
    }

    public List<InviteMessage> getMessagesList() {
        return DBManager.getInstance().getMessagesList(null);
    }

    public List<InviteMessage> searchMessage(String from) {
        return DBManager.getInstance().getMessagesList(from);
    }

    public void deleteMessage(String from) {
        DBManager.getInstance().deleteMessage(from);
    }

    /**
     * Stores the number of unread requests.
     */
    public void saveUnreadMessageCount(int count) {
        DBManager.getInstance().saveUnreadMessageCount(count);
    }

    public int getUnreadMessagesCount() {
        return DBManager.getInstance().getUnreadMessagesCount();
    }
}
