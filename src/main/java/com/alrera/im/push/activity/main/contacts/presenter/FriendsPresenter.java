/*
 * Drives the friends screen. It reads cached contacts and sorts them by initial letter, pages the
 * full friend list from the server into tempList, checks friendship and the refuse switch, and
 * fetches offline friend invitations. Each invitation is stored with the requester's profile in
 * the invite database. A local broadcast receiver is registered in the constructor and
 * unregistered in detachView, and it forwards contact changes and new invitations to the view.
 * Each network error handler shows the network-unavailable string through the view's showError.
 */
package com.alrera.im.push.activity.main.contacts.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrera.im.mn.sdk.manager.AmicoPreferenceManager;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.model.OffInviteMessage;
import com.alrera.im.push.activity.main.contacts.contract.FriendsContract;
import com.alrera.im.push.activity.main.contacts.model.FindFriendModel;
import com.alrera.im.push.activity.main.details.model.RefuseSwitchModel;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.base.rx.RxPresenter;
import com.alrera.im.push.bean.CheckIsFriendBean;
import com.alrera.im.push.bean.UserDetailsBean;
import com.alrera.im.push.databinding.FragmentFriendContactsBinding;
import com.alrera.im.push.domain.InviteMessage;
import com.alrera.im.push.domain.InviteMessgeDao;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.utils.CommonUtils;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.widget.ToastShow;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.functions.Consumer;

public class FriendsPresenter extends RxPresenter<FriendsContract.View> implements FriendsContract.Presenter {

    /**
     * Used for the broadcast manager, the invite DAO and string lookups, and held for the
     * presenter's lifetime.
     */
    private Context context;
    private FriendsReceiver friendsReceiver;
    /**
     * Parses each invitation's createDate into epoch milliseconds for InviteMessage time.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * Stores the invitations built in getUserDeatil.
     */
    private InviteMessgeDao inviteMessgeDao;
    /**
     * Next page for findFriends to request. It starts at 1, advances after each page that has
     * users, and only clearPage sets it back to 1.
     */
    private int pageNumber = 1;
    /**
     * Collects users across pages until the last page arrives. Without clearPage, a second load
     * appends to the users of the first.
     */
    private List<User> tempList;
    /**
     * Turns server models into JSON text so that fastjson can parse them into JSONObjects.
     */
    private Gson gson ;

    /**
     * The receiver is registered here right away, so detachView has to run to unregister it.
     */
    public FriendsPresenter(Context context) {
        this.context = context;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        inviteMessgeDao = new InviteMessgeDao(context);
        tempList = new ArrayList<>();
        registerBroadReciever();
        gson = new Gson();
    }


    /**
     * 取出缓存的联系人，有备注时用备注作昵称，并排序
     */
    @Override
    public List<User> getContactsListInDb() {
        // Copying into a new ArrayList lets sortList reorder it freely, but setNick still changes
        // the User objects that the manager returned.
        List<User> contactsList = new ArrayList<>(ContactsManager.getInstance().getAllContactUser());
        for (int i = 0;i<contactsList.size();i++){
            if (!TextUtils.isEmpty(contactsList.get(i).getRemark())){
                contactsList.get(i).setNick(contactsList.get(i).getRemark());
            }
        }
        return sortList(contactsList);
    }

    /**
     * Sorts in place with PinyinComparator and returns the same list instance, so the caller's
     * list is reordered too.
     */
    @Override
    public List<User> sortList(List<User> contactsList) {
        Collections.sort(contactsList, new PinyinComparator());
        return contactsList;
    }


    /**
     * Listens on the app-local broadcast manager for two actions, which FriendsReceiver maps to
     * view calls.
     */
    private void registerBroadReciever() {
        friendsReceiver = new FriendsReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_contact_changed");
        intentFilter.addAction("action_invite_message");
        LocalBroadcastManager.getInstance(context).registerReceiver(friendsReceiver, intentFilter);
    }

    /**
     * 没有好友时显示提示，否则显示好友列表
     */
    @Override
    public void hideOrShowData(List<User> contactsList, FragmentFriendContactsBinding binding) {
            // A null or empty list shows the tip and hides the list and sidebar. Otherwise
            // visibility changes only when the list is currently GONE, so a list that is already
            // visible is left as it is.
            if (contactsList == null || contactsList.size() == 0) {
                binding.noFriendTip.setVisibility(View.VISIBLE);
                binding.friendList.setVisibility(View.GONE);
                binding.sidebar.setVisibility(View.GONE);
            } else {
                if (binding.friendList.getVisibility() == View.GONE) {
                    binding.noFriendTip.setVisibility(View.GONE);
                    binding.friendList.setVisibility(View.VISIBLE);
                    binding.sidebar.setVisibility(View.VISIBLE);
                }
            }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unregisters the receiver from the constructor. Without this, the receiver, which calls
        // back into this presenter, stays registered after the view is gone.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(friendsReceiver);
    }

    @Override
    public void userHasDealPsw() {

    }

    @Override
    public void findRefuse(final String friendId, final String userId) {
        // The API takes userId first and then friendId, the reverse of this method's parameter
        // order.
        RetrofitHelper.getNetWorkApis()
                .findRefuseSwitch(userId, friendId)
                .compose(RxUtil.<RefuseSwitchModel>getScheduler())
                .subscribe(new Consumer<RefuseSwitchModel>() {
                    @Override
                    public void accept(RefuseSwitchModel s) throws Exception {
                        // Navigates only when the refuse switch reads off, and any other value
                        // shows the refused toast. A non-zero errorNo does nothing, and a network
                        // error shows the network tip.
                        if (s.errorNo.equals("0")) {
                            if (s.data.equals("off")) {
                                FriendsPresenter.this.getView().toTran();
                            } else {
                                ToastShow.makeText(R.string.you_be_reful);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showError(context.getString(R.string.network_unavailable));
                    }
                });
    }

    /**
     * 分页拉取好友，直到最后一页再刷新列表
     */
    public void findFriends(String innerAccount) {
        // Requests pages of 500 users one at a time, and each response triggers the next request
        // until lastPage. The view therefore gets the whole list in a single call. Example:
        // totalRow 1200 fetches pages 1, 2 and 3, and refreshUserData receives 1200 users.
        addSubscribe(retrofitHelper.findFriends(innerAccount, pageNumber + "", "500")
                .compose(RxUtil.<FindFriendModel>getScheduler())
                .subscribe(new Consumer<FindFriendModel>() {
                    @Override
                    public void accept(FindFriendModel model) throws Exception {
                        // A non-zero errorNo stops paging and shows errorInfo, and the users from
                        // pages already fetched stay in tempList.
                        if (model.errorNo.equals("0")) {
                            if (model.data.list.size() > 0) {
                                for (int i = 0; i < model.data.list.size(); i++) {
                                    // Each UserModel goes through Gson to JSON text and back into
                                    // a fastjson JSONObject, because CommonUtils.Json2User takes a
                                    // JSONObject.
                                    JSONObject jsonObject = JSON.parseObject(gson.toJson(model.data.list.get(i)));
                                    User user = CommonUtils.Json2User(jsonObject);
                                    tempList.add(user);
                                }
                                // Only a page that had users moves pageNumber forward.
                                pageNumber++;
                            }
                            if (!model.data.lastPage) {
                                // This starts a new subscription rather than looping, and each
                                // call reads the updated pageNumber.
                                findFriends(innerAccount);
                            } else {
                                FriendsPresenter.this.getView().refreshUserData(tempList);
                            }
                        } else {
                            FriendsPresenter.this.getView().showError(model.errorInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showError(context.getString(R.string.network_unavailable));
                    }
                }));
    }

    /**
     * Resets paging state. Call it before findFriends for a full reload, otherwise the next load
     * starts after the last page and appends to the old users.
     */
    public void clearPage() {
        pageNumber = 1;
        tempList.clear();
    }

    /**
     * Only a friend reaches view.findIfYourFriend, with the blacklist flag as a boolean, and style
     * is passed back unchanged. An isFriend value other than "yes" shows the
     * cannot_voice_video_tip string instead.
     */
    public void findIfYourFriend(final String account, final String friendId, final int style) {
        addSubscribe(retrofitHelper.findIfYourFriend(account, friendId).compose(RxUtil.<CheckIsFriendBean>getScheduler())
                .subscribe(new Consumer<CheckIsFriendBean>() {
                    @Override
                    public void accept(CheckIsFriendBean bean) throws Exception {
                        if (bean.data.isFriend.equals("yes")) {
                            if (bean.data.isBlack.equals("true")) {
                                FriendsPresenter.this.getView().findIfYourFriend(style, friendId, true);
                            } else {
                                FriendsPresenter.this.getView().findIfYourFriend(style, friendId, false);
                            }
                        } else {
                            FriendsPresenter.this.getView().showError(context.getString(R.string.cannot_voice_video_tip));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showError(context.getString(R.string.network_unavailable));
                    }
                }));

    }

    /**
     * When invitations exist, it hands them to the view, sets the invite flag in preferences, and
     * starts one details request per invitation. Empty data does nothing and leaves the flag as it
     * was.
     */
    public void findAddOffLineFriend(String accout) {
        addSubscribe(retrofitHelper.findAddOffLineFriend(accout)
                .compose(RxUtil.<OffInviteMessage>getScheduler())
                .subscribe(new Consumer<OffInviteMessage>() {
                    @Override
                    public void accept(OffInviteMessage message) throws Exception {
                        if (message.data.size() > 0) {
                            getView().resultInviteMessage(message);
                            // The flag is set before the details requests finish, so it stays true
                            // even if those requests later fail.
                            AmicoPreferenceManager.getInstance().setHasInvite(true);
                            for (int i = 0; i < message.data.size(); i++) {
                                getUserDeatil(message.data.get(i));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showError(context.getString(R.string.network_unavailable));
                    }
                }));
    }

    /**
     * Builds an InviteMessage from one invitation and the requester's profile, then saves it
     * through the DAO.
     */
    public void getUserDeatil(final OffInviteMessage.DataBean dataBean) {
        addSubscribe(retrofitHelper.userDeatil(dataBean.friendId).compose(RxUtil.<UserDetailsBean>getScheduler())
                .subscribe(new Consumer<UserDetailsBean>() {
                    @Override
                    public void accept(UserDetailsBean model) throws Exception {
                        InviteMessage msg = new InviteMessage();
                        msg.setFrom(dataBean.friendId);
                        // The reason field carries the whole profile as JSON plus reqId and
                        // ADD_REASON, so readers of the saved message parse it back from JSON.
                        JSONObject jsonObject = JSONObject.parseObject(gson.toJson(model.data));
                        jsonObject.put("reqId", dataBean.reqId);
                        jsonObject.put("ADD_REASON", dataBean.desc);
                        msg.setReason(jsonObject.toJSONString());
                        // createDate must match yyyy-MM-dd HH:mm:ss. A ParseException thrown
                        // inside accept goes to the error consumer, so the message is not saved
                        // and the network tip is shown.
                        msg.setTime(simpleDateFormat.parse(dataBean.createDate).getTime());
                        // reqStatus "1" marks the invitation agreed, and any other value leaves it
                        // as a received invitation.
                        if (dataBean.reqStatus.equals("1")) {
                            msg.setStatus(InviteMessage.Status.AGREED);
                        } else {
                            msg.setStatus(InviteMessage.Status.BEINVITEED);
                        }
                        inviteMessgeDao.saveMessage(msg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showError(context.getString(R.string.network_unavailable));
                    }
                }));
    }

    /**
     * action_contact_changed calls refreshFirstData, and each action_invite_message broadcast
     * passes 1 to showInvitionCount.
     */
    private class FriendsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action_contact_changed".equals(action)) {
                getView().refreshFirstData();
            } else if ("action_invite_message".equals(action)) {
                getView().showInvitionCount(1);
            }

        }
    }

    /**
     * 对数据进行排序
     */
    public class PinyinComparator implements Comparator<User> {

        /**
         * Users with the same initial letter fall back to nickname order. Otherwise "#" sorts
         * after every other letter, and the remaining letters use String order. Example: initials
         * A, #, B sort as A, B, #, and two users under B are ordered by nick.
         */
        @Override
        public int compare(User o1, User o2) {
            String py1 = o1.getInitialLetter();
            String py2 = o2.getInitialLetter();

            if (py1.equals(py2)) {
                return o1.getNick().compareTo(o2.getNick());
            } else {
                if ("#".equals(py1)) {
                    return 1;
                } else if ("#".equals(py2)) {
                    return -1;
                }
                return py1.compareTo(py2);
            }
        }
    }
}
