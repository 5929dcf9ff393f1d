/*
 * Callback for a click on a view, with its item position.
 */
package com.alrera.im.push.base.interfaces;

import android.view.View;

public interface OnClickListener {

    //点击事件
    void onClick(View view, int pos);
}
