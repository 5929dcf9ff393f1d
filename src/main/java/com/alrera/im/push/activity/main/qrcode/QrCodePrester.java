package com.alrera.im.push.activity.main.qrcode;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.utils.QRCodeUtil;

/**
 * Makes the user's own QR code: "userInfo:" followed by {"userId":…}, the form ScanUtil reads back
 * to open the user's details.
 */
public class QrCodePrester implements QrCodeBasePrester {
    /** Side of the generated code, in pixels. */
    private static final int QR_SIZE = 600;

    private QrCodeView qrCodeView;

    public QrCodePrester(QrCodeView qrCodeView) {
        this.qrCodeView = qrCodeView;
        this.qrCodeView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void CreateQrCode() {
        JSONObject content = new JSONObject();
        content.put("userId", HTApp.getInstance().getUsername());
        Bitmap bitmap = QRCodeUtil.generateBitmap(HTConstant.KEY_USER_INFO + ":" + content.toJSONString(), QR_SIZE);
        if (bitmap == null) {
            qrCodeView.showError(qrCodeView.getBaseContext().getString(R.string.failed_to_parse_the_qr_code));
        } else {
            qrCodeView.showQrCode(bitmap);
        }
    }

    /** No screen of the app asks for a payment code; the wallet page makes its own. */
    @Override
    public void CreatePayQrCode() {
    }

    @Override
    public void onDestory() {
        qrCodeView = null;
    }
}
