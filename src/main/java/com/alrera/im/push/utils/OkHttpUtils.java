/*
 * Sends form POSTs and downloads files with OkHttp. Posts go through a client that adds
 * TokenBaseUrlIntercepter and parse the body as a fastjson object. They report the result or the
 * failure on the main thread through a Handler. Downloads use a plain client with the same
 * timeouts and report from OkHttp's callback thread. Both clients are static and shared by every
 * instance, so instances differ only in their Handler, and the constructor ignores its context.
 */
package com.alrera.im.push.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.base.network.TokenBaseUrlIntercepter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form posts (with the session token, answers on the main thread) and file downloads
 * (answers on the network thread).
 */
public class OkHttpUtils {
    /**
     * 10 s to connect and 60 s between reads; the read timeout bounds stalls, not the length of a
     * whole download.
     */
    private static final OkHttpClient downloadClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
    /**
     * newBuilder shares the connection pool and dispatcher with downloadClient and only adds the
     * interceptor, so the timeouts are the same.
     */
    private static final OkHttpClient postClient = downloadClient.newBuilder()
            .addInterceptor(new TokenBaseUrlIntercepter()).build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface HttpCallBack {
        void onResponse(JSONObject jsonObject);

        void onFailure(String errorMsg);
    }

    public interface DownloadCallBack {
        void onSuccess();

        void onFailure(String massage);
    }

    public OkHttpUtils(Context context) {
    }

    public static OkHttpUtils newInstance(Context context) {
        return new OkHttpUtils(context);
    }

    public void post(List<Param> params, String url, final HttpCallBack callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Param param : params) {
            // A null value is sent as an empty field rather than dropped, so the key still reaches
            // the server.
            form.add(param.key, param.value == null ? "" : param.value);
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        postClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                mainHandler.post(() -> callBack.onFailure(e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                String body;
                try {
                    // string() reads the whole body and closes it; a read error is reported as a
                    // failure carrying its message.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    mainHandler.post(() -> callBack.onFailure(e.getMessage()));
                    return;
                }
                JSONObject json;
                try {
                    // A non-2xx status, or a body that is not a JSON object, gives null, which
                    // becomes a failure text such as "HTTP 500". A 200 response with unparseable
                    // JSON reads "HTTP 200".
                    json = response.isSuccessful() ? JSON.parseObject(body) : null;
                } catch (RuntimeException e) {
                    json = null;
                }
                final JSONObject result = json;
                if (result == null) {
                    mainHandler.post(() -> callBack.onFailure("HTTP " + response.code()));
                } else {
                    mainHandler.post(() -> callBack.onResponse(result));
                }
            }
        });
    }

    /**
     * Downloads url into the file at filePath (through a temporary file, so a failed download
     * leaves nothing behind).
     */
    public void loadFile(String url, final String filePath, final DownloadCallBack callBack) {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed URL; that
            // failure is reported at once on the caller's thread, before any call is made.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            callBack.onFailure(e.getMessage());
            return;
        }
        downloadClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callBack.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                if (!response.isSuccessful() || response.body() == null) {
                    // Closing the unused response frees its connection for reuse.
                    response.close();
                    callBack.onFailure("HTTP " + response.code());
                    return;
                }
                File target = new File(filePath);
                if (target.getParentFile() != null) {
                    target.getParentFile().mkdirs();
                }
                // Bytes go to filePath plus ".tmp" first; the target path only gets the file when
                // a complete copy is renamed onto it.
                File temp = new File(filePath + ".tmp");
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    temp.delete();
                    callBack.onFailure(e.getMessage());
                    return;
                }
                if (temp.renameTo(target)) {
                    callBack.onSuccess();
                } else {
                    temp.delete();
                    callBack.onFailure("cannot write " + filePath);
                }
            }
        });
    }
}
