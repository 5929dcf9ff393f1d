package com.alrera.im.push.activity.main;

import com.alrera.im.push.activity.BaseView;
import com.alrera.im.push.bean.CheckVersion;

/**
 * The main screen as its presenter sees it.
 */
public interface MainView extends BaseView<MainBasePrester> {

    /** A newer release exists: show the update panel. */
    void showUpdate(CheckVersion.DataBean version);

    /** A scanned PC-login code was accepted: ask the user before confirming at this address. */
    void confirmPcLogin(String url);

    void showMessage(String msg);
}
