/*
 * Contract for the user details presenter: refreshing a profile, checking for the current user or
 * a friend, and teardown.
 */
package com.alrera.im.push.activity.main.details.presenter;

import com.alrera.im.push.activity.BasePresenter;

public interface UserDetailsBasePrester extends BasePresenter {

    void refreshInfo(String userId, boolean isSilent);

    boolean isMe(String username);

    boolean isFriend(String username);

    void onDestory();

}
