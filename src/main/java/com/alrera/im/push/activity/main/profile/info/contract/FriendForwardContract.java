/*
 * Empty presenter and view interfaces that add no methods to BasePresenter and HTBaseView.
 */
package com.alrera.im.push.activity.main.profile.info.contract;

import com.alrera.im.push.base.BasePresenter;
import com.alrera.im.push.base.HTBaseView;

public interface FriendForwardContract {
    interface Presenter extends BasePresenter<View> {

    }

    interface View extends HTBaseView {


    }
}
