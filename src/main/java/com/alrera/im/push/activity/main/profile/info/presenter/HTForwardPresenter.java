/*
 * Empty presenter for the HTForward view contract; it only inherits RxPresenter's behaviour.
 */
package com.alrera.im.push.activity.main.profile.info.presenter;

import com.alrera.im.push.activity.main.profile.info.contract.HTForwardContract;
import com.alrera.im.push.base.rx.RxPresenter;

public class HTForwardPresenter extends RxPresenter<HTForwardContract.View> implements HTForwardContract.Presenter {


}
