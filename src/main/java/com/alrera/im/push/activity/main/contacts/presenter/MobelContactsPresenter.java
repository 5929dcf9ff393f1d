/*
 * Reads phone numbers from the device contacts, removes the user's own number and hands the rest
 * to the view marked style 2. checkRedContacts takes a list like that one and joins its numbers
 * into one comma-separated string. It asks the server which of them belong to registered users,
 * and returns those not already in the ContactsManager contact map, marked style 1.
 */
package com.alrera.im.push.activity.main.contacts.presenter;

import android.app.Activity;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.activity.main.contacts.contract.MobelContactsInterface;
import com.alrera.im.push.activity.main.contacts.model.PhoneContactModel;
import com.alrera.im.push.activity.main.contacts.model.PhoneContractFriendModel;
import com.alrera.im.push.base.rx.RxPresenter;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.utils.LogUtil;
import com.alrera.im.push.utils.RxUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class MobelContactsPresenter extends RxPresenter<MobelContactsInterface.View> implements MobelContactsInterface.Presenter {


    @Override
    public void queryContactPhoneNumber(Activity activity) {

        List<PhoneContractFriendModel> contractModels = new ArrayList<>();

        String[] phoneCols = new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};


        // Phone.CONTENT_URI has one row per phone number, so a contact with two numbers gives two
        // entries. Reading it needs the READ_CONTACTS permission.
        Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                phoneCols, null, null, null);

        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);

            // 取得联系人名字
            int nameFieldColumn0 = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

            // 取得联系人电话
            int NumFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

            PhoneContractFriendModel phoneContractModel = new PhoneContractFriendModel();

            phoneContractModel.userNickName = cursor.getString(nameFieldColumn0);

            phoneContractModel.userPhone = cursor.getString(NumFieldColumnIndex);
            // Every entry from the address book starts as style 2, and only checkRedContacts marks
            // the server's matches as style 1.
            phoneContractModel.style = 2;

            contractModels.add(phoneContractModel);
        }
        cursor.close();

        // 去掉自己的号码
        for (int i = 0; i < contractModels.size(); i++) {
            if (contractModels.get(i).userPhone.equals(HTApp.getInstance().getUserPhone())){
                contractModels.remove(i);
                break;
            }
        }
        getView().getPhoneContact(contractModels);
    }


    @Override
    public void checkRedContacts(List<PhoneContractFriendModel> contractModel) {

        // Spaces are removed from each number and the numbers are joined with commas. Example: "12
        // 34" and "56 78" become "1234,5678". An empty list sends an empty string.
        String numberPhone = "";
        for (int i = 0; i < contractModel.size(); i++) {
            if (i == 0) {
                numberPhone = contractModel.get(i).userPhone.replace(" ", "");
            } else {
                numberPhone += "," + contractModel.get(i).userPhone.replace(" ", "");
            }
        }

        addSubscribe(retrofitHelper.checkRegContacts(numberPhone)
                .compose(RxUtil.<PhoneContactModel>getScheduler())
                .subscribe(new Consumer<PhoneContactModel>() {
                    @Override
                    public void accept(PhoneContactModel contactRedModel) throws Exception {
                        List<PhoneContractFriendModel> phoneContractFriendModels = new ArrayList<>();

                        // 只保留还不是好友的已注册联系人
                        for (int i = 0; i < contactRedModel.data.size(); i++) {
                            if(!ContactsManager.getInstance().getContactList().containsKey(contactRedModel.data.get(i).userId)){
                                // style is set on the server's own objects before they are passed
                                // on.
                                contactRedModel.data.get(i).style = 1;
                                phoneContractFriendModels.add(contactRedModel.data.get(i));
                            }
                        }

                        getView().getRegiserContact(phoneContractFriendModels);

                    }
                }, new Consumer<Throwable>() {
                    // Failures are only logged and the view gets no callback, so no registered
                    // contacts are shown.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.e(throwable.getMessage());
                    }
                }));
    }
}
