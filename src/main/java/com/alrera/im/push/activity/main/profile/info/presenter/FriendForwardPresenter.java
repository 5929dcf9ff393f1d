/*
 * Empty presenter for the friend-forward view contract; it declares no members beyond those
 * inherited from RxPresenter.
 */
package com.alrera.im.push.activity.main.profile.info.presenter;

import com.alrera.im.push.activity.main.profile.info.contract.FriendForwardContract;
import com.alrera.im.push.base.rx.RxPresenter;

public class FriendForwardPresenter extends RxPresenter<FriendForwardContract.View> implements FriendForwardContract.Presenter {


}
