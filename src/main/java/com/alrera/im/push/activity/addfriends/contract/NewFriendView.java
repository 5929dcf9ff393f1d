/*
 * View contract bound to NewFriendPrestener, offering two parameterless update callbacks.
 */
package com.alrera.im.push.activity.addfriends.contract;

import com.alrera.im.push.activity.BaseView;
import com.alrera.im.push.activity.addfriends.presenter.NewFriendPrestener;

public interface NewFriendView extends BaseView<NewFriendPrestener> {
    void refresh();

    void updateData();
}
