package com.alrera.im.push.manager;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.push.utils.PreferencesToolkits;

/**
 * Alerts the user to new messages with the notification sound and a short vibration.
 */
public class NotifierManager {
    private static NotifierManager instance;
    private final Notifier notifier;

    public NotifierManager(Context context) {
        notifier = new Notifier(context.getApplicationContext());
        instance = this;
    }

    public static NotifierManager getInstance() {
        return instance;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    public static class Notifier {
        /**
         * Alerts closer together than this are merged into one.
         */
        private static final long MIN_INTERVAL = 1000;
        private final Context context;
        private long lastAlert;

        Notifier(Context context) {
            this.context = context;
        }

        /**
         * Vibrates and plays the notification sound, unless the user turned message tones off.
         */
        public synchronized void vibrateAndPlayTone(AmicoMessage message) {
            long now = System.currentTimeMillis();
            if (now - lastAlert < MIN_INTERVAL || !PreferencesToolkits.isAPPMsgToneOpen(context)) {
                return;
            }
            lastAlert = now;
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
            }
            Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        }
    }
}
