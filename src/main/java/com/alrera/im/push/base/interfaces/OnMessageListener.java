/*
 * Callback, with no arguments, for a click on the message input.
 */
package com.alrera.im.push.base.interfaces;

public interface OnMessageListener {
    //点击输入框成为焦点
    void onMessageOnClick();
}
