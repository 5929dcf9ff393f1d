/*
 * Defines the contract between the SMS code screen and its presenter: timerToDeal takes a
 * countdown length, and the View exposes dialog and countdown display callbacks.
 */
package com.alrera.im.push.activity.login;

import com.alrera.im.push.activity.BasePresenter;
import com.alrera.im.push.activity.BaseView;

public interface LoginSmsContract {

    interface View extends BaseView<Presenter> {
        void showDialog();
        void cancelDialog();
        void updateSmsTime( int sec);
        void updateSmsFinish();
    }

    interface Presenter extends BasePresenter {
        void timerToDeal(int total);
    }
}
