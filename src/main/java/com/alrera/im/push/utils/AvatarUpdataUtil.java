package com.alrera.im.push.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class AvatarUpdataUtil {

    /**
     * A new file in the cache folder for a cropped avatar.
     */
    public static Uri getImageCropUri(Context context) {
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "crop");
        dir.mkdirs();
        return Uri.fromFile(new File(dir, System.currentTimeMillis() + ".jpg"));
    }
}
