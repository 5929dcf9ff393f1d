/*
 * Declares the friends-contacts screen contract. The presenter loads contacts from the database,
 * sorts them, toggles fields on the fragment binding and checks whether an added user already
 * exists. The view receives the invitation count, friend checks, invite messages, refreshed user
 * lists and payment-password dialog decisions.
 */
package com.alrera.im.push.activity.main.contacts.contract;

import com.alrera.im.push.activity.chat.model.OffInviteMessage;
import com.alrera.im.push.base.BasePresenter;
import com.alrera.im.push.base.HTBaseView;
import com.alrera.im.push.databinding.FragmentFriendContactsBinding;
import com.alrera.im.push.domain.User;

import java.util.List;

public interface FriendsContract {

    interface  View extends HTBaseView{

        void showInvitionCount(int count);

        /**
         * Reports, for the list position and user id checked, whether that user is already a
         * friend.
         */
        void findIfYourFriend(int position, String userId, boolean isFriend);

        void resultInviteMessage(OffInviteMessage offInviteMessage);

        void refreshUserData(List<User> userList);

        void refreshFirstData();

        void isShowPayPwdDialog(boolean isShow);

        void toTran();
    }

    interface Presenter extends BasePresenter<View>{

        /**
         * 从数据库获取好友列表
         */
        List<User> getContactsListInDb();

        /**
         * 好友显示排序
         */
        List<User> sortList(List<User> list);

        /**
         * 显示隐藏数据字段
         */
        void hideOrShowData(List<User> contactList, FragmentFriendContactsBinding binding);

        /**
         * 添加好友 判断是否存在
         */
        void findRefuse(String userID, String userCode);

        void userHasDealPsw();
    }
}
