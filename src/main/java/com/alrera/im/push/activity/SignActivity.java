/*
 * Handles a link carrying loginId and loginKey, letting the signed-in user approve a merchant
 * login. onCreate first checks the stored session expiry: an expired session is re-logged in with
 * saved credentials, and an empty one opens the login screen. It then shows the user's avatar and
 * nickname. The button sends a signed authorisation request and broadcasts the outcome on action
 * "com.alrera.im.push.sign", with result_code 1 and a token or 2 and an error_code. Back
 * broadcasts result_code 3. Both paths finish and move the task to the back.
 */
package com.alrera.im.push.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.login.HTLoginActivity;
import com.alrera.im.push.activity.login.model.HTLoginModel;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.bean.SignModel;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.utils.LogUtil;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SPDao;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.ToastShow;
import com.alrera.im.service.IMService;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * 跨商家数据交互
 */
public class SignActivity extends Activity implements View.OnClickListener {

    private ImageView mBack;
    private Button mBt;
    private String loginId;
    private String loginKey;
    private String devToken;
    private String time;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ImageView sign_img=(ImageView)findViewById(R.id.img_head);
        TextView tv_name =(TextView)findViewById(R.id.tv_name);
        // Both values must be read before toMainView, which reads the time field.
        devToken = SPDao.getInstance().getData("devToken", "", String.class);
        time = SPDao.getInstance().getData("timeOut", "", String.class);
        // The session check runs before the views and link data are set up; toLogin starts the
        // login screen without finishing this one.
        toMainView(devToken);
        mBt = (Button) findViewById(R.id.btn_login);
        mBack = (ImageView) findViewById(R.id.back_img);
        mBt.setOnClickListener(this);
        mBt.setEnabled(false);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        Uri uri = intent.getData();
        // Query parameters of the launching link; a missing parameter yields null, which is sent
        // on as is.
        loginId = uri.getQueryParameter("loginId");
        loginKey = uri.getQueryParameter("loginKey");

        // Enables the button just disabled above, so it is usable before any re-login request
        // returns.
        enableLoginButton();
        //头像
        JSONObject userInfo = HTApp.getInstance().getUserJson();
        if (userInfo == null) return; // no session: toMainView has opened the login screen
        String userAvatar = userInfo.getString(HTConstant.JSON_KEY_AVATAR);
        String avatar = HTConstant.FileUrl + userAvatar;
        LogUtil.e(avatar);
        ImageLoad.load(this, avatar, sign_img, R.drawable.default_avatar);
        //昵称
        String userNickName = userInfo.getString(HTConstant.JSON_KEY_NICK);
        tv_name.setText(userNickName);

    }
    /**
     * 账号检查
     * @param  devToken
     */
    public void toMainView(String devToken) {
        // Three cases: a non-empty time that checkTimeOut flags goes to re-login, an empty time
        // goes to the login screen, and any other time counts as a valid session.
        if (!TextUtils.isEmpty(time) && SystemUtil.checkTimeOut(time)) {
            loginReset(devToken);
        } else if (time.equals("")) {
            toLogin();
        } else {
            loginSuccess();
        }
    }

    /**
     * time过期 重登录
     * @param  devToken
     */
    public void loginReset(String devToken) {
        // Marks the app as disconnected and closes the IM connection before logging in again;
        // loginSuccess sets the flag back.
        HTApp.unConnect = true;
        IMService.closeConnect();
        String username = SPDao.getInstance().getData("username", "", String.class);
        String password = SPDao.getInstance().getData("password", "", String.class);
        requestServer(username, password, devToken);
    }

    /**
     * 发送登录请求
     * @param username
     * @param devToken
     */
    public void requestServer(String username, String password, String devToken) {

        String appv = "ANDROID";
        // Arguments go in the order password, client type, device token, username.
        final Flowable<HTLoginModel> service = RetrofitHelper.getNetWorkApis().login(password, appv, devToken, username);
        service.compose(RxUtil.<HTLoginModel>getFlowableScheduler()).subscribe(new Consumer<HTLoginModel>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull HTLoginModel model) throws Exception {
            // "0" means success; the new session id and expiry are saved, so the next toMainView
            // check reads the fresh timeOut.
            if ("0".equals(model.errorNo)) {
                    SPDao.getInstance().saveData("sessionId", model.data.sessionId);
                    SPDao.getInstance().saveData("timeOut", model.data.timeOut + "");
                    SPDao.getInstance().saveData(HTConstant.JSON_KEY_HXID, model.data.user.userId);
                    loginSuccess();
                } else {
                    toLogin();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
            // Any network failure falls back to the login screen.
            toLogin();
            }
        });
    }

    public void loginSuccess() {
        HTApp.unConnect = false;
    }

    /**
     * 跳转登录页面
     */
    public void toLogin() {
        Intent intent = new Intent(this, HTLoginActivity.class);
        // The login screen is launched with the extra sign=true.
        intent.putExtra("sign",true);
        startActivity(intent);

    }


    // 启用登录按钮
    private void enableLoginButton() {
        mBt.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        businessLogin();
    }

    /**
     * 用户同意登录/商家授权登录
     */
    private void businessLogin() {
        // The signature is MD5 of loginId + loginKey + timestamp concatenated as strings, e.g.
        // "a", "b" and 1000 are hashed as "ab1000"; the same timestamp is also sent.
        long timestamp = System.currentTimeMillis();
        Observable<SignModel> businessLogin = RetrofitHelper.getNetWorkApis()
                .businessLogin(loginId, loginKey,
                        String.valueOf(timestamp),
                        SystemUtil.MD5(loginId + loginKey + String.valueOf(timestamp)), 1);
        businessLogin.compose(RxUtil.<SignModel>getScheduler())
                .subscribe(new Consumer<SignModel>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull SignModel businessLoginModel) throws Exception {
                        Intent mIntent = new Intent();
                        mIntent.setAction("com.alrera.im.push.sign");
                        // The result, with its token, goes only to the app that opened the link.
                        Uri referrer = getReferrer();
                        // getReferrer gives an android-app URI whose host is the caller's package
                        // name; with no referrer, the broadcast goes to this app's own package.
                        mIntent.setPackage(referrer == null ? getPackageName() : referrer.getHost());
                        // A successful reply adds result_code 1 and the login token; any other
                        // errorNo adds result_code 2 and that error code.
                        if (businessLoginModel.errorNo.equals("0")){
                            //登录成功并将返回的数据返回给商家
                /*
                result_code :
                            1 授权成功
                            2 授权失败
                            3 取消授权
                token       登录成功返回token用于数据校验
                error_code  错误码
                             */
                            mIntent.putExtra("result_code",1);
                            mIntent.putExtra("token", businessLoginModel.data.loginToken);

                        } else {
                            mIntent.putExtra("result_code",2);
                            mIntent.putExtra("error_code",businessLoginModel.errorNo);
                        }
                        LogUtil.e("code == "+mIntent.getIntExtra("result_code",0));
                        // After broadcasting, the activity finishes and moves its task back so the
                        // calling app comes forward.
                        sendBroadcast(mIntent);
                        finish();
                        moveTaskToBack(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // On a network error the activity stays open so the user can tap again.
                        ToastShow.makeText(R.string.network_request_error);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        Intent mIntent = new Intent();
        mIntent.setAction("com.alrera.im.push.sign");
        // Result code 3 reports that the user cancelled.
        mIntent.putExtra("result_code",3);
        sendBroadcast(mIntent);
        finish();
        moveTaskToBack(true);
    }
}
