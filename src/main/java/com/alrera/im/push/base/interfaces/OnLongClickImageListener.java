/*
 * Callback receiving the index of an image clicked in a gallery.
 */
package com.alrera.im.push.base.interfaces;

public interface OnLongClickImageListener {
    /**
     * 画廊点击动作
     *
     * @param index
     */
    void onClickImage(int index);
}
