package com.alrera.im.push.widget.cameralibrary.listener;

/**
 * The camera could not be opened, or recording has no microphone permission.
 */
public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
