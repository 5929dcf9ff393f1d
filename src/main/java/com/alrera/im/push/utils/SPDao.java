/*
 * Wraps one private SharedPreferences file in a lazily created singleton. It offers typed get and
 * save by key, clear-all, and a system locale held in memory. initSharePrefenceDao must receive a
 * Context before the first getInstance call. The constructor opens the file only if that context
 * is already set, and runs only once. If it ran too early, a warning is logged and the preferences
 * field stays null for the life of the instance. The key constants name the entries callers read
 * and write.
 */
package com.alrera.im.push.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.alrera.im.push.R;

import java.util.Locale;

public class SPDao {
	private static final String TAG = "SPDao";
	/**
	 * Name of the preferences file that every read, write and clear goes to.
	 */
	private static final String SharedPreferencesName = "AMICO-IM-SPDAO";

	private SharedPreferences sharedPreferences;

	/**
	 * Held only in memory and null until setSystemCurrentLocal runs; getSystemCurrentLanguage
	 * needs it set.
	 */
	private Locale systemCurrentLocal;
	/**
	 *  系统语言
	 */
	public static final String SYSTEM_LANGUAGE = "system_language";
	/**
	 * 用户当前在系统设置了的语言
	 */
	public static final String USER_LANGUAGE = "user_language";
	public static final String PALYMODEL = "playMode";
	
	/**
	 * Static so the private constructor can read it; it is set by initSharePrefenceDao.
	 */
	private static Context mContext ;
	
	
	public static final String USERNAME = "username";
	public static final String USER_ID = "userId";
	public static final String PASSWORD = "password";
	public static final String SESSION_ID = "sessionId";


	/**
	 * 推送对应的设备编号
	 */
	public static final String DEVTOKEN = "devToken";




	public static final String IMLIST = "imList";
	//这里是有关保存用户登录信息的 配置文件的键
	public final static String ISLOGIN = "isLogin";
	public final static String TIME_OUT = "timeOut";



	public static final String KEY_ACCOUNT ="KEY_ACCOUNT";
	public static final String KEY_COUNTRY_CODE ="KEY_COUNTRY_CODE";
	public static final String KEY_TOKEN ="KEY_TOKEN";
	public static final String KEY_USER_UID ="KEY_USER_UID";


	private static SPDao sharedPreferencesDao;
	/**
	 * The first call creates the instance and binds the preferences file at that moment; later
	 * calls return the same object.
	 */
	public static SPDao getInstance() {
		if (sharedPreferencesDao==null){
			sharedPreferencesDao = new SPDao();
		}
		return sharedPreferencesDao;
	}
	
	private SPDao(){
		
		if (null!=mContext) {
			this.sharedPreferences = mContext.getSharedPreferences(SharedPreferencesName, Context.MODE_PRIVATE);
		}else {
			LogUtil.e("WARMIKNG! You must initSharePrefenceDao in your Application ！");
		}
	}
	
	/**
	 * 到Application中初始化
	 * @param context
	 */
	public static void initSharePrefenceDao(Context context){
		// Affects only an instance created after this call; one that already exists keeps its null
		// file.
		mContext = context;
	}
	
	@SuppressWarnings("unchecked")
	public <T> T getData(String key,@NonNull Object defValue,@NonNull Class<T> clazz) {
		// Compares simple class names: getData(key, 0, Integer.class) passes, while getData(key,
		// 0L, Integer.class) throws.
		if (!defValue.getClass().getSimpleName().equals(clazz.getSimpleName())) {
			throw new UnsupportedOperationException("defValue type does not equals whit clazz ");
		}
		// Only String, Integer, Float, Long and Boolean are handled; another matching pair such as
		// Double reaches the final return null.
		switch (clazz.getSimpleName()) {
		case "String":
			return (T) sharedPreferences.getString(key, (String) defValue);
		case "Integer":
			// If the key holds a value of another type, SharedPreferences throws
			// ClassCastException rather than returning the default.
			return (T) Integer.valueOf(sharedPreferences.getInt(key, (Integer) defValue));
		case "Float":
			return (T) Float.valueOf(sharedPreferences.getFloat(key,(Float)defValue));
		case "Long":
			return (T) Long.valueOf(sharedPreferences.getLong(key, (Long) defValue));
		case "Boolean":
			return (T) Boolean.valueOf(sharedPreferences.getBoolean(key, (Boolean) defValue));

		default:
			break;
		}
		return null;
	}
	
	/**
	 * Each branch opens its own editor and commits synchronously. A value of any other type, such
	 * as Double, is not stored, and nothing reports that.
	 */
	public  void saveData(String key,@NonNull Object value) {
		if (value instanceof String) {
			sharedPreferences.edit().putString(key, (String) value).commit();
		}
		else if (value instanceof Integer) {
			sharedPreferences.edit().putInt(key, (Integer) value).commit();
		}
		else if (value instanceof Float) {
			sharedPreferences.edit().putFloat(key, (Float) value).commit();
		}
		else if (value instanceof Long) {
			sharedPreferences.edit().putLong(key,(Long)value).commit();
		}
		else if(value instanceof Boolean){
			sharedPreferences.edit().putBoolean(key, (Boolean)value).commit();
		}
	}

	public void setSystemCurrentLocal(Locale currentLocales) {
		this.systemCurrentLocal = currentLocales;
	}

	public Locale getSystemCurrentLocal(){
		return systemCurrentLocal;
	}

	/**
	 * 用户当前在系统设置了的语言
	 * @param context
	 * @return
	 */
	public String getSystemCurrentLanguage(Context context) {
		
		// Compares only the language code with "zh" and "en": a zh_TW locale yields the Chinese
		// label, and every other language falls back to the English label.
		if(systemCurrentLocal.getLanguage().equals(Locale.CHINESE.toString())){
			return context.getString(R.string.me_settings_language_chinese) ;
		}
		if(systemCurrentLocal.getLanguage().equals(Locale.ENGLISH.toString())){
			return context.getString(R.string.me_settings_language_english) ;
		}
		return context.getString(R.string.me_settings_language_english) ;
	}
	
	public void clearData() {
		// When the file was never opened, clearing does nothing instead of failing.
		if (sharedPreferences != null) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.clear();
			editor.commit();
		}
	}

}
