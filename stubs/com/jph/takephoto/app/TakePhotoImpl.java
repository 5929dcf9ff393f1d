/*
 * Stand-in for TakePhoto (com.jph.takephoto), which no registry serves here.
 * Written from the app's callers: the camera (ACTION_IMAGE_CAPTURE) or the gallery (ACTION_PICK)
 * gives a picture, the served android-crop screen crops it into the caller's Uri at the requested
 * aspect, and the crop is compressed as JPEG under the configured byte limit into the cache folder.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.soundcloud.android.crop.Crop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    private static final int REQUEST_CAPTURE = 0x3301;
    private static final int REQUEST_PICK = 0x3302;

    private final Fragment fragment;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private boolean showCompressDialog;

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        // Without EXTRA_OUTPUT the camera returns its picture as the "data" bitmap, which needs no
        // shared file.
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), REQUEST_PICK);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    private void start(Intent intent, int requestCode) {
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            listener.takeFail(null, "No app to take the picture: " + e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK && requestCode != Crop.REQUEST_CROP) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeFail(null, requestCode == Crop.REQUEST_CROP && data != null && Crop.getError(data) != null
                    ? Crop.getError(data).getMessage() : "Picture not taken");
            return;
        }
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        try {
            if (requestCode == REQUEST_CAPTURE) {
                // This takes the camera's small preview bitmap from the "data" extra, while
                // TakePhoto hands the camera a file Uri through EXTRA_OUTPUT and crops the
                // full-size shot.
                Bitmap photo = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                if (photo == null) {
                    listener.takeFail(null, "The camera returned no picture");
                    return;
                }
                File shot = new File(context.getCacheDir(), "takephoto_capture_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream os = new FileOutputStream(shot)) {
                    photo.compress(Bitmap.CompressFormat.JPEG, 100, os);
                }
                crop(Uri.fromFile(shot));
            } else if (requestCode == REQUEST_PICK) {
                if (data == null || data.getData() == null) {
                    listener.takeFail(null, "No picture was picked");
                    return;
                }
                crop(data.getData());
            } else {
                finish(context, outPutUri);
            }
        } catch (IOException e) {
            listener.takeFail(null, e.getMessage());
        }
    }

    private void crop(Uri source) {
        Crop crop = Crop.of(source, outPutUri);
        if (cropOptions != null && cropOptions.getAspectX() > 0 && cropOptions.getAspectY() > 0) {
            crop.withAspect(cropOptions.getAspectX(), cropOptions.getAspectY());
        }
        fragment.startActivityForResult(crop.getIntent(fragment.getContext()), Crop.REQUEST_CROP);
    }

    /** Reports the cropped picture, compressed first when compression is on. */
    private void finish(Context context, Uri cropped) throws IOException {
        String originalPath;
        if ("file".equals(cropped.getScheme())) {
            originalPath = cropped.getPath();
        } else {
            File copy = new File(context.getCacheDir(), "takephoto_crop_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = context.getContentResolver().openInputStream(cropped);
                 OutputStream os = new FileOutputStream(copy)) {
                if (in == null) {
                    throw new IOException("Cannot read " + cropped);
                }
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    os.write(buf, 0, n);
                }
            }
            originalPath = copy.getAbsolutePath();
        }
        TImage image = new TImage(originalPath);
        if (compressConfig == null) {
            listener.takeSuccess(new TResult(image));
            return;
        }
        ProgressDialog dialog = null;
        if (showCompressDialog && fragment.getActivity() != null) {
            dialog = ProgressDialog.show(fragment.getActivity(), null, "…", true, false);
        }
        ProgressDialog shown = dialog;
        Handler main = new Handler(Looper.getMainLooper());
        File cacheDir = context.getCacheDir();
        new Thread(() -> {
            String error = null;
            try {
                image.setCompressPath(compress(originalPath, cacheDir, compressConfig.getMaxSize()));
            } catch (IOException e) {
                error = e.getMessage();
            }
            String failure = error;
            main.post(() -> {
                if (shown != null) {
                    shown.dismiss();
                }
                if (failure == null) {
                    listener.takeSuccess(new TResult(image));
                } else {
                    listener.takeFail(new TResult(image), failure);
                }
            });
        }).start();
    }

    /** Writes a JPEG of the picture no larger than maxSize bytes (lowering quality, then halving the size). */
    private static String compress(String path, File dir, int maxSize) throws IOException {
        // This stub lowers JPEG quality in steps and halves the picture until it fits, while the
        // library's ofLuban configuration compresses with the Luban algorithm.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("Not a picture: " + path);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        while (true) {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (maxSize <= 0 || out.size() <= maxSize || (quality <= 30 && bitmap.getWidth() <= 64)) {
                break;
            }
            if (quality > 30) {
                quality -= 15;
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2), Math.max(1, bitmap.getHeight() / 2), true);
                quality = 90;
            }
        }
        File file = new File(dir, "takephoto_compress_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(file)) {
            out.writeTo(os);
        }
        return file.getAbsolutePath();
    }
}
