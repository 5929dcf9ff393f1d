package com.alrera.im.push.base;

/**
 * Presenter bound to a view between attachView and detachView.
 */
public interface BasePresenter<V> {
    void attachView(V view);

    void detachView();
}
