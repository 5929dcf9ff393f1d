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

/**
 * Description:父类Activity，带Presenter
 */
public abstract class HTBaseActivity<P extends BasePresenter, B extends ViewDataBinding> extends AppCompatActivity implements HTBaseView {
    protected P mPresenter;
    protected B mBind;
    private CustomProgressDialog customProgressDialog;
    private Unbinder mUnBinder;

    protected abstract int getLayoutId();

    protected abstract P getPersenter();

    protected abstract void initInject();

    protected abstract void initEventAndData();

    protected abstract void setListeners();

    protected abstract String getPageName();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtil.setLocal(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.setContentView(this, getLayoutId());
        mUnBinder = ButterKnife.bind(this);
        HTApp.getInstance().saveActivity(this);
        mPresenter = getPersenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initInject();
        initEventAndData();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        HTApp.getInstance().removeActivity(this);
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
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(this, msg);
        }
        customProgressDialog.show();
    }

    public void closeLoading() {
        if (customProgressDialog != null) {
            customProgressDialog.stopLoading();
            customProgressDialog = null;
        }
    }

    @Override
    public void showError(String msg) {
        ToastShow.makeText(msg);
    }
}
