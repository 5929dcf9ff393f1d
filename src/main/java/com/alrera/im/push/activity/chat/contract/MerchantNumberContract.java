/*
 * Contract for the merchant list. The presenter loads all merchants with their follow state.
 * Unfollowing takes a list position, of the same kind as the position the view's updateAttention
 * receives.
 */
package com.alrera.im.push.activity.chat.contract;

import com.alrera.im.push.activity.chat.model.MerchantMumberModel;
import com.alrera.im.push.base.BasePresenter;
import com.alrera.im.push.base.HTBaseView;

import java.util.List;

public interface MerchantNumberContract {

    interface View extends HTBaseView {

        public void resultMerchantData(List<MerchantMumberModel.DataBean> data);

        public void updateAttention(int position);
    }

    interface Presenter extends BasePresenter<View> {

        public void getAllBusinessWithAttention();

        public void updateCancelAttention(String businessId, String userId, int position);
    }
}
