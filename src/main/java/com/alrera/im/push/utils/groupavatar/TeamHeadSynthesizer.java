/*
 * Builds one picture from up to nine avatar URLs. A caller fills the URL list through
 * getMultiImageData, may set the size and the fallback picture, and then calls load. load copies
 * the list and works on a new thread. It draws each avatar into a grid cell over a grey
 * background, writes a PNG into the cache directory and posts the file to the listener on the main
 * thread. If the save fails, the listener is not called.
 */
package com.alrera.im.push.utils.groupavatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.alrera.im.push.utils.LogUtil;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a group picture: the members' avatars (up to nine) in a grid of one, two by two or
 * three by three cells, saved as a PNG file.
 */
public class TeamHeadSynthesizer {
    private static final int MAX_IMAGES = 9;
    private static final int GAP = 2;
    private final Context context;
    private final MultiImageData multiImageData = new MultiImageData();
    private int maxWidth = 100;
    private int maxHeight = 100;
    private int defaultImage;

    public interface OnSynthesizedListener {
        void onSynthesized(File saved);
    }

    /**
     * The avatar URLs to combine.
     */
    public static class MultiImageData {
        private List<String> imageUrls = new ArrayList<>();

        public void setImageUrls(List<String> imageUrls) {
            this.imageUrls = imageUrls == null ? new ArrayList<>() : imageUrls;
        }
    }

    public TeamHeadSynthesizer(Context context) {
        this.context = context.getApplicationContext();
    }

    public MultiImageData getMultiImageData() {
        return multiImageData;
    }

    public void setMaxWidthHeight(int width, int height) {
        maxWidth = width;
        maxHeight = height;
    }

    /**
     * The picture drawn in a cell whose avatar cannot be loaded.
     */
    public void setDefaultImage(int resId) {
        defaultImage = resId;
    }

    /**
     * Loads the avatars on a worker thread, draws the grid and hands the saved file to the
     * listener on the main thread.
     */
    public void load(final OnSynthesizedListener listener) {
        // Copying first lets the caller change its list while the worker thread draws.
        final List<String> urls = new ArrayList<>(multiImageData.imageUrls);
        new Thread(() -> {
            // Clamped to 1..9: an empty list still draws one cell (the default image or plain
            // grey), and URLs after the ninth are ignored.
            int count = Math.max(1, Math.min(urls.size(), MAX_IMAGES));
            int columns = count == 1 ? 1 : count <= 4 ? 2 : 3;
            int rows = (count + columns - 1) / columns;
            // Both cell sides are divided by the column count. With the default 100x100 and 3
            // columns a cell is (100 - 2*4)/3 = 30 pixels; with 2 columns it is (100 - 2*3)/2 =
            // 47.
            int cellW = (maxWidth - GAP * (columns + 1)) / columns;
            int cellH = (maxHeight - GAP * (columns + 1)) / columns;
            Bitmap result = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawColor(Color.parseColor("#DDDDDD"));
            // Centres the rows vertically; e.g. 3 avatars give 2 columns and 2 rows of 47, so top
            // = (100 - 94 - 2)/2 = 2.
            int top = (maxHeight - rows * cellH - (rows - 1) * GAP) / 2;
            for (int i = 0; i < count; i++) {
                int row = i / columns;
                // A short last row is centred on its own; e.g. 5 avatars in 3 columns leave 2 in
                // the last row, whose left is (100 - 60 - 2)/2 = 19.
                int inRow = row == rows - 1 ? count - row * columns : columns;
                int left = (maxWidth - inRow * cellW - (inRow - 1) * GAP) / 2;
                int x = left + (i - row * columns) * (cellW + GAP);
                int y = top + row * (cellH + GAP);
                Bitmap avatar = i < urls.size() ? loadAvatar(urls.get(i), cellW, cellH) : null;
                if (avatar == null && defaultImage != 0) {
                    avatar = BitmapFactory.decodeResource(context.getResources(), defaultImage);
                }
                if (avatar != null) {
                    canvas.drawBitmap(avatar, null, new Rect(x, y, x + cellW, y + cellH), null);
                }
            }
            File file = new File(context.getCacheDir(), "group_head_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                result.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                LogUtil.e("TeamHeadSynthesizer", "cannot save group picture: " + e.getMessage());
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> listener.onSynthesized(file));
        }).start();
    }

    private Bitmap loadAvatar(String url, int width, int height) {
        try {
            // Blocks this worker thread until the image arrives; any failure yields null, so the
            // default image is drawn instead.
            return Glide.with(context).load(url).asBitmap().centerCrop().into(width, height).get();
        } catch (Exception e) {
            return null;
        }
    }
}
