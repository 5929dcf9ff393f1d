/*
 * OkHttp interceptor that checks each response for error code 100001 or 100002 and, when it finds
 * one, logs in again with the username, password and device token kept in SPDao. A successful
 * login stores the new sessionId, timeOut and userId, resets the AmicoClient connection, and then
 * posts a link success or link close EventBus message. The re-login runs asynchronously on the
 * RxUtil scheduler, so the response that triggered it is returned unchanged and is not retried.
 */
package com.alrera.im.push.base.network;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.mn.sdk.client.AmicoClient;
import com.alrera.im.push.activity.login.model.HTLoginModel;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.utils.LogUtil;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SPDao;
import com.alrera.im.service.IMService;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Description:重新刷新token的过滤
 */
public class CheckTokenIntercepter implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response proceed = chain.proceed(request);
        // peekBody copies up to 1 MiB (1024 * 1024 bytes) without consuming the body, so the
        // caller still reads the full response, and only that first 1 MiB is inspected here.
        ResponseBody peekBody = proceed.peekBody(1024 * 1024);
        String string = peekBody.string();
        try {
            JSONObject jsonObject = JSONObject.parseObject(string);
            String errorNo = jsonObject.getString("errorNo");
            // A body that is not JSON or has no errorNo throws here, the empty catch absorbs it,
            // and the response passes through as is.
            if (errorNo.equals("100001") || errorNo.equals("100002")) {
                String username = SPDao.getInstance().getData("username", "", String.class);
                String password = SPDao.getInstance().getData("password", "", String.class);
                String devToken = SPDao.getInstance().getData("devToken", "", String.class);
                Flowable<HTLoginModel> model = RetrofitHelper.getNetWorkApis().login(password, "ANDROID", devToken, username);
                model.compose(RxUtil.<HTLoginModel>getFlowableScheduler()).subscribe(new Consumer<HTLoginModel>() {
                    @Override
                    public void accept(HTLoginModel model) throws Exception {
                        if (("0").equals(model.errorNo)) {
                            SPDao.getInstance().saveData("sessionId", model.data.sessionId);
                            SPDao.getInstance().saveData("timeOut", model.data.timeOut + "");
                            SPDao.getInstance().saveData("userId", model.data.user.userId);
                            String userId = SPDao.getInstance().getData("userId", "", String.class);
                            // Reconnects the IM client with the new session. On failure,
                            // network_link_close is posted only when IMService reports no
                            // connection.
                            AmicoClient.newInstance().resetLogin(userId, model.data.sessionId, devToken, new AmicoClient.AmicoCallBack() {
                                @Override
                                public void onSuccess(String s, String s1) {
                                    EventBus.getDefault().post(new EventBusMessage("network_link_success"));
                                    IMService.connectNum = 0;
                                }

                                @Override
                                public void onError(String s, String s1) {
                                    if (!(IMService.isConnect())) {
                                        LogUtil.e("resetConnect3", "NETWORK_LINK_COLSE");
                                        EventBus.getDefault().post(new EventBusMessage("network_link_close"));
                                    }
                                }
                            });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
            }
        } catch (Exception e) {

        }
        return proceed;
    }

}
