/*
 * Callback delivering a Bitmap once it has been loaded.
 */
package com.alrera.im.push.base.interfaces;

import android.graphics.Bitmap;

public interface OnImageBitmapListener {
    /**
     * 加载Bitmap
     *
     * @param bitmap
     */
    void loadBitmap(Bitmap bitmap);
}
