/*
 * Pairs a presenter request for one user's details, keyed by userId, with a view callback that
 * receives the resulting UserDetailsBean.
 */
package com.alrera.im.push.activity.addfriends.contract;

import com.alrera.im.push.base.BasePresenter;
import com.alrera.im.push.base.HTBaseView;
import com.alrera.im.push.bean.UserDetailsBean;

public interface AuthenticationRequestContract {
    interface Presenter extends BasePresenter<View> {
        void getUserDeatil (String userId);
    }

    interface View extends HTBaseView {
        void resultUserDetails (UserDetailsBean userDetailsBean);
    }
}
