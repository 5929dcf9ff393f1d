/*
 * On start the application records itself in a static field, sets up SPDao, takes a first reading
 * of network state, initialises HTClientHelper and registers a receiver for connectivity changes.
 * The logged-in user is a fastjson JSONObject cached in memory and saved through SPDao as JSON
 * text. The getters for id, nickname, avatar and phone all read that object. saveActivity and
 * removeActivity keep a list of activities, which finishActivities empties and isLoginActivity
 * inspects. getInstance and getContext return null until onCreate has run.
 */
package com.alrera.im.push;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.activity.login.HTLoginActivity;
import com.alrera.im.push.receiver.NetworkConnectChangedReceiver;
import com.alrera.im.push.utils.SPDao;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.CustomProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the logged-in user (kept in SharedPreferences across restarts), the
 * stack of open activities and the connection flags, and starts the parts nothing else starts.
 */
public class HTApp extends Application {
    private static final String KEY_USER_JSON = "userJson";
    private static HTApp instance;
    /**
     * True while the IM link is meant to stay down (logging out, kicked, screen off).
     */
    public static boolean unConnect = false;
    /**
     * Starts true and is overwritten in onCreate with SystemUtil's reading.
     */
    public static boolean isNetworkAvailable = true;

    private JSONObject userJson;
    /**
     * The last element counts as the top activity, which is how isLoginActivity reads it.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static HTApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must come before anything that reads the user, since getUserJson and getUsername go
        // through SPDao.getInstance().
        SPDao.initSharePrefenceDao(this);
        isNetworkAvailable = SystemUtil.isNetworkConnected();
        HTClientHelper.init(this);
        // Registered on the application context and not unregistered anywhere here.
        registerReceiver(new NetworkConnectChangedReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public JSONObject getUserJson() {
        // Loaded lazily: after a restart the first call parses the saved text. An empty saved
        // string leaves the value null, so callers must handle having no user.
        if (userJson == null) {
            String saved = SPDao.getInstance().getData(KEY_USER_JSON, "", String.class);
            if (!TextUtils.isEmpty(saved)) {
                userJson = JSONObject.parseObject(saved);
            }
        }
        return userJson;
    }

    public void setUserJson(JSONObject user) {
        userJson = user;
        // Null is saved as "", which getUserJson treats as no user. clearJSONObject therefore
        // forgets both the cached object and the saved copy.
        SPDao.getInstance().saveData(KEY_USER_JSON, user == null ? "" : user.toJSONString());
    }

    public void clearJSONObject() {
        setUserJson(null);
    }

    private String getUserValue(String key) {
        JSONObject user = getUserJson();
        // A missing user and a missing key both give null.
        return user == null ? null : user.getString(key);
    }

    /**
     * The IM user id of the logged-in user.
     */
    public String getUsername() {
        String userId = getUserValue("userId");
        // Falls back to a separate "userId" preference when the JSON has no userId, and returns ""
        // when that is unset too.
        return userId != null ? userId : SPDao.getInstance().getData("userId", "", String.class);
    }

    public String getNick() {
        return getUserValue("userNickName");
    }

    public String getAvatar() {
        return getUserValue("userAvatar");
    }

    public String getUserPhone() {
        return getUserValue("userPhone");
    }

    public Dialog createLoadingDialog(Context context, String msg) {
        return new CustomProgressDialog(context, msg);
    }

    public void saveActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivities() {
        // Loops over a copy, because finish() may lead to removeActivity on the live list, which
        // would throw ConcurrentModificationException mid-loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Activities that were already finishing are dropped from the list too.
        activities.clear();
    }

    /**
     * True while the login screen is the top activity.
     */
    public boolean isLoginActivity() {
        // Only the last saved activity is checked, so the result depends on saveActivity being
        // called in display order.
        return !activities.isEmpty() && activities.get(activities.size() - 1) instanceof HTLoginActivity;
    }

    /**
     * The app's file folder, ending with "/".
     */
    public String getDirFilePath() {
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            // getExternalFilesDir returns null when shared storage is not available, and the
            // internal files folder is used instead.
            dir = getFilesDir();
        }
        // Creates the folder if it is missing; the boolean result is not checked.
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
