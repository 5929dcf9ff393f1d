package com.alrera.im.push.manager;

import android.app.NotificationManager;
import android.content.Context;

import com.alrera.im.push.HTApp;

/**
 * The app's notifications, and whether the IM link is down (screen off), during which new
 * messages make no sound.
 */
public class MyNotification {
    private static MyNotification instance;
    private volatile boolean disConnect;

    public static synchronized MyNotification getInstance() {
        if (instance == null) {
            instance = new MyNotification();
        }
        return instance;
    }

    public boolean getDisConnect() {
        return disConnect;
    }

    public void setDisConnect(boolean disConnect) {
        this.disConnect = disConnect;
    }

    public void cancelAll() {
        NotificationManager manager = (NotificationManager) HTApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
