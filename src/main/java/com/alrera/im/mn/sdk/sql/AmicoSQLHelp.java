/*
 * Creates and opens the app's SQLite database through one lazily built instance. onCreate makes
 * four tables, and onUpgrade drops all of them and calls onCreate again. Android calls onCreate
 * only when the database file does not exist yet, and onUpgrade when DB_VERSION is higher than the
 * stored version. Raising the version therefore wipes every stored message, conversation, stranger
 * and group.
 */
package com.alrera.im.mn.sdk.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind DBManager, one per process. Each table has the UNIQUE key that DBManager's
 * replace() calls rely on: a message by msgId, a conversation by userId under one loginId, a
 * stranger by userId and a group by groupId.
 */
public class AmicoSQLHelp extends SQLiteOpenHelper {

    private static final String DB_NAME = "amico_im.db";
    private static final int DB_VERSION = 1;

    /**
     * Must name every table that onCreate makes. A table missing here would survive onUpgrade and
     * make the CREATE TABLE that follows fail.
     */
    private static final String[] TABLES = {"message", "conversation", "stranger", "groups"};

    private static final String CREATE_MESSAGE = "CREATE TABLE message ("
            + "msgId TEXT UNIQUE, msgFrom TEXT, msgTo TEXT, type INTEGER, msgTime INTEGER, localTime INTEGER, "
            + "status INTEGER, body TEXT, direct INTEGER, chatType INTEGER, attribute TEXT, msgType INTEGER, "
            + "loadStatus INTEGER, forward TEXT, withdrawId TEXT, userName TEXT, avatar TEXT, groupId TEXT, "
            + "nickSwitch TEXT, atFlag TEXT, loginId TEXT)";

    /**
     * The key spans two columns, so the same peer can have one row for each loginId and several
     * logins can share the file.
     */
    private static final String CREATE_CONVERSATION = "CREATE TABLE conversation ("
            + "userId TEXT, loginId TEXT, msgId TEXT, body TEXT, unReadCount INTEGER, time_top INTEGER, "
            + "time INTEGER, chatType INTEGER, msgType INTEGER, userName TEXT, avatar TEXT, "
            + "UNIQUE (userId, loginId))";

    private static final String CREATE_STRANGER = "CREATE TABLE stranger ("
            + "userId TEXT UNIQUE, avator TEXT, name TEXT)";

    private static final String CREATE_GROUPS = "CREATE TABLE groups ("
            + "groupId TEXT UNIQUE, createDate TEXT, createName TEXT, disSignChat TEXT, groupMemberCount INTEGER, "
            + "groupName TEXT, groupNotice TEXT, groupPic TEXT, groupType TEXT, isValid TEXT, memberCount INTEGER, "
            + "sectName TEXT, userAsName TEXT, isNoDisturbing TEXT, nickSwitch TEXT, disChatSwitch TEXT, roleType TEXT)";

    private static AmicoSQLHelp instance;

    private AmicoSQLHelp(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * synchronized so that two threads calling at once cannot build two helpers over the same
     * file.
     */
    public static synchronized AmicoSQLHelp newInstance(Context context) {
        if (instance == null) {
            // The static field holds the application context rather than the caller's, so an
            // Activity passed in is not kept alive.
            instance = new AmicoSQLHelp(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_MESSAGE);
        db.execSQL(CREATE_CONVERSATION);
        db.execSQL(CREATE_STRANGER);
        db.execSQL(CREATE_GROUPS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String table : TABLES) {
            // IF EXISTS lets the drop succeed even when an older database lacks one of the tables.
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }
}
