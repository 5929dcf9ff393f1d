/*
 * Callback fired once a download has finished successfully.
 */
package com.alrera.im.push.base.interfaces;

public interface OnImageLoadListener {
    /**
     * 下载成功
     */
    void onLoadFinish();
}
