/*
 * Exposes an instant-messaging service to the app through one shared client. Each request method
 * packs its arguments into an Intent for IMService and starts that service. Requests that take an
 * AmicoCallBack first store it in a concurrent map under a generated id, which is sent as
 * "msg_id". receiverMessage runs on the main thread as an EventBus subscriber. It finds the
 * callback for each result event by that id, removes it and calls onSuccess or onError, and turns
 * other events into AmicoMessage or AmicoCmdMessage calls on the single MessageLisenter. A
 * 10-second timer fails stale callbacks with "-1". setMessageLisenter must be called before events
 * arrive, since the handlers call the listener directly.
 */
package com.alrera.im.mn.sdk.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrera.im.mn.sdk.manager.AmicoPreferenceManager;
import com.alrera.im.mn.sdk.model.AmicoCallMessage;
import com.alrera.im.mn.sdk.model.AmicoCmdMessage;
import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.mn.sdk.sql.DBManager;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.event.AmicoBusMessage;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.manager.MyNotification;
import com.alrera.im.push.utils.LogUtil;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.service.IMService;
import com.alrera.service.im.net.rps.dto.GroupChatListRpsDto;
import com.alrera.service.im.net.rps.dto.SingleChatListRpsDto;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AmicoClient {

    /**
     * The shared instance, built by whichever of init or newInstance runs first; later init calls
     * keep the first context and options.
     */
    private static AmicoClient amicoClient = null;

    /**
     * Static but assigned through this in the constructor, so the last constructed client's
     * context is what every request Intent is built with.
     */
    private static Context appContext;
    private MessageLisenter messageLisenter;
    private LockScreenBroadcastReceicer lockScreenBroadcastReceicer;
    private Random random;
    private Pattern pattern = null;
    /**
     * Set by the constructor; newInstance passes it back in, so it holds whatever init supplied,
     * or null if no client has been built yet.
     */
    private static AmicoOptions amicoOptions;
    private Disposable disposable;

    /**
     * Pending callbacks keyed by request id. An entry leaves when a matching result event arrives,
     * when the timeout sweep expires it, or through removeAmicoCallBack or clearAmicoCallBackMap.
     * A concurrent map lets the timer iterate while the main-thread handler removes entries.
     */
    private Map<String, AmicoCallBack> amicoCallBackMap;

    /**
     * Order matters: the screen receiver and the timeout timer start before EventBus registration.
     * The isRegistered guard avoids the exception EventBus throws when the same subscriber
     * registers twice.
     */
    private AmicoClient(Context context, AmicoOptions amicoOptions) {
        this.appContext = context;
        this.amicoOptions = amicoOptions;
        amicoCallBackMap = new ConcurrentHashMap<>();
        random = new Random();
        // Keys that contain a letter match this pattern, and the timeout sweep fails them on its
        // next tick instead of parsing them as a time.
        pattern = Pattern.compile("[a-zA-z]");
        initReceiver(context);
        checkAmicoOutTime();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Opens the database only when a saved user exists; receiverMessage calls it after a login
     * result with errorNo "0".
     */
    private void initAllManager() {
        /**登录成功后初始化**/
        if (AmicoPreferenceManager.getInstance().getUser() != null) {
            DBManager.init(appContext);
        }
    }

    public MessageLisenter getMessageLisenter() {
        return messageLisenter;
    }

    public void setMessageLisenter(MessageLisenter messageLisenter) {
        this.messageLisenter = messageLisenter;
    }


    /**
     * Registers the callback under a fresh id, then sends the text to the service. The result
     * comes back by that id through action_im_request_cmd or broadcast_action_im_send_fail.
     */
    public void sendTextMessage(String fromId, String toId, String message, String msgType, AmicoCallBack amicoCallBack) {
        String msgId = SystemUtil.getFixLenthString();
        amicoCallBackMap.put(msgId, amicoCallBack);
        Intent serverIntent = new Intent(appContext, IMService.class);
        serverIntent.setAction("action_im_send_message");
        serverIntent.putExtra("action_event", "im_send_message");
        serverIntent.putExtra("from_user_id", fromId);
        serverIntent.putExtra("to_user_id", toId);
        serverIntent.putExtra("message_text", message);
        serverIntent.putExtra("msg_type", msgType);
        serverIntent.putExtra("msg_id", msgId);
        startMyService(appContext, serverIntent);
    }


    /**
     * The caller chooses the msgId and no callback is stored, so result events for this id find no
     * map entry and are ignored.
     */
    public void sendTextMessage(String fromId, String toId, String message, String msgType, String msgId) {
        Intent serverIntent = new Intent(appContext, IMService.class);
        serverIntent.setAction("action_im_send_message");
        serverIntent.putExtra("action_event", "im_send_message");
        serverIntent.putExtra("from_user_id", fromId);
        serverIntent.putExtra("to_user_id", toId);
        serverIntent.putExtra("message_text", message);
        serverIntent.putExtra("msg_type", msgType);
        serverIntent.putExtra("msg_id", msgId);
        startMyService(appContext, serverIntent);
    }


    /**
     * 用户登录
     *
     * @param userId
     * @param userToken
     * @param devToken
     * @param amicoCallBack
     */
    public void login(String userId, String userToken, String devToken, AmicoCallBack amicoCallBack) {
        // The login result arrives as an "action_login" event holding errorNo and msgId; "0" opens
        // the database before onSuccess runs.
        String msgId = SystemUtil.getFixLenthString();
        amicoCallBackMap.put(msgId, amicoCallBack);
        Intent serverIntent = new Intent(appContext, IMService.class);
        serverIntent.setAction("chat_base_biz");
        serverIntent.putExtra("action_event", "im_login");
        serverIntent.putExtra("user_id", userId);
        serverIntent.putExtra("user_token", userToken);
        serverIntent.putExtra("msg_id", msgId);
        serverIntent.putExtra("devToken", devToken);
        startMyService(appContext, serverIntent);
    }


    /**
     * Sends the same extras as login, under the "connect_reset" event instead of "im_login".
     */
    public void resetLogin(String userId, String userToken, String devToken, AmicoCallBack amicoCallBack) {
        String msgId = SystemUtil.getFixLenthString();
        amicoCallBackMap.put(msgId, amicoCallBack);
        Intent serverIntent = new Intent(appContext, IMService.class);
        serverIntent.setAction("chat_base_biz");
        serverIntent.putExtra("action_event", "connect_reset");
        serverIntent.putExtra("user_id", userId);
        serverIntent.putExtra("user_token", userToken);
        serverIntent.putExtra("msg_id", msgId);
        serverIntent.putExtra("devToken", devToken);
        startMyService(appContext, serverIntent);
    }

    /**
     * 添加好友
     *
     * @param userId
     * @param friendId
     * @param desc
     * @param amicoCallBack
     */
    public void sendAddFriend(String userId, String friendId, String desc, AmicoCallBack amicoCallBack) {
        // desc travels with the request; the receiving side gets it back as ADD_REASON in an
        // "addFriend" command.
        String msgId = SystemUtil.getFixLenthString();
        amicoCallBackMap.put(msgId, amicoCallBack);
        Intent serverIntent = new Intent(appContext, IMService.class);
        serverIntent.setAction("chat_base_biz");
        serverIntent.putExtra("action_event", "im_friend_add");
        serverIntent.putExtra("user_id", userId);
        serverIntent.putExtra("friend_id", friendId);
        serverIntent.putExtra("desc", desc);
        serverIntent.putExtra("msg_id", msgId);
        startMyService(appContext, serverIntent);
    }

    /**
     * 处理好友请求
     *
     * @param friendReqId   请求单id
     * @param replyUserId   处理者id
     * @param status
     * @param amicoCallBack
     */
    public void sendReplyAddFriend(String friendReqId, String replyUserId, String status, AmicoCallBack amicoCallBack) {
        // status is passed through as a string; its allowed values are decided by the service.
        String msgId = SystemUtil.getFixLenthString();
        amicoCallBackMap.put(msgId, amicoCallBack);
        Intent serverIntent = new Intent(appContext, IMService.class);
        serverIntent.setAction("chat_base_biz");
        serverIntent.putExtra("action_event", "friend_add_rep");
        serverIntent.putExtra("status", status);
        serverIntent.putExtra("friend_req_id", friendReqId);
        serverIntent.putExtra("reply_user_id", replyUserId);
        serverIntent.putExtra("msg_id", msgId);
        startMyService(appContext, serverIntent);
    }


    /**
     * The caller's msgId is sent as withdraw_msg_id. The callback is keyed by a fresh request id,
     * as in the other requests.
     */
    public void withdrawMessage(String msgId, String toUserId, String userId, AmicoCallBack amicoCallBack) {
        String requestId = SystemUtil.getFixLenthString();
        amicoCallBackMap.put(requestId, amicoCallBack);
        Intent serverIntent = new Intent(appContext, IMService.class);
        serverIntent.setAction("action_im_send_message");
        serverIntent.putExtra("action_event", "withdraw_message");
        serverIntent.putExtra("msg_id", requestId);
        serverIntent.putExtra("to_user_id", toUserId);
        serverIntent.putExtra("user_id", userId);
        serverIntent.putExtra("withdraw_msg_id", msgId);
        startMyService(appContext, serverIntent);
    }

    /**
     * Confirms one message by its own id; no callback is registered, so nothing reports back to
     * the caller.
     */
    public void msgConfirm(String messageId) {
        Intent serverIntent = new Intent(appContext, IMService.class);
        serverIntent.setAction("action_im_send_message");
        serverIntent.putExtra("action_event", "msg_confirm");
        serverIntent.putExtra("msg_id", messageId);
        startMyService(appContext, serverIntent);
    }

    /**
     * Sends several ids as one string under "msg_ids"; the service decides how that string is
     * split.
     */
    public void msgsConfirm(String messageIds) {
        Intent serverIntent = new Intent(appContext, IMService.class);
        serverIntent.setAction("action_im_send_message");
        serverIntent.putExtra("action_event", "msgs_confirm");
        serverIntent.putExtra("msg_ids", messageIds);
        startMyService(appContext, serverIntent);
    }

    /**
     * Group counterpart of msgsConfirm, differing only in the "group_msgs_confirm" event name.
     */
    public void groupMsgsConfirm(String messageIds) {
        Intent serverIntent = new Intent(appContext, IMService.class);
        serverIntent.setAction("action_im_send_message");
        serverIntent.putExtra("action_event", "group_msgs_confirm");
        serverIntent.putExtra("msg_ids", messageIds);
        startMyService(appContext, serverIntent);
    }

    /**
     * Sent on the message action rather than "chat_base_biz", like the other send-side requests.
     */
    public void userLogout(String userId, AmicoCallBack amicoCallBack) {
        String msgId = SystemUtil.getFixLenthString();
        amicoCallBackMap.put(msgId, amicoCallBack);
        Intent serverIntent = new Intent(appContext, IMService.class);
        serverIntent.setAction("action_im_send_message");
        serverIntent.putExtra("action_event", "user_logout");
        serverIntent.putExtra("user_id", userId);
        serverIntent.putExtra("msg_id", msgId);
        startMyService(appContext, serverIntent);
    }

    /**
     * 创建群组
     *
     * @param userId        创建者
     * @param sendTo        群成员
     * @param groupName     群名称
     * @param groupPic      群头像
     * @param amicoCallBack 回调
     */
    public void creatGroup(String userId, String sendTo, String groupName, String groupPic, AmicoCallBack amicoCallBack) {
        // isValid "1", an empty notice and disSingleChat "0" are always sent for a new group.
        // sendTo goes in "userIds" as a single string.
        String msgId = SystemUtil.getFixLenthString();
        amicoCallBackMap.put(msgId, amicoCallBack);
        Intent serverIntent = new Intent(appContext, IMService.class);
        serverIntent.setAction("chat_base_biz");
        serverIntent.putExtra("action_event", "group_creat");
        serverIntent.putExtra("userId", userId);
        serverIntent.putExtra("groupName", groupName);
        serverIntent.putExtra("groupPic", groupPic);
        serverIntent.putExtra("isValid", "1");
        serverIntent.putExtra("notice", "");
        serverIntent.putExtra("disSingleChat", "0");
        serverIntent.putExtra("userIds", sendTo);
        serverIntent.putExtra("msg_id", msgId);
        startMyService(appContext, serverIntent);
    }

    /**
     * Group send; the group id travels as "to_group_id", and the sender as "fromUserSectName".
     */
    public void sendGroupTextMessage(String fromUserSectName, String msgType, String message, String to, AmicoCallBack amicoCallBack) {
        String msgId = SystemUtil.getFixLenthString();
        amicoCallBackMap.put(msgId, amicoCallBack);
        Intent serverIntent = new Intent(appContext, IMService.class);
        serverIntent.setAction("action_im_send_message");
        serverIntent.putExtra("action_event", "group_send_msg");
        serverIntent.putExtra("fromUserSectName", fromUserSectName);
        serverIntent.putExtra("to_group_id", to);
        serverIntent.putExtra("message_text", message);
        serverIntent.putExtra("msg_type", msgType);
        serverIntent.putExtra("msg_id", msgId);
        startMyService(appContext, serverIntent);
    }

    /**
     * Caller-supplied msgId with no callback, as in the matching single-chat overload.
     */
    public void sendGroupTextMessage(String fromUserSectName, String msgType, String message, String to, String msgId) {
        Intent serverIntent = new Intent(appContext, IMService.class);
        serverIntent.setAction("action_im_send_message");
        serverIntent.putExtra("action_event", "group_send_msg");
        serverIntent.putExtra("fromUserSectName", fromUserSectName);
        serverIntent.putExtra("to_group_id", to);
        serverIntent.putExtra("message_text", message);
        serverIntent.putExtra("msg_type", msgType);
        serverIntent.putExtra("msg_id", msgId);
        startMyService(appContext, serverIntent);
    }

    /**
     * Same as sendGroupTextMessage plus a String[] of mentioned members under "atList".
     */
    public void sendGroupMentionMessage(String fromUserSectName, String msgType, String message,
                                        String to, String[] atList, AmicoCallBack amicoCallBack) {
        String msgId = SystemUtil.getFixLenthString();
        amicoCallBackMap.put(msgId, amicoCallBack);
        Intent serverIntent = new Intent(appContext, IMService.class);
        serverIntent.setAction("action_im_send_message");
        serverIntent.putExtra("action_event", "group_send_msg");
        serverIntent.putExtra("fromUserSectName", fromUserSectName);
        serverIntent.putExtra("to_group_id", to);
        serverIntent.putExtra("message_text", message);
        serverIntent.putExtra("msg_type", msgType);
        serverIntent.putExtra("msg_id", msgId);
        serverIntent.putExtra("atList", atList);
        startMyService(appContext, serverIntent);
    }

    /**
     * The owner's userId is sent under the "fromUserSectName" key, as in the group send methods.
     */
    public void ownerDelGroup(String userId, String groupId, AmicoCallBack amicoCallBack) {
        String msgId = SystemUtil.getFixLenthString();
        amicoCallBackMap.put(msgId, amicoCallBack);
        Intent serverIntent = new Intent(appContext, IMService.class);
        serverIntent.setAction("chat_base_biz");
        serverIntent.putExtra("action_event", "group_del");
        serverIntent.putExtra("fromUserSectName", userId);
        serverIntent.putExtra("to_group_id", groupId);
        serverIntent.putExtra("msg_id", msgId);
        startMyService(appContext, serverIntent);
    }

    /**
     * Members to remove go in "sectNames", while inviteGroupUser sends its members under
     * "userIds".
     */
    public void delGroupUser(String owner, String groupId, String sendTo, AmicoCallBack amicoCallBack) {
        String msgId = SystemUtil.getFixLenthString();
        amicoCallBackMap.put(msgId, amicoCallBack);
        Intent serverIntent = new Intent(appContext, IMService.class);
        serverIntent.setAction("chat_base_biz");
        serverIntent.putExtra("action_event", "group_deluser");
        serverIntent.putExtra("fromUserSectName", owner);
        serverIntent.putExtra("sectNames", sendTo);
        serverIntent.putExtra("to_group_id", groupId);
        serverIntent.putExtra("msg_id", msgId);
        startMyService(appContext, serverIntent);
    }

    /**
     * Uses the "userId" and "userIds" keys that creatGroup uses, not the sect-name keys of
     * delGroupUser.
     */
    public void inviteGroupUser(String owner, String groupId, String sendTo, AmicoCallBack amicoCallBack) {
        String msgId = SystemUtil.getFixLenthString();
        amicoCallBackMap.put(msgId, amicoCallBack);
        Intent serverIntent = new Intent(appContext, IMService.class);
        serverIntent.setAction("chat_base_biz");
        serverIntent.putExtra("action_event", "group_inviteUser");
        serverIntent.putExtra("userId", owner);
        serverIntent.putExtra("userIds", sendTo);
        serverIntent.putExtra("to_group_id", groupId);
        serverIntent.putExtra("msg_id", msgId);
        startMyService(appContext, serverIntent);
    }

    //撤回群组消息
    public void withdrawGroupMsg(String msgId, String groupId, String fromUserSectName, AmicoCallBack amicoCallBack) {
        // As with withdrawMessage, the callback is keyed by a fresh request id.
        String requestId = SystemUtil.getFixLenthString();
        amicoCallBackMap.put(requestId, amicoCallBack);
        Intent serverIntent = new Intent(appContext, IMService.class);
        serverIntent.setAction("action_im_send_message");
        serverIntent.putExtra("action_event", "group_withdrawmsg");
        serverIntent.putExtra("msg_id", requestId);
        serverIntent.putExtra("withdraw_msg_id", msgId);
        serverIntent.putExtra("to_group_id", groupId);
        serverIntent.putExtra("fromUserSectName", fromUserSectName);
        startMyService(appContext, serverIntent);
    }


    /**
     * flag is sent as "status"; this overload omits "group_to_userId".
     */
    public void groupReqApprove(String userId, String groudReqId, String groupId, String flag, AmicoCallBack amicoCallBack) {
        String msgId = SystemUtil.getFixLenthString();
        amicoCallBackMap.put(msgId, amicoCallBack);
        Intent serverIntent = new Intent(appContext, IMService.class);
        serverIntent.setAction("action_im_send_message");
        serverIntent.putExtra("action_event", "group_approval");
        serverIntent.putExtra("msg_id", msgId);
        serverIntent.putExtra("to_group_id", groupId);
        serverIntent.putExtra("userId", userId);
        serverIntent.putExtra("status", flag);
        serverIntent.putExtra("groupReqId", groudReqId);
        startMyService(appContext, serverIntent);
    }

    /**
     * Same request as the five-argument overload, with the target user added as "group_to_userId".
     */
    public void groupReqApprove(String userId, String groupToUserId, String groudReqId, String groupId, String flag, AmicoCallBack amicoCallBack) {
        String msgId = SystemUtil.getFixLenthString();
        amicoCallBackMap.put(msgId, amicoCallBack);
        Intent serverIntent = new Intent(appContext, IMService.class);
        serverIntent.setAction("action_im_send_message");
        serverIntent.putExtra("action_event", "group_approval");
        serverIntent.putExtra("msg_id", msgId);
        serverIntent.putExtra("to_group_id", groupId);
        serverIntent.putExtra("userId", userId);
        serverIntent.putExtra("status", flag);
        serverIntent.putExtra("groupReqId", groudReqId);
        serverIntent.putExtra("group_to_userId", groupToUserId);
        startMyService(appContext, serverIntent);
    }


    /**
     * flag is sent as "status" on the base action "group_dischat".
     */
    public void GroupDisChat(String userId, String groupId, String flag, AmicoCallBack amicoCallBack) {
        String msgId = SystemUtil.getFixLenthString();
        amicoCallBackMap.put(msgId, amicoCallBack);
        Intent serverIntent = new Intent(appContext, IMService.class);
        serverIntent.setAction("chat_base_biz");
        serverIntent.putExtra("action_event", "group_dischat");
        serverIntent.putExtra("msg_id", msgId);
        serverIntent.putExtra("to_group_id", groupId);
        serverIntent.putExtra("userId", userId);
        serverIntent.putExtra("status", flag);
        startMyService(appContext, serverIntent);
    }

    /**
     * When init has not run, builds the client from HTApp.getContext() and the static options,
     * which are still null at that point.
     */
    public static AmicoClient newInstance() {
        if (null == amicoClient) {
            amicoClient = new AmicoClient(HTApp.getContext(), amicoOptions);
        }
        return amicoClient;
    }

    /**
     * Does nothing once a client exists, so a second call cannot change its context or options.
     */
    public static void init(Context context, AmicoOptions amicoOptions) {
        if (null == amicoClient) {
            amicoClient = new AmicoClient(context, amicoOptions);
        }
    }


    /**
     * 监听屏幕状态
     *
     * @param context
     */

    private void initReceiver(Context context) {
        // Registered on the context given to the constructor; ACTION_SCREEN_ON is in the filter
        // but the receiver acts only on screen-off and user-present.
        lockScreenBroadcastReceicer = new LockScreenBroadcastReceicer();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(lockScreenBroadcastReceicer, intentFilter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMessage(AmicoBusMessage busMessage) {
        // Each event type is tested by its own if, and the data's runtime type depends on the
        // type: string maps, AmicoMessage, or a list DTO.
        if (busMessage.getType().equals("action_login")) {
            Map<String, String> map = (HashMap<String, String>) busMessage.getData();
            String errorNo = map.get("errorNo");
            String msgId = map.get("msgId");
            if ("0".equals(errorNo)) {
                initAllManager();/**登录成功后初始化**/
                AmicoCallBack amicoCallBack = amicoCallBackMap.get(msgId);
                if (amicoCallBack != null) {
                    amicoCallBackMap.remove(msgId);
                    amicoCallBack.onSuccess(msgId, null);
                }
            } else {
                AmicoCallBack amicoCallBack = amicoCallBackMap.get(msgId);
                if (amicoCallBack != null) {
                    amicoCallBackMap.remove(msgId);
                    amicoCallBack.onError(msgId, errorNo);
                }
            }
        }
        // An incoming chat message goes straight to the listener without touching the callback
        // map.
        if (busMessage.getType().equals("broadcast_action_im_send_message")) {
            AmicoMessage amicoMessage = (AmicoMessage) busMessage.getData();
            messageLisenter.onHTMessage(amicoMessage);
        }

        // Generic request result; on success the "data" string from the service is handed to
        // onSuccess, and on failure errorNo becomes the error code.
        if (busMessage.getType().equals("action_im_request_cmd")) {
            HashMap<String, String> map = (HashMap<String, String>) busMessage.getData();
            String errorNo = map.get("errorNo");
            String data = map.get("data");
            String msgId = map.get("msgId");
            if ("0".equals(errorNo)) {
                AmicoCallBack amicoCallBack = amicoCallBackMap.get(msgId);
                if (amicoCallBack != null) {
                    amicoCallBackMap.remove(msgId);
                    amicoCallBack.onSuccess(msgId, data);
                }
            } else {
                AmicoCallBack amicoCallBack = amicoCallBackMap.get(msgId);
                if (amicoCallBack != null) {
                    amicoCallBackMap.remove(msgId);
                    amicoCallBack.onError(msgId, errorNo);
                }
            }

        }
        // Builds an "addFriend" command from the userInfo JSON. ADD_REASON is always present, set
        // to desc or "", and reqId is added. For example, userInfo {"nick":"a"} with desc "hi" and
        // reqId "7" becomes {"nick":"a","ADD_REASON":"hi","reqId":"7"}.
        if (busMessage.getType().equals("action_add_friend")) {
            HashMap<String, String> map = (HashMap<String, String>) busMessage.getData();
            String fromUserId = map.get("friendUserId");
            String friendAttr = map.get("userInfo");
            String reqId = map.get("reqId");
            AmicoCmdMessage cmdMessage = new AmicoCmdMessage();
            JSONObject jsonObject = JSON.parseObject(friendAttr);
            if (!TextUtils.isEmpty(map.get("desc"))) {
                jsonObject.put("ADD_REASON", map.get("desc"));
            } else {
                jsonObject.put("ADD_REASON", "");
            }
            jsonObject.put("reqId", reqId);
            cmdMessage.setAction("addFriend");
            cmdMessage.setAttribute(JSON.toJSONString(jsonObject));
            cmdMessage.setFormUserId(fromUserId);
            messageLisenter.onCMDMessgae(cmdMessage);

        }

        // A forced logout notice becomes a "loginOut" command whose attribute is the raw "remark"
        // string.
        if (busMessage.getType().equals("broadcast_action_im_login_out")) {
            Map<String, String> map = (Map<String, String>) busMessage.getData();
            AmicoCmdMessage cmdMessage = new AmicoCmdMessage();
            cmdMessage.setAction("loginOut");
            cmdMessage.setAttribute(map.get("remark"));
            messageLisenter.onCMDMessgae(cmdMessage);
        }

        // The replying friend's id is written into the userInfo JSON as "friendId" and also set as
        // the command's sender.
        if (busMessage.getType().equals("action_reply_sadd_friend")) {
            HashMap<String, String> map = (HashMap<String, String>) busMessage.getData();
            String replyUserId = map.get("friendId");
            String friendAttr = map.get("userInfo");
            AmicoCmdMessage cmdMessage = new AmicoCmdMessage();

            JSONObject jsonObject = JSON.parseObject(friendAttr);
            jsonObject.put("friendId", replyUserId);
            cmdMessage.setAction("replyAddFriend");
            cmdMessage.setAttribute(JSON.toJSONString(jsonObject));
            cmdMessage.setFormUserId(replyUserId);
            messageLisenter.onCMDMessgae(cmdMessage);

        }

        if (busMessage.getType().equals("broadcast_message_withdraw")) {
            HashMap<String, String> map = (HashMap<String, String>) busMessage.getData();
            AmicoCmdMessage cmdMessage = new AmicoCmdMessage();
            cmdMessage.setAction("messageWithdraw");
            // A type-201 push carries the whole packet as "singleChat"; a WithdrawMessageRpsDto
            // carries msgId and userId (the sender), passed on in the same shape.
            cmdMessage.setAttribute(map.containsKey("singleChat") ? map.get("singleChat")
                    : new JSONObject().fluentPut("msgId", map.get("msgId")).fluentPut("msgFrom", map.get("userId")).toJSONString());
            messageLisenter.onCMDMessgae(cmdMessage);
        }

        // On success with no stored callback, an EventBusMessage "creatGroup" with data "true" is
        // posted instead, so other subscribers still learn of it. A failure with no callback is
        // ignored.
        if (busMessage.getType().equals("action_creat_group")) {
            Map<String, String> map = (Map<String, String>) busMessage.getData();
            String errorNo = map.get("errorNo");
            String msgId = map.get("msgId");
            AmicoCallBack amicoCallBack = amicoCallBackMap.get(msgId);
            if ("0".equals(errorNo)) {
                if (amicoCallBack != null) {
                    amicoCallBackMap.remove(msgId);
                    amicoCallBack.onSuccess(msgId, errorNo);
                } else {
                    EventBusMessage message = new EventBusMessage();
                    message.setType("creatGroup");
                    message.setData("true");
                    EventBus.getDefault().post(message);
                }
            } else {
                if (amicoCallBack != null) {
                    amicoCallBackMap.remove(msgId);
                    amicoCallBack.onError(msgId, errorNo);
                }
            }
        }

        // Unlike action_creat_group, this carries an AmicoMessage for the listener and never
        // touches callbacks.
        if (busMessage.getType().equals("action_create_group")) {
            AmicoMessage amicoMessage = (AmicoMessage) busMessage.getData();
            messageLisenter.onHTMessage(amicoMessage);
        }

        // A failed send reports code "-1", the same code the timeout sweep uses.
        if (busMessage.getType().equals("broadcast_action_im_send_fail")) {
            Map<String, String> map = (Map<String, String>) busMessage.getData();
            AmicoCallBack amicoCallBack = amicoCallBackMap.get(map.get("msgId"));
            if (amicoCallBack != null) {
                amicoCallBackMap.remove(map.get("msgId"));
                amicoCallBack.onError(map.get("msgId"), "-1");
            }
        }

        /**批量获取单聊列表消息**/
        if(busMessage.getType().equals("broadcast_action_im_send_message_list")){
            // The batch list is passed on as its raw string for the listener to parse.
            SingleChatListRpsDto data = (SingleChatListRpsDto) busMessage.getData();
            String msg = data.getMsgList();
            AmicoCmdMessage cmdMessage = new AmicoCmdMessage();
            cmdMessage.setAction("sendMsgList");
            cmdMessage.setAttribute(msg);
            messageLisenter.onCMDMessgae(cmdMessage);
        }
        /**批量获取群聊消息**/
        if(busMessage.getType().equals("broadcast_action_im_send_group_message_list")){
            GroupChatListRpsDto data = (GroupChatListRpsDto) busMessage.getData();
            String msg = data.getMsgList();
            AmicoCmdMessage cmdMessage = new AmicoCmdMessage();
            cmdMessage.setAction("sendGroupMsgList");
            cmdMessage.setAttribute(msg);
            messageLisenter.onCMDMessgae(cmdMessage);
        }
        /**连接**/
        if(busMessage.getType().equals("action_connect_socket")){
            // Socket state changes reach the listener as commands with an action but no attribute.
            AmicoCmdMessage cmdMessage = new AmicoCmdMessage();
            cmdMessage.setAction("connect");
            messageLisenter.onCMDMessgae(cmdMessage);
        }
        /**掉线**/
        if(busMessage.getType().equals("action_disconnect_socket")){
            AmicoCmdMessage cmdMessage = new AmicoCmdMessage();
            cmdMessage.setAction("disconnect");
            messageLisenter.onCMDMessgae(cmdMessage);
        }
        /**转账消息**/
        if(busMessage.getType().equals("action_pay_transfer_message")){
            AmicoMessage amicoMessage = (AmicoMessage) busMessage.getData();
            messageLisenter.onHTMessage(amicoMessage);
        }
    }

    /**
     * Lets a caller drop its callback, so a later result or the timeout sweep finds nothing to
     * call.
     */
    public void removeAmicoCallBack(String msgId) {
        amicoCallBackMap.remove(msgId);
    }


    /**
     * 每10秒检查一次回调，msgId含字母或超过10秒未响应的回调以"-1"报错
     */
    public void checkAmicoOutTime() {
        // Ticks at once and then every 10 s. Each tick scans the keys and emits the first that
        // either contains a letter or, read as a millisecond time, is over 10000 ms old. For
        // example, a key made 12000 ms ago expires and one made 8000 ms ago stays. Only one key
        // expires per tick, so a third stale entry can wait 20 s more. "" stands for none, since
        // RxJava 2 forbids null items.
        disposable = Observable.interval(0,10, TimeUnit.SECONDS).map(t->{
            for(String key: amicoCallBackMap.keySet()){
                if(pattern.matcher(key).find()){
                    return key;
                }else{
                    long userTime = System.currentTimeMillis() - Long.valueOf(key);
                    if(userTime > 10000){
                        return key;
                    }else{
                        continue;
                    }
                }
            }
            return "";
        }).compose(RxUtil.getScheduler()).subscribe(key->{
            // The entry is fetched again because a result event may have removed it between the
            // scan and this step.
            if(!key.equals("")){
                AmicoCallBack amicoCallBack = amicoCallBackMap.get(key);
                if (amicoCallBack != null) {
                    amicoCallBackMap.remove(key);
                    amicoCallBack.onError(key, "-1");
                }
            }
        });
    }

    /**
     * After disposal, pending callbacks no longer time out; calling checkAmicoOutTime again
     * replaces the stored disposable.
     */
    public void cancelOutTime(){
        if(disposable!=null){
            disposable.dispose();
        }
    }

    /**
     * Drops pending callbacks without calling either method, so their callers get no result.
     */
    public void clearAmicoCallBackMap(){
        if(amicoCallBackMap!=null){
            amicoCallBackMap.clear();
        }
    }

    /**
     * From API 26 the service is started as a foreground service, which Android requires to call
     * startForeground shortly after starting.
     */
    public void startMyService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Does nothing while the login screen is showing. Screen-off marks the app disconnected;
     * unlocking clears that, asks the listener to reconnect with a "connect" command and cancels
     * all notifications.
     */
    class LockScreenBroadcastReceicer extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (HTApp.getInstance().isLoginActivity()) {

            } else {
                String action = intent.getAction();
                if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                    LogUtil.e("息屏");
                    HTApp.unConnect = true;
                    MyNotification.getInstance().setDisConnect(true);
                } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
                    LogUtil.e("开屏");
                    HTApp.unConnect = false;
                    AmicoCmdMessage value = new AmicoCmdMessage();
                    value.setAction("connect");
                    messageLisenter.onCMDMessgae(value);
                    MyNotification.getInstance().setDisConnect(false);
                    MyNotification.getInstance().cancelAll();
                }

            }
        }
    }

    /**
     * receiverMessage and the screen receiver call onHTMessage and onCMDMessgae.
     */
    public interface MessageLisenter {
        void onHTMessage(AmicoMessage amicoMessage);

        void onCallMessgae(AmicoCallMessage callMessage);

        void onCMDMessgae(AmicoCmdMessage cmdmessage);
    }

    /**
     * code is the service's errorNo, or "-1" for a send failure or a timeout.
     */
    public interface AmicoCallBack {
        void onSuccess(String msgId, String data);

        void onError(String msgId, String code);
    }
}
