/*
 * Runs a per-second countdown into the view. Each call to timerToDeal replaces any countdown
 * already running, sends the view the seconds left, and then sends one finish call.
 */
package com.alrera.im.push.activity.login;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Runs the SMS resend countdown for LoginSmsContract.View: one tick a second, then the finish call.
 */
public class LoginSmsPresenter implements LoginSmsContract.Presenter {
    private LoginSmsContract.View view;
    private Disposable timer;

    public LoginSmsPresenter(LoginSmsContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void timerToDeal(int total) {
        // Disposing the old subscription first stops a repeated request from running two
        // countdowns into the same view.
        if (timer != null) {
            timer.dispose();
        }
        // The interval emits 0, 1, 2… starting at once. With total 60, the view gets 60, 59 … 1 on
        // the main thread, and then updateSmsFinish after the sixtieth tick.
        timer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(total)
                .map(tick -> total - tick.intValue())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sec -> view.updateSmsTime(sec), Throwable::printStackTrace, () -> view.updateSmsFinish());
    }
}
