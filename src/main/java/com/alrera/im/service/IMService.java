/*
 * Runs a started Android service that owns one static IM socket client and bridges it to the rest
 * of the app through intents in and EventBus posts out. onStartCommand reads the intent action and
 * its "action_event" extra, copies extras into request DTOs and hands them to the client with the
 * caller's msg_id so replies can be matched. Login takes two steps: connectIMService stores the
 * credentials, the msg id and the reset flag, then opens the socket; IMListener.onConnected then
 * queues a socketHandler message that sends a normal or reset login with those stored values.
 * IMListener turns errors and server packets into EventBus events and sends the needed receipts.
 * It also throttles close callbacks and asks the app to reconnect. The static closeConnect and
 * isConnect let other code reach the shared client without binding.
 */
package com.alrera.im.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alrera.im.client.net.IMClientService;
import com.alrera.im.client.net.dto.AddFriendDto;
import com.alrera.im.client.net.dto.GroupAddDto;
import com.alrera.im.client.net.dto.GroupChatDto;
import com.alrera.im.client.net.dto.GroupDelDto;
import com.alrera.im.client.net.dto.GroupDelUserDto;
import com.alrera.im.client.net.dto.GroupMsgsConfirmDto;
import com.alrera.im.client.net.dto.GroupReqApproveDto;
import com.alrera.im.client.net.dto.GroupReqDto;
import com.alrera.im.client.net.dto.GroupWithdrawMsgDto;
import com.alrera.im.client.net.dto.MsgConfirmDto;
import com.alrera.im.client.net.dto.MsgsConfirmDto;
import com.alrera.im.client.net.dto.PayRedPointNoticeDto;
import com.alrera.im.client.net.dto.ReplyAddFriendDto;
import com.alrera.im.client.net.dto.SingleChatDto;
import com.alrera.im.client.net.dto.UserLogoutDto;
import com.alrera.im.client.net.dto.WebLoginNoticeDto;
import com.alrera.im.client.net.dto.WithdrawMessageDto;
import com.alrera.im.client.net.listener.ConnectListener;
import com.alrera.im.mn.sdk.manager.AmicoChatManager;
import com.alrera.im.mn.sdk.manager.AmicoPreferenceManager;
import com.alrera.im.mn.sdk.model.AmicoConversation;
import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.mn.sdk.sql.DBManager;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.activity.HTChatActivity;
import com.alrera.im.push.activity.group.HTGroupActivity;
import com.alrera.im.push.activity.main.MainActivity;
import com.alrera.im.push.event.AmicoBusMessage;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.manager.NotifierManager;
import com.alrera.im.push.utils.LogUtil;
import com.alrera.im.push.utils.MessageUtil;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.service.im.net.rps.dto.BillNoticeRpsDto;
import com.alrera.service.im.net.rps.dto.FriendAddReplyRpsDto;
import com.alrera.service.im.net.rps.dto.FriendApplicationRpsDto;
import com.alrera.service.im.net.rps.dto.GroupAddRpsDto;
import com.alrera.service.im.net.rps.dto.GroupChatListRpsDto;
import com.alrera.service.im.net.rps.dto.GroupChatRpsDto;
import com.alrera.service.im.net.rps.dto.GroupDisChatDto;
import com.alrera.service.im.net.rps.dto.GroupNotifyRpsDto;
import com.alrera.service.im.net.rps.dto.GroupReqRpsDto;
import com.alrera.service.im.net.rps.dto.GroupWithdrawMsgRpsDto;
import com.alrera.service.im.net.rps.dto.LoginOutRpsDto;
import com.alrera.service.im.net.rps.dto.LoginRpsDto;
import com.alrera.service.im.net.rps.dto.NewsNoticeRpsDto;
import com.alrera.service.im.net.rps.dto.ReqestCMDStatusDto;
import com.alrera.service.im.net.rps.dto.SingleChatListRpsDto;
import com.alrera.service.im.net.rps.dto.SingleChatRpsDto;
import com.alrera.service.im.net.rps.dto.WithdrawMessageRpsDto;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

/**
 * 长连接服务
 */
public class IMService extends Service {

    /**
     * Msg id of the pending login, kept from connectIMService until socketHandler sends the login
     * or reset-login request after the socket reports it is connected.
     */
    private String loginMsgId;

    /**
     * Static, so one client is shared by every service instance and by the static helpers. It
     * stays null until the first connect and is replaced only when it is null or its getManager()
     * returns null.
     */
    private static IMClientService imClient;

    /**
     * Channel id for the foreground notification, used both to create the channel and to bind the
     * builder to it.
     */
    private final String CHANNELID = "imService";

    public static int connectNum = 0;
    //最后一次重连时间
    public long socketConnectTime;
    // 是否为重置登录
    private boolean isConnectReset = false;

    /**
     * On Android O and later the service makes itself a foreground service with a low-importance
     * notification so the socket can stay open. Older versions skip this block and run as a plain
     * background service.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent nfIntent = new Intent(this, MainActivity.class);
            // Tapping the notification opens MainActivity. The PendingIntent uses request code 0
            // and no flags.
            Notification.Builder builder = new Notification.Builder(getApplicationContext())
                    .setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, 0))
                    .setSmallIcon(R.drawable.app_logo)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText(getString(R.string.in_service))
                    .setWhen(System.currentTimeMillis());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String name = "amico";
                // On O and later a notification can only be shown on a channel that exists. The
                // channel is made minimal: minimum importance, no lights, no badge and hidden on
                // the lock screen. Creating it again with the same id on a later onCreate does not
                // add a second channel.
                NotificationChannel mChannel = new NotificationChannel(CHANNELID, name, NotificationManager.IMPORTANCE_MIN);
                mChannel.enableLights(false);
                mChannel.setShowBadge(false);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(mChannel);
                builder.setChannelId(CHANNELID);
            }
            Notification notification = builder.build();
            // Sets only the default sound. The channel settings decide what the user actually sees
            // and hears on O and later.
            notification.defaults = Notification.DEFAULT_SOUND;
            // The notification id must not be 0 for startForeground. Reusing 1 replaces the same
            // notification each time.
            startForeground(1, notification);
        }
    }

    /**
     * Synchronized so that two start commands cannot build two clients at once. If the client is
     * already connected, no new socket is opened; the caller gets the same action_login success
     * event (errorNo "0" plus its msgId) that a real login reply would produce. Otherwise the
     * client is created if needed, the login data is stored and the socket is opened. The login
     * request itself is sent later from onConnected.
     */
    protected synchronized void connectIMService(String userId, String token, String msgId, String devToken, boolean isConnectReset) {
        // Returns with no event only when the host is empty and the port is 0 together. If just
        // one of them is set, the method goes on.
        if (TextUtils.isEmpty(HTConstant.HOST_IM) && (HTConstant.HOST_PORT == 0)) return;
        // Already connected: the caller is told at once, both through action_login and through
        // network_link_success for other screens, and the existing session is kept.
        if (imClient != null && imClient.isConnect()) {
            Map<String, String> map = new HashMap<>();
            map.put("errorNo", "0");
            map.put("msgId", msgId);
            EventBus.getDefault().post(new AmicoBusMessage("action_login", map));
            // 告诉其它Activity链接已经建立
            EventBus.getDefault().post(new EventBusMessage("network_link_success"));
            return;
        }
        LogUtil.e(HTConstant.HOST_IM + ":" + HTConstant.HOST_PORT + ":" + devToken);
        // 客户端不存在或已失效时重新创建
        if (imClient == null || imClient.getManager() == null) {
            if (imClient != null)
                imClient.clear();
            imClient = new IMClientService(HTConstant.HOST_IM, HTConstant.HOST_PORT, new IMListener());
        }
        try {
            // The msg id, the reset flag and the credentials must be set before connect(). The
            // socketHandler login reads them back from this service and from imClient after
            // onConnected fires.
            loginMsgId = msgId;
            this.isConnectReset = isConnectReset;
            imClient.setUserId(userId);
            imClient.setToken(token);
            imClient.setDevToken(devToken);
            imClient.connect();
        } catch (IOException e) {
            LogUtil.i(e.getMessage());
        } catch (ExecutionException e) {
            LogUtil.i(e.getMessage());
        } catch (InterruptedException e) {
            LogUtil.i(e.getMessage());
        }
    }

    /**
     * Binding is not supported. The service is driven only by startService intents and the static
     * helpers.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Dispatches on the intent action, then on the "action_event" extra. Each event builds one DTO
     * from extras and sends it through imClient with the caller's msg_id. The result always comes
     * from super, including on the early returns.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service. In that case no action runs
        // and the method returns super's result.
        String action = null;
        if (intent != null) {
            action = intent.getAction();
        }
        if (!TextUtils.isEmpty(action)) {
            // Extras are read only once the action is non-empty. Every branch below matches
            // against this one string, so at most one event block runs per intent.
            String actionEvent = intent.getExtras().getString("action_event");
            if ("chat_base_biz".equals(action)) {

                // Plain login: isConnectReset is false, so onConnected will queue handler message
                // 1 (a normal login).
                if ("im_login".equals(actionEvent)) {
                    connectIMService(intent.getExtras().getString("user_id")
                            , intent.getExtras().getString("user_token")
                            , intent.getExtras().getString("msg_id")
                            , intent.getExtras().getString("devToken"), false);
                }

                /** 添加好友*/
                if ("im_friend_add".equals(actionEvent)) {
                    // Every sending event starts with this guard. A true result means there is no
                    // client and a send-failure event has already been posted for this msg_id, so
                    // the request is dropped.
                    if (checkIMSericeLive(intent.getExtras().getString("msg_id"))) {
                        return super.onStartCommand(intent, flags, startId);
                    }
                    String userId = intent.getExtras().getString("user_id");
                    String friendId = intent.getExtras().getString("friend_id");
                    String desc = intent.getExtras().getString("desc");
                    String msgId = intent.getExtras().getString("msg_id");
                    AddFriendDto dto = new AddFriendDto();
                    dto.setUserId(userId);
                    dto.setFriendUserId(friendId);
                    dto.setDesc(desc);
                    // The msg id travels beside the DTO so the matching reply or error can be sent
                    // back to the caller under the same id.
                    imClient.sendAddFriendDto(dto, msgId);
                }

                /** 回复好友添加*/
                if ("friend_add_rep".equals(actionEvent)) {
                    if (checkIMSericeLive(intent.getExtras().getString("msg_id"))) {
                        return super.onStartCommand(intent, flags, startId);
                    }

                    String friendReqId = intent.getExtras().getString("friend_req_id");
                    String status = intent.getExtras().getString("status");
                    String replyUserId = intent.getExtras().getString("reply_user_id");
                    String msgId = intent.getExtras().getString("msg_id");

                    // The reply takes the original request id, the user who answers and the status
                    // string as given by the caller.
                    ReplyAddFriendDto dto = new ReplyAddFriendDto();
                    dto.setFriendReqId(friendReqId);
                    dto.setReplyUserId(replyUserId);
                    dto.setStatus(status);
                    imClient.sendReplyAddFriendDto(dto, msgId);
                }

                /** 关闭SOCK*/
                if ("screen_off".equals(actionEvent)) {
                    // Posts message 3, which makes socketHandler call closeConnect on the main
                    // thread.
                    socketHandler.sendEmptyMessageAtTime(3, 1000);
                }

                /** 重置登录*/
                if ("connect_reset".equals(actionEvent)) {
                    // Same as im_login except that isConnectReset is true, so onConnected will
                    // queue message 2 and send resetLoginIMService.
                    connectIMService(intent.getExtras().getString("user_id")
                            , intent.getExtras().getString("user_token")
                            , intent.getExtras().getString("msg_id")
                            , intent.getExtras().getString("devToken"), true);
                }


                /**群组创建*/
                if ("group_creat".equals(actionEvent)) {
                    if (checkIMSericeLive(intent.getExtras().getString("msg_id"))) {
                        return super.onStartCommand(intent, flags, startId);
                    }
                    String msgId = intent.getExtras().getString("msg_id");
                    String userId = intent.getExtras().getString("userId");
                    String groupName = intent.getExtras().getString("groupName");
                    String groupPic = intent.getExtras().getString("groupPic");
                    String isValid = intent.getExtras().getString("isValid");
                    String notice = intent.getExtras().getString("notice");
                    String disSingleChat = intent.getExtras().getString("disSingleChat");
                    String userIds = intent.getExtras().getString("userIds");
                    // Group creation takes the member list as one string (userIds) and sends it as
                    // it is. The switches isValid and disSingleChat are also passed through as
                    // strings.
                    GroupAddDto dto = new GroupAddDto();
                    dto.setDisSingleChat(disSingleChat);
                    dto.setGroupName(groupName);
                    dto.setGroupPic(groupPic);
                    dto.setIsValid(isValid);
                    dto.setNotice(notice);
                    dto.setUserId(userId);
                    dto.setUserIds(userIds);
                    imClient.ceratGroup(dto, msgId);
                }

                /**群组解散*/
                if ("group_del".equals(actionEvent)) {
                    if (checkIMSericeLive(intent.getExtras().getString("msg_id"))) {
                        return super.onStartCommand(intent, flags, startId);
                    }
                    String msgId = intent.getExtras().getString("msg_id");
                    String userSectName = intent.getExtras().getString("fromUserSectName");
                    String groupId = intent.getExtras().getString("to_group_id");
                    // Dissolving a group names the acting member by sect name rather than by user
                    // id.
                    GroupDelDto dto = new GroupDelDto();
                    dto.setUserSectName(userSectName);
                    dto.setGroupId(groupId);
                    imClient.delGroup(dto, msgId);
                }

                /**群组剔除群成员*/
                if ("group_deluser".equals(actionEvent)) {
                    if (checkIMSericeLive(intent.getExtras().getString("msg_id"))) {
                        return super.onStartCommand(intent, flags, startId);
                    }

                    String msgId = intent.getExtras().getString("msg_id");
                    String fromSectName = intent.getExtras().getString("fromUserSectName");
                    String groupId = intent.getExtras().getString("to_group_id");
                    String sectNames = intent.getExtras().getString("sectNames");
                    // Removing members takes a single sectNames string for all members named,
                    // together with the sect name of the member doing it.
                    GroupDelUserDto dto = new GroupDelUserDto();
                    dto.setGroupId(groupId);
                    dto.setSectNames(sectNames);
                    dto.setFromSectName(fromSectName);
                    imClient.delGroupUser(dto, msgId);
                }

                /**群组邀请群成员*/
                if ("group_inviteUser".equals(actionEvent)) {
                    if (checkIMSericeLive(intent.getExtras().getString("msg_id"))) {
                        return super.onStartCommand(intent, flags, startId);
                    }

                    String msgId = intent.getExtras().getString("msg_id");
                    String fromUserId = intent.getExtras().getString("userId");
                    String toUserIds = intent.getExtras().getString("userIds");
                    String groupId = intent.getExtras().getString("to_group_id");
                    GroupReqDto dto = new GroupReqDto();
                    // Invitations always send an empty description. The invitees are passed as one
                    // toUserIds string.
                    dto.setDesc("");
                    dto.setFromUserId(fromUserId);
                    dto.setToUserIds(toUserIds);
                    dto.setGroupId(groupId);
                    imClient.inviteGroupUser(dto, msgId);
                }

                /**群组单聊禁止*/
                if ("group_dischat".equals(actionEvent)) {
                    if (checkIMSericeLive(intent.getExtras().getString("msg_id"))) {
                        return super.onStartCommand(intent, flags, startId);
                    }

                    String msgId = intent.getExtras().getString("msg_id");
                    String userId = intent.getExtras().getString("userId");
                    String groupId = intent.getExtras().getString("to_group_id");
                    String disChatSwitch = intent.getExtras().getString("status");
                    // The "status" extra turns on or off the group-wide switch that blocks members
                    // from chatting one to one.
                    GroupDisChatDto dto = new GroupDisChatDto();
                    dto.setGroupId(groupId);
                    dto.setUserId(userId);
                    dto.setDisChatSwitch(disChatSwitch);
                    imClient.groupDisChat(dto, msgId);
                }

            }
            // Second action family: messages, receipts and session events. This is a separate if,
            // but an action cannot equal both strings.
            if ("action_im_send_message".equals(action)) {

                /**单聊信息发送*/
                if ("im_send_message".equals(actionEvent)) {
                    if (checkIMSericeLive(intent.getExtras().getString("msg_id"))) {
                        return super.onStartCommand(intent, flags, startId);
                    }
                    String fromUserId = intent.getExtras().getString("from_user_id");
                    String toUserId = intent.getExtras().getString("to_user_id");
                    String messageText = intent.getExtras().getString("message_text");
                    String msgType = intent.getExtras().getString("msg_type");
                    String msgId = intent.getExtras().getString("msg_id");
                    SingleChatDto dto = new SingleChatDto();
                    dto.getMsgFrom();
                    // Single chat always sends chat type "1". The message type comes from the
                    // caller's msg_type extra.
                    dto.setChatType("1");
                    dto.setMsgType(msgType);
                    dto.setMsgFrom(fromUserId);
                    dto.setMsgTo(toUserId);
                    dto.setMsgContent(messageText);
                    imClient.sendChatMessage(dto, msgId);
                }

               /**撤回消息*/
                if ("withdraw_message".equals(actionEvent)) {
                    if (checkIMSericeLive(intent.getExtras().getString("msg_id"))) {
                        return super.onStartCommand(intent, flags, startId);
                    }

                    String msgId = intent.getExtras().getString("msg_id");
                    String toUserId = intent.getExtras().getString("to_user_id");
                    String userId = intent.getExtras().getString("user_id");
                    String withdrawMsgId = intent.getExtras().getString("withdraw_msg_id");
                    // The message being withdrawn is identified by withdraw_msg_id. The request's
                    // own msg_id is used only to route the reply.
                    WithdrawMessageDto dto = new WithdrawMessageDto();
                    dto.setMsgId(withdrawMsgId);
                    dto.setToUserId(toUserId);
                    dto.setUserId(userId);
                    imClient.sendWithdrawMessage(dto, msgId);
                }

                /**在线消息确认*/
                if ("msg_confirm".equals(actionEvent)) {
                    // Receipts are sent directly without the checkIMSericeLive guard, and no
                    // failure event is posted for them.
                    String msgId = intent.getExtras().getString("msg_id");
                    MsgConfirmDto dto = new MsgConfirmDto();
                    dto.setMsgId(msgId);
                    imClient.messageConfirm(dto);
                }

                /**离线消息确认*/
                if ("msgs_confirm".equals(actionEvent)) {
                    // msg_ids is one string passed through unparsed. Receipts built inside
                    // IMListener use a Gson JSON array for the same field.
                    String msgIds = intent.getExtras().getString("msg_ids");
                    MsgsConfirmDto dto = new MsgsConfirmDto();
                    dto.setMsgIds(msgIds);
                    imClient.messagesConfirm(dto);
                }

                /**群组消息确认*/
                if ("group_msgs_confirm".equals(actionEvent)) {
                    String msgIds = intent.getExtras().getString("msg_ids");
                    GroupMsgsConfirmDto dto = new GroupMsgsConfirmDto();
                    dto.setMsgIds(msgIds);
                    imClient.groupMessagesConfirm(dto);
                }

                /**群组信息发送*/
                if ("group_send_msg".equals(actionEvent)) {
                    if (checkIMSericeLive(intent.getExtras().getString("msg_id")))
                        return super.onStartCommand(intent, flags, startId);
                    String fromUserSectName = intent.getExtras().getString("fromUserSectName");
                    String groupId = intent.getExtras().getString("to_group_id");
                    String messageText = intent.getExtras().getString("message_text");
                    String messageType = intent.getExtras().getString("msg_type");
                    String msgId = intent.getExtras().getString("msg_id");
                    // getStringArray returns null when the atList extra is absent. That null goes
                    // straight into the DTO.
                    String[] atlist = intent.getExtras().getStringArray("atList");
                    GroupChatDto dto = new GroupChatDto();
                    dto.setContent(messageText);
                    dto.setGroupId(groupId);
                    dto.setMessageType(messageType);
                    dto.setFromUserSectName(fromUserSectName);
                    dto.setAtList(atlist);
                    imClient.sendGroupMessage(dto, msgId);

                }

                /**群组信息撤回*/
                if ("group_withdrawmsg".equals(actionEvent)) {
                    if (checkIMSericeLive(intent.getExtras().getString("msg_id"))) {
                        return super.onStartCommand(intent, flags, startId);
                    }

                    String msgId = intent.getExtras().getString("msg_id");
                    String withdrawMsgId = intent.getExtras().getString("withdraw_msg_id");
                    String groupId = intent.getExtras().getString("to_group_id");
                    String fromUserSectName = intent.getExtras().getString("fromUserSectName");
                    // The DTO's msgId holds the id of the message being recalled; the request's
                    // msg_id is passed separately.
                    GroupWithdrawMsgDto dto = new GroupWithdrawMsgDto();
                    dto.setMsgId(withdrawMsgId);
                    dto.setToGroupId(groupId);
                    dto.setUserSectName(fromUserSectName);
                    imClient.sendWithdrawGroupMsg(dto, msgId);

                }

                /**退出*/
                if ("user_logout".equals(actionEvent)) {
                    String userId = intent.getExtras().getString("user_id");
                    String msgId = intent.getExtras().getString("msg_id");
                    // Logout is sent only when both user_id and msg_id are non-empty. Otherwise
                    // nothing is sent and nothing is posted.
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(msgId)) {
                        UserLogoutDto dto = new UserLogoutDto();
                        dto.setUserId(userId);
                        imClient.sendUserLogout(dto, msgId);
                    }
                }
                /**群主同意或拒绝群申请*/
                if ("group_approval".equals(actionEvent)) {
                    String userId = intent.getExtras().getString("userId");
                    String msgId = intent.getExtras().getString("msg_id");
                    String groupId = intent.getExtras().getString("to_group_id");
                    String status = intent.getExtras().getString("status");
                    String groupReqId = intent.getExtras().getString("groupReqId");
                    String toUserId = intent.getExtras().getString("group_to_userId");

                    // Approval of a group join request carries the request id and status. The
                    // target user is added only when one is given.
                    GroupReqApproveDto dto = new GroupReqApproveDto();
                    dto.setUserId(userId);
                    dto.setGroupId(groupId);
                    dto.setStatus(status);
                    dto.setGroupReqId(groupReqId);
                    // An empty group_to_userId leaves the DTO's toUserId at its default value.
                    if (!TextUtils.isEmpty(toUserId)) {
                        dto.setToUserId(toUserId);
                    }
                    imClient.sendGroupApproval(dto, msgId);
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /** 服务器链接检查
     */
    public boolean checkIMSericeLive(String msgId) {
        // Returns true, meaning the caller must stop, only when no client exists. In that case it
        // first asks the app to open the socket through action_connect_socket and then reports the
        // send as failed with errorNo "100008". This is the same payload IMListener.onError posts
        // for that code. A non-null client that has lost its connection passes this check.
        if (imClient == null) {
            EventBus.getDefault().post(new AmicoBusMessage("action_connect_socket"));
            HashMap<String, String> map = new HashMap<>();
            map.put("errorNo","100008");
            map.put("msgId",msgId);
            EventBus.getDefault().post(new AmicoBusMessage("broadcast_action_im_send_fail",map));
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // The client is cleared but the static reference stays set. A later connectIMService
        // recreates it only if getManager() then returns null.
        if (imClient != null)
            imClient.clear();
        super.onDestroy();
    }


    /**
     * A Handler built with no Looper argument uses the looper of the thread that creates it. For a
     * service field that is the main thread, so logins and closes run there. Message 1 sends a
     * normal login, 2 sends a reset login and 3 closes the connection. Both logins reuse the user
     * id, token and device token stored on imClient, along with loginMsgId.
     */
    private Handler socketHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                imClient.loginIMService(imClient.getUserId(), imClient.getToken(), loginMsgId, imClient.getDevToken());
            } else if (msg.what == 2) {
                imClient.resetLoginIMService(imClient.getUserId(), imClient.getToken(), loginMsgId, imClient.getDevToken());
            } else if (msg.what == 3) {
                IMService.closeConnect();
            }
        }
    };

    /**
     * Receives every callback from the shared client and turns it into EventBus events, receipts
     * or stored message changes. It reaches the outer service fields and imClient directly.
     */
    private class IMListener implements ConnectListener {

        @Override
        public void onError(IMClientService socket, String errorNo, String errorInfo, String msgId) {


            // For this code the user is signed out with the pushed-off text. HTApp.unConnect is
            // set so that the close which follows will not trigger a reconnect.
            if (errorNo.equals("100064")) {
                //被互踢
                Map<String, String> map = new HashMap<>();
                map.put("remark", getString(R.string.pushed_off_tip));
                EventBus.getDefault().post(new AmicoBusMessage("broadcast_action_im_login_out", map));
                HTApp.unConnect = true;
                if (imClient != null)
                    imClient.close();

            } else if (errorNo.equals("100008")) {
                HashMap<String, String> map = new HashMap<>();
                map.put("errorNo","100008");
                map.put("msgId",msgId);
                EventBus.getDefault().post(new AmicoBusMessage("broadcast_action_im_send_fail",map));
            } else {
                // Any other error is reported as a command result, with the same keys as a
                // ReqestCMDStatusDto reply but no errorInfo and empty data.
                Map<String, String> map = new HashMap<>();
                map.put("errorNo", errorNo);
                map.put("msgId", msgId);
                map.put("data", "");
                EventBus.getDefault().post(new AmicoBusMessage("action_im_request_cmd", map));
            }
        }

        @Override
        public void onConnected(IMClientService socket) {
            // Chooses the login kind from the flag set by the latest connectIMService call. For
            // example, a connect_reset intent sets it to true, so message 2 (resetLoginIMService)
            // is queued.
            if (!isConnectReset) {
                socketHandler.sendEmptyMessageAtTime(1, 1000);
            } else {
                socketHandler.sendEmptyMessageAtTime(2, 1000);
            }


        }

        @Override
        public void onSuccess(IMClientService socket, Object packet, String msgId) {
            // Each packet type has its own instanceof block. The SingleChatRpsDto block can return
            // early, which skips every check after it.
            if (packet instanceof LoginRpsDto) {
                LoginRpsDto loginRps = (LoginRpsDto) packet;
                // 设置用户ID和Token
                AmicoPreferenceManager.getInstance().setUser(loginRps.getUserId(), loginRps.getToken());
                Map<String, String> map = new HashMap<>();
                map.put("errorNo", "0");
                map.put("msgId", msgId);
                EventBus.getDefault().post(new AmicoBusMessage("action_login", map));
            }

            // A friend request from another user is passed on as a flat string map for the UI. The
            // packet's own fields are copied key by key.
            if (packet instanceof FriendApplicationRpsDto) {
                FriendApplicationRpsDto response = (FriendApplicationRpsDto) packet;
                Map<String, String> map = new HashMap<>();
                map.put("friendUserId", response.getFriendUserId());
                map.put("reqId", response.getFriendReqId());
                map.put("userInfo", response.getUserInfo());
                map.put("desc", response.getFriendesc());
                map.put("status", response.getStatus());
                map.put("userId", response.getUserId());
                EventBus.getDefault().post(new AmicoBusMessage("action_add_friend", map));
            }

            // Generic command replies are passed on with the request msgId so the caller can match
            // its result. The data is put into the map as a String.
            if (packet instanceof ReqestCMDStatusDto) {
                ReqestCMDStatusDto status = (ReqestCMDStatusDto) packet;
                Map<String, String> map = new HashMap<>();
                map.put("errorNo", status.getErrorNo());
                map.put("errorInfo", status.getErrorInfo());
                map.put("msgId", msgId);
                map.put("data", (String) status.getData());
                EventBus.getDefault().post(new AmicoBusMessage("action_im_request_cmd", map));
            }


            // A server-side logout works like the pushed-off error: a login-out event with the
            // server's remark, unConnect set to block reconnects, and the client closed.
            if (packet instanceof LoginOutRpsDto) {
                LoginOutRpsDto data = (LoginOutRpsDto) packet;
                Map<String, String> map = new HashMap<>();
                map.put("remark", data.getRemark());
                EventBus.getDefault().post(new AmicoBusMessage("broadcast_action_im_login_out", map));
                HTApp.unConnect = true;
                imClient.close();
            }
            if (packet instanceof FriendAddReplyRpsDto) {
                FriendAddReplyRpsDto response = (FriendAddReplyRpsDto) packet;
                Map<String, String> map = new HashMap<>();
                map.put("status", response.getReplyStatus());
                map.put("friendId", response.getFriendId());
                map.put("userId", response.getUserId());
                map.put("userInfo", response.getUserInfo());
                EventBus.getDefault().post(new AmicoBusMessage("action_reply_sadd_friend", map));
                // The reply is posted twice: as a map for string-based listeners and as the raw
                // DTO for subscribers to that type.
                EventBus.getDefault().post(response);

            }
            if (packet instanceof WithdrawMessageRpsDto) {
                WithdrawMessageRpsDto response = (WithdrawMessageRpsDto) packet;
                Map<String, String> map = new HashMap<>();
                map.put("msgId", response.getMsgId());
                map.put("userId", response.getUserId());
                EventBus.getDefault().post(new AmicoBusMessage("broadcast_message_withdraw", map));
            }
            if (packet instanceof SingleChatListRpsDto) {
                EventBus.getDefault().post(new AmicoBusMessage("broadcast_action_im_send_message_list", packet));
            }
            // Every incoming single-chat packet is acknowledged first, even when it is then
            // ignored, so the server stops delivering it.
            if (packet instanceof SingleChatRpsDto) {
                SingleChatRpsDto singleChat = (SingleChatRpsDto) packet;
                MsgConfirmDto dto = new MsgConfirmDto();
                dto.setMsgId(singleChat.getMsgId());
                imClient.messageConfirm(dto);
                // A message whose sender and receiver are the same is acknowledged but not shown.
                if (singleChat.getMsgFrom().equals(singleChat.getMsgTo())) {
                    return;
                }
                // Type "201" updates the stored message instead of adding a new one. Every other
                // type becomes a new message plus a conversation update.
                if (singleChat.getMsgType().equals("201")) {
                    // The stored copy is rewritten here only when no chat with the sender is open.
                    // If that chat is open, only the event below is posted.
                    if (HTChatActivity.toChatUsername == null
                            || !HTChatActivity.toChatUsername
                            .equals(singleChat.getMsgFrom())) {
                        AmicoMessage message = AmicoChatManager.newInstance()
                                .getAmicoMessage(singleChat.getMsgId());
                        // getAmicoMessage returns an object even for unknown ids. Only a non-null
                        // msgId counts as a stored message, and only then is it changed to type 7
                        // with the withdrawn text and saved.
                        if (message.getMsgId() != null) {
                            message.setMsgType(7);
                            message.setBody(IMService.this
                                    .getString(R.string.the_other_withdrew_message));
                            DBManager.getInstance().saveAmicoMessage(message);
                        }
                    }
                    // This event carries the whole packet as JSON under "singleChat". This differs
                    // from the WithdrawMessageRpsDto event, which sends only msgId and userId.
                    Map<String, String> map = new HashMap<>();
                    Gson gson = new Gson();
                    map.put("singleChat", gson.toJson(singleChat));
                    EventBus.getDefault().post(new AmicoBusMessage("broadcast_message_withdraw", map));
                } else {
                    AmicoMessage message = MessageUtil.dtoSingleChat(singleChat);
                    EventBus.getDefault().post(new AmicoBusMessage("broadcast_action_im_send_message", message));
                    AmicoConversation conversation = MessageUtil.dtoSingleConversation(singleChat);
                    EventBus.getDefault().post(new AmicoBusMessage("ACTION_UPDATE_CONVERSATION", conversation));
                }
            }

            // Group creation: action_creat_group tells the requester its msgId succeeded. The
            // creation message is posted only when the creator's name differs from the local nick.
            // The conversation update and the receipt are always sent.
            if (packet instanceof GroupAddRpsDto) {
                GroupAddRpsDto rpsDto = (GroupAddRpsDto) packet;
                Map<String, String> map = new HashMap<>();
                map.put("errorNo", "0");
                map.put("msgId", msgId);
                EventBus.getDefault().post(new AmicoBusMessage("action_creat_group", map));
                if (!HTApp.getInstance().getNick().equals(rpsDto.getCreateName())) {
                    AmicoMessage message = MessageUtil.dtoGroupAddRps(rpsDto);
                    EventBus.getDefault().post(new AmicoBusMessage("action_create_group", message));
                }
                AmicoConversation conversation = MessageUtil.dtoGroupConversationAddRps(rpsDto);
                EventBus.getDefault().post(new AmicoBusMessage("ACTION_UPDATE_CONVERSATION", conversation));
                // Group receipts send the ids as a JSON array. For example, a packet id "m1" is
                // sent as ["m1"].
                GroupMsgsConfirmDto dto = new GroupMsgsConfirmDto();
                List<String> msgIds = new ArrayList<>();
                msgIds.add(rpsDto.getMsgId());
                Gson gson = new Gson();
                dto.setMsgIds(gson.toJson(msgIds));
                imClient.groupMessagesConfirm(dto);
            }
            // Group chat messages are acknowledged before they are converted and posted, the same
            // as single chat.
            if (packet instanceof GroupChatRpsDto) {
                GroupChatRpsDto rpsDto = (GroupChatRpsDto) packet;
                GroupMsgsConfirmDto dto = new GroupMsgsConfirmDto();
                List<String> msgIds = new ArrayList<>();
                msgIds.add(rpsDto.getMsgId());
                Gson gson = new Gson();
                dto.setMsgIds(gson.toJson(msgIds));
                imClient.groupMessagesConfirm(dto);
                AmicoMessage message = MessageUtil.dtoGroupChat(rpsDto);
                EventBus.getDefault().post(new AmicoBusMessage("broadcast_action_im_send_message", message));
                AmicoConversation conversation = MessageUtil.dtoGroupConversation(rpsDto);
                EventBus.getDefault().post(new AmicoBusMessage("ACTION_UPDATE_CONVERSATION", conversation));
            }
            if (packet instanceof GroupChatListRpsDto) {
                EventBus.getDefault().post(new AmicoBusMessage("broadcast_action_im_send_group_message_list", packet));
            }
            // Group notices are acknowledged, then posted as the raw DTO for type-based
            // subscribers.
            if (packet instanceof GroupNotifyRpsDto) {
                GroupNotifyRpsDto rpsDto = (GroupNotifyRpsDto) packet;
                GroupMsgsConfirmDto dto = new GroupMsgsConfirmDto();
                List<String> msgIds = new ArrayList<>();
                msgIds.add(rpsDto.getMsgId());
                Gson gson = new Gson();
                dto.setMsgIds(gson.toJson(msgIds));
                imClient.groupMessagesConfirm(dto);
                EventBus.getDefault().post(rpsDto);
            }
            // Join requests become both a message and a conversation entry, so they show up like
            // chat traffic.
            if (packet instanceof GroupReqRpsDto) {
                GroupReqRpsDto rpsDto = (GroupReqRpsDto) packet;
                GroupMsgsConfirmDto dto = new GroupMsgsConfirmDto();
                List<String> msgIds = new ArrayList<>();
                msgIds.add(rpsDto.getMsgId());
                Gson gson = new Gson();
                dto.setMsgIds(gson.toJson(msgIds));
                imClient.groupMessagesConfirm(dto);
                AmicoMessage message = MessageUtil.dtoMessageGroupApply(rpsDto);
                EventBus.getDefault().post(new AmicoBusMessage("broadcast_action_im_send_message", message));
                AmicoConversation conversation = MessageUtil.dtoConversationGroupApply(rpsDto);
                EventBus.getDefault().post(new AmicoBusMessage("ACTION_UPDATE_CONVERSATION", conversation));
            }
            if (packet instanceof GroupWithdrawMsgRpsDto) {
                GroupWithdrawMsgRpsDto rpsDto = (GroupWithdrawMsgRpsDto) packet;
                GroupMsgsConfirmDto dto = new GroupMsgsConfirmDto();
                List<String> msgIds = new ArrayList<>();
                msgIds.add(rpsDto.getMsgId());
                Gson gson = new Gson();
                dto.setMsgIds(gson.toJson(msgIds));
                imClient.groupMessagesConfirm(dto);
                // The stored message is rewritten as type 11 with the sender's name in the
                // recalled text only when no group chat screen is open. The raw DTO is posted in
                // every case.
                if (HTGroupActivity.toChatUsername == null) {
                    AmicoMessage message = AmicoChatManager.newInstance().getAmicoMessage(rpsDto.getMsgId());
                    if (message.getMsgId() != null) {
                        message.setMsgType(11);
                        message.setBody(String.format(IMService.this.getString(R.string.group_recalled_message), rpsDto.getFromUserName()));
                        DBManager.getInstance().saveAmicoMessage(message);
                    }
                }
                EventBus.getDefault().post(rpsDto);
            }

            // Merchant news and bill notices only update a conversation entry and play the
            // vibration and tone. No receipt is sent for them.
            if (packet instanceof NewsNoticeRpsDto) {
                NewsNoticeRpsDto rpsDto = (NewsNoticeRpsDto) packet;
                AmicoConversation conversation = MessageUtil.getMerchantNewConcersation(rpsDto);
                EventBus.getDefault().post(new AmicoBusMessage("ACTION_UPDATE_CONVERSATION", conversation));
                NotifierManager.getInstance().getNotifier().vibrateAndPlayTone(null);
            }
            if (packet instanceof BillNoticeRpsDto) {
                BillNoticeRpsDto rpsDto = (BillNoticeRpsDto) packet;
                AmicoConversation conversation = MessageUtil.getMerchantBillConcersation(rpsDto);
                EventBus.getDefault().post(new AmicoBusMessage("ACTION_UPDATE_CONVERSATION", conversation));
                NotifierManager.getInstance().getNotifier().vibrateAndPlayTone(null);
            }
            // These two notices are passed on unchanged as typed EventBus events.
            if(packet instanceof PayRedPointNoticeDto){
                EventBus.getDefault().post((PayRedPointNoticeDto) packet);
            }

            if(packet instanceof WebLoginNoticeDto){
                EventBus.getDefault().post((WebLoginNoticeDto) packet);
            }
        }


        /**
         * Close callbacks within HTConstant.socketMarginTime of the last handled one are ignored.
         * For example, with a margin of 5000 ms and a handled close at t=10000, a close at t=12000
         * is dropped and one at t=16000 is handled. The timestamp is updated only for handled
         * closes.
         */
        @Override
        public void onClose(IMClientService socket) {
            // 间隔时间内重复的关闭回调不再处理
            if (System.currentTimeMillis() - socketConnectTime < HTConstant.socketMarginTime) {
                return;
            }
            socketConnectTime = System.currentTimeMillis();
            // 未被踢下线且网络可用时拉取离线消息并重连
            if (!HTApp.unConnect && SystemUtil.isNetworkConnected()) {
                EventBus.getDefault().post(new AmicoBusMessage("action_find_off_message"));
                EventBus.getDefault().post(new AmicoBusMessage("action_connect_socket"));
            }
        }
    }

    /**
     * 关闭现有的通道
     */
    public static void closeConnect() {
        // Closes the channel but keeps the client, so isConnect then reports the client's own
        // state and connectIMService can reuse the client.
        if (imClient != null)
            imClient.close();
    }

    /**
     * 通道是否连接
     */
    public static boolean isConnect() {
        // Returns false when no client has ever been created; otherwise it returns the client's
        // live state.
        return imClient != null ? imClient.isConnect() : false;
    }
}
