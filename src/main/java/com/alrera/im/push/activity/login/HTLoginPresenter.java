/*
 * Drives the login screen's network work through the inherited retrofitHelper: password login and
 * SMS-code login each call the server, and on errorNo "0" they save the session fields to SPDao,
 * store the user as JSON in HTApp and hand off to findFriends. findFriends pages through the
 * friend list, collecting users in tempList until the server reports the last page. It then saves
 * them to ContactsManager and calls loginSuccess, which clears HTApp.unConnect, closes the loading
 * UI and leaves the screen. sendVcode starts a countdown through timerToDeal, which reports each
 * tick and the end to the view. Known errorNo codes map to toasts, and any other failure shows
 * Server_busy.
 */
package com.alrera.im.push.activity.login;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.main.MainActivity;
import com.alrera.im.push.base.rx.RxPresenter;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.utils.CommonUtils;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SPDao;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.service.IMService;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HTLoginPresenter extends RxPresenter<HTLoginInterface.View> implements HTLoginInterface.Presenter {
    /**
     * Next friend page to request, starting at 1; it is only ever incremented, and only after a
     * non-empty page.
     */
    private int pageNumber = 1;
    private Gson gson = new Gson();
    /**
     * Users collected across all friend pages; they are saved to ContactsManager in one call once
     * the last page arrives.
     */
    private List<User> tempList = new ArrayList<>();
    /**
     * When true, loginSuccess finishes the activity without the success toast and without opening
     * MainActivity; set through setSign.
     */
    private boolean sign;

    @Override
    public void pwdLogin(String username, String password) {
        getView().showLoadings();
        // Marks the IM link as deliberately down and closes it before the request; loginSuccess
        // clears the flag once login and friend loading are done.
        HTApp.unConnect = true;
        IMService.closeConnect();
        // Only the MD5 digest is sent and, on success, stored under "password"; the raw text is
        // not saved here.
        String encodePwd = SystemUtil.MD5(password);
        retrofitHelper.login(encodePwd, "ANDROID", "", username)
                .compose(RxUtil.getFlowableScheduler())
                .subscribe(loginInfo -> {
                    // Success path: the loading UI stays up here, since it is closed only by
                    // loginSuccess at the end of the friend download.
                    if ("0".equals(loginInfo.errorNo)) {
                        SPDao.getInstance().saveData("login_id", username);
                        SPDao.getInstance().saveData("sessionId", loginInfo.data.sessionId);
                        SPDao.getInstance().saveData("timeOut", loginInfo.data.timeOut + "");
                        SPDao.getInstance().saveData("userId", loginInfo.data.user.userId);
                        SPDao.getInstance().saveData("password", encodePwd);
                        SPDao.getInstance().saveData("username", username);
                        SPDao.getInstance().saveData("playMode", loginInfo.data.usersSetting.playMode);
                        // Only password login sets isLogin; loginOfVcode stores the same session
                        // fields but neither this flag nor a password.
                        SPDao.getInstance().saveData("isLogin", true);
                        HTApp.getInstance().setUserJson(JSONObject.parseObject(gson.toJson(loginInfo.data.user)));
                        findFriends(loginInfo.data.user.userId);
                    } else {
                        // Every failure closes the loading UI first and then picks a toast by
                        // errorNo; unrecognised codes fall through to Server_busy.
                        getView().closeLoadings();
                        if ("100000".equals(loginInfo.errorNo)) {
                            getView().showToasts(R.string.account_login_fail);
                        } else if ("100014".equals(loginInfo.errorNo)) {
                            getView().showToasts(R.string.registration_phone_failed);
                        } else if ("100068".equals(loginInfo.errorNo)) {
                            getView().showToasts(R.string.registration_reset);
                            // For 100068 the response still carries a user, whose userArea is
                            // passed to the view's resetPwd.
                            String area = loginInfo.data.user.userArea;
                            getView().resetPwd(area);
                        } else {
                            getView().showToasts(R.string.Server_busy);
                        }
                    }
                }, throwable -> {
                    // A network or parsing error gets the same Server_busy toast as an
                    // unrecognised code.
                    getView().showToasts(R.string.Server_busy);
                    getView().closeLoadings();
                });
    }

    @Override
    public void sendVcode(String phone, final String areaCode) {
        getView().showLoadings();

        retrofitHelper.loginSendVcode(phone, areaCode)
                .compose(RxUtil.getScheduler())
                .subscribe(loginInfo -> {
                    if ("0".equals(loginInfo.errorNo)) {
                        getView().closeLoadings();
                        // 启动定时器
                        timerToDeal(60);
                    } else {
                        getView().closeLoadings();
                        if ("100020".equals(loginInfo.errorNo)) {
                            getView().showToasts(R.string.can_use_code);
                        } else if ("100012".equals(loginInfo.errorNo)) {
                            getView().showToasts(R.string.registration_user_failed);
                        } else if ("100021".equals(loginInfo.errorNo)) {
                            getView().showToasts(R.string.Account_does_not_exist);
                        } else if ("100038".equals(loginInfo.errorNo)) {
                            getView().showToasts(R.string.sms_fail_to_send);
                        } else {
                            getView().showToasts(R.string.Server_busy);
                        }
                    }
                }, throwable -> {
                    getView().showToasts(R.string.Server_busy);
                    getView().closeLoadings();
                });
    }

    @Override
    public void loginOfVcode(String vcode, String phoneNumber, String areaCode) {
        getView().showLoadings();
        retrofitHelper.loginOfVcode(vcode, phoneNumber, areaCode)
                .compose(RxUtil.getFlowableScheduler())
                .subscribe(loginInfo -> {
                    if ("0".equals(loginInfo.errorNo)) {
                        SPDao.getInstance().saveData("login_id", phoneNumber);
                        SPDao.getInstance().saveData("sessionId", loginInfo.data.sessionId);
                        SPDao.getInstance().saveData("timeOut", loginInfo.data.timeOut + "");
                        SPDao.getInstance().saveData("userId", loginInfo.data.user.userId);
                        SPDao.getInstance().saveData("username", phoneNumber);
                        SPDao.getInstance().saveData("playMode", loginInfo.data.usersSetting.playMode);
                        HTApp.getInstance().setUserJson(JSONObject.parseObject(gson.toJson(loginInfo.data.user)));
                        findFriends(loginInfo.data.user.userId);
                    } else {
                        getView().closeLoadings();
                        if ("100000".equals(loginInfo.errorNo)) {
                            getView().showToasts(R.string.account_login_fail);
                        } else if ("100014".equals(loginInfo.errorNo)) {
                            getView().showToasts(R.string.registration_phone_failed);
                        } else if ("100011".equals(loginInfo.errorNo)) {
                            getView().showToasts(R.string.verification_code_has_no);
                        } else if ("100018".equals(loginInfo.errorNo)) {
                            getView().showToasts(R.string.registration_code_failed);
                        } else if ("100068".equals(loginInfo.errorNo)) {
                            getView().showToasts(R.string.registration_reset);
                            String area = loginInfo.data.user.userArea;
                            getView().resetPwd(area);
                        } else {
                            getView().showToasts(R.string.Server_busy);
                        }
                    }
                }, throwable -> {
                    getView().showToasts(R.string.Server_busy);
                    getView().closeLoadings();
                });
    }

    /**
     * Counts down from num to 0 once per second on the main thread. For example, with num 60,
     * interval emits 0,1,…,60, map turns these into 60,59,…,0, and take(61) stops after the 0,
     * after which onComplete calls updateSmsFinish. The Disposable is ignored, so all num+1 ticks
     * run; the getView null checks skip updates once the view is gone.
     */
    public void timerToDeal(final int num) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                // aLong 从0开始
                .map(aLong -> num - aLong.intValue())
                .take(num + 1) // 设置循环次数 + 1
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer value) {
                        if (getView() != null)
                            getView().updateSmsTime(value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null)
                            getView().updateSmsFinish();
                    }
                });
    }

    /**
     * Fetches one page of 10 friends and recurses until lastPage is true. For example, with 23
     * friends, pages 1, 2 and 3 return 10, 10 and 3, pageNumber ends at 4 and tempList holds 23
     * before the list is saved and loginSuccess runs. A non-zero errorNo or a request error still
     * calls loginSuccess, so login completes without saving contacts.
     */
    public void findFriends(final String userId) {
        retrofitHelper.findFriends(userId, "" + pageNumber, "10")
                .compose(RxUtil.getScheduler())
                .subscribe(findFriendModel -> {
                    if (findFriendModel.errorNo.equals("0")) {
                        if (findFriendModel.data.list.size() > 0) {
                            for (int i = 0; i < findFriendModel.data.list.size(); i++) {
                                JSONObject obj = JSON.parseObject(gson.toJson(findFriendModel.data.list.get(i)));
                                tempList.add(CommonUtils.Json2User(obj));
                            }
                            // Advanced only when the page had entries.
                            pageNumber++;
                        }
                        if (!findFriendModel.data.lastPage) {
                            findFriends(userId);
                        } else {
                            ContactsManager.getInstance().saveContactList(tempList);
                            loginSuccess();
                        }
                    } else {
                        loginSuccess();
                    }
                }, throwable -> {
                    getView().showToasts(R.string.Server_busy);
                    loginSuccess();
                });
    }

    /**
     * Final step of every successful login path. It clears unConnect, and if the view is still
     * attached it closes the loading UI, opens MainActivity unless sign is set, and finishes the
     * current activity either way.
     */
    public void loginSuccess() {
        HTApp.unConnect = false;
        if (getView() != null) {
            getView().closeLoadings();
            if (!sign) {
                getView().showToasts(R.string.login_success);
                Intent intent = new Intent(HTApp.getContext(), MainActivity.class);
                getView().getBaseActivity().startActivity(intent);
            }
            getView().getBaseActivity().finish();
        }
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }
}
