/*
 * Contract for the merchant profile screen. The presenter loads merchant details, optionally
 * together with the user's follow state, and can follow or unfollow. Results come back through
 * resultMerchant, resultAttention, attentionResult and cancelAttentionResult.
 */
package com.alrera.im.push.activity.chat.contract;

import com.alrera.im.push.activity.chat.model.BusinessAttentionModel;
import com.alrera.im.push.activity.chat.model.MerchantDetailsModel;
import com.alrera.im.push.base.BasePresenter;
import com.alrera.im.push.base.HTBaseView;

public interface MerchantDetailsContract {
    interface View extends HTBaseView {

        public void resultMerchant(MerchantDetailsModel merchantDetailsModel);

        public void resultAttention(BusinessAttentionModel model);

        public void attentionResult(String attention);

        public void cancelAttentionResult();

        /**
         * These three getters let the presenter read the current merchant's id, name and avatar
         * from the view.
         */
        public String getBussinessId();

        public String getBussinessName();

        public String getBussinessAvatar();
    }

    interface Presenter extends BasePresenter<View> {
        public void getBusinessInfo(String businessId);

        /**
         * Takes the merchant id first, then the user id.
         */
        public void getBusinessInfoWithAttention(String businessId, String userId);

        /**
         * Takes its arguments in the same order as getBusinessInfoWithAttention, and so does
         * updateCancelAttention.
         */
        public void updateAttention(String businessId, String userId);

        public void updateCancelAttention(String businessId, String userId);

    }
}
