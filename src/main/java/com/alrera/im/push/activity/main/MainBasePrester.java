/*
 * Presenter contract for the main screen, adding a version check.
 */
package com.alrera.im.push.activity.main;

import com.alrera.im.push.activity.BasePresenter;

public interface MainBasePrester extends BasePresenter {

    /**
     * 版本检查
     */
    void checkVersion();
}
