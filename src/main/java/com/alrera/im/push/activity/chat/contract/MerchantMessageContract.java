/*
 * The presenter loads one page of a merchant's message history, with the page given as a String.
 * The view gets that page's items and, separately, a notice that refreshing has finished.
 */
package com.alrera.im.push.activity.chat.contract;

import com.alrera.im.push.activity.chat.model.MerchantMessageChildeModel;
import com.alrera.im.push.base.BasePresenter;
import com.alrera.im.push.base.HTBaseView;

import java.util.List;

public interface MerchantMessageContract {

    interface View extends HTBaseView {

        public void resultMessage(List<MerchantMessageChildeModel> models);

        public void resultRefreshFinish();
    }

    interface Presenter extends BasePresenter<View> {

        public void getPageHistoryMessage(String bussinessId, String page);
    }

}
