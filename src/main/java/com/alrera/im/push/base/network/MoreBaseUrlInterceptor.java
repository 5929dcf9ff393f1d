/*
 * Rewrites the target server of a request according to its "url" header, which lets one Retrofit
 * client reach several servers. The header value (main, upload, download, pay, merchant or sign)
 * picks a base URL from RetrofitHelper. Requests without the header go out unchanged.
 */
package com.alrera.im.push.base.network;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description:多baseUrl拦截器
 */
public class MoreBaseUrlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = null;
        HttpUrl oldUrl = request.url();
        Request.Builder builder = request.newBuilder();
        List<String> headerValues = request.headers("url");
        if (headerValues != null && headerValues.size() > 0) {
            // The routing header is stripped so it never reaches the server, and only its first
            // value is used.
            builder.removeHeader("url");
            String url = headerValues.get(0);
            if ("main".equals(url)) {
                httpUrl = HttpUrl.parse(RetrofitHelper.BASE_URL);
            } else if ("upload".equals(url)) {
                httpUrl = HttpUrl.parse(RetrofitHelper.BASE_URL_UPLOAD);
            } else if ("download".equals(url)) {
                httpUrl = HttpUrl.parse(RetrofitHelper.BASE_URL_DOWNLOAD);
            } else if ("pay".equals(url)) {
                httpUrl = HttpUrl.parse(RetrofitHelper.PAY_URL);
            } else if ("merchant".equals(url)) {
                httpUrl = HttpUrl.parse(RetrofitHelper.MERCHANT_URL);
            } else if ("sign".equals(url)) {
                httpUrl = HttpUrl.parse(RetrofitHelper.SIGN_URL);
            }

            //重建新的HttpUrl，修改需要修改的url部分
            HttpUrl newFullUrl = oldUrl
                    .newBuilder()
                    .scheme(httpUrl.scheme())  //更换网络协议
                    .host(httpUrl.host())       // 更换主机名
                    .port(httpUrl.port())  //更换端口号
                    .build();

            // Only scheme, host and port are swapped, and the old path and query stay, so a
            // request to /a/b on the main host keeps /a/b on the upload host.
            return chain.proceed(builder.url(newFullUrl).build());
        }
        return chain.proceed(request);
    }
}
