/*
 * Presenter operations for the QR screen: create the profile QR code, create a payment QR code,
 * and tear down.
 */
package com.alrera.im.push.activity.main.qrcode;

import com.alrera.im.push.activity.BasePresenter;

public interface QrCodeBasePrester extends BasePresenter {


    //生成二维码
    void CreateQrCode();

    //生成收付款二维码
    void CreatePayQrCode();

    //销毁通讯
    void onDestory();
}
