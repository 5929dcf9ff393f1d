/*
 * Common base for the app's activities. attachBaseContext wraps the context through
 * LanguageUtil.setLocal, so resources follow the chosen language. onCreate registers the activity
 * with HTApp and builds a loading dialog in the public dialog field; onDestroy removes the
 * activity from HTApp again. A separate progress dialog is created lazily by showLoading and
 * discarded by closeLoading. TAG holds the runtime class name.
 */
package com.alrera.im.push.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.utils.LanguageUtil;
import com.alrera.im.push.widget.CustomProgressDialog;

public class BaseActivity extends AppCompatActivity {
    public String TAG;
    private CustomProgressDialog customProgressDialog;
    public Dialog dialog;

    public BaseActivity() {
        // getClass() returns the concrete subclass, so for the splash screen TAG is
        // "com.alrera.im.push.activity.AppStart".
        TAG = getClass().getName().toString();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtil.setLocal(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HTApp.getInstance().saveActivity(this);
        // The dialog is only created here, with the logining string, and not shown.
        dialog = HTApp.getInstance().createLoadingDialog(this, getString(R.string.logining));
    }

    public void back(View view) {
        finish();
    }

    protected boolean isCompatible(int apiLevel) {
        return android.os.Build.VERSION.SDK_INT >= apiLevel;
    }

    /**
     * 设置状态栏的颜色，
     *
     * @param activity 需要设置的activity
     * @param color    状态栏颜色值
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // Below API 21 nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);     //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏
            // color is a resource id, resolved through getResources().getColor, not a raw ARGB
            // value.
            window.setStatusBarColor(activity.getResources().getColor(color));   //设置状态栏颜色
        }
    }

    public void showLoading(String message) {
        // The message is used only when the dialog is first created; later calls reuse it and
        // ignore new text until closeLoading clears it.
        if (customProgressDialog == null)
            customProgressDialog = new CustomProgressDialog(this, message);
        customProgressDialog.show();
    }

    public void showLoading() {
        if (customProgressDialog == null)
            customProgressDialog = new CustomProgressDialog(this, null);
        customProgressDialog.show();
    }

    public void closeLoading() {
        if (customProgressDialog != null) {
            customProgressDialog.stopLoading();
            // Clearing the reference makes the next showLoading build a fresh dialog.
            customProgressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HTApp.getInstance().removeActivity(this);
    }
}
