package com.alrera.im.push.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens a local file in an app that shows its type.
 */
public class OpenFileUtil {

    public static void openFile(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(SystemUtil.getTypeFromPath(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // The authority is the package name plus ".fileprovider". A file outside the
            // provider's configured paths throws IllegalArgumentException, which the catch below
            // logs.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.setDataAndType(uri, type == null ? "*/*" : type);
            context.startActivity(Intent.createChooser(intent, file.getName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            LogUtil.e("OpenFileUtil", "cannot open " + path + ": " + e.getMessage());
        }
    }
}
