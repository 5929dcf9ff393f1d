/*
 * Between attachView and detachView, mView is the screen to update. Subclasses start requests
 * through retrofitHelper and register each one with addSubscribe.
 */
package com.alrera.im.push.base.rx;

import com.alrera.im.push.base.BasePresenter;
import com.alrera.im.push.base.HTBaseView;
import com.alrera.im.push.base.network.RetrofitHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter that owns the requests it starts and disposes of them when its view goes away.
 */
public class RxPresenter<V extends HTBaseView> implements BasePresenter<V> {
    protected V mView;
    /**
     * Each presenter instance creates its own RetrofitHelper.
     */
    protected RetrofitHelper retrofitHelper = new RetrofitHelper();
    protected CompositeDisposable mCompositeDisposable;

    protected void addSubscribe(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    /**
     * clear, not dispose, so the container still accepts new subscriptions if the presenter is
     * attached again.
     */
    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    public V getView() {
        return mView;
    }

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        // The view is dropped first, so getView returns null afterwards and late callers must
        // check for null.
        this.mView = null;
        unSubscribe();
    }
}
