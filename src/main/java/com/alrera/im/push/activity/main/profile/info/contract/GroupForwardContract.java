/*
 * Pairs a presenter that sends forwarded or extra text to a GroupBean with a view that shows and
 * closes loading, reports its selection count, and finishes.
 */
package com.alrera.im.push.activity.main.profile.info.contract;

import com.alrera.im.push.base.BasePresenter;
import com.alrera.im.push.base.HTBaseView;
import com.alrera.im.push.bean.GroupBean;

public interface GroupForwardContract {
    interface Presenter extends BasePresenter<View> {

        void setDefaultForwardNum();

        /**
         * The final on these parameters binds no implementation.
         */
        void sendGroupMessage(final GroupBean model, String content, String type, final String defaultContent, String groupNickName) ;

        void sendLeaveText(GroupBean group, String text, String name);
    }

    interface View extends HTBaseView {

        void finishGroupForward();

        void showload();

        int getSelectFriendNum();

        void closeload();
    }
}
