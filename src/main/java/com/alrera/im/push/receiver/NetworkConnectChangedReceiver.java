/*
 * Turns connectivity broadcasts into NetworkChangeEvent posts on the default EventBus. An event is
 * posted only when the connected state differs from the shared flag HTApp.isNetworkAvailable, and
 * the flag is then updated.
 */
package com.alrera.im.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.bean.NetworkChangeEvent;
import com.alrera.im.push.utils.SystemUtil;

import org.greenrobot.eventbus.EventBus;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SystemUtil.isNetworkConnected()) {
            // The flag and the event change together. Going from true to disconnected posts false
            // once, and a second disconnected broadcast posts nothing.
            if (HTApp.isNetworkAvailable){
                HTApp.isNetworkAvailable = false;
                EventBus.getDefault().post(new NetworkChangeEvent(false));
            }else {
                HTApp.isNetworkAvailable = false;
            }
        }else {
            if (!HTApp.isNetworkAvailable){
                HTApp.isNetworkAvailable = true;
                EventBus.getDefault().post(new NetworkChangeEvent(true));
            }else {
                HTApp.isNetworkAvailable = true;
            }
        }
    }
}
