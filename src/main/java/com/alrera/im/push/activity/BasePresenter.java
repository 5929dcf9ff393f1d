/*
 * Contract for presenters: start() is called to begin the presenter's work.
 */
package com.alrera.im.push.activity;

public interface BasePresenter {
    /**
     * 启动Presenter
     */
    void start();
}
