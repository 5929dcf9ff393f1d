/*
 * Returns the system's Android id. When that is empty, it falls back to a random id that is
 * created once and kept in the device_id preferences file, so later calls return the same value.
 */
package com.alrera.im.push.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdUtil {

    /**
     * The device's Android id; where there is none, a random id kept in SharedPreferences.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = context.getSharedPreferences("device_id", Context.MODE_PRIVATE).getString("id", null);
            if (TextUtils.isEmpty(id)) {
                // A UUID without its four dashes leaves 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "");
                context.getSharedPreferences("device_id", Context.MODE_PRIVATE).edit().putString("id", id).apply();
            }
        }
        return id;
    }
}
