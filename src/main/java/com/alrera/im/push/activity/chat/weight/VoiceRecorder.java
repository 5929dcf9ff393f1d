package com.alrera.im.push.activity.chat.weight;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import com.alrera.im.push.HTApp;

import java.io.File;

/**
 * Records one voice message with MediaRecorder (AMR-NB, mono, 8 kHz) into the app's file folder.
 * When a Handler is given, the microphone level (0-13) is sent to it as Message.what every 100 ms
 * while recording.
 */
public class VoiceRecorder {

    private final Handler handler;
    private MediaRecorder recorder;
    private boolean recording = false;
    private long startTime;
    private String voiceFilePath;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /**
     * Starts a new recording; one already running is stopped and discarded first. Returns the
     * file path, or null when the recorder could not start (for example without the microphone
     * permission).
     */
    public String startRecording(Context context) {
        if (recording) {
            discardRecording();
        }
        voiceFilePath = HTApp.getInstance().getDirFilePath() + "voice_" + System.currentTimeMillis() + ".amr";
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(64);
            recorder.setOutputFile(voiceFilePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            release();
            new File(voiceFilePath).delete();
            return null;
        }
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        if (handler != null) {
            new Thread(() -> {
                while (recording) {
                    MediaRecorder r = recorder;
                    try {
                        if (r != null) {
                            handler.sendEmptyMessage(r.getMaxAmplitude() * 13 / 0x7FFF);
                        }
                        Thread.sleep(100);
                    } catch (Exception e) {
                        return;
                    }
                }
            }).start();
        }
        return voiceFilePath;
    }

    /**
     * Stops the recording and returns its length in whole seconds. A recording under one second,
     * an empty file, or no recording at all gives 0 and the file is deleted.
     */
    public int stopRecoding() {
        if (!recording || recorder == null) {
            return 0;
        }
        recording = false;
        try {
            recorder.stop();
        } catch (Exception e) {
            // stop() throws when nothing was captured
            release();
            new File(voiceFilePath).delete();
            return 0;
        }
        release();
        File file = new File(voiceFilePath);
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        if (seconds < 1 || !file.exists() || file.length() == 0) {
            file.delete();
            return 0;
        }
        return seconds;
    }

    public boolean isRecording() {
        return recording;
    }

    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    private void discardRecording() {
        stopRecoding();
        if (voiceFilePath != null) {
            new File(voiceFilePath).delete();
        }
    }

    private void release() {
        if (recorder != null) {
            try {
                recorder.release();
            } catch (Exception ignored) {
            }
            recorder = null;
        }
    }
}
