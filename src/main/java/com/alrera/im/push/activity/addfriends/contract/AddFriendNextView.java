/*
 * Contract between AddFriendNextPrestener and its view: the view supplies the typed query and
 * receives either a list of found users or an error text.
 */
package com.alrera.im.push.activity.addfriends.contract;

import com.alrera.im.push.activity.BaseView;
import com.alrera.im.push.activity.addfriends.model.FriendModel;
import com.alrera.im.push.activity.addfriends.presenter.AddFriendNextPrestener;

import java.util.List;

public interface AddFriendNextView extends BaseView<AddFriendNextPrestener> {
    String getInputString();
    void onSearchSuccess(List<FriendModel> friendModels);

    void onSearchFailed(String errorMsg);
}
