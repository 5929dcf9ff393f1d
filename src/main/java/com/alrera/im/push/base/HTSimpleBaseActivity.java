/*
 * Base screen that inflates a data-binding layout, binds views with ButterKnife and registers
 * itself in the app's activity list. It then runs the subclass hooks in a fixed order:
 * attachPresenter, initInject, initEventAndData and setListeners. Subscriptions given to
 * addSubscribe and the loading dialog belong to the activity, and onDestroy releases them, unbinds
 * the views and removes the activity from the list.
 */
package com.alrera.im.push.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.utils.LanguageUtil;
import com.alrera.im.push.widget.CustomProgressDialog;
import com.alrera.im.push.widget.ToastShow;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Description:父类Activity，不带Presenter；它发起的请求在关闭时取消
 */
public abstract class HTSimpleBaseActivity<B extends ViewDataBinding> extends AppCompatActivity {
    protected B mBind;
    private CustomProgressDialog customProgressDialog;
    private Unbinder mUnBinder;
    private CompositeDisposable mCompositeDisposable;

    protected abstract int getLayoutId();

    protected abstract void initInject();

    protected abstract void initEventAndData();

    protected abstract void setListeners();

    protected abstract String getPageName();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the incoming context with the locale chosen by LanguageUtil before any resource is
        // read, so every resource resolves with that locale.
        super.attachBaseContext(LanguageUtil.setLocal(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set here, so ButterKnife on the next line and every later hook see
        // the inflated layout.
        mBind = DataBindingUtil.setContentView(this, getLayoutId());
        // The Unbinder is kept so onDestroy can release the bound views.
        mUnBinder = ButterKnife.bind(this);
        HTApp.getInstance().saveActivity(this);
        attachPresenter();
        initInject();
        initEventAndData();
        setListeners();
    }

    /**
     * Runs before initInject; HTBaseActivity attaches its presenter here.
     */
    protected void attachPresenter() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs before the views are unbound, so a dialog left open does not outlive the screen.
        closeLoading();
        if (mCompositeDisposable != null) {
            // clear disposes every held subscription, which stops the callbacks of requests still
            // running.
            mCompositeDisposable.clear();
        }
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        HTApp.getInstance().removeActivity(this);
    }

    /**
     * The container is created lazily, so screens that never subscribe allocate nothing.
     */
    protected void addSubscribe(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    public void showToast(int id) {
        ToastShow.makeText(id);
    }

    public void showToast(String msg) {
        ToastShow.makeText(msg);
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String msg) {
        // The dialog is built once, with the first message; a later call with different text
        // reuses it and keeps the old text until closeLoading drops it.
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(this, msg);
        }
        customProgressDialog.show();
    }

    public void closeLoading() {
        if (customProgressDialog != null) {
            customProgressDialog.stopLoading();
            // Dropping the dialog after stopping it makes the next showLoading build a new one
            // with its own message.
            customProgressDialog = null;
        }
    }
}
