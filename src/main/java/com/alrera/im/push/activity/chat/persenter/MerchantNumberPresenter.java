/*
 * Loads the merchants the current user follows and lets the user unfollow one by list position. It
 * also supplies a comparator for sorting that list by initial letter. Results and errors go to the
 * view. The comparator holds no state, and each getPinyinComparator call returns a new one.
 */
package com.alrera.im.push.activity.chat.persenter;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.contract.MerchantNumberContract;
import com.alrera.im.push.activity.chat.model.MerchantMumberModel;
import com.alrera.im.push.base.rx.RxPresenter;
import com.alrera.im.push.utils.RxUtil;

import java.util.Comparator;

public class MerchantNumberPresenter extends RxPresenter<MerchantNumberContract.View> implements MerchantNumberContract.Presenter {
    @Override
    public void getAllBusinessWithAttention() {
        addSubscribe(retrofitHelper.getAllBusinessWithAttention(HTApp.getInstance().getUsername())
                .compose(RxUtil.getScheduler())
                .subscribe(merchantMumberModelBaseModel -> {
                    // A non-"0" errorNo shows an error, as a failed request does.
                    if (merchantMumberModelBaseModel.errorNo.equals("0")) {
                        getView().resultMerchantData(merchantMumberModelBaseModel.data);
                    } else {
                        getView().showError(HTApp.getContext().getString(R.string.network_request_error));
                    }
                }, throwable -> getView().showError(HTApp.getContext().getString(R.string.network_request_error))));
    }

    @Override
    public void updateCancelAttention(String businessId, String userId, int position) {
        addSubscribe(retrofitHelper.updateCancelAttention(businessId, userId)
                .compose(RxUtil.getScheduler())
                .subscribe(updateAttentionCancelModelBaseModel -> {
                    if (updateAttentionCancelModelBaseModel.errorNo.equals("0")) {
                        getView().updateAttention(position);
                    } else {
                        getView().showError(HTApp.getContext().getString(R.string.cancel_attention_fail));
                    }
                }, throwable -> getView().showError(HTApp.getContext().getString(R.string.network_request_error))));
    }

    public PinyinComparator getPinyinComparator() {
        return new PinyinComparator();
    }

    /**
     * Orders entries by initial letter, puts "#" after every other letter, and breaks ties by
     * business nickname. For example, "B" against "#" returns -1, so B comes first, and two
     * entries under "A" are ordered by nickname. Both comparisons use String.compareTo, so they
     * are case-sensitive.
     */
    public class PinyinComparator implements Comparator<MerchantMumberModel.DataBean> {

        PinyinComparator() {
        }

        @Override
        public int compare(MerchantMumberModel.DataBean o1, MerchantMumberModel.DataBean o2) {

            String pyc1 = o1.getInitialLetter();
            String pyc2 = o2.getInitialLetter();

            // Equal letters, including two "#" entries, fall through to the nickname comparison.
            if (pyc1.equals(pyc2)) {

                return o1.businessNickName().compareTo(o2.businessNickName());
            } else {
                if ("#".equals(pyc1)) {
                    return 1;
                } else if ("#".equals(pyc2)) {
                    return -1;
                } else {
                    return pyc1.compareTo(pyc2);
                }
            }
        }
    }
}
