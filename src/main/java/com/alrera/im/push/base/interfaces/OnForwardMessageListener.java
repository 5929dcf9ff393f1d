package com.alrera.im.push.base.interfaces;

/**
 * Description:点击转增按钮的回调
 */
public interface OnForwardMessageListener {
    //点击转增按钮
    void onMessageOnClick(String uid);

}
