/*
 * Reports whether decoding an image produced a ZXing Result or failed.
 */
package com.alrera.im.push.utils.scan;

import com.google.zxing.Result;

public interface DecodeImgCallback {
    void onImageDecodeSuccess(Result result);

    void onImageDecodeFailed();
}
