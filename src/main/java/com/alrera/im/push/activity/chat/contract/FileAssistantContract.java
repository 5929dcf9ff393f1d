/*
 * Declares an empty view and presenter pair, so all behaviour comes from HTBaseView and
 * BasePresenter.
 */
package com.alrera.im.push.activity.chat.contract;

import com.alrera.im.push.base.BasePresenter;
import com.alrera.im.push.base.HTBaseView;

public interface FileAssistantContract {

    interface View extends HTBaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
