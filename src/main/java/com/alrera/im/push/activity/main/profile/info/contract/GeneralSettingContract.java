/*
 * Presenter methods that update settings, and view callbacks receiving a UserSettingModel, a data
 * string, or a failed position.
 */
package com.alrera.im.push.activity.main.profile.info.contract;

import com.alrera.im.push.base.BasePresenter;
import com.alrera.im.push.base.HTBaseView;
import com.alrera.im.push.bean.UserSettingModel;

public interface GeneralSettingContract {
    interface Presenter extends BasePresenter<View> {

        void updateMeSetting();

        /**
         * Flags arrive as Strings; position is the int that setFail reports back.
         */
        void changeMsgNotification(String isPush, String isStranger, String playMode, String changedKey, int position);
    }

    interface View extends HTBaseView {

        void resultUserSettingModel(UserSettingModel userSettingModel);

        void resultSettingData(String data);

        void setFail(int position);
    }
}
