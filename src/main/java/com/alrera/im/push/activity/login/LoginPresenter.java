/*
 * Presenter for LoginFragment's LoginContract. The constructor registers it with the view, and
 * requestServer performs password login through RetrofitHelper, saves the session in SPDao and
 * pages through findFriends before loginSuccess opens MainActivity. Unlike HTLoginPresenter it
 * always launches MainActivity, and it reports through the view's showDialog, cancelDialog and
 * showToast. showIPMessage posts an IP to a lookup service and shows the returned city in a
 * dialog, while chooseCuntry hands off to CommonUtils.showPup.
 */
package com.alrera.im.push.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.main.MainActivity;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.utils.CommonUtils;
import com.alrera.im.push.utils.OkHttpUtils;
import com.alrera.im.push.utils.Param;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SPDao;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.DialogShow;
import com.alrera.im.service.IMService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class LoginPresenter implements LoginContract.Presenter {
    private LoginContract.View loginView;
    private Gson gson;
    private List<User> tempList;
    private int pageNumber = 1;

    /**
     * Calls setPresenter on the view, so creating this presenter is what connects the fragment's
     * login button to requestServer.
     */
    public LoginPresenter(LoginContract.View view) {
        this.loginView = view;
        this.loginView.setPresenter(this);
        gson = new Gson();
        tempList = new ArrayList<>();
    }

    @Override
    public void start() {

    }

    @Override
    public void requestServer(String username, String pwd) {
        loginView.showDialog();
        // Marks the IM link as deliberately down and closes it; loginSuccess clears the flag.
        HTApp.unConnect = true;
        IMService.closeConnect();
        String encodePwd = SystemUtil.MD5(pwd);
        RetrofitHelper.getNetWorkApis().login(encodePwd, "ANDROID", "", username)
                .compose(RxUtil.getFlowableScheduler())
                .subscribe(loginInfo -> {
                    if ("0".equals(loginInfo.errorNo)) {
                        SPDao.getInstance().saveData("login_id", username);
                        SPDao.getInstance().saveData("sessionId", loginInfo.data.sessionId);
                        SPDao.getInstance().saveData("timeOut", loginInfo.data.timeOut + "");
                        SPDao.getInstance().saveData("userId", loginInfo.data.user.userId);
                        SPDao.getInstance().saveData("password", encodePwd);
                        SPDao.getInstance().saveData("username", username);
                        SPDao.getInstance().saveData("playMode", loginInfo.data.usersSetting.playMode);
                        HTApp.getInstance().setUserJson(JSONObject.parseObject(gson.toJson(loginInfo.data.user)));
                        findFriends(loginInfo.data.user.userId);
                    } else if ("100000".equals(loginInfo.errorNo)) {
                        loginView.showToast(R.string.account_login_fail);
                    } else if ("100014".equals(loginInfo.errorNo)) {
                        loginView.showToast(R.string.registration_phone_failed);
                    } else if ("100068".equals(loginInfo.errorNo)) {
                        loginView.showToast(R.string.registration_reset);
                        String area = loginInfo.data.user.userArea;
                        loginView.resetPwd(area);
                    } else {
                        loginView.showToast(R.string.Server_busy);
                    }
                }, throwable -> {
                    loginView.cancelDialog();
                    loginView.showToast(R.string.Server_busy);
                }, () -> {
                    // Dismisses the dialog when the login stream completes; the failure branches
                    // above rely on this instead of dismissing it themselves.
                    loginView.cancelDialog();
                });
    }

    @Override
    public void showIPMessage(String ip, final Activity activity) {
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("ip", ip));
        OkHttpUtils.newInstance(loginView.getBaseActivity()).post(params, "http://ip.taobao.com/service/getIpInfo.php", new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                // Reads the city from the response's data object; on failure only the dialog is
                // cancelled.
                JSONObject jsonObject = response.getJSONObject("data");
                DialogShow.showMessgaeDialog(loginView.getBaseActivity(), null, jsonObject.getString("city"), null, null);
            }

            @Override
            public void onFailure(String errorMessage) {
                loginView.cancelDialog();
            }
        });
    }

    @Override
    public void chooseCuntry(Context context, TextView countryName, TextView countryCode) {
        CommonUtils.showPup(context, countryName, countryCode);
    }

    /**
     * Same paging as in HTLoginPresenter: 10 friends per page, pageNumber advanced after each
     * non-empty page, and tempList saved once lastPage is reached. A non-zero errorNo or a request
     * error skips saving but still finishes the login.
     */
    public void findFriends(final String userId) {
        RetrofitHelper.getNetWorkApis().findFriends(userId, "" + pageNumber, "10")
                .compose(RxUtil.getScheduler())
                .subscribe(findFriendModel -> {
                    if (findFriendModel.errorNo.equals("0")) {
                        if (findFriendModel.data.list.size() > 0) {
                            for (int i = 0; i < findFriendModel.data.list.size(); i++) {
                                JSONObject obj = JSON.parseObject(gson.toJson(findFriendModel.data.list.get(i)));
                                tempList.add(CommonUtils.Json2User(obj));
                            }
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
                    loginSuccess();
                });
    }

    /**
     * Clears unConnect, dismisses the dialog, shows the success toast, starts MainActivity from
     * the view's activity and then finishes that activity.
     */
    public void loginSuccess() {
        HTApp.unConnect = false;
        loginView.cancelDialog();
        loginView.showToast(R.string.login_success);
        Intent intent = new Intent(HTApp.getContext(), MainActivity.class);
        loginView.getBaseActivity().startActivity(intent);
        loginView.getBaseActivity().finish();
    }
}
