/*
 * View side of a presenter pairing: receives its presenter of type T and exposes its Context and
 * Activity.
 */
package com.alrera.im.push.activity;

import android.app.Activity;
import android.content.Context;

public interface BaseView<T> {
    /**
     * 设置Presenter
     * @param presenter 新的Presenter
     */
    void setPresenter(T presenter);

    Context getBaseContext();
    Activity getBaseActivity();
}
