/*
 * Receives callbacks from the push library's base receiver and handles each one only by logging
 * the callback's name through LogUtil.e. No payload, result code, tag or message is read, stored
 * or passed on.
 */
package com.alrera.im.push.receiver;

import android.content.Context;

import com.alrera.im.push.utils.LogUtil;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class AmicoMessageReceiver extends XGPushBaseReceiver {


    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {
        LogUtil.e("onNotifactionShowedResult");
    }

    @Override
    public void onRegisterResult(Context context, int i, XGPushRegisterResult xgPushRegisterResult) {
        LogUtil.e("onRegisterResult");
    }

    @Override
    public void onUnregisterResult(Context context, int i) {
        LogUtil.e("onUnregisterResult");
    }

    @Override
    public void onSetTagResult(Context context, int i, String s) {
        LogUtil.e("onSetTagResult");
    }

    @Override
    public void onDeleteTagResult(Context context, int i, String s) {
        LogUtil.e("onDeleteTagResult");
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult xgPushClickedResult) {
        LogUtil.e("onNotifactionClickedResult");
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        LogUtil.e("onTextMessage");
    }
}
