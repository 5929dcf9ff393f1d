/*
 * Shows the signed-in user's friend list, topped by a header row of shortcuts (phone contacts, new
 * friends, tags, merchant, file assistant), with an empty-state layout that repeats those
 * shortcuts. initInject finds the views and attaches the header, and initEventAndData loads
 * contacts from the local database and binds ContactsAdapter. The presenter then calls back
 * through the view methods: refreshUserData, showInvitionCount and findIfYourFriend. EventBus is
 * registered in onCreate and unregistered in onDestroy, and its events patch friendList in place
 * for profile updates, remark changes, deletions and network reconnects. After each change the
 * adapter is told with notifyDataSetChanged.
 */
package com.alrera.im.push.activity.main.contacts.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alrera.im.mn.sdk.manager.AmicoPreferenceManager;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.addfriends.activity.AddFriendsNextActivity;
import com.alrera.im.push.activity.addfriends.activity.NewFriendsActivity;
import com.alrera.im.push.activity.chat.activity.FileAssistantActivity;
import com.alrera.im.push.activity.chat.activity.MerchantNumberActivity;
import com.alrera.im.push.activity.chat.activity.VideoCallActivity;
import com.alrera.im.push.activity.chat.activity.VoiceCallActivity;
import com.alrera.im.push.activity.chat.model.OffInviteMessage;
import com.alrera.im.push.activity.main.contacts.activity.MobileContactsActivity;
import com.alrera.im.push.activity.main.contacts.activity.TagListActivity;
import com.alrera.im.push.activity.main.contacts.adapter.ContactsAdapter;
import com.alrera.im.push.activity.main.contacts.contract.FriendsContract;
import com.alrera.im.push.activity.main.contacts.presenter.FriendsPresenter;
import com.alrera.im.push.activity.main.details.activity.UserRemarkActivity;
import com.alrera.im.push.base.HTSimpleBaseFragment;
import com.alrera.im.push.base.interfaces.OnClickVoiceVideoListener;
import com.alrera.im.push.bean.NetworkChangeEvent;
import com.alrera.im.push.databinding.FragmentFriendContactsBinding;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.domain.UserDao;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.event.UserRemarkMessage;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.utils.CommonUtils;
import com.alrera.im.push.utils.chatvideo.CallManager;
import com.alrera.im.push.widget.ToastShow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class FriendFragmentContacts extends HTSimpleBaseFragment<FriendsPresenter, FragmentFriendContactsBinding> implements FriendsContract.View,
        View.OnClickListener, OnClickVoiceVideoListener {

    /**
     * Used only to delete a contact's stored row when a deleteUser event arrives.
     */
    private UserDao dao;
    private LayoutInflater layoutInflater;
    /**
     * Inflated with no parent and added as the list's header, so the shortcut rows scroll together
     * with the friends.
     */
    private View headView;
    /**
     * Invite badge inside the list header; it is used while friends exist, and tvUnread2 in the
     * empty-state layout is used otherwise.
     */
    private TextView tv_unread;
    /**
     * Both this header row and noDateFileView in the empty layout open the file assistant.
     */
    private View fileView;
    private View noDateFileView;
    private TextView noFriendTip;
    private TextView noFriendTip2;
    /**
     * Same list object given to ContactsAdapter in initEventAndData, so it is changed with clear,
     * addAll and remove rather than replaced, each change followed by notifyDataSetChanged.
     */
    private List<User> friendList = new ArrayList<>();
    private ContactsAdapter contactsAdapter;
    /**
     * Time of the last accepted openNewFriends click; starting at 0 lets the first click always
     * pass.
     */
    private long lastClickTime = 0;

    @Override
    protected FriendsPresenter getPersenter() {
        // Each call builds a new presenter bound to the host activity.
        return new FriendsPresenter(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_contacts;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The four @Subscribe methods run on the main thread, so they can touch views and the
        // adapter directly.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initInject() {
        dao = new UserDao(getActivity());
        layoutInflater = LayoutInflater.from(getActivity());
        headView = layoutInflater.inflate(R.layout.item_contact_list_header, null);
        fileView = headView.findViewById(R.id.transmission_item);
        // Unlike the header views, these come from the fragment's own layout through getView(), so
        // this must run after the view exists.
        noDateFileView = getView().findViewById(R.id.no_data_transmssion);
        noFriendTip = (TextView) getView().findViewById(R.id.no_friend_tip_tv);
        noFriendTip2 = (TextView) getView().findViewById(R.id.no_friend_tip2_tv);
        tv_unread = (TextView) headView.findViewById(R.id.tv_unread);
        mBind.friendList.addHeaderView(headView);
        mBind.sidebar.setListView(mBind.friendList);
    }

    @Override
    protected void initEventAndData() {
        // Starts the presenter's offline-friend lookup for the signed-in user; the same call
        // repeats when the network reconnects.
        mPresenter.findAddOffLineFriend(HTApp.getInstance().getUsername());
        // Local database contacts are shown at once, before any network refresh calls
        // refreshUserData.
        friendList = mPresenter.getContactsListInDb();
        contactsAdapter = new ContactsAdapter(getActivity(), friendList);
        contactsAdapter.setOnClickVoiceVideoListener(this);
        mBind.friendList.setAdapter(contactsAdapter);
        mPresenter.hideOrShowData(friendList, mBind);
        // The invite flag is persisted in preferences and cleared by openNewFriends. With 3
        // friends the header badge tv_unread shows; with 0 friends the header is not the visible
        // part, so tvUnread2 shows instead.
        if (AmicoPreferenceManager.getInstance().isHasInvite()) {
            if (friendList.size() > 0) {
                tv_unread.setVisibility(View.VISIBLE);
            } else {
                mBind.tvUnread2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void networkChangeEvent(NetworkChangeEvent event) {
        // Only a reconnect starts a new lookup; disconnect events are ignored.
        if (event.isConnected()) {
            mPresenter.findAddOffLineFriend(HTApp.getInstance().getUsername());
        }
    }

    @Override
    protected void setListeners() {
        headView.findViewById(R.id.address_book_ease).setOnClickListener(this);
        headView.findViewById(R.id.new_friends_ease).setOnClickListener(this);
        headView.findViewById(R.id.new_tag_ease).setOnClickListener(this);
        headView.findViewById(R.id.new_merchant_ease).setOnClickListener(this);
        getView().findViewById(R.id.add_friend_ease2).setOnClickListener(this);
        getView().findViewById(R.id.address_book_ease2).setOnClickListener(this);
        getView().findViewById(R.id.new_tag_ease2).setOnClickListener(this);
        getView().findViewById(R.id.new_merchant_ease2).setOnClickListener(this);
        noDateFileView.setOnClickListener(this);
        noFriendTip.setOnClickListener(this);
        noFriendTip2.setOnClickListener(this);
        fileView.setOnClickListener(this);
    }

    @Override
    public void refreshUserData(List<User> users) {
        // An empty result only redraws the list, which refreshFirstData has cleared, and shows the
        // empty state.
        if (users.size() == 0) {
            contactsAdapter.notifyDataSetChanged();
            mPresenter.hideOrShowData(friendList, mBind);
            return;
        }
        // Contents are replaced, not the list object, so the adapter keeps seeing the list it was
        // given.
        friendList.clear();
        friendList.addAll(users);
        friendList = mPresenter.sortList(friendList);
        contactsAdapter.notifyDataSetChanged();
        mPresenter.hideOrShowData(friendList, mBind);
        // The fetched users are saved through ContactsManager before the caller's list is cleared.
        // Clearing users does not empty the display, because addAll already copied the references
        // into friendList.
        ContactsManager.getInstance().saveContactList(users);
        users.clear();
        // Same badge rule as initEventAndData, reapplied after each refresh.
        if (AmicoPreferenceManager.getInstance().isHasInvite()) {
            if (friendList.size() > 0) {
                tv_unread.setVisibility(View.VISIBLE);
            } else {
                mBind.tvUnread2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void refreshFirstData() {
        // Clears the shown list and the presenter's paging, then fetches again; the results come
        // back through refreshUserData.
        friendList.clear();
        mPresenter.clearPage();
        mPresenter.findFriends(HTApp.getInstance().getUsername());
    }

    @Override
    public void resultInviteMessage(OffInviteMessage offInviteMessage) {
        // The message contents are not read; any invite only shows the badge that suits the
        // current list size.
        if (friendList.size() > 0) {
            tv_unread.setVisibility(View.VISIBLE);
        } else {
            mBind.tvUnread2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void findIfYourFriend(int chatType, String remarks, boolean isHasFriend) {
        // onVoiceClick passes 1 and onVideoClick passes 2, so 1 means voice and any other value
        // means video. The remarks argument becomes the chat id.
        if (chatType == 1) {
            Intent intent = new Intent(getActivity(), VoiceCallActivity.class);
            // Call setup lives in the CallManager singleton and is set before the screen starts,
            // since the intent carries no extras.
            CallManager.getInstance().setChatId(remarks);
            CallManager.getInstance().setInComingCall(false);
            CallManager.getInstance().setCallType(CallManager.CallType.VOICE);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), VideoCallActivity.class);
            CallManager.getInstance().setChatId(remarks);
            CallManager.getInstance().setInComingCall(false);
            CallManager.getInstance().setCallType(CallManager.CallType.VIDEO);
            startActivity(intent);
        }
    }

    @Override
    public void showInvitionCount(int invitionCount) {
        // The badge is picked by whether the empty-state tip is visible, not by list size; a count
        // of 0 hides that badge.
        if (mBind.noFriendTip.getVisibility() == View.VISIBLE) {
            if (invitionCount == 0) {
                mBind.tvUnread2.setVisibility(View.GONE);
            } else {
                mBind.tvUnread2.setVisibility(View.VISIBLE);
            }
        } else {
            if (invitionCount == 0) {
                tv_unread.setVisibility(View.GONE);
            } else {
                tv_unread.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showNoData() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void isShowPayPwdDialog(boolean isShow) {
    }

    @Override
    public void toTran() {
        // Forwards to the presenter's userHasDealPsw check.
        mPresenter.userHasDealPsw();
    }

    //刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreashData(EventBusMessage event) {
        // Events of type "UpdateUserInfo" must carry a User as their data, since it is cast
        // without a check.
        if (event.getType().equals("UpdateUserInfo")) {
            User user = (User) event.getData();
            for (int i = 0; i < friendList.size(); i++) {
                if (friendList.get(i).getUsername().equals(user.getUsername())) {
                    friendList.get(i).setAvatar(user.getAvatar());
                    // A non-empty remark wins over the nickname for display. For example, remark
                    // "Boss" shows "Boss", and an empty remark shows the new nick.
                    if (TextUtils.isEmpty(user.getRemark())) {
                        friendList.get(i).setNick(user.getNick());
                    } else {
                        friendList.get(i).setNick(user.getRemark());
                    }
                    contactsAdapter.notifyDataSetChanged();
                    // Only the first entry with a matching username is updated.
                    break;
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteUser(User user) {
        // The stored row is deleted even when the user is not in the shown list.
        dao.deleteContact(user.getUsername());
        for (int i = 0; i < friendList.size(); i++) {
            if (friendList.get(i).getUsername().equals(user.getUsername())) {
                // Stopping right after remove avoids skipping the element that shifts into index
                // i.
                friendList.remove(i);
                contactsAdapter.notifyDataSetChanged();
                mPresenter.hideOrShowData(friendList, mBind);
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Header rows and their empty-state twins (ids ending in 2) share cases, so both open the
        // same screen.
        switch (view.getId()) {
            //通讯录
            case R.id.address_book_ease:
            case R.id.address_book_ease2:
                // Request code 1 here must match the check in onRequestPermissionsResult.
                String[] perms = {"android.permission.READ_CONTACTS"};
                if (EasyPermissions.hasPermissions(getActivity(), perms)) {
                    startActivity(new Intent(getActivity(), MobileContactsActivity.class));
                } else {
                    EasyPermissions.requestPermissions(getActivity(), getActivity().getString(R.string.permission_external_contract), 1, perms);
                }
                break;
            //好友请求
            case R.id.new_friends_ease:
                // Both new-friends entry points go through openNewFriends, so they share its click
                // debounce.
                openNewFriends(view);
                break;
            //标签
            case R.id.new_tag_ease:
                Intent tagitent = new Intent(getActivity(), TagListActivity.class);
                startActivity(tagitent);
                break;

            //添加好友
            case R.id.add_friend_ease2:
                openNewFriends(view);
                break;
            //标签
            case R.id.new_tag_ease2:
                Intent tagitent2 = new Intent(getActivity(), TagListActivity.class);
                startActivity(tagitent2);
                break;

            case R.id.new_merchant_ease2:
            case R.id.new_merchant_ease:
                startActivity(new Intent(getActivity(), MerchantNumberActivity.class));
                break;
            //文件助手
            case R.id.transmission_item:
            case R.id.no_data_transmssion:
                Intent intent4 = new Intent(getActivity(), FileAssistantActivity.class);
                // The file assistant is opened with the signed-in user's own id, nick and avatar.
                intent4.putExtra("userId", HTApp.getInstance().getUsername());
                intent4.putExtra("userName", HTApp.getInstance().getNick());
                intent4.putExtra("avatar", HTApp.getInstance().getAvatar());
                startActivity(intent4);
                break;
            case R.id.no_friend_tip_tv:
            // Both empty-state tip texts open the add-friends screen.
            case R.id.no_friend_tip2_tv: {
                Intent toAddFriendsIntent = new Intent(getActivity(), AddFriendsNextActivity.class);
                startActivity(toAddFriendsIntent);
            }
            break;
        }

    }

    /**
     * 打开新的朋友页面，500毫秒内的重复点击忽略
     */
    public void openNewFriends(View view) {
        // A click sooner than FAST_CLICK_DELAY_TIME ms after the last accepted one is dropped and
        // does not move lastClickTime. With delay D, clicks at t and t+D-1 open once, while a
        // click at t+D opens again.
        if ((System.currentTimeMillis() - lastClickTime) < HTConstant.FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Intent intent2 = new Intent(getActivity(), NewFriendsActivity.class);
        startActivityForResult(intent2, 10086);
        // Clearing the persisted flag keeps the badge from coming back on the next load or
        // refresh.
        AmicoPreferenceManager.getInstance().setHasInvite(false);
        hideUnRead();
    }

    /**
     * 隐藏未读标识
     */
    public void hideUnRead() {
        tv_unread.setVisibility(View.GONE);
        mBind.tvUnread2.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserRemarkMessage(UserRemarkMessage userRemarkMessage) {
        for (int i = 0; i < friendList.size(); i++) {
            // Matches on the user id carried by the event; only the first match is changed.
            if (friendList.get(i).getUsername().equals(userRemarkMessage.getUserId())) {
                friendList.get(i).setRemark(userRemarkMessage.getRemark());
                User user = ContactsManager.getInstance().searchContact(userRemarkMessage.getUserId());
                // The display name becomes the remark, or falls back to the event's nickname when
                // the remark is empty.
                if (TextUtils.isEmpty(userRemarkMessage.getRemark())) {
                    friendList.get(i).setNick(userRemarkMessage.getNickName());
                } else {
                    friendList.get(i).setNick(userRemarkMessage.getRemark());
                }
                // The remark is also written to the ContactsManager copy of the contact and saved,
                // not only to the shown entry.
                user.setRemark(userRemarkMessage.getRemark());
                ContactsManager.getInstance().saveContact(user);
                // Recomputing the initial letter and sorting moves the entry under its new index
                // letter before redraw.
                CommonUtils.setUserInitialLetter(friendList.get(i));
                mPresenter.sortList(friendList);
                contactsAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions gets the result first for its own callbacks, and request code 1 is then
        // handled here as well.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        if (requestCode == 1) {
            // Only one permission is requested, so grantResults[0] is its result. A cancelled
            // request gives no result.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {  //允许权限
                startActivity(new Intent(getActivity(), MobileContactsActivity.class));
            } else { //拒绝权限申请
                ToastShow.makeText(getString(R.string.no_permission));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onVoiceClick(View v, int Position, User user) {
        // Type 1 asks for a voice call; the presenter answers through findIfYourFriend.
        mPresenter.findIfYourFriend(HTApp.getInstance().getUsername(), user.getUsername(), 1);
    }

    @Override
    public void onVideoClick(View v, int Position, User user) {
        // Type 2 asks for a video call, which findIfYourFriend routes to the video screen.
        mPresenter.findIfYourFriend(HTApp.getInstance().getUsername(), user.getUsername(), 2);
    }

    @Override
    public void onRemarkName(View v, int Position, User user) {
        // The remark screen gets the friend's id, current remark and nickname as extras.
        Intent intent = new Intent(getActivity(), UserRemarkActivity.class);
        intent.putExtra("friendId", user.getUsername());
        intent.putExtra("remark", user.getRemark());
        intent.putExtra("nickName", user.getNick());
        startActivity(intent);
    }

    /**
     * Set by onTransfer to the user picked for a transfer.
     */
    private User tranUser;

    @Override
    public void onTransfer(View v, int Position, User user) {
        tranUser = user;
        // Asks the presenter's findRefuse check about the signed-in user and the chosen friend.
        mPresenter.findRefuse(HTApp.getInstance().getUsername(), user.getUsername());
    }
}
