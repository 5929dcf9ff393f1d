package com.alrera.im.push.utils;

import android.content.Context;

import java.io.File;

/**
 * The folders downloaded and recorded chat files live in, under one root folder of the app.
 */
public class PathUtils {
    private final File root;

    public PathUtils(String rootName, Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        root = new File(base, rootName);
    }

    private File dir(String name) {
        File dir = new File(root, name);
        dir.mkdirs();
        return dir;
    }

    public File getImagePath() {
        return dir("image");
    }

    public File getVoicePath() {
        return dir("voice");
    }

    public File getVideoPath() {
        return dir("video");
    }

    public File getFilePath() {
        return dir("file");
    }
}
