/*
 * Drives the user details screen by fetching a user's profile and photo album from the server,
 * deleting a friend and accepting a friend request, then pushing results to the view and to local
 * contact storage. The view passes itself to the constructor and gets this presenter back through
 * setPresenter. Profile refreshes go through RxJava and update the in-memory contact map, the
 * local database and EventBus listeners. Friend deletion uses an OkHttp callback and the
 * invitation reply goes through AmicoClient, each with its own progress dialog on the given
 * activity. onDestory disposes the album request and drops the view, so later callbacks check
 * detailsView for null.
 */
package com.alrera.im.push.activity.main.details.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.mn.sdk.client.AmicoClient;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.main.details.contract.UserDetailsView;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.bean.MePhotoAdd;
import com.alrera.im.push.bean.UserAlbumBean;
import com.alrera.im.push.domain.InviteMessgeDao;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.domain.UserDao;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.utils.CommonUtils;
import com.alrera.im.push.utils.OkHttpUtils;
import com.alrera.im.push.utils.Param;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.widget.ToastShow;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserDetailsPrester implements UserDetailsBasePrester {

    /**
     * Holds only the album request from getUserAblumData; the profile requests started by
     * refreshInfo are not kept, so onDestory does not dispose them.
     */
    private Disposable getDataSubscribe;

    /**
     * Set to null by onDestory; callbacks that may arrive afterwards test it before use.
     */
    private UserDetailsView detailsView;

    /**
     * Photo entries with full-size and thumbnail URLs, and the full-size URLs alone in the same
     * order; a successful album load replaces both lists with new ones instead of clearing them.
     */
    private List<MePhotoAdd> mePhotoList = new ArrayList<>();
    private ArrayList<String> imgList = new ArrayList<>();


    public UserDetailsPrester(UserDetailsView detailsView) {

        this.detailsView = detailsView;
        // Hands this presenter to the view so its UI events can call back into it.
        this.detailsView.setPresenter(this);
    }

    @Override
    public void onDestory() {
        if (getDataSubscribe != null && !getDataSubscribe.isDisposed()) {
            getDataSubscribe.dispose();
        }
        // Dropping the view lets late network callbacks skip UI work instead of reaching a
        // finished screen.
        detailsView = null;
    }


    @Override
    public void refreshInfo(String userId, boolean isSilent) {
        // Silent refreshes update data without showing the progress dialog, but error paths in
        // both branches still call hintDialog.
        if (!isSilent) {
            detailsView.showDialog();
        }
        // For a friend, the current username goes along as a second argument and the fresh data is
        // written back to local contact storage; a non-friend is only shown.
        if (isFriend(userId)) {
            RetrofitHelper.getNetWorkApis().userDeatil(userId, HTApp.getInstance().getUsername())
                    .compose(RxUtil.getScheduler())
                    .subscribe(bean -> {
                        if (!isSilent) {
                            if (detailsView != null) {
                                detailsView.hintDialog();
                            }
                        }
                        if (bean.errorNo.equals("0")) {
                            // Serializing the bean and reparsing it gives a generic JSON object,
                            // so its data part can go both to Json2User and straight to showUi.
                            JSONObject userObject = JSONObject.parseObject(JSONObject.toJSONString(bean));
                            User user = CommonUtils.Json2User(userObject.getJSONObject("data"));

                            //把user保存到本地数据库
                            ContactsManager.getInstance().saveContact(user);
                            // Keeps the in-memory contact map, keyed by username, in step with the
                            // saved record, so isFriend and other readers see the new details.
                            ContactsManager.getInstance().getContactList().put(user.getUsername(), user);

                            EventBusMessage message = new EventBusMessage();
                            message.setType("UpdateUserInfo");
                            message.setData(user);
                            // Listeners elsewhere receive the updated User under the
                            // UpdateUserInfo type.
                            EventBus.getDefault().post(message);
                            if (detailsView != null) {
                                detailsView.showUi(userObject.getJSONObject("data"));
                            }
                        } else {
                            if (detailsView != null) {
                                detailsView.hintDialog();
                            }
                        }
                    }, e -> {
                        if (detailsView != null) {
                            detailsView.hintDialog();
                        }
                    });
        } else {
            RetrofitHelper.getNetWorkApis().userDeatil(userId)
                    .compose(RxUtil.getScheduler())
                    .subscribe(bean -> {
                        if (!isSilent) {
                            if (detailsView != null) {
                                detailsView.hintDialog();
                            }
                        }
                        // Same handling as the friend branch, except that the user is not saved to
                        // contacts.
                        if (bean.errorNo.equals("0")) {
                            JSONObject userObject = JSONObject.parseObject(JSONObject.toJSONString(bean));
                            User user = CommonUtils.Json2User(userObject.getJSONObject("data"));

                            EventBusMessage message = new EventBusMessage();
                            message.setType("UpdateUserInfo");
                            message.setData(user);
                            EventBus.getDefault().post(message);
                            if (detailsView != null) {
                                detailsView.showUi(userObject.getJSONObject("data"));
                            }
                        } else {
                            if (detailsView != null)
                                detailsView.hintDialog();
                        }
                    }, e -> {
                        if (detailsView != null)
                            detailsView.hintDialog();
                    });
        }


    }

    @Override
    public boolean isMe(String username) {
        // Calls equals on the logged-in username, so a null argument returns false.
        return HTApp.getInstance().getUsername().equals(username);
    }

    @Override
    public boolean isFriend(String username) {
        // Friendship is decided only by the in-memory contact map, not by a server request.
        return ContactsManager.getInstance().getContactList().containsKey(username);
    }


    @Override
    public void start() {

    }

    //服务器删除好友
    public void deleteContact(User tobeDeleteUser, String userId, Activity activity) {
        // Touching outside cannot dismiss the dialog, so it stays until a response or a failure
        // arrives.
        final ProgressDialog pd = new ProgressDialog(activity);
        pd.setMessage(activity.getResources().getString(R.string.deleting));
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        // Sends the given userId as userId and the deleted contact's username as friendId.
        List<Param> params = new ArrayList<>();
        Param param = new Param("userId", userId);
        Param param1 = new Param("friendId", tobeDeleteUser.getUsername());
        params.add(param);
        params.add(param1);
        OkHttpUtils httpUtils = new OkHttpUtils(activity);
        httpUtils.post(params, HTConstant.URL_DELETE_FRIEND, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) {
                pd.dismiss();
                String result = object.getString("errorNo");
                // Any errorNo other than "0" counts as a failed deletion.
                if (result.equals("0")) {
                    //Make change to the user when delete a relationship

                    // delete a record from the local inviteMsg
                    InviteMessgeDao dao = new InviteMessgeDao(activity);
                    // Removes the stored invitation record for that user, then the contact from
                    // memory and the database, before telling listeners.
                    dao.deleteMessage(tobeDeleteUser.getUsername());

                    // delete user from memory and local sql
                    ContactsManager.getInstance().deleteContact(tobeDeleteUser.getUsername());
                    // The deleted User object itself is posted as the event, not an
                    // EventBusMessage.
                    EventBus.getDefault().post(tobeDeleteUser);
                    activity.finish();
                    ToastShow.makeText(R.string.delete_sucess);
                } else {
                    ToastShow.makeText(R.string.Delete_failed);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (pd != null) {
                    pd.dismiss();
                }
                ToastShow.makeText(R.string.Delete_failed);
            }
        });
    }

    public void acceptInvitation(JSONObject userInfos, Activity activity) {
        final ProgressDialog pd = new ProgressDialog(activity);
        pd.setMessage(activity.getString(R.string.Are_agree_with));
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // The request id comes from the intent that opened this activity, and the reply names the
        // other user by the userId field of userInfos.
        String reqId = activity.getIntent().getStringExtra("reqId");
        AmicoClient
                .newInstance()
                .sendReplyAddFriend(reqId, userInfos.getString("userId"), "1", new AmicoClient.AmicoCallBack() {
                    @Override
                    public void onSuccess(String msgId, String errorInfo) {
                        // On acceptance the new friend is built from the same JSON, added to the
                        // in-memory map and saved through UserDao, then a local broadcast tells
                        // contact screens to reload.
                        User user = CommonUtils.Json2User(userInfos);
                        ContactsManager.getInstance().getContactList().put(user.getUsername(), user);
                        UserDao dao = new UserDao(activity);
                        dao.saveContact(user);
                        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(activity);
                        lbm.sendBroadcast(new Intent("action_contact_changed"));
                        if (pd != null) {
                            pd.dismiss();
                        }
                        if (activity != null)
                            activity.finish();
                    }

                    @Override
                    public void onError(String msgId, String errorInfo) {
                        // On error the dialog closes but the activity stays open.
                        ToastShow.makeText(R.string.add_fail);
                        if (pd != null) {
                            pd.dismiss();
                        }
                    }
                });
    }


    public void getUserAblumData(Activity activity, String userId) {
        // Uses detailsView without a null check, so this must run before onDestory.
        detailsView.showDialog();
        // Storing the subscription lets onDestory cancel a pending album load.
        getDataSubscribe = RetrofitHelper.getNetWorkApis().getUserAlbum(userId, "qwe.jpg", 1, 50)
                .compose(RxUtil.getFlowableScheduler())
                .subscribe(bean -> {
                    if (bean.getErrorNo().equals("0")) {
                        mePhotoList = new ArrayList<>();
                        imgList = new ArrayList<>();
                        List<UserAlbumBean.DataBean.ListBean> list = bean.getData().getList();
                        for (int i = 0; i < list.size(); i++) {
                            // Each image and thumbnail name is prefixed with HTConstant.FileUrl;
                            // an image named a.jpg becomes FileUrl + "a.jpg" both in its photo
                            // entry and in imgList.
                            mePhotoList.add(new MePhotoAdd(HTConstant.FileUrl + list.get(i).getImageName(), HTConstant.FileUrl + list.get(i).getThumbnailsName()));
                            imgList.add(HTConstant.FileUrl + list.get(i).getImageName());
                        }
                        if (detailsView != null) {
                            detailsView.showPhoto(mePhotoList, imgList);
                            detailsView.hintDialog();
                        }

                    } else {
                        if (detailsView != null)
                            detailsView.hintDialog();
                        // Shows the server's own error text when errorNo is not "0".
                        ToastShow.makeText(bean.getErrorInfo());

                    }
                }, eroor -> {
                    // Network or parse errors only hide the dialog, without a message.
                    if (detailsView != null)
                        detailsView.hintDialog();
                });

    }


}
