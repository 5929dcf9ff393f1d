/*
 * Loads and saves the current user's notification settings through the inherited retrofitHelper,
 * moving each request onto RxUtil's scheduler and reporting results to the GeneralSettingContract
 * view. Every callback checks that the view is still attached before using it.
 */
package com.alrera.im.push.activity.main.profile.info.presenter;

import android.content.Context;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.main.profile.info.contract.GeneralSettingContract;
import com.alrera.im.push.base.rx.RxPresenter;
import com.alrera.im.push.bean.UserSettingModel;
import com.alrera.im.push.utils.RxUtil;

public class GroupSettingPresenter extends RxPresenter<GeneralSettingContract.View>
        implements GeneralSettingContract.Presenter {

    private Context context;

    public GroupSettingPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void updateMeSetting() {
        // Fetches settings for the logged-in user; on success the model is handed to the view.
        retrofitHelper.getUserSetting(HTApp.getInstance().getUsername())
                .compose(RxUtil.<UserSettingModel>getScheduler())
                .subscribe(
                        model -> {
                            // A reply whose errorNo is not "0" is dropped with no message to the
                            // view.
                            if (model.errorNo.equals("0")) {
                                if (getView() != null) {
                                    getView().resultUserSettingModel(model);
                                }
                            }
                        },
                        e -> {
                            // Any stream error is reported as an unavailable network, whatever its
                            // cause.
                            if (getView() != null) {
                                getView().showError(context.getString(R.string.network_unavailable));
                            }
                        }
                );
    }

    @Override
    public void changeMsgNotification(String isPush, String isStranger, String playMode, String changedKey, final int position) {
        retrofitHelper
                .saveUserSetting(HTApp.getInstance().getUsername(), playMode, isPush, isStranger)
                .compose(RxUtil.<UserSettingModel>getScheduler())
                .subscribe(
                        model -> {
                            if (getView() == null) {
                                return;
                            }
                            // On success the view gets changedKey; on a server refusal it gets the
                            // row position through setFail along with a failure notice.
                            if (model.errorNo.equals("0")) {
                                getView().showError(context.getString(R.string.setting_success));
                                getView().resultSettingData(changedKey);
                            } else {
                                getView().setFail(position);
                                getView().showError(context.getString(R.string.setting_fails));
                            }
                        },
                        e -> {
                            if (getView() == null) {
                                return;
                            }
                            // Network errors also hand the position to setFail, so the view
                            // handles a refused save and a failed request the same way.
                            getView().setFail(position);
                            getView().showError(context.getString(R.string.network_unavailable));
                        }
                );
    }
}
