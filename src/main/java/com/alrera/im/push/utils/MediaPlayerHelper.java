/*
 * Process-wide singleton holding the application context, from which it builds MediaPlayer
 * instances for raw sound resources. createMediaPlayer hands back an unstarted player, or an empty
 * one when the resource cannot be opened. play starts the sound itself, or logs and gives up when
 * the resource cannot be opened. In both, the completion listener runs the caller's callback first
 * and then releases the player.
 */
package com.alrera.im.push.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays the app's prompt sounds from raw resources.
 */
public class MediaPlayerHelper {
    private static MediaPlayerHelper instance;
    private final Context context;

    private MediaPlayerHelper(Context context) {
        // The application context is kept, so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized MediaPlayerHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MediaPlayerHelper(context);
        }
        return instance;
    }

    /**
     * A player for the raw sound, released when it completes after calling the listener; the
     * caller starts it.
     */
    public MediaPlayer createMediaPlayer(int rawRes, final MediaPlayer.OnCompletionListener listener) {
        MediaPlayer player = MediaPlayer.create(context, rawRes);
        if (player == null) {
            LogUtil.e("MediaPlayerHelper", "cannot open sound " + rawRes);
            player = new MediaPlayer();
        }
        player.setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onCompletion(mp);
            }
            mp.release();
        });
        return player;
    }

    public void play(int rawRes, MediaPlayer.OnCompletionListener listener) {
        MediaPlayer player = MediaPlayer.create(context, rawRes);
        if (player == null) {
            LogUtil.e("MediaPlayerHelper", "cannot open sound " + rawRes);
            return;
        }
        player.setOnCompletionListener(mp -> {
            if (listener != null) {
                listener.onCompletion(mp);
            }
            mp.release();
        });
        player.start();
    }
}
