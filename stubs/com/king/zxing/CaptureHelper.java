/*
 * Stand-in for zxing-lite 1.x (com.king.zxing), whose API the app uses; the served 2.1.1 has another.
 * Written from the app's callers: the scanner's options (beep, vibrate, vertical codes, keep
 * scanning) and the decoding of preview frames with the served zxing core. A decoded text goes to
 * the activity's onResultCallback on the main thread.
 */
package com.king.zxing;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("deprecation")
public class CaptureHelper implements Camera.PreviewCallback {

    interface OnResult {
        void onResult(String text);
    }

    private final Context context;
    private final OnResult onResult;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private final MultiFormatReader reader = new MultiFormatReader();

    private boolean playBeep = true;
    private boolean vibrate;
    private boolean supportVerticalCode;
    private boolean continuousScan;
    private volatile boolean busy;
    private volatile boolean done;

    CaptureHelper(Context context, OnResult onResult) {
        this.context = context;
        this.onResult = onResult;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    public CaptureHelper playBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    /** Also tries each frame turned a quarter, for codes held sideways. */
    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) {
        this.supportVerticalCode = supportVerticalCode;
        return this;
    }

    /** Keeps decoding after a result instead of stopping at the first one. */
    public CaptureHelper continuousScan(boolean continuousScan) {
        this.continuousScan = continuousScan;
        return this;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (busy || done || data == null) {
            return;
        }
        Camera.Size size;
        try {
            size = camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        busy = true;
        int width = size.width;
        int height = size.height;
        decoder.execute(() -> {
            try {
                String text = decode(data, width, height);
                if (text == null && supportVerticalCode) {
                    text = decode(rotate(data, width, height), height, width);
                }
                if (text != null && !done) {
                    done = !continuousScan;
                    String found = text;
                    main.post(() -> deliver(found));
                }
            } finally {
                busy = false;
            }
        });
    }

    private String decode(byte[] yuv, int width, int height) {
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false))));
            return result.getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /** The luminance plane turned a quarter clockwise. */
    private static byte[] rotate(byte[] yuv, int width, int height) {
        byte[] out = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                out[x * height + height - y - 1] = yuv[x + y * width];
            }
        }
        return out;
    }

    private void deliver(String text) {
        if (playBeep) {
            ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            main.postDelayed(tone::release, 300);
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            try {
                if (vibrator != null) {
                    vibrator.vibrate(200);
                }
            } catch (SecurityException ignored) {
                // No VIBRATE permission: scan without the buzz.
            }
        }
        onResult.onResult(text);
    }

    void onDestroy() {
        done = true;
        decoder.shutdownNow();
    }
}
