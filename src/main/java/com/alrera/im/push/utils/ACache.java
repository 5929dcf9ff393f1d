/*
 * Stores string values as UTF-8 files in a folder under the app cache directory, one file per key.
 * put overwrites the file and getAsString reads it back whole. Each get call makes a new instance,
 * and the constructor creates the folder if it is missing.
 */
package com.alrera.im.push.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A small string cache: one file per key in the app's cache folder.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, String value) {
        // The file name is the key's hashCode in decimal, so key "a" becomes file "97". A write
        // failure is only logged.
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.valueOf(key.hashCode())))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtil.e("ACache", e.getMessage());
        }
    }

    /**
     * The stored value, or null when there is none.
     */
    public String getAsString(String key) {
        File file = new File(dir, String.valueOf(key.hashCode()));
        if (!file.exists()) {
            return null;
        }
        // The buffer is sized from the file length. The loop runs because read may return fewer
        // bytes than asked for, and an early end of stream keeps only what was read.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A read error returns null, the same as a missing key.
            return null;
        }
    }
}
