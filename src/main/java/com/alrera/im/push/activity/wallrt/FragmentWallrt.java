/*
 * Shows the wallet web page in a WebView and bridges it to native code. Startup reads the saved
 * session id, exchanges it through setJwtToken for a token, and loads a localized wallet URL built
 * from that token. When offline or on error it shows a tip instead, and the tip's refresh button
 * repeats the exchange. The page calls native pickers through a JavaScript object named android,
 * and their results come back as EventBus events that are passed to page functions as quoted
 * strings. The back key is routed here to step through page history, and onDestroy unregisters
 * events, cancels the token request and tears down the WebView.
 */
package com.alrera.im.push.activity.wallrt;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrera.im.push.R;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.bean.ScanResultModel;
import com.alrera.im.push.bean.UploadFileBean;
import com.alrera.im.push.utils.JavaScriptinterface;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SPDao;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.CustomProgressDialog;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import io.reactivex.disposables.Disposable;

/**
 * 钱包
 */
public class FragmentWallrt extends Fragment implements View.OnClickListener, FragmentKeyDown {
    private WebView webView;
    /**
     * Session id saved at login under sessionId; read once in initWebView and reused by refresh.
     */
    private String token;
    /**
     * Last wallet URL loaded; set only from the token reply.
     */
    private String url;
    private String type;//区分上传相册
    private CustomProgressDialog customProgressDialog;
    private LinearLayout noDataTip;
    private TextView clickRefresh;
    /**
     * Pending token request, kept so onDestroy can dispose it before the view is destroyed.
     */
    private Disposable tokenRequest;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallrt, container, false);
        customProgressDialog = new CustomProgressDialog(getActivity(), getString(R.string.loading));
        // Registered here and unregistered in onDestroy; the two @Subscribe methods receive scan
        // and upload results while the fragment lives.
        EventBus.getDefault().register(this);
        webView = (WebView) view.findViewById(R.id.wallrt_web);
        clickRefresh = (Button) view.findViewById(R.id.click_refresh);
        noDataTip = (LinearLayout) view.findViewById(R.id.no_data_tip);
        clickRefresh.setOnClickListener(this);
        // Runs last because initWebView may hide the WebView and show noDataTip, which must
        // already be looked up.
        initWebView(webView);
        return view;
    }

    @SuppressLint({"ResourceAsColor", "JavascriptInterface"})
    public void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        //适应屏幕，内容将自动缩放
        webSettings.setUseWideViewPort(true);
        //重点在这里，这里表示将视图放大至全屏大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setBackgroundColor(getActivity().getResources().getColor(R.color.main_bg));
        // The subclass records the type passed to each picker so uploadImgCallBack can tag the
        // later upload result with it; getReceiptImage only defers to the base.
        JavaScriptinterface obj = new JavaScriptinterface(getContext(), getActivity()) {
            @JavascriptInterface
            @Override
            public void openFilePicker(String type) {
                super.openFilePicker(type);
                FragmentWallrt.this.type = type;
            }

            @JavascriptInterface
            @Override
            public void openFilePhoto(String type) {
                super.openFilePhoto(type);
                FragmentWallrt.this.type = type;
            }

            @JavascriptInterface
            @Override
            public void getReceiptImage(String type) {
                super.getReceiptImage(type);
            }
        };
        // The page reaches these methods through a global object named android.
        webView.addJavascriptInterface(obj, "android");
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        token = SPDao.getInstance().getData("sessionId", "", String.class);
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Load errors are only detected below API 23, by searching the page title for
                // error words such as 404 or 500; a match hides the WebView behind the tip.
                if (Build.VERSION.SDK_INT < 23) {
                    if (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("找不到网页") || title.contains("网页无法打开")) {
                        customProgressDialog.dismiss();
                        noDataTip.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Activity progress runs from 0 to 10000, so page progress is scaled by 100; for
                // example 95 becomes 9500, and anything above 90 also closes the loading dialog.
                getActivity().setProgress(newProgress * 100);
                if (newProgress > 90) {
                    customProgressDialog.dismiss();
                }
            }
        };

        webView.setWebChromeClient(webChromeClient);
        // Offline, no request is made; the tip stays until a refresh succeeds.
        if (!SystemUtil.isNetworkConnected()) {
            noDataTip.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            return;
        }
        customProgressDialog.show();
        getDatasync(token);
    }

    public void getDatasync(String sessionId) {
        tokenRequest = RetrofitHelper.getNetWorkApis().setJwtToken(sessionId)
                .compose(RxUtil.getScheduler())
                .subscribe(model -> {
                    // The URL template gets a language code, zh when SystemUtil.isChina is true
                    // and en otherwise, followed by the token from the reply.
                    boolean isEnv = SystemUtil.isChina(getActivity());
                    url = String.format(getString(R.string.wallrt_url),
                            isEnv ? "zh" : "en",
                            model.getData());
                    webView.loadUrl(url);
                }, throwable -> {
                    throwable.printStackTrace();
                    // The same tip as offline, whose refresh button asks again.
                    customProgressDialog.dismiss();
                    noDataTip.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultJs(ScanResultModel model) {
        // 扫描结果作为转义后的 JS 字符串传入
        webView.loadUrl("javascript:nativeCallBack(" + JSONObject.quote(String.valueOf(model.result)) + ")");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadImgCallBack(UploadFileBean bean) {
        // type is whatever the page last passed to openFilePicker or openFilePhoto, so the page
        // can tell which picker the upload answers; it is null if neither was called.
        bean.setType(type);
        String json = new Gson().toJson(bean);
        // The bean's JSON is passed as one quoted string, so the page receives JSON text to parse
        // rather than an object.
        webView.loadUrl("javascript:uploadImgCallBack(" + JSONObject.quote(json) + ")");
    }

    @Override
    public void onClick(View v) {
        // The refresh button does nothing offline, leaving the tip shown.
        if (!SystemUtil.isNetworkConnected()) {
            return;
        }
        customProgressDialog.show();
        noDataTip.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // Reuses the session id read at start rather than reading SPDao again.
        getDatasync(token);
    }

    /**
     * Back goes back in the wallet page's history first.
     */
    @Override
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // False lets the host handle back itself when the page has no history or the view is gone.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposing stops a late token reply from loading a URL into the WebView destroyed below.
        if (tokenRequest != null) {
            tokenRequest.dispose();
        }
        if (webView != null) {
            // The WebView is detached from its parent before it is stopped, cleared and destroyed.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
    }
}
