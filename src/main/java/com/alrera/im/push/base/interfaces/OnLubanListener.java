/*
 * Compression callback: the resulting File on success, or the Throwable.
 */
package com.alrera.im.push.base.interfaces;

import java.io.File;

/**
 * Description:鲁班回调
 */
public interface OnLubanListener {
    //压缩成功回调
    void onSuccess(File file);

    void onError(Throwable e);
}
