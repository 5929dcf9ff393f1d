/*
 * Extends the simple base activity with a presenter. The subclass supplies it through
 * getPersenter, it is attached in the attachPresenter hook during onCreate and detached in
 * onDestroy, and presenter errors appear as toasts.
 */
package com.alrera.im.push.base;

import androidx.databinding.ViewDataBinding;

import com.alrera.im.push.widget.ToastShow;

/**
 * Description:父类Activity，带Presenter
 */
public abstract class HTBaseActivity<P extends BasePresenter, B extends ViewDataBinding> extends HTSimpleBaseActivity<B> implements HTBaseView {
    protected P mPresenter;

    protected abstract P getPersenter();

    @Override
    protected void attachPresenter() {
        // getPersenter may return null; then neither attachView nor detachView is called.
        mPresenter = getPersenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void showError(String msg) {
        ToastShow.makeText(msg);
    }
}
