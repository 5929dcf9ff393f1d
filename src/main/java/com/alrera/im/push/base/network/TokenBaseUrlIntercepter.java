/*
 * Adds the saved session token to every outgoing request and chooses how by the request's shape.
 * Form bodies get it as a trailing form field, requests to the payment host get it merged into a
 * JSON body, and everything else gets a token query parameter.
 */
package com.alrera.im.push.base.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.utils.SPDao;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * token拦截器
 */

public class TokenBaseUrlIntercepter implements Interceptor {
    String session;
    public static final MediaType FORM_CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    public static final MediaType PAY_CONTENT_TYPE = MediaType.parse("application/json;charset=UTF-8");

    public TokenBaseUrlIntercepter() {
        session = SPDao.getInstance().getData("sessionId", "", String.class);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Re-read on every call, so a token saved after login is used without rebuilding the
        // client; the value read in the constructor is always overwritten here.
        session = SPDao.getInstance().getData("sessionId", "", String.class);
        Request oldRequest = chain.request();
        Request newRequest;

        //适配formpost
        if (oldRequest.body() instanceof FormBody) {
            StringBuffer stringBuffer = new StringBuffer();
            FormBody formBody = (FormBody) oldRequest.body();
            for (int i = 0; i < formBody.size(); i++) {
                // Fields keep their encoded form and the token is appended last: fields a=1 and
                // b=2 give a=1&b=2&token=S, and an empty form gives just token=S. The request is
                // rebuilt as a POST.
                stringBuffer.append(formBody.encodedName(i) + "=" + formBody.encodedValue(i) + "&");
            }
            stringBuffer.append("token=" + session);
            RequestBody requestBody = RequestBody.create(FORM_CONTENT_TYPE, stringBuffer.toString());
            newRequest = oldRequest.newBuilder().post(requestBody).build();
        } else if (HTConstant.PAY_BASE_URL.contains(oldRequest.url().host())) {//适配交易服务post请求
            //旧请求体的内容
            RequestBody oldBody = oldRequest.body();
            // This branch matches when the payment base URL text contains the request host as a
            // substring. The old body is read and the token is merged into it; a null or empty
            // body yields only the token field, and whatever the original method, the request is
            // resent as a JSON POST.
            Buffer oldBuffer = new Buffer();
            JSONObject data;
            if (oldBody != null) {
                oldBody.writeTo(oldBuffer);
                String oldBodyString = oldBuffer.readUtf8();
                if (TextUtils.isEmpty(oldBodyString)) {
                    data = new JSONObject();
                    data.put("token", session);
                } else {
                    data = JSONObject.parseObject(oldBodyString);
                    data.put("token", session);
                }
            } else {
                data = new JSONObject();
                data.put("token", session);
            }
            //获得新的json格式的body
            RequestBody body = RequestBody.create(PAY_CONTENT_TYPE, data.toJSONString());
            //新请求
            newRequest = oldRequest.newBuilder().post(body).build();
        } else {
            //其他请求在url中追加token（verifyToken除外）
            HttpUrl oldUrl = oldRequest.url();
            HttpUrl newUrl;
            // OkHttp always returns at least one path segment, so taking the last one never fails.
            // A request whose path ends in verifyToken is left without a token.
            String compent = oldUrl.pathSegments().get(oldUrl.pathSegments().size() - 1);
            if (compent.equals("verifyToken")) {
                newUrl = oldUrl.newBuilder().build();
            } else {
                newUrl = oldUrl.newBuilder().addQueryParameter("token", session).build();
            }
            // build一下得到一个新请求
            newRequest = oldRequest.newBuilder().url(newUrl).build();
        }
        return chain.proceed(newRequest);
    }
}
