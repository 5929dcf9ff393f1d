/*
 * Keeps one shared MediaPlayer for voice playback. playSound releases any current player before
 * building a new one, prepares the source asynchronously and starts it once ready. pause and
 * isPlaying act on whichever player is current, and release drops it. All methods share the static
 * field, so a new play call stops the previous sound.
 */
package com.alrera.im.push.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * Plays one voice message at a time, from a local path or a URL.
 */
public class MediaHelper {
    private static MediaPlayer mediaPlayer;

    public static void playSound(Context context, String path, MediaPlayer.OnCompletionListener listener) {
        release();
        mediaPlayer = new MediaPlayer();
        final MediaPlayer player = mediaPlayer;
        player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        player.setOnCompletionListener(listener);
        // Returning true marks the error as handled, so the completion listener is not called
        // after it.
        player.setOnErrorListener((mp, what, extra) -> {
            release();
            return true;
        });
        try {
            player.setDataSource(path);
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception e) {
            LogUtil.e("MediaHelper", "cannot play " + path);
            release();
        }
    }

    public static boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public static void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
