/*
 * The presenter fetches a group's join requests one page at a time. The view receives each page's
 * entries, and gets a separate signal once no more pages remain.
 */
package com.alrera.im.push.activity.chat.contract;

import com.alrera.im.push.activity.chat.model.GroupApplyChildModel;
import com.alrera.im.push.base.BasePresenter;
import com.alrera.im.push.base.HTBaseView;

import java.util.List;

public interface GroupApplyListContract {

    interface View extends HTBaseView {

        public void resultApplyChild(List<GroupApplyChildModel> list);

        public void isLastPage();
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * The page number is passed as a String, not an int.
         */
        public void findGroupReqList(String groupId, String page);
    }
}
