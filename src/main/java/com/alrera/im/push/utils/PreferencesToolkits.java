/*
 * Keeps the app-wide message-tone switch and a switch per group as booleans in one private
 * preferences file. Reads default to true, so a tone counts as on until a setter stores false.
 * Each group's key is the group-tone prefix followed by the group id, giving every group its own
 * entry. Setters write through commit, which returns only after the value is stored.
 */
package com.alrera.im.push.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesToolkits {
	public static final String  SHARED_PREFERENCES_SHAREDPREFERENCES = "__sharedpreferences__";

	public final static String SHARED_PREFERENCES_KEY_LOGIN$NAME = "name";
	public final static String SHARED_PREFERENCES_KEY_LOGIN$PWD = "pwd";

	public final static String SHARED_PREFERENCES_KEY_LOGIN$LOCATION = "location";//记录用户上次登陆最后位置
	public static final String SHARED_PREFERENCES_KEY_APP_MSG_TONE = "__app_message_tone__";
	public static final String SHARED_PREFERENCES_KEY_GROUP$MSG_TONE = "__group_message_tone__";


	public static SharedPreferences getAppDefaultSharedPreferences(Context context, boolean forWrite){
		// Readers and writers open the same file under one name, whatever forWrite is.
		return context.getSharedPreferences(SHARED_PREFERENCES_SHAREDPREFERENCES, forWrite?Context.MODE_PRIVATE:Context.MODE_PRIVATE);
	}

	/**
	 * 是否开启应用消息声音
	 */
	public static boolean isAPPMsgToneOpen(Context context){
		SharedPreferences sp = getAppDefaultSharedPreferences(context, false);
		// A missing entry yields true, so message tones are on for a fresh install.
		return sp.getBoolean(SHARED_PREFERENCES_KEY_APP_MSG_TONE, true);
	}
	public static void setAPPMsgToneOpen(Context context, boolean isOpen){
		SharedPreferences sp = getAppDefaultSharedPreferences(context, true);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(SHARED_PREFERENCES_KEY_APP_MSG_TONE, isOpen);
		editor.commit();
	}

	public static boolean isGroupMsgToneOpen(Context context,String groupId){
		SharedPreferences sp = getAppDefaultSharedPreferences(context, false);
		// Builds the key by appending the id: group "42" reads "__group_message_tone__42"; a null
		// id gives a key ending in "null", by Java string concatenation.
		return sp.getBoolean(SHARED_PREFERENCES_KEY_GROUP$MSG_TONE+groupId, true);
	}
	public static void setGroupMsgToneOpen(Context context, boolean isOpen,String groupId){
		SharedPreferences sp = getAppDefaultSharedPreferences(context, true);
		SharedPreferences.Editor editor = sp.edit();
		// Uses the same prefix-plus-id key as the reader, so both must keep that format in step.
		editor.putBoolean(SHARED_PREFERENCES_KEY_GROUP$MSG_TONE+groupId, isOpen);
		editor.commit();
	}
}
