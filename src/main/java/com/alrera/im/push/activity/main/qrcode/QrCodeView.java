/*
 * View side of the QR screen: receives the QR bitmap or an error message.
 */
package com.alrera.im.push.activity.main.qrcode;

import android.graphics.Bitmap;

import com.alrera.im.push.activity.BaseView;

public interface QrCodeView extends BaseView<QrCodePrester> {
    void showQrCode(Bitmap bitmap);

    void showError(String msg);
}
