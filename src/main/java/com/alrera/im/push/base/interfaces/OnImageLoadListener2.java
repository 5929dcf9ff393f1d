/*
 * Load callback with separate success and failure hooks, carrying no data.
 */
package com.alrera.im.push.base.interfaces;

public interface OnImageLoadListener2 {
    /**
     * 下载成功
     */
    void onLoadFinish();

    void onLoadFail();
}
