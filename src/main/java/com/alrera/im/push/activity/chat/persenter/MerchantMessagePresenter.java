/*
 * Fetches one page of a merchant's message history for the current user, starting from indexId,
 * and passes the entries to the view. When the server marks the page as the last, the view is told
 * to finish refreshing before it receives that page's list.
 */
package com.alrera.im.push.activity.chat.persenter;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.contract.MerchantMessageContract;
import com.alrera.im.push.base.rx.RxPresenter;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.widget.ToastShow;

public class MerchantMessagePresenter extends RxPresenter<MerchantMessageContract.View> implements MerchantMessageContract.Presenter {
    @Override
    public void getPageHistoryMessage(String businessId, String indexId) {
        addSubscribe(retrofitHelper.getPageHistoryMessage(businessId, HTApp.getInstance().getUsername(), indexId)
                .compose(RxUtil.getScheduler())
                .subscribe(getPageHistoryMessageModelBaseModel -> {
                    if (getPageHistoryMessageModelBaseModel.errorNo.equals("0")) {
                        // resultRefreshFinish fires before resultMessage, so on the last page the
                        // refresh ends before the final entries arrive.
                        if (getPageHistoryMessageModelBaseModel.data.lastPage){
                            getView().resultRefreshFinish();
                        }
                        getView().resultMessage(getPageHistoryMessageModelBaseModel.data.list);
                    } else {
                        // Both a non-"0" errorNo and a failed request use the same network error
                        // string.
                        ToastShow.makeText(R.string.network_request_error);
                    }
                }, throwable -> ToastShow.makeText(R.string.network_request_error)));
    }

}
