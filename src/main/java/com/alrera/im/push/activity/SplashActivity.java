/*
 * Picks where the app goes after the launch animation: the intro screen on first run, login when
 * no expiry is stored, a re-login with saved credentials when the stored expiry has passed, or the
 * main screen otherwise. onCreate raises HTApp.unConnect, calls IMService.closeConnect, and logs
 * out of EMClient. It then reads the first-run flag, device token and expiry from SPDao and starts
 * the GIF. The GIF's finish callback runs finishSplach, then toMainView, then one of loginReset,
 * toLogin or loginSuccess. Only loginSuccess lowers unConnect again, and each branch starts
 * another activity and finishes this one.
 */
package com.alrera.im.push.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.login.HTLoginActivity;
import com.alrera.im.push.activity.main.MainActivity;
import com.alrera.im.push.base.interfaces.OnImageLoadListener;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SPDao;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.service.IMService;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;

public class SplashActivity extends Activity implements View.OnClickListener, MediaPlayer.OnPreparedListener {
    private boolean isFirstIn;
    private ImageView splashFirst;
    private String devToken;
    private String time;
    private Gson gson;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance that is not its task's root finishes at once, so the logout and redirect
        // below run only for the task's first activity.
        if(!isTaskRoot()){
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        gson=new Gson();
        HTApp.unConnect = true;
        IMService.closeConnect();
        EMClient.getInstance().logout(true);
        // The defaults apply when nothing is stored: isFirstIn true sends a fresh install to
        // AppStart, and an empty timeOut later routes to login.
        isFirstIn = SPDao.getInstance().getData("isFirstIn", true, Boolean.class);
        devToken = SPDao.getInstance().getData("devToken", "", String.class);
        time = SPDao.getInstance().getData("timeOut", "", String.class);
        splashFirst = (ImageView) findViewById(R.id.splash_first);
        ImageLoad.loadGif(this, R.drawable.splach_video, splashFirst, new OnImageLoadListener() {
            @Override
            public void onLoadFinish() {
                finishSplach();
            }
        });
    }

    /**
     * 页面跳转(引导页、登陆、首页)
     */
    public void finishSplach() {
        if (isFirstIn) {
            startActivity(new Intent(SplashActivity.this, AppStart.class));
            finish();
        } else {
            toMainView(devToken);
        }
    }

    public void toMainView(String devToken) {
        // Order matters. A time of "" fails the first test through isEmpty and matches the second,
        // so it goes to login. A non-empty value goes to loginReset when checkTimeOut reports
        // true, and to loginSuccess otherwise.
        if (!TextUtils.isEmpty(time) && SystemUtil.checkTimeOut(time)) {
            //登录过期
            loginReset(devToken);
        } else if (time.equals("")) {
            toLogin();
        } else {
            loginSuccess();
        }
    }

    /**
     * 登陆过期，重新登录
     */
    public void loginReset(String devToken) {
        // Repeats the teardown from onCreate, then re-authenticates with the username and password
        // saved in SPDao and the devToken read at startup.
        HTApp.unConnect = true;
        IMService.closeConnect();
        String username = SPDao.getInstance().getData("username", "", String.class);
        String passWord = SPDao.getInstance().getData("password", "", String.class);
        requestServer(username, passWord, devToken);
    }

    /**
     * 登陆
     *
     * @param userName
     * @param pwd
     */
    public void requestServer(String userName, String pwd, String devToken) {
        // The arguments are password, platform tag, device token, username. On errorNo "0" the new
        // sessionId, timeOut and userId overwrite the stored ones, so the next launch reads the
        // fresh expiry. Any other errorNo, or a stream error, sends the user to login.
        RetrofitHelper.getNetWorkApis().login(pwd, "ANDROID", devToken, userName)
                .compose(RxUtil.getFlowableScheduler())
                .subscribe(model -> {
                            if ("0".equals(model.errorNo)) {
                                SPDao.getInstance().saveData("sessionId", model.data.sessionId);
                                SPDao.getInstance().saveData("timeOut", model.data.timeOut + "");
                                SPDao.getInstance().saveData("userId", model.data.user.userId);
                                loginSuccess();
                            } else {
                                toLogin();
                            }
                        }
                        , (Throwable throwable) -> {
                            toLogin();
                        });
    }

    /**
     * 登录成功跳转到主页面、
     */
    public void loginSuccess() {
        HTApp.unConnect = false;
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    /**
     * 跳转到登录页面
     */
    public void toLogin() {
        startActivity(new Intent(SplashActivity.this, HTLoginActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        finishSplach();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }


}
