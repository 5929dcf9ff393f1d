/*
 * Declares the phone-contacts screen contract. The presenter reads the device address book through
 * an Activity and checks those contacts. The view receives two lists of PhoneContractFriendModel:
 * all address-book contacts, and those registered in this system.
 */
package com.alrera.im.push.activity.main.contacts.contract;

import android.app.Activity;

import com.alrera.im.push.activity.main.contacts.model.PhoneContractFriendModel;
import com.alrera.im.push.base.BasePresenter;
import com.alrera.im.push.base.HTBaseView;

import java.util.List;

public interface MobelContactsInterface {

    interface View extends HTBaseView{

        /**
         * 通讯录好友列表
         */
        void getPhoneContact(List<PhoneContractFriendModel> data);

        /**
         * 本系统注册的好友列表
         */
        void getRegiserContact(List<PhoneContractFriendModel> data);
    }

    interface Presenter extends BasePresenter<MobelContactsInterface.View>{

        /**
         * 获取通讯录好友列表
         */
        void queryContactPhoneNumber(Activity activity);

        //通讯录查询是否红人
        void checkRedContacts(List<PhoneContractFriendModel> contractFriendModelList);

    }

}
