/*
 * Runs name searches for the current user against the network API, either across all categories at
 * once or within a single category (friends, groups, favourites or businesses). Each successful
 * result goes to the matching view setter. Every method subscribes on its own, so results from
 * different searches can arrive in any order. A response counts as success only when errorNo is
 * "0"; any other value is dropped silently, while a request failure shows the network error toast.
 */
package com.alrera.im.push.activity.addfriends.presenter;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.addfriends.contract.SearchAllContract;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.base.rx.RxPresenter;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.widget.ToastShow;

public class SearchAllPresenter extends RxPresenter<SearchAllContract.View> implements SearchAllContract.Presnter {
    @Override
    public void searchAllInfoByName(String name) {
        // The combined search passes 3 as the last argument, where each single-category search
        // passes 30; the current username from HTApp is the first argument in all five calls.
        RetrofitHelper.getNetWorkApis().searchAllInfoByName(HTApp.getInstance().getUsername(), name,3).compose(RxUtil.getScheduler()).subscribe(model -> {
            // The view is checked because the response arrives later; when it is null the result
            // is discarded, and a non-zero errorNo is discarded the same way with no toast.
            if (getView() != null && model.errorNo.equals("0")){
                getView().setAllData(model.data);
            }
        }, throwable -> {
            ToastShow.makeText(R.string.network_request_error);
        });
    }

    @Override
    public void searchFriendByName(String name) {

        RetrofitHelper.getNetWorkApis().searchFriendByName(HTApp.getInstance().getUsername(), name, 30).compose(RxUtil.getScheduler()).subscribe(model -> {
            if (getView() != null && model.errorNo.equals("0")){
                getView().setFriendData(model.data);
            }
        }, throwable -> {
            ToastShow.makeText(R.string.network_request_error);
        });

    }

    @Override
    public void searchGroupByName(String name) {
        RetrofitHelper.getNetWorkApis().searchGroupByName(HTApp.getInstance().getUsername(), name, 30).compose(RxUtil.getScheduler()).subscribe(model -> {
            if (getView() != null && model.errorNo.equals("0")){
                getView().setGroupData(model.data);
            }
        }, throwable -> {
            ToastShow.makeText(R.string.network_request_error);
        });
    }

    @Override
    public void searchCollectByName(String name) {
        RetrofitHelper.getNetWorkApis().searchCollectByName(HTApp.getInstance().getUsername(), name, 30).compose(RxUtil.getScheduler()).subscribe(model -> {
            if (getView() != null && model.errorNo.equals("0")){
                getView().setCollectData(model.data);
            }
        }, throwable -> {
            ToastShow.makeText(R.string.network_request_error);
        });
    }

    @Override
    public void searchBusinessByName(String name) {
        RetrofitHelper.getNetWorkApis().searchBusinessByName(HTApp.getInstance().getUsername(), name, 30).compose(RxUtil.getScheduler()).subscribe(model -> {
            if (getView() != null && model.errorNo.equals("0")){
                getView().setBusinessData(model.data);
            }
        }, throwable -> {
            ToastShow.makeText(R.string.network_request_error);
        });
    }


}
