/*
 * Presenter for answering a friend request. getUserDeatil loads the requester's profile for the
 * view, and acceptInvitation sends an acceptance reply. When the reply succeeds, acceptInvitation
 * records the requester as a contact in memory, in the database and in the chat store, then closes
 * the activity. A failed reply leaves the activity open and only dismisses its progress dialog.
 */
package com.alrera.im.push.activity.addfriends.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.mn.sdk.client.AmicoClient;
import com.alrera.im.mn.sdk.manager.AmicoChatManager;
import com.alrera.im.mn.sdk.model.AmicoConversation;
import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.addfriends.contract.AuthenticationRequestContract;
import com.alrera.im.push.base.rx.RxPresenter;
import com.alrera.im.push.bean.UserDetailsBean;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.domain.UserDao;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.utils.CommonUtils;
import com.alrera.im.push.utils.MessageUtil;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.widget.ToastShow;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class AuthenticationRequestPresenter extends RxPresenter<AuthenticationRequestContract.View> implements AuthenticationRequestContract.Presenter{
    /**
     * Reused on each successful reply to serialize the requester's profile into JSON.
     */
    private Gson gson;

    public AuthenticationRequestPresenter() {
        gson = new Gson();
    }

    @Override
    public void getUserDeatil(String userId) {

        // resultUserDetails is the only callback the view ever receives; an error shows a toast.
        addSubscribe(retrofitHelper.userDeatil(userId)
                .compose(RxUtil.getScheduler())
                .subscribe(bean -> {
                    getView().resultUserDetails(bean);
                }, ex -> {
                    ToastShow.makeText(R.string.network_request_error);
                }));
    }

    /**
     * userInfo itself must be non-null; a null data field shows the network error toast and
     * returns before any dialog or request is made.
     */
    public void acceptInvitation(final UserDetailsBean userInfo,final Activity context,String myUsername) {
        if(userInfo.data==null){
            ToastShow.makeText(R.string.network_request_error);
            return;
        }
        // The dialog stays up until the reply callback runs, and touches outside it do not close
        // it.
        final ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage(context.getString(R.string.Are_agree_with));
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // Sends the reply from myUsername to the requester's userId, which is read from
        // userInfo.data.
        AmicoClient.newInstance().sendReplyAddFriend(myUsername, userInfo.data.userId, "1", new AmicoClient.AmicoCallBack() {
            @Override
            public void onSuccess(String result, String s) {
                // The profile bean is written to JSON with Gson and parsed again with fastjson
                // because Json2User takes a fastjson JSONObject.
                User user = CommonUtils.Json2User(JSONObject.parseObject(gson.toJson(userInfo.data)));
                // The contact is keyed by username in the shared contact map and also saved
                // through UserDao, so the in-memory list and the database both hold it; the
                // broadcast then tells listeners the contacts changed.
                ContactsManager.getInstance().getContactList().put(user.getUsername(), user);
                UserDao userDao = new UserDao(context);
                userDao.saveContact(user);
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("action_contact_changed"));
                pd.dismiss();
                // A conversation for the new friend is posted on EventBus, and a matching message
                // is saved to the chat store.
                AmicoConversation acceptFriend = MessageUtil.parseAddFriend(user);
                EventBus.getDefault().post(acceptFriend);
                AmicoMessage amicoMessage = 	MessageUtil.parseAddFriendMessage(user);
                AmicoChatManager.newInstance().saveAmicoMessage(amicoMessage);
                // The activity closes only after every store has been updated.
                context.finish();
            }

            @Override
            public void onError(String s, String s1) {
                // Only this error code shows the failure toast; every error path dismisses the
                // dialog and leaves the activity open.
                if(s1.equals("100004")){
                    ToastShow.makeText(R.string.Request_add_buddy_failure_2);
                    pd.dismiss();
                }
                pd.dismiss();
            }
        });
    }
}
