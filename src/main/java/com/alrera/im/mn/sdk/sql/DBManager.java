/*
 * Stores and reads the chat client's local data in SQLite. It covers conversation summaries,
 * one-to-one and group messages, cached stranger profiles and the group list, in the tables
 * conversation, message, stranger and groups. One shared DBManager wraps a single AmicoSQLHelp;
 * getInstance creates it lazily, init replaces it, and every public instance method is
 * synchronized so calls from different threads run one at a time. Writes build a ContentValues row
 * from a model's getters and pass it to replace, and reads map cursor columns back onto
 * AmicoConversation, AmicoMessage, StrangerModel or GroupBean. Conversation and message rows are
 * stamped with the current HTApp username as loginId, which several queries filter on.
 */
package com.alrera.im.mn.sdk.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alrera.im.mn.sdk.model.AmicoConversation;
import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.activity.chat.model.StrangerModel;
import com.alrera.im.push.bean.GroupBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SqLite database management class
 */
public class DBManager {

    /**
     * Obtained once in the constructor. No SQLiteDatabase is cached in a field: each method asks
     * this helper for a readable or writable database on every call. That matters because several
     * methods close the database they were handed.
     */
    private AmicoSQLHelp amicoSQLHelp;

    /**
     * Private, so instances come only from getInstance or init. The context goes straight to
     * AmicoSQLHelp.newInstance.
     */
    private DBManager(Context context) {
        amicoSQLHelp = AmicoSQLHelp.newInstance(context);
    }

    /**
     * Shared instance, read by getInstance and overwritten by init. Both methods are static
     * synchronized, so they lock the class, not the instance lock that the data methods take.
     */
    private static DBManager dbManager;

    /**
     * Builds the instance on first use from the application object returned by
     * HTApp.getInstance(), so it works even if init never ran. Once set, later calls return that
     * same object until init replaces it.
     */
    public static synchronized  DBManager getInstance() {
        if (dbManager == null) {
            dbManager = new DBManager(HTApp.getInstance());
            return dbManager;
        }
        return dbManager;
    }

    /**
     * Unlike getInstance, this unconditionally builds a new DBManager and overwrites the shared
     * one. Code that kept a reference to the previous instance goes on using the previous helper.
     */
    public static synchronized void init(Context context) {
        dbManager = new DBManager(context);
    }

    /**
     * Returns every conversation row stored under the given loginId, keyed by the row's userId.
     * The result is a HashMap, so entries have no particular order. If two rows share a userId,
     * the later cursor row overwrites the earlier entry. An unopened database yields an empty map
     * rather than null.
     */
    public synchronized Map<String, AmicoConversation> getConversationList(String loginId) {
        Map<String, AmicoConversation> conversations = new HashMap<>();
        SQLiteDatabase mDb = amicoSQLHelp.getReadableDatabase();
        if (mDb.isOpen()) {
            // Null columns select every column. The null groupBy, having and orderBy arguments
            // apply no grouping and no sort, so row order is left to SQLite.
            Cursor cursor = mDb.query("conversation", null, "loginId=?", new String[]{loginId}, null, null, null);
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex("userId"));
                String msgId = cursor.getString(cursor.getColumnIndex("msgId"));
                String body = cursor.getString(cursor.getColumnIndex("body"));
                int unReadCount = cursor.getInt(cursor.getColumnIndex("unReadCount"));
                long timeTop = cursor.getLong(cursor.getColumnIndex("time_top"));
                long time = cursor.getLong(cursor.getColumnIndex("time"));
                int chatType = cursor.getInt(cursor.getColumnIndex("chatType"));
                int msgType = cursor.getInt(cursor.getColumnIndex("msgType"));
                String userName = cursor.getString(cursor.getColumnIndex("userName"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                AmicoConversation conversation = new AmicoConversation();
                conversation.setId(id);
                conversation.setMsgId(msgId);
                conversation.setContent(body);
                conversation.setMsgType(msgType);
                conversation.setUnReadCount(unReadCount);
                conversation.setTimeTop(timeTop);
                conversation.setTime(time);
                conversation.setName(userName);
                conversation.setAvatar(avatar);
                conversation.setChatType(chatType);
                // The key is the same userId value that was set as the conversation id, so a
                // caller can look up a partner's summary directly by that id.
                conversations.put(id, conversation);
            }

            cursor.close();
        }
        return conversations;
    }
    /**
     * Looks up a conversation by userId alone, with no loginId condition, so a row saved under any
     * login can match. When several rows match, each is mapped in turn and only the object from
     * the last row is returned. With no match, or when the database is not open, the result is
     * null.
     */
    public synchronized AmicoConversation getConversation(String userid) {
        AmicoConversation conversation = null;

        List<AmicoConversation> conversationLists = new ArrayList<>();
        SQLiteDatabase mDb = amicoSQLHelp.getReadableDatabase();
        if (mDb.isOpen()) {

            Cursor cursor = mDb.query("conversation", null, "userId=?", new String[]{userid}, null, null, null);
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex("userId"));
                String msgId = cursor.getString(cursor.getColumnIndex("msgId"));
                String body = cursor.getString(cursor.getColumnIndex("body"));
                int unReadCount = cursor.getInt(cursor.getColumnIndex("unReadCount"));
                long timeTop = cursor.getLong(cursor.getColumnIndex("time_top"));
                long time = cursor.getLong(cursor.getColumnIndex("time"));
                int chatType = cursor.getInt(cursor.getColumnIndex("chatType"));
                int msgType = cursor.getInt(cursor.getColumnIndex("msgType"));
                String userName = cursor.getString(cursor.getColumnIndex("userName"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                conversation = new AmicoConversation();
                conversation.setId(id);
                conversation.setMsgId(msgId);
                conversation.setContent(body);
                conversation.setMsgType(msgType);
                conversation.setName(userName);
                conversation.setAvatar(avatar);

                conversation.setUnReadCount(unReadCount);
                conversation.setTimeTop(timeTop);
                conversation.setTime(time);

                // Only chat types 1 and 2 are copied onto the object. Any other stored value
                // leaves the new AmicoConversation with the chat type it was constructed with.
                if (chatType == 1) {
                    conversation.setChatType(1);
                } else if (chatType == 2) {
                    conversation.setChatType(2);
                }
                conversationLists.add(conversation);

            }

            cursor.close();
        }
        return conversation;
    }


    /**
     * Caches a stranger's avatar and name under userId in the stranger table. The column name
     * avator is shared with getStranger, so both methods must change together.
     */
    public synchronized void saveStranger(String avator,String name,String userId) {
        SQLiteDatabase mDb = amicoSQLHelp.getWritableDatabase();
        if (mDb.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("avator", avator);
            values.put("name", name);
            values.put("userId", userId);
            // replace inserts the row. If the values clash with a unique constraint of the
            // stranger table, the conflicting row is deleted first; which columns count for that
            // is decided by the table definition.
            mDb.replace("stranger", null, values);
        }
    }
    /**
     * Returns the stranger cached for userid, reading through the writable database. If several
     * rows match, the model is built from the last one. The result is null when nothing matches or
     * the database is not open.
     */
    public synchronized StrangerModel getStranger(String userid) {

        SQLiteDatabase mDb = amicoSQLHelp.getWritableDatabase();
        if (mDb.isOpen()) {
            Cursor cursor = mDb.query("stranger", null, "userId=?", new String[]{userid}, null, null, null);
            StrangerModel strangerModel=null;
            while (cursor.moveToNext()) {
                String avator = cursor.getString(cursor.getColumnIndex("avator"));

                String name = cursor.getString(cursor.getColumnIndex("name"));
                String userId = cursor.getString(cursor.getColumnIndex("userId"));

                // A new StrangerModel is built per row, so each later row replaces the previous
                // result.
                strangerModel = new StrangerModel(avator, name, userId);
            }

            cursor.close();
            return strangerModel;
        }

        // Reached only when isOpen() returned false.
        return null;
    }

    /**
     * Writes the whole conversation summary as one row. loginId does not come from the
     * conversation but from HTApp's username at the moment of the call. A summary saved while one
     * account is active is therefore returned by getConversationList only for that same username.
     */
    public synchronized void saveConversation(AmicoConversation conversation) {
        SQLiteDatabase mDb = amicoSQLHelp.getWritableDatabase();
        if (mDb.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("msgId", conversation.getMsgId());
            values.put("time_top", conversation.getTimeTop());
            values.put("time", conversation.getTime());
            values.put("unReadCount", conversation.getUnReadCount());
            values.put("chatType", conversation.getChatType());
            values.put("userId", conversation.getId());
            values.put("msgType", conversation.getMsgType());
            values.put("body", conversation.getContent());
            values.put("loginId", HTApp.getInstance().getUsername());
            values.put("userName", conversation.getName());
            values.put("avatar", conversation.getAvatar());
            // replace swaps out a row only when the new values conflict with a unique constraint
            // of the conversation table. Changing one field, such as the unread count, means
            // saving the full object again with all its other fields filled in.
            mDb.replace("conversation", null, values);
        }
    }

    /**
     * Deletes by userId with no loginId condition, so matching conversation rows of every stored
     * login are removed. Messages are left alone; deleteUserMessage or deleteGroupMessage removes
     * them separately.
     */
    public synchronized void deleteConversation(String toChatUsername) {
        SQLiteDatabase database = amicoSQLHelp.getWritableDatabase();
        if (database.isOpen()) {
            if (database.isOpen()) {
                database.delete("conversation", "userId = ?", new String[]{toChatUsername});
            }
        }
    }

    /**
     * Clears the conversation list of a single login, leaving rows stored under other loginIds.
     */
    public synchronized void deleteAllConversation(String loginId) {
        SQLiteDatabase mDb1 = amicoSQLHelp.getWritableDatabase();
        if (mDb1.isOpen()) {
            if (mDb1.isOpen()) {
                mDb1.delete("conversation", "loginId=?", new String[]{loginId});
            }
            // The handle is closed after the delete. The next method call fetches the database
            // from the helper again.
            mDb1.close();
        }
    }


    /**
     * Removes a one-to-one history with the same match as getAllMessages: any message addressed to
     * the id, plus chatType 1 messages sent by it. There is no loginId condition, so the history
     * goes for every stored login. Example for id u1: a chatType 2 message from u1 survives, while
     * a chatType 1 message from u1 or any row with msgTo u1 is deleted.
     */
    public synchronized void deleteUserMessage(String toChatUsername) {
        SQLiteDatabase mDb = amicoSQLHelp.getWritableDatabase();
        if (mDb.isOpen()) {
            if (mDb.isOpen()) {
                mDb.delete("message", "msgTo=? or ( msgFrom=? and chatType=1)", new String[]{toChatUsername,toChatUsername});
            }
        }
    }

    /**
     * Deletes a group's messages by groupId. The chatType=2 condition keeps one-to-one rows that
     * carry the same groupId value.
     */
    public synchronized void deleteGroupMessage(String toChatUsername) {
        SQLiteDatabase mDb = amicoSQLHelp.getWritableDatabase();
        if (mDb.isOpen()) {
            if (mDb.isOpen()) {
                mDb.delete("message", "groupId=? and chatType=2", new String[]{toChatUsername});
            }
        }
    }

    /**
     * Deletes every message row with this msgId, whatever its loginId or chat type.
     */
    public synchronized void deleteMegIdMessage(String msgId){
        SQLiteDatabase mDb = amicoSQLHelp.getWritableDatabase();
        if (mDb.isOpen()) {
            if (mDb.isOpen()) {
                mDb.delete("message", "msgId=?", new String[]{msgId});
            }
        }
    }

    /**
     * Loads one message by msgId. The result is never null: a fresh AmicoMessage is created before
     * the query and filled only if a row matches. Callers therefore see a miss as an object whose
     * fields keep their defaults. If several rows match, the fields end up holding the last row's
     * values.
     */
    public synchronized AmicoMessage getAmicoMessage(String msgId){
        SQLiteDatabase mDb = amicoSQLHelp.getWritableDatabase();
        AmicoMessage message = new AmicoMessage();
        if (mDb.isOpen()) {
            if (mDb.isOpen()) {
                Cursor cursor = mDb.query("message", null, "msgId=?", new String[]{msgId}, null, null, null);
                while (cursor.moveToNext()){
                    String msgId1 = cursor.getString(cursor.getColumnIndex("msgId"));
                    String msgFrom = cursor.getString(cursor.getColumnIndex("msgFrom"));
                    String msgTo = cursor.getString(cursor.getColumnIndex("msgTo"));
                    long localtime = cursor.getLong(cursor.getColumnIndex("localTime"));
                    long msgTime = cursor.getLong(cursor.getColumnIndex("msgTime"));
                    String s = cursor.getString(cursor.getColumnIndex("body"));
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    int chatType = cursor.getInt(cursor.getColumnIndex("chatType"));
                    int msgType = cursor.getInt(cursor.getColumnIndex("msgType"));
                    int loadStatus = cursor.getInt(cursor.getColumnIndex("loadStatus"));
                    String attribute = cursor.getString(cursor.getColumnIndex("attribute"));
                    String forward = cursor.getString(cursor.getColumnIndex("forward"));
                    String withdrawId = cursor.getString(cursor.getColumnIndex("withdrawId"));
                    String userName = cursor.getString(cursor.getColumnIndex("userName"));
                    String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                    String groupId = cursor.getString(cursor.getColumnIndex("groupId"));
                    String nickSwitch = cursor.getString(cursor.getColumnIndex("nickSwitch"));
                    String atFlag = cursor.getString(cursor.getColumnIndex("atFlag"));
                    message.setBody(s);
                    message.setMsgId(msgId1);
                    message.setChatType(chatType);
                    message.setMsgFrom(msgFrom);
                    message.setMsgTo(msgTo);
                    // The time shown prefers localTime and falls back to msgTime only when
                    // localTime is 0. Example: localTime 0 with msgTime 1700 gives 1700, while
                    // localTime 1650 with msgTime 1700 gives 1650. The other message readers apply
                    // the same rule, except getChangeAmicoMessage.
                    if(localtime==0){
                        message.setMsgTime(msgTime);
                    }else {
                        message.setMsgTime(localtime);
                    }

                    message.setStatus(status);
                    message.setMsgType(msgType);
                    message.setAttribute(attribute);
                    message.setLoadStatus(loadStatus);
                    message.setForward(forward);
                    message.setWithdrawId(withdrawId);
                    message.setName(userName);
                    message.setAvatar(avatar);
                    message.setGroupId(groupId);
                    message.setNickSwitch(nickSwitch);
                    // The save methods store atFlag as the text of a boolean. Boolean.valueOf
                    // returns true only for "true", ignoring case, so null or any other text reads
                    // as false.
                    message.setAtFlag(Boolean.valueOf(atFlag));
                }
                cursor.close();
                // The database is closed after this read, so the next method call fetches it from
                // the helper again.
                mDb.close();
            }
        }
        return message;
    }
    /**
     * Counts the message rows with this msgId by stepping through the cursor. The result is 0 when
     * no row matches or the database is not open. A positive result means at least one row with
     * that id is stored.
     */
    public synchronized int getMsgIdMessage(String msgId){
        SQLiteDatabase mDb = amicoSQLHelp.getWritableDatabase();
        int count = 0;
        if (mDb.isOpen()) {
            if (mDb.isOpen()) {
                Cursor cursor = mDb.query("message", null, "msgId=?", new String[]{msgId}, null, null, null);
                while (cursor.moveToNext()){
                    count++;
                }
                cursor.close();
            }
        }
        return count;
    }


    /**
     * Removes every message stored under one loginId; messages saved under other logins stay in
     * place.
     */
    public synchronized void deleteAllUserMessage(String loginId) {
        SQLiteDatabase mDb1 = amicoSQLHelp.getWritableDatabase();
        if (mDb1.isOpen()) {
            if (mDb1.isOpen()) {
                mDb1.delete("message", "loginId=?", new String[]{loginId});
            }
        }
    }

    /**
     * Writes one message as a full row, stamped with the current HTApp username as loginId.
     * close() sits after the isOpen branch, so it runs even when the database was not open.
     */
    public synchronized void saveAmicoMessage(AmicoMessage message) {
        SQLiteDatabase mDb = amicoSQLHelp.getWritableDatabase();
        if (mDb.isOpen()) {

            ContentValues values = new ContentValues();
            values.put("msgFrom", message.getMsgFrom());
            values.put("msgTo", message.getMsgTo());
            values.put("type", message.getType());
            values.put("msgTime", message.getMsgTime());
            values.put("localTime", message.getLocalTime());
            values.put("status", message.getStatus());
            values.put("body", message.getBody());
            values.put("msgId", message.getMsgId());
            values.put("direct", message.getDirect());
            values.put("chatType", message.getChatType());
            values.put("attribute", message.getAttribute());
            values.put("msgType", message.getMsgType());
            // The loaders read this column back with getInt and pass it to setLoadStatus as an
            // int, so whatever is stored here must read as a number.
            values.put("loadStatus", message.isLoadStatus());
            values.put("forward", message.getForward());
            values.put("withdrawId", message.getWithdrawId());
            values.put("userName", message.getName());
            values.put("avatar", message.getAvatar());
            values.put("groupId", message.getGroupId());
            // Appending an empty string stores the value as text. A null reference becomes the
            // text "null" under Java string concatenation. The loaders hand the stored text to
            // setNickSwitch unchanged.
            values.put("nickSwitch", message.getNickSwitch() + "");
            // Stored as "true" or "false", the form that Boolean.valueOf parses back in the
            // readers.
            values.put("atFlag", String.valueOf(message.isAtFlag()));
            values.put("loginId", HTApp.getInstance().getUsername());

            mDb.replace("message", null, values);
        }
        mDb.close();
    }
	/**
	 * Batch form of saveAmicoMessage. Each message is mapped to the same columns and written by
	 * its own replace call. No transaction wraps the loop, so rows already written stay if a later
	 * one throws. The username is fetched from HTApp for every row, so all rows of one call get
	 * the same loginId only if it does not change meanwhile.
	 */
	public synchronized void saveAmicoMessage(List<AmicoMessage> messages) {
        SQLiteDatabase mDb = amicoSQLHelp.getWritableDatabase();
        if (mDb.isOpen()) {
			// A null list throws here, before anything is written. An empty list writes nothing.
			for(int i=0;i<messages.size();i++){
				AmicoMessage message = messages.get(i);
				ContentValues values = new ContentValues();
				values.put("msgFrom", message.getMsgFrom());
				values.put("msgTo", message.getMsgTo());
				values.put("type", message.getType());
				values.put("msgTime", message.getMsgTime());
				values.put("localTime", message.getLocalTime());
				values.put("status", message.getStatus());
				values.put("body", message.getBody());
				values.put("msgId", message.getMsgId());
				values.put("direct", message.getDirect());
				values.put("chatType", message.getChatType());
				values.put("attribute", message.getAttribute());
				values.put("msgType", message.getMsgType());
				values.put("loadStatus", message.isLoadStatus());
				values.put("forward", message.getForward());
				values.put("withdrawId", message.getWithdrawId());
				values.put("userName", message.getName());
				values.put("avatar", message.getAvatar());
				values.put("groupId", message.getGroupId());
				values.put("nickSwitch", message.getNickSwitch() + "");
				values.put("atFlag", String.valueOf(message.isAtFlag()));
				values.put("loginId", HTApp.getInstance().getUsername());

				// Each replace runs as its own statement. Two messages in the list that conflict
				// on a unique constraint leave the later one stored.
				mDb.replace("message", null, values);
            }
        }
        // Closed once, after the whole list, not per row.
        mDb.close();
    }

    /**
     * Collects every group message (chatType 2) that one sender posted in one group, ordered by
     * ascending msgTime. No loginId condition applies, so rows of every stored login are returned.
     * The database is closed after the read, which is why updateMessageData asks the helper for it
     * again.
     */
    public synchronized List<AmicoMessage> getChangeAmicoMessage(String groupId, String userId) {
        List<AmicoMessage> list = new ArrayList<>();
        SQLiteDatabase mDb = amicoSQLHelp.getReadableDatabase();
        if (mDb.isOpen()) {
            // Both ids are bound as arguments. Without limit or paging, the whole matching set is
            // loaded into memory.
            Cursor cursor = mDb.rawQuery("select * from message WHERE groupId=? and msgFrom=? and chatType=2 order by msgTime", new String[]{groupId,userId});
            while (cursor.moveToNext()) {
                String msgId = cursor.getString(cursor.getColumnIndex("msgId"));
                String msgFrom = cursor.getString(cursor.getColumnIndex("msgFrom"));
                String msgTo = cursor.getString(cursor.getColumnIndex("msgTo"));
                long localtime = cursor.getLong(cursor.getColumnIndex("localTime"));
                long msgTime = cursor.getLong(cursor.getColumnIndex("msgTime"));
                String s = cursor.getString(cursor.getColumnIndex("body"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                int chatType = cursor.getInt(cursor.getColumnIndex("chatType"));
                int msgType = cursor.getInt(cursor.getColumnIndex("msgType"));
                int loadStatus = cursor.getInt(cursor.getColumnIndex("loadStatus"));
                String attribute = cursor.getString(cursor.getColumnIndex("attribute"));
                String forward = cursor.getString(cursor.getColumnIndex("forward"));
                String withdrawId = cursor.getString(cursor.getColumnIndex("withdrawId"));
                String userName = cursor.getString(cursor.getColumnIndex("userName"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                String groupId2 = cursor.getString(cursor.getColumnIndex("groupId"));
                String nickSwitch = cursor.getString(cursor.getColumnIndex("nickSwitch"));
                String atFlag = cursor.getString(cursor.getColumnIndex("atFlag"));
                AmicoMessage message = new AmicoMessage();
                message.setBody(s);
                message.setMsgId(msgId);
                message.setChatType(chatType);
                message.setMsgFrom(msgFrom);
                message.setMsgTo(msgTo);
                // Every column is kept as stored, because updateMessageData writes the rows back.
                message.setMsgTime(msgTime);
                message.setLocalTime(localtime);
                message.setType(cursor.getInt(cursor.getColumnIndex("type")));
                message.setDirect(cursor.getInt(cursor.getColumnIndex("direct")));

                message.setStatus(status);
                message.setMsgType(msgType);
                message.setAttribute(attribute);
                message.setLoadStatus(loadStatus);
                message.setForward(forward);
                message.setWithdrawId(withdrawId);
                message.setName(userName);
                message.setAvatar(avatar);
                message.setGroupId(groupId2);
                message.setNickSwitch(nickSwitch);
                message.setAtFlag(Boolean.valueOf(atFlag));
                list.add(message);
            }
            cursor.close();
            mDb.close();
        }
        return list;
    }
    /**
     * Returns the earliest message, by smallest msgTime, that a sender posted in a group, or null
     * when there is none or the database is not open. The message is mapped with the
     * localTime-first rule, not copied column for column.
     */
    public synchronized AmicoMessage hasGroupMessage(String groupId, String userId) {
        AmicoMessage message = null;

        SQLiteDatabase mDb = amicoSQLHelp.getReadableDatabase();
        if (mDb.isOpen()) {
            // limit 1 lets the loop body run at most once. Because the body closes the cursor and
            // returns, the database close after the loop runs only when no row matched.
            Cursor cursor = mDb.rawQuery("select * from message WHERE groupId=? and msgFrom=? and chatType=2 order by msgTime limit 1", new String[]{groupId,userId});
            while (cursor.moveToNext()) {
                String msgId = cursor.getString(cursor.getColumnIndex("msgId"));
                String msgFrom = cursor.getString(cursor.getColumnIndex("msgFrom"));
                String msgTo = cursor.getString(cursor.getColumnIndex("msgTo"));
                long localtime = cursor.getLong(cursor.getColumnIndex("localTime"));
                long msgTime = cursor.getLong(cursor.getColumnIndex("msgTime"));
                String s = cursor.getString(cursor.getColumnIndex("body"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                int chatType = cursor.getInt(cursor.getColumnIndex("chatType"));
                int msgType = cursor.getInt(cursor.getColumnIndex("msgType"));
                int loadStatus = cursor.getInt(cursor.getColumnIndex("loadStatus"));
                String atFlag = cursor.getString(cursor.getColumnIndex("atFlag"));
                String attribute = cursor.getString(cursor.getColumnIndex("attribute"));
                String forward = cursor.getString(cursor.getColumnIndex("forward"));
                String withdrawId = cursor.getString(cursor.getColumnIndex("withdrawId"));
                String userName = cursor.getString(cursor.getColumnIndex("userName"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                String groupId2 = cursor.getString(cursor.getColumnIndex("groupId"));
                String nickSwitch = cursor.getString(cursor.getColumnIndex("nickSwitch"));
                message = new AmicoMessage();
                message.setBody(s);
                message.setMsgId(msgId);
                message.setChatType(chatType);
                message.setMsgFrom(msgFrom);
                message.setMsgTo(msgTo);
                // Same rule as getAmicoMessage: a zero localTime falls back to msgTime.
                if(localtime==0){
                    message.setMsgTime(msgTime);
                }else {
                    message.setMsgTime(localtime);
                }

                message.setStatus(status);
                message.setMsgType(msgType);
                message.setAttribute(attribute);
                message.setLoadStatus(loadStatus);
                message.setForward(forward);
                message.setWithdrawId(withdrawId);
                message.setName(userName);
                message.setAvatar(avatar);
                message.setGroupId(groupId2);
                message.setNickSwitch(nickSwitch);
                message.setAtFlag(Boolean.valueOf(atFlag));
                cursor.close();
                return message;
            }
            cursor.close();
            mDb.close();
        }
        return null;
    }
    /**
     * Rewrites the stored display name and avatar on every message a sender posted in a group.
     * Every other column is copied from the stored row. loginId is stamped with the current HTApp
     * username, whatever login the row was saved under.
     */
    public synchronized void updateMessageData(String groupId, String msgFrom, String upName, String upAvatar) {
        // The read must finish first. getChangeAmicoMessage closes the database on its way out, so
        // the handle used for the writes is requested only afterwards.
        List<AmicoMessage> list = getChangeAmicoMessage(groupId,msgFrom);
        SQLiteDatabase mDb = amicoSQLHelp.getReadableDatabase();
        if (mDb.isOpen()) {
            for(int i=0;i<list.size();i++) {
                ContentValues values = new ContentValues();
                values.put("msgFrom", list.get(i).getMsgFrom());
                values.put("msgTo", list.get(i).getMsgTo());
                values.put("type", list.get(i).getType());
                values.put("msgTime", list.get(i).getMsgTime());
                values.put("localTime", list.get(i).getLocalTime());
                values.put("status", list.get(i).getStatus());
                values.put("body", list.get(i).getBody());
                values.put("msgId", list.get(i).getMsgId());
                values.put("direct", list.get(i).getDirect());
                values.put("chatType", list.get(i).getChatType());
                values.put("attribute", list.get(i).getAttribute());
                values.put("msgType", list.get(i).getMsgType());
                values.put("loadStatus", list.get(i).isLoadStatus());
                values.put("forward", list.get(i).getForward());
                values.put("withdrawId", list.get(i).getWithdrawId());
                // userName and avatar are the only two columns taken from the parameters rather
                // than from the stored row.
                values.put("userName", upName);
                values.put("avatar", upAvatar);
                values.put("groupId", list.get(i).getGroupId());
                values.put("nickSwitch", list.get(i).getNickSwitch() + "");
                values.put("loginId", HTApp.getInstance().getUsername());
                values.put("atFlag",String.valueOf(list.get(i).isAtFlag()));

                // replace overwrites a stored message only when this row conflicts with a unique
                // constraint of the message table. Example: three stored messages from u2 in group
                // g1 lead to three replace calls, each carrying the new name and avatar plus that
                // message's own other columns.
                mDb.replace("message", null, values);
            }
            mDb.close();
        }
    }

    /**
     * Pages one-to-one history with a partner within one login. page is a row offset, not a page
     * number, because the SQL ends in "limit page,limit". Example: page 20 with limit 20 skips the
     * 20 newest rows and takes the next 20, that is rows 21 to 40 counted from the newest.
     */
    public synchronized List<AmicoMessage> getAllMessages(String userId, String loginId,int page,int limit) {
        List<AmicoMessage> list = new ArrayList<>();
        SQLiteDatabase mDb = amicoSQLHelp.getReadableDatabase();
        if (mDb.isOpen()) {
            // page and limit are joined into the SQL text as ints, while the ids and loginId are
            // bound as arguments. The condition matches anything addressed to userId, plus
            // chatType 1 messages sent by userId.
            Cursor cursor = mDb.rawQuery("select * from message WHERE (msgTo=? or ( msgFrom=? and chatType=1 )) and loginId=? order by msgTime desc limit "+page+","+limit, new String[]{userId, userId, loginId});
            while (cursor.moveToNext()) {
                String msgId = cursor.getString(cursor.getColumnIndex("msgId"));
                String msgFrom = cursor.getString(cursor.getColumnIndex("msgFrom"));
                String msgTo = cursor.getString(cursor.getColumnIndex("msgTo"));
                long localtime = cursor.getLong(cursor.getColumnIndex("localTime"));
                long msgTime = cursor.getLong(cursor.getColumnIndex("msgTime"));
                String s = cursor.getString(cursor.getColumnIndex("body"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                int chatType = cursor.getInt(cursor.getColumnIndex("chatType"));
                int msgType = cursor.getInt(cursor.getColumnIndex("msgType"));
                int loadStatus = cursor.getInt(cursor.getColumnIndex("loadStatus"));
                String atFlag = cursor.getString(cursor.getColumnIndex("atFlag"));
                String attribute = cursor.getString(cursor.getColumnIndex("attribute"));
                String forward = cursor.getString(cursor.getColumnIndex("forward"));
                String withdrawId = cursor.getString(cursor.getColumnIndex("withdrawId"));
                String userName = cursor.getString(cursor.getColumnIndex("userName"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                String groupId = cursor.getString(cursor.getColumnIndex("groupId"));
                String nickSwitch = cursor.getString(cursor.getColumnIndex("nickSwitch"));
                AmicoMessage message = new AmicoMessage();
                message.setBody(s);
                message.setMsgId(msgId);
                message.setChatType(chatType);
                message.setMsgFrom(msgFrom);
                message.setMsgTo(msgTo);
                if(localtime==0){
                    message.setMsgTime(msgTime);
                }else {
                    message.setMsgTime(localtime);
                }

                // chatType is set twice: first the stored value, then this overwrite with 1. Every
                // returned message therefore reports chatType 1, whatever the row held.
                message.setChatType(1);
                message.setStatus(status);
                message.setMsgType(msgType);
                message.setAttribute(attribute);
                message.setLoadStatus(loadStatus);
                message.setForward(forward);
                message.setWithdrawId(withdrawId);
                message.setName(userName);
                message.setAvatar(avatar);
                message.setGroupId(groupId);
                message.setNickSwitch(nickSwitch);
                message.setAtFlag(Boolean.valueOf(atFlag));
                list.add(message);
            }
            cursor.close();
            mDb.close();
        }
        // Sorting newest first lets the offset count back from the latest message. Reversing then
        // returns each page oldest to newest. Example: rows fetched with msgTime 9, 8, 7 come back
        // as 7, 8, 9.
        Collections.reverse(list);
        return list;
    }
    /**
     * Pages messages where both msgTo and msgFrom equal userId and chatType is 1 (messages a user
     * addressed to itself) within one login. The page size is fixed at 10, and page is again a row
     * offset. Example: page 10 returns rows 11 to 20 counted from the newest, then reversed to
     * oldest first.
     */
    public synchronized List<AmicoMessage> getFileMessages(String userId, String loginId,int page) {
        List<AmicoMessage> list = new ArrayList<>();
        SQLiteDatabase mDb = amicoSQLHelp.getReadableDatabase();
        if (mDb.isOpen()) {
            // userId is bound twice, once for msgTo and once for msgFrom, so both columns must
            // hold the same id.
            Cursor cursor = mDb.rawQuery("select * from message WHERE (msgTo=? and msgFrom=? and chatType=1) and loginId=? order by msgTime desc limit "+page+",10", new String[]{userId, userId, loginId});
            while (cursor.moveToNext()) {
                String msgId = cursor.getString(cursor.getColumnIndex("msgId"));
                String msgFrom = cursor.getString(cursor.getColumnIndex("msgFrom"));
                String msgTo = cursor.getString(cursor.getColumnIndex("msgTo"));
                long localtime = cursor.getLong(cursor.getColumnIndex("localTime"));
                long msgTime = cursor.getLong(cursor.getColumnIndex("msgTime"));
                String s = cursor.getString(cursor.getColumnIndex("body"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                int chatType = cursor.getInt(cursor.getColumnIndex("chatType"));
                int msgType = cursor.getInt(cursor.getColumnIndex("msgType"));
                int loadStatus = cursor.getInt(cursor.getColumnIndex("loadStatus"));
                String attribute = cursor.getString(cursor.getColumnIndex("attribute"));
                String forward = cursor.getString(cursor.getColumnIndex("forward"));
                String withdrawId = cursor.getString(cursor.getColumnIndex("withdrawId"));
                String userName = cursor.getString(cursor.getColumnIndex("userName"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                String groupId = cursor.getString(cursor.getColumnIndex("groupId"));
                String nickSwitch = cursor.getString(cursor.getColumnIndex("nickSwitch"));
                AmicoMessage message = new AmicoMessage();
                message.setBody(s);
                message.setMsgId(msgId);
                message.setChatType(chatType);
                message.setMsgFrom(msgFrom);
                message.setMsgTo(msgTo);
                if(localtime==0){
                    message.setMsgTime(msgTime);
                }else {
                    message.setMsgTime(localtime);
                }

                // As in getAllMessages, the stored chat type is overridden with 1. atFlag is not
                // read here, so each message keeps the flag a new AmicoMessage starts with.
                message.setChatType(1);
                message.setStatus(status);
                message.setMsgType(msgType);
                message.setAttribute(attribute);
                message.setLoadStatus(loadStatus);
                message.setForward(forward);
                message.setWithdrawId(withdrawId);
                message.setName(userName);
                message.setAvatar(avatar);
                message.setGroupId(groupId);
                message.setNickSwitch(nickSwitch);
                list.add(message);
            }
            cursor.close();
            mDb.close();
        }
        // Reversed like getAllMessages, so the page is returned oldest to newest.
        Collections.reverse(list);
        return list;
    }
    /**
     * Pages a group's history for the current HTApp username; the login is not a parameter here.
     * page is a row offset and limit is the row count; rows are fetched newest first, then
     * reversed. Example: page 0 with limit 15 returns the 15 newest group messages, ordered oldest
     * to newest.
     */
    public synchronized List<AmicoMessage> getGroupAllMessages(String groupId, int page, int limit) {
        List<AmicoMessage> list = new ArrayList<>();
        SQLiteDatabase mDb = amicoSQLHelp.getReadableDatabase();

        if (mDb.isOpen()) {
            // Only chatType 2 rows are counted, so one-to-one rows that share the groupId value
            // are left out.
            Cursor cursor = mDb.rawQuery("select * from message WHERE groupId=? and chatType=2 and loginId=? order by msgTime desc limit "+page+","+limit, new String[]{groupId, HTApp.getInstance().getUsername()});
            while (cursor.moveToNext()) {
                String msgId = cursor.getString(cursor.getColumnIndex("msgId"));
                String msgFrom = cursor.getString(cursor.getColumnIndex("msgFrom"));
                String msgTo = cursor.getString(cursor.getColumnIndex("msgTo"));
                long localtime = cursor.getLong(cursor.getColumnIndex("localTime"));
                long msgTime = cursor.getLong(cursor.getColumnIndex("msgTime"));
                String s = cursor.getString(cursor.getColumnIndex("body"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                int chatType = cursor.getInt(cursor.getColumnIndex("chatType"));
                int msgType = cursor.getInt(cursor.getColumnIndex("msgType"));
                int loadStatus = cursor.getInt(cursor.getColumnIndex("loadStatus"));
                String atFlag = cursor.getString(cursor.getColumnIndex("atFlag"));
                String attribute = cursor.getString(cursor.getColumnIndex("attribute"));
                String forward = cursor.getString(cursor.getColumnIndex("forward"));
                String withdrawId = cursor.getString(cursor.getColumnIndex("withdrawId"));
                String userName = cursor.getString(cursor.getColumnIndex("userName"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                String groupId1 = cursor.getString(cursor.getColumnIndex("groupId"));
                String nickSwitch = cursor.getString(cursor.getColumnIndex("nickSwitch"));
                AmicoMessage message = new AmicoMessage();
                message.setBody(s);
                message.setMsgId(msgId);
                message.setChatType(chatType);
                message.setMsgFrom(msgFrom);
                message.setMsgTo(msgTo);
                if(localtime==0){
                    message.setMsgTime(msgTime);
                }else {
                    message.setMsgTime(localtime);
                }

                message.setStatus(status);
                message.setMsgType(msgType);
                message.setAttribute(attribute);
                message.setLoadStatus(loadStatus);
                message.setForward(forward);
                message.setWithdrawId(withdrawId);
                message.setName(userName);
                message.setAvatar(avatar);
                message.setGroupId(groupId1);
                message.setNickSwitch(nickSwitch);
                message.setAtFlag(Boolean.valueOf(atFlag));
                list.add(message);
            }
            cursor.close();
            mDb.close();
        }
        Collections.reverse(list);
        return list;
    }

    /**
     * page is the number of rows returned, not an offset, because the SQL ends in "limit page".
     * Example: page 5 returns the 5 newest matching messages. No loginId condition applies, so
     * messages of every stored login can appear.
     */
    public synchronized List<AmicoMessage> getLastMessages(String userId, int page) {
        List<AmicoMessage> list = new ArrayList<>();
        SQLiteDatabase mDb = amicoSQLHelp.getReadableDatabase();
        if (mDb.isOpen()) {
            // Same partner match as getAllMessages: anything addressed to userId, plus chatType 1
            // messages sent by it.
            Cursor cursor = mDb.rawQuery("select * from message WHERE msgTo=? or ( msgFrom=? and chatType=1 ) order by msgTime desc limit " + page, new String[]{userId,userId});
            while (cursor.moveToNext()) {
                String msgId = cursor.getString(cursor.getColumnIndex("msgId"));
                String msgFrom = cursor.getString(cursor.getColumnIndex("msgFrom"));
                String msgTo = cursor.getString(cursor.getColumnIndex("msgTo"));
                long localtime = cursor.getLong(cursor.getColumnIndex("localTime"));
                long msgTime = cursor.getLong(cursor.getColumnIndex("msgTime"));
                String s = cursor.getString(cursor.getColumnIndex("body"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                int chatType = cursor.getInt(cursor.getColumnIndex("chatType"));
                int msgType = cursor.getInt(cursor.getColumnIndex("msgType"));
                int loadStatus = cursor.getInt(cursor.getColumnIndex("loadStatus"));
                String attribute = cursor.getString(cursor.getColumnIndex("attribute"));
                String forward = cursor.getString(cursor.getColumnIndex("forward"));
                String withdrawId = cursor.getString(cursor.getColumnIndex("withdrawId"));
                String userName = cursor.getString(cursor.getColumnIndex("userName"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                String groupId = cursor.getString(cursor.getColumnIndex("groupId"));
                String nickSwitch = cursor.getString(cursor.getColumnIndex("nickSwitch"));
                AmicoMessage message = new AmicoMessage();
                message.setBody(s);
                message.setMsgId(msgId);
                message.setChatType(chatType);
                message.setMsgFrom(msgFrom);
                message.setMsgTo(msgTo);
                if(localtime==0){
                    message.setMsgTime(msgTime);
                }else {
                    message.setMsgTime(localtime);
                }
                // Overrides the stored chat type with 1, as getAllMessages does. atFlag is not
                // read, so each message keeps the default flag of a new AmicoMessage.
                message.setChatType(1);
                message.setStatus(status);
                message.setMsgType(msgType);
                message.setAttribute(attribute);
                message.setLoadStatus(loadStatus);
                message.setForward(forward);
                message.setWithdrawId(withdrawId);
                message.setName(userName);
                message.setAvatar(avatar);
                message.setGroupId(groupId);
                message.setNickSwitch(nickSwitch);
                list.add(message);
            }
            cursor.close();
            mDb.close();
        }
        // Unlike the paging readers, the list is not reversed and stays newest first.
        return list;
    }

    /**
     * Replaces the whole cached group list. All rows of groups are deleted first, with no login
     * condition, and then the given groups are written. An empty list therefore leaves the table
     * empty. The delete has already run by the time the list is first read.
     */
    public synchronized void saveAllGroupList(List<GroupBean> listGroup) {
        SQLiteDatabase mDb = amicoSQLHelp.getWritableDatabase();
        if (mDb.isOpen()) {

            // A null where clause deletes every row of the table.
            mDb.delete("groups", null, null);

            for(int i=0;i<listGroup.size();i++){

                ContentValues values = new ContentValues();

                values.put("createDate", listGroup.get(i).getCreateDate());
                values.put("createName", listGroup.get(i).getCreateName());
                values.put("disSignChat", listGroup.get(i).getDisSignChat());
                values.put("groupMemberCount", listGroup.get(i).getGroupMemberCount());
                values.put("groupName", listGroup.get(i).getGroupName());
                values.put("groupNotice", listGroup.get(i).getGroupNotice());
                values.put("groupPic", listGroup.get(i).getGroupPic());
                values.put("groupType", listGroup.get(i).getGroupType());
                values.put("isValid", listGroup.get(i).getIsValid());
                values.put("memberCount", listGroup.get(i).getMemberCount());
                values.put("sectName", listGroup.get(i).getSectName());
                values.put("userAsName", listGroup.get(i).getUserAsName());
                values.put("groupId", listGroup.get(i).getGroupId());
                values.put("isNoDisturbing", listGroup.get(i).getIsNoDisturbing());
                values.put("nickSwitch",listGroup.get(i).getNickSwitch());
                values.put("disChatSwitch",listGroup.get(i).getDisChatSwitch());
                values.put("roleType",listGroup.get(i).getRoleType());

                // Rows are written one at a time, in list order. When two entries conflict on a
                // unique constraint of groups, the later entry is the one kept.
                mDb.replace("groups", null, values);
            }
        }
    }

    /**
     * Adds or refreshes one group without touching the others. The columns match saveAllGroupList
     * one for one, so a new group column must be added in both methods and in both readers.
     */
    public synchronized void saveMyGroup(GroupBean groupBna) {
        SQLiteDatabase mDb = amicoSQLHelp.getWritableDatabase();
        if (mDb.isOpen()) {
                ContentValues values = new ContentValues();

                values.put("createDate", groupBna.getCreateDate());
                values.put("createName", groupBna.getCreateName());
                values.put("disSignChat", groupBna.getDisSignChat());
                values.put("groupMemberCount", groupBna.getGroupMemberCount());
                values.put("groupName", groupBna.getGroupName());
                values.put("groupNotice", groupBna.getGroupNotice());
                values.put("groupPic", groupBna.getGroupPic());
                values.put("groupType", groupBna.getGroupType());
                values.put("isValid", groupBna.getIsValid());
                values.put("memberCount", groupBna.getMemberCount());
                values.put("sectName", groupBna.getSectName());
                values.put("userAsName", groupBna.getUserAsName());
                values.put("groupId", groupBna.getGroupId());
                values.put("isNoDisturbing", groupBna.getIsNoDisturbing());
                values.put("nickSwitch", groupBna.getNickSwitch());
                values.put("disChatSwitch", groupBna.getDisChatSwitch());
                values.put("roleType", groupBna.getRoleType());

                // Whether an existing row is replaced or a second row added depends on the unique
                // constraints of the groups table.
                mDb.replace("groups", null, values);
        }
    }

    /**
     * Deletes the cached row or rows for one groupId. The group's messages stay;
     * deleteGroupMessage removes those separately.
     */
    public synchronized void deleteMyGroup(String groupId) {
        SQLiteDatabase mDb = amicoSQLHelp.getWritableDatabase();
        if (mDb.isOpen()) {
          mDb.delete("groups", "groupId=?", new String[]{groupId});
        }
    }

    /**
     * Reads one cached group. If several rows match, the last one wins; null means no row matched
     * or the database was not open. groupMemberCount and memberCount are read as ints, every other
     * column as a string.
     */
    public synchronized GroupBean getMyGroup(String groupId) {
        SQLiteDatabase mDb = amicoSQLHelp.getWritableDatabase();
        GroupBean groupBean = null;
        if (mDb.isOpen()) {
            // This overload's final argument is the limit, passed as null, so no row cap applies.
            Cursor cursor = mDb.query("groups", null, "groupId=?", new String[]{groupId}, null, null, null, null);
            while (cursor.moveToNext()) {
                groupBean = new GroupBean();

                groupBean.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
                groupBean.setCreateName(cursor.getString(cursor.getColumnIndex("createName")));
                groupBean.setDisSignChat(cursor.getString(cursor.getColumnIndex("disSignChat")));
                groupBean.setGroupMemberCount(cursor.getInt(cursor.getColumnIndex("groupMemberCount")));
                groupBean.setGroupName(cursor.getString(cursor.getColumnIndex("groupName")));
                groupBean.setGroupNotice(cursor.getString(cursor.getColumnIndex("groupNotice")));
                groupBean.setGroupPic(cursor.getString(cursor.getColumnIndex("groupPic")));
                groupBean.setGroupType(cursor.getString(cursor.getColumnIndex("groupType")));
                groupBean.setIsValid(cursor.getString(cursor.getColumnIndex("isValid")));
                groupBean.setMemberCount(cursor.getInt(cursor.getColumnIndex("memberCount")));
                groupBean.setSectName(cursor.getString(cursor.getColumnIndex("sectName")));
                groupBean.setUserAsName(cursor.getString(cursor.getColumnIndex("userAsName")));
                groupBean.setGroupId(cursor.getString(cursor.getColumnIndex("groupId")));
                groupBean.setIsNoDisturbing(cursor.getString(cursor.getColumnIndex("isNoDisturbing")));
                groupBean.setNickSwitch(cursor.getString(cursor.getColumnIndex("nickSwitch")));
                groupBean.setDisChatSwitch(cursor.getString(cursor.getColumnIndex("disChatSwitch")));
                groupBean.setRoleType(cursor.getString(cursor.getColumnIndex("roleType")));
            }
            cursor.close();
        }
        return groupBean;
    }

    /**
     * Returns every cached group, with no ordering clause, so list order is whatever SQLite
     * yields. When nothing is stored, or the database is not open, the result is an empty list,
     * never null.
     */
    public synchronized List<GroupBean> getAllMyGroup() {
        SQLiteDatabase mDb = amicoSQLHelp.getWritableDatabase();
        List<GroupBean> groupBeans = new ArrayList<>();
        if (mDb.isOpen()) {
            Cursor cursor = mDb.query("groups", null, null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                GroupBean groupBean = new GroupBean();

                groupBean.setCreateDate(cursor.getString(cursor.getColumnIndex("createDate")));
                groupBean.setCreateName(cursor.getString(cursor.getColumnIndex("createName")));
                groupBean.setDisSignChat(cursor.getString(cursor.getColumnIndex("disSignChat")));
                groupBean.setGroupMemberCount(cursor.getInt(cursor.getColumnIndex("groupMemberCount")));
                groupBean.setGroupName(cursor.getString(cursor.getColumnIndex("groupName")));
                groupBean.setGroupNotice(cursor.getString(cursor.getColumnIndex("groupNotice")));
                groupBean.setGroupPic(cursor.getString(cursor.getColumnIndex("groupPic")));
                groupBean.setGroupType(cursor.getString(cursor.getColumnIndex("groupType")));
                groupBean.setIsValid(cursor.getString(cursor.getColumnIndex("isValid")));
                groupBean.setMemberCount(cursor.getInt(cursor.getColumnIndex("memberCount")));
                groupBean.setMemberCount(cursor.getInt(cursor.getColumnIndex("memberCount")));
                groupBean.setSectName(cursor.getString(cursor.getColumnIndex("sectName")));
                groupBean.setUserAsName(cursor.getString(cursor.getColumnIndex("userAsName")));
                groupBean.setGroupId(cursor.getString(cursor.getColumnIndex("groupId")));
                groupBean.setIsNoDisturbing(cursor.getString(cursor.getColumnIndex("isNoDisturbing")));
                groupBean.setNickSwitch(cursor.getString(cursor.getColumnIndex("nickSwitch")));
                groupBean.setDisChatSwitch(cursor.getString(cursor.getColumnIndex("disChatSwitch")));
                groupBean.setRoleType(cursor.getString(cursor.getColumnIndex("roleType")));

                groupBeans.add(groupBean);
            }
            cursor.close();
        }
        return groupBeans;
    }

    /**
     * Searches message bodies that contain keyword, across all logins, and keeps only chatType 1
     * results. The filtering happens in Java after each match has been read and mapped. SQLite's
     * LIKE ignores case for ASCII letters by default, and a % or _ inside keyword acts as a
     * wildcard. A null keyword becomes the text "%null%" through string concatenation.
     */
    public synchronized List<AmicoMessage> getChatMessageByKeyword(String keyword) {
        List<AmicoMessage> list = new ArrayList<>();
        SQLiteDatabase mDb = amicoSQLHelp.getReadableDatabase();
        if (mDb.isOpen()) {
            // keyword is bound as an argument, not concatenated into the SQL
            Cursor cursor = mDb.rawQuery("SELECT  * FROM message where body like ?", new String[]{"%" + keyword + "%"});
            while (cursor.moveToNext()) {
                String msgId = cursor.getString(cursor.getColumnIndex("msgId"));
                String msgFrom = cursor.getString(cursor.getColumnIndex("msgFrom"));
                String msgTo = cursor.getString(cursor.getColumnIndex("msgTo"));
                long localtime = cursor.getLong(cursor.getColumnIndex("localTime"));
                long msgTime = cursor.getLong(cursor.getColumnIndex("msgTime"));
                String s = cursor.getString(cursor.getColumnIndex("body"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                int chatType = cursor.getInt(cursor.getColumnIndex("chatType"));
                int msgType = cursor.getInt(cursor.getColumnIndex("msgType"));
                int loadStatus = cursor.getInt(cursor.getColumnIndex("loadStatus"));
                String attribute = cursor.getString(cursor.getColumnIndex("attribute"));
                String forward = cursor.getString(cursor.getColumnIndex("forward"));
                String withdrawId = cursor.getString(cursor.getColumnIndex("withdrawId"));
                String userName = cursor.getString(cursor.getColumnIndex("userName"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                String groupId = cursor.getString(cursor.getColumnIndex("groupId"));
                String nickSwitch = cursor.getString(cursor.getColumnIndex("nickSwitch"));
                String atFlag = cursor.getString(cursor.getColumnIndex("atFlag"));
                AmicoMessage message = new AmicoMessage();
                message.setBody(s);
                message.setMsgId(msgId);
                message.setChatType(chatType);
                message.setMsgFrom(msgFrom);
                message.setMsgTo(msgTo);
                if(localtime==0){
                    message.setMsgTime(msgTime);
                }else {
                    message.setMsgTime(localtime);
                }
                message.setStatus(status);
                message.setMsgType(msgType);
                message.setAttribute(attribute);
                message.setLoadStatus(loadStatus);
                message.setForward(forward);
                message.setWithdrawId(withdrawId);
                message.setName(userName);
                message.setAvatar(avatar);
                message.setGroupId(groupId);
                message.setNickSwitch(nickSwitch);
                message.setAtFlag(Boolean.valueOf(atFlag));
                // Group matches and rows of any other chat type are mapped, then dropped here, so
                // the result holds only chatType 1 messages.
                if (chatType == 1){
                    list.add(message);
                }
            }
            cursor.close();
            mDb.close();
        }
        return list;
    }
}
