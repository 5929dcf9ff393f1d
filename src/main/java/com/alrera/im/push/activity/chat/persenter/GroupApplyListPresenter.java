/*
 * Loads one page of a group's join requests and hands the entries to the view. When the server
 * marks that page as the last, it tells the view separately. The request is registered with
 * addSubscribe and runs through RxUtil's scheduler transformer before results reach the view.
 */
package com.alrera.im.push.activity.chat.persenter;

import com.alrera.im.client.net.consts.ErrorCode;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.contract.GroupApplyListContract;
import com.alrera.im.push.base.rx.RxPresenter;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.widget.ToastShow;

public class GroupApplyListPresenter extends RxPresenter<GroupApplyListContract.View> implements GroupApplyListContract.Presenter {
    @Override
    public void findGroupReqList(String groupId, String page) {
        // The page size is fixed at "10". The page is passed through as given, and the presenter
        // keeps no page state, so the caller decides which page to ask for next.
        addSubscribe(retrofitHelper.findGroupReqList(groupId, page, "10")
                .compose(RxUtil.getScheduler())
                .subscribe(booleanBaseModel -> {
                    if (booleanBaseModel.errorNo.equals("0")) {
                        getView().resultApplyChild(booleanBaseModel.data.list);
                        // The list is delivered before isLastPage, so the view has the final
                        // entries before it learns that no more pages follow.
                        if (booleanBaseModel.data.lastPage) {
                            getView().isLastPage();
                        }
                    } else {
                        // A known code shows its own message; any other code shows the generic
                        // request error.
                        ErrorCode.getByCode(booleanBaseModel.errorNo);
                    }
                }, throwable -> ToastShow.makeText(R.string.network_request_error)));
    }

}
