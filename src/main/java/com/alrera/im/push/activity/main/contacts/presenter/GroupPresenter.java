/*
 * Loads the user's groups from the server, saves them through AmicoChatManager.saveAllGroupData
 * and then hands them to the view. A non-zero errorNo shows the server's error text instead, and a
 * network failure shows the network-unavailable string.
 */
package com.alrera.im.push.activity.main.contacts.presenter;

import com.alrera.im.mn.sdk.manager.AmicoChatManager;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.main.contacts.contract.GroupContract;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.base.rx.RxPresenter;
import com.alrera.im.push.bean.GroupListBean;
import com.alrera.im.push.utils.RxUtil;

import io.reactivex.functions.Consumer;

public class GroupPresenter extends RxPresenter<GroupContract.View> implements GroupContract.Presenter {

    /**
     * "0" is the only errorNo that counts as success. Saving comes before showData, so anything
     * that reads the saved groups while the view refreshes already sees the new list. On an error
     * code nothing is saved, and the previously saved groups stay as they were.
     */
    public void getGroupList(String userId, String token) {
        addSubscribe(RetrofitHelper.getNetWorkApis()
                .findGroups(userId,token)
                .compose(RxUtil.<GroupListBean>getScheduler())
                .subscribe(new Consumer<GroupListBean>() {
                    @Override
                    public void accept(GroupListBean groupListBean) throws Exception {
                        if (groupListBean.getErrorNo().equals("0")){
                            AmicoChatManager.newInstance().saveAllGroupData(groupListBean.getData());
                            getView().showData(groupListBean.getData());
                        }else{
                            getView().showError(groupListBean.getErrorInfo());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network errors are passed on to the view.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showError(HTApp.getContext().getString(R.string.network_unavailable));
                    }
                }));
    }
}
