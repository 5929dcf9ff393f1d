/*
 * Presenter contract adding one searchUser operation to BasePresenter.
 */
package com.alrera.im.push.activity.addfriends.presenter;

import com.alrera.im.push.activity.BasePresenter;

public interface AddFriendNextBasePrestener  extends BasePresenter {

    public void searchUser();
}
