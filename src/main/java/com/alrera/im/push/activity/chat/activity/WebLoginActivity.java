/*
 * Lets the user end the web login session. Tapping the logout control opens a confirm dialog that
 * cannot be dismissed, and choosing yes calls removeWebLogin for the current username. When the
 * reply's errorNo is "0", a WebLoginNoticeDto with notice type 2 is posted on EventBus and the
 * screen closes.
 */
package com.alrera.im.push.activity.chat.activity;

import android.view.View;

import com.alrera.im.client.net.dto.WebLoginNoticeDto;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.base.HTSimpleBaseActivity;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.databinding.ActivityWebLoginBinding;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.widget.IosDialog;
import com.alrera.im.push.widget.ToastShow;

import org.greenrobot.eventbus.EventBus;

public class WebLoginActivity extends HTSimpleBaseActivity<ActivityWebLoginBinding> {



    @Override
    protected void setListeners() {
        mBind.loginOutAmico.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog puts "no" on the positive button with an empty action and "yes" on
                // the negative button, which runs the logout. setCancelable(false) means only
                // these two buttons close it.
                new IosDialog(WebLoginActivity.this).init()
                        .setCancelable(false)
                        .setTitle(WebLoginActivity.this.getText(R.string.button_logout).toString())
                        .setMsg(WebLoginActivity.this.getText(R.string.log_out_of_amico_for_web).toString())
                        .setPositiveButton(WebLoginActivity.this.getText(R.string.app_no).toString(), v1 -> {

                        }).setNegativeButton(WebLoginActivity.this.getText(R.string.app_yes).toString(), v12 -> {
                    loginOutWebAmico();
                }).show();

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_login;
    }

    @Override
    protected void initInject() {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initEventAndData() {

    }



    //退出登录
    public void loginOutWebAmico(){
        RetrofitHelper.getNetWorkApis().removeWebLogin(HTApp.getInstance().getUsername())
                .compose(RxUtil.getScheduler())
                .subscribe(baseModel -> {
                    // Any errorNo other than "0" does nothing: no message is shown and the screen
                    // stays open. Only a thrown error shows the network toast.
                    if (baseModel.errorNo.equals("0")) {
                        WebLoginNoticeDto webLoginNoticeDto = new WebLoginNoticeDto();
                        webLoginNoticeDto.setNoticeType(2);
                        // The notice is posted before finish(), so subscribers receive it while
                        // this screen is still closing.
                        EventBus.getDefault().post(webLoginNoticeDto);
                        finish();
                    }
                }, throwable -> {
                    ToastShow.makeText(R.string.network_request_error);
                });

    }
}
