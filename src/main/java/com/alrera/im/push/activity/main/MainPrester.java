/*
 * Presenter for MainView. Each request it starts is a RetrofitHelper call passed through
 * RxUtil.getScheduler and held in one CompositeDisposable, so onDestroy drops all pending answers
 * together. start takes the first server from the list as the IM host and port, then logs the
 * client in with the saved session and device token. checkVersion compares the published version
 * code with the installed one. pcLogin and confirmPcLogin are the two steps of a scanned PC login,
 * with the view's confirmation dialog between them.
 */
package com.alrera.im.push.activity.main;

import android.content.pm.PackageManager;

import com.alrera.im.mn.sdk.client.AmicoClient;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.utils.LanguageUtil;
import com.alrera.im.push.utils.LogUtil;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SPDao;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Main-screen presenter: starts the IM link, checks for a newer release and carries out a PC login.
 */
public class MainPrester implements MainBasePrester {

    private final MainView mainView;
    /**
     * Collects every subscription made here so none can call back into the view after onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MainPrester(MainView mainView) {
        this.mainView = mainView;
        mainView.setPresenter(this);
    }

    /**
     * 连接IM: the server list names the socket's address, then the link logs in with the session.
     */
    @Override
    public void start() {
        disposables.add(RetrofitHelper.getNetWorkApis().getIpList()
                .compose(RxUtil.getScheduler())
                .subscribe(ipList -> {
                    // A missing or empty list leaves the stored host unchanged, and the IM login
                    // is not attempted.
                    if (ipList.data == null || ipList.data.isEmpty()) {
                        return;
                    }
                    // Only the first entry is used. The static host and port are set before login
                    // is called.
                    HTConstant.HOST_IM = ipList.data.get(0).host;
                    HTConstant.HOST_PORT = ipList.data.get(0).port;
                    // The user id is the login name. A missing session or token in preferences
                    // falls back to an empty string.
                    AmicoClient.newInstance().login(HTApp.getInstance().getUsername(),
                            SPDao.getInstance().getData("sessionId", "", String.class),
                            SPDao.getInstance().getData("devToken", "", String.class), new AmicoClient.AmicoCallBack() {
                                @Override
                                public void onSuccess(String msgId, String data) {
                                    LogUtil.i("IM login ok");
                                }

                                @Override
                                public void onError(String msgId, String code) {
                                    LogUtil.e("IM login failed " + code);
                                }
                            });
                }, throwable -> LogUtil.e(String.valueOf(throwable))));
    }

    /**
     * 版本检查
     */
    @Override
    public void checkVersion() {
        disposables.add(RetrofitHelper.getNetWorkApis().checkVersion("android", LanguageUtil.getUserCurrentLanguage(mainView.getBaseContext()))
                .compose(RxUtil.getScheduler())
                .subscribe(checkVersion -> {
                    // An update is offered only for errorNo "0", present data, and a strictly
                    // higher code. Remote 12 against installed 11 shows the panel; 11 against 11
                    // does not.
                    if ("0".equals(checkVersion.getErrorNo()) && checkVersion.getData() != null
                            && checkVersion.getData().getVersionCode() > installedVersion()) {
                        mainView.showUpdate(checkVersion.getData());
                    }
                }, throwable -> LogUtil.e(String.valueOf(throwable))));
    }

    private int installedVersion() {
        try {
            // If the app's own package cannot be found, 0 is used, so any published code above 0
            // counts as newer.
            return mainView.getBaseContext().getPackageManager().getPackageInfo(mainView.getBaseContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The scanned code's address answers where the login is confirmed. */
    public void pcLogin(String url) {
        disposables.add(RetrofitHelper.getNetWorkApis().PCLogin(url)
                .compose(RxUtil.getScheduler())
                .subscribe(bean -> {
                    // Any errorNo other than "0" means the scanned code was refused, and the user
                    // sees the invalid-code text.
                    if ("0".equals(bean.getErrorNo())) {
                        mainView.confirmPcLogin(bean.getData());
                    } else {
                        mainView.showMessage(mainView.getBaseContext().getString(R.string.code_is_not_invlide));
                    }
                }, throwable -> mainView.showMessage(mainView.getBaseContext().getString(R.string.network_unstable))));
    }

    public void confirmPcLogin(String url) {
        disposables.add(RetrofitHelper.getNetWorkApis().checkPCLogin(url)
                .compose(RxUtil.getScheduler())
                .subscribe(baseModel -> mainView.showMessage("0".equals(baseModel.getErrorNo())
                                ? mainView.getBaseContext().getString(R.string.pc_login_success) : baseModel.getErrorInfo()),
                        throwable -> mainView.showMessage(mainView.getBaseContext().getString(R.string.network_unstable))));
    }

    public void onDestroy() {
        // clear disposes every held call but leaves the container usable.
        disposables.clear();
    }
}
