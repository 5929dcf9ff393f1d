/*
 * Wraps one SQLite file with three tables: contacts keyed by username, friend requests keyed by
 * sender, and named counters, of which only the unread-request count is used here. Every public
 * method is synchronized on the singleton, which is built on first use from the application
 * context. Contacts pass through userValues and readUser, which keep the column names and the User
 * fields paired in one place. A request's status is stored as its enum ordinal.
 */
package com.alrera.im.push.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.domain.InviteMessage;
import com.alrera.im.push.domain.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's own database: contacts and friend requests.
 */
public class DBManager {
    private static final String TABLE_USERS = "users";
    private static final String TABLE_INVITES = "invite_messages";
    private static final String TABLE_COUNTS = "counts";
    /**
     * Created by the first getInstance call, using HTApp's context.
     */
    private static DBManager instance;
    private final Helper helper;

    private DBManager(Context context) {
        helper = new Helper(context);
    }

    public static synchronized DBManager getInstance() {
        if (instance == null) {
            instance = new DBManager(HTApp.getContext());
        }
        return instance;
    }

    /**
     * Returns the first row for the username, or null. Try-with-resources closes the cursor on
     * both returns.
     */
    public synchronized User searchContact(String username) {
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE_USERS, null, "username=?",
                new String[]{username}, null, null, null)) {
            return cursor.moveToFirst() ? readUser(cursor) : null;
        }
    }

    /**
     * Reads every row into a new HashMap. Because username is the primary key, no entry overwrites
     * another.
     */
    public synchronized Map<String, User> getContactList() {
        Map<String, User> users = new HashMap<>();
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE_USERS, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                User user = readUser(cursor);
                users.put(user.getUsername(), user);
            }
        }
        return users;
    }

    public synchronized void saveContact(User user) {
        // replace is INSERT OR REPLACE, so an existing row with the same username is overwritten
        // whole. Fields left null on the User become null in the table.
        helper.getWritableDatabase().replace(TABLE_USERS, null, userValues(user));
    }

    /**
     * Replaces all stored contacts with the list.
     */
    public synchronized void saveContactList(List<User> users) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // The delete and all the inserts commit together. If any step throws, endTransaction runs
        // without setTransactionSuccessful, which rolls everything back and leaves the old
        // contacts in place.
        db.beginTransaction();
        try {
            db.delete(TABLE_USERS, null, null);
            for (User user : users) {
                // replace rather than insert, so a username that appears twice in the list keeps
                // its last entry instead of failing.
                db.replace(TABLE_USERS, null, userValues(user));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized void deleteContact(String username) {
        helper.getWritableDatabase().delete(TABLE_USERS, "username=?", new String[]{username});
    }

    public synchronized void saveMessage(InviteMessage message) {
        ContentValues values = new ContentValues();
        values.put("sender", message.getFrom());
        values.put("time", message.getTime());
        values.put("reason", message.getReason());
        // A null status is stored as BEINVITEED's ordinal. Because ordinals are stored, the order
        // of the Status constants decides how existing rows are read back.
        values.put("status", message.getStatus() == null ? InviteMessage.Status.BEINVITEED.ordinal() : message.getStatus().ordinal());
        values.put("name", message.getName());
        values.put("avatar", message.getAvatar());
        // sender is the primary key, so a new request from the same user replaces the earlier row.
        helper.getWritableDatabase().replace(TABLE_INVITES, null, values);
    }

    /**
     * The requests from one user, or all of them when from is null; newest first.
     */
    public synchronized List<InviteMessage> getMessagesList(String from) {
        List<InviteMessage> list = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE_INVITES, null,
                from == null ? null : "sender=?", from == null ? null : new String[]{from}, null, null, "time DESC")) {
            while (cursor.moveToNext()) {
                InviteMessage message = new InviteMessage();
                message.setFrom(cursor.getString(cursor.getColumnIndexOrThrow("sender")));
                message.setTime(cursor.getLong(cursor.getColumnIndexOrThrow("time")));
                message.setReason(cursor.getString(cursor.getColumnIndexOrThrow("reason")));
                // The stored number indexes Status.values(), so a number outside the enum's range
                // throws.
                message.setStatus(InviteMessage.Status.values()[cursor.getInt(cursor.getColumnIndexOrThrow("status"))]);
                message.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                message.setAvatar(cursor.getString(cursor.getColumnIndexOrThrow("avatar")));
                list.add(message);
            }
        }
        return list;
    }

    public synchronized void deleteMessage(String from) {
        helper.getWritableDatabase().delete(TABLE_INVITES, "sender=?", new String[]{from});
    }

    /**
     * Kept as the row named unread_invites in the counts table; replace overwrites the previous
     * value.
     */
    public synchronized void saveUnreadMessageCount(int count) {
        ContentValues values = new ContentValues();
        values.put("name", "unread_invites");
        values.put("count", count);
        helper.getWritableDatabase().replace(TABLE_COUNTS, null, values);
    }

    public synchronized int getUnreadMessagesCount() {
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE_COUNTS, new String[]{"count"}, "name=?",
                new String[]{"unread_invites"}, null, null, null)) {
            // Returns 0 when the counter row has never been written.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    private static ContentValues userValues(User user) {
        ContentValues values = new ContentValues();
        values.put("username", user.getUsername());
        values.put("nick", user.getNick());
        values.put("avatar", user.getAvatar());
        values.put("remark", user.getRemark());
        values.put("initial_letter", user.getInitialLetter());
        values.put("user_info", user.getUserInfo());
        return values;
    }

    private static User readUser(Cursor cursor) {
        User user = new User(cursor.getString(cursor.getColumnIndexOrThrow("username")));
        user.setNick(cursor.getString(cursor.getColumnIndexOrThrow("nick")));
        user.setAvatar(cursor.getString(cursor.getColumnIndexOrThrow("avatar")));
        user.setRemark(cursor.getString(cursor.getColumnIndexOrThrow("remark")));
        user.setInitialLetter(cursor.getString(cursor.getColumnIndexOrThrow("initial_letter")));
        user.setUserInfo(cursor.getString(cursor.getColumnIndexOrThrow("user_info")));
        return user;
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // Opens contacts.db at schema version 1.
            super(context, "contacts.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_USERS + " (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT, "
                    + "remark TEXT, initial_letter TEXT, user_info TEXT)");
            db.execSQL("CREATE TABLE " + TABLE_INVITES + " (sender TEXT PRIMARY KEY, time INTEGER, reason TEXT, "
                    + "status INTEGER, name TEXT, avatar TEXT)");
            db.execSQL("CREATE TABLE " + TABLE_COUNTS + " (name TEXT PRIMARY KEY, count INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
