/*
 * Routes what the Amico client delivers into local storage, alerts and app-wide events. The
 * constructor sets up the client, the listener, preferences and a notifier. init must run before
 * getInstance, which throws otherwise. Chat messages are saved, group sender details are
 * refreshed, a tone may play, and the message is posted on EventBus. Command messages are
 * dispatched by action string: friend invites are handled on a worker thread, logout and reconnect
 * work from stored preferences, and offline batches are rebuilt, saved, confirmed by id and posted
 * with a conversation summary.
 */
package com.alrera.im.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alrera.im.mn.sdk.client.AmicoClient;
import com.alrera.im.mn.sdk.client.AmicoOptions;
import com.alrera.im.mn.sdk.manager.AmicoChatManager;
import com.alrera.im.mn.sdk.manager.AmicoPreferenceManager;
import com.alrera.im.mn.sdk.model.AmicoCallMessage;
import com.alrera.im.mn.sdk.model.AmicoCmdMessage;
import com.alrera.im.mn.sdk.model.AmicoConversation;
import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.mn.sdk.sql.DBManager;
import com.alrera.im.push.activity.chat.model.ChatImageModel;
import com.alrera.im.push.activity.chat.model.ChatTextModel;
import com.alrera.im.push.activity.chat.model.ChatVoiceModel;
import com.alrera.im.push.activity.chat.model.GroupItemModel;
import com.alrera.im.push.activity.login.HTLoginActivity;
import com.alrera.im.push.activity.main.MainActivity;
import com.alrera.im.push.bean.GroupBean;
import com.alrera.im.push.bean.OffLineMessages;
import com.alrera.im.push.bean.UploadFileModel;
import com.alrera.im.push.bean.VideoModel;
import com.alrera.im.push.domain.InviteMessage;
import com.alrera.im.push.domain.InviteMessgeDao;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.event.AmicoBusMessage;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.manager.MyNotification;
import com.alrera.im.push.manager.NotifierManager;
import com.alrera.im.push.utils.CommonUtils;
import com.alrera.im.push.utils.LogUtil;
import com.alrera.im.push.utils.MessageUtil;
import com.alrera.im.push.utils.SPDao;
import com.alrera.im.service.IMService;
import com.alrera.service.im.net.rps.dto.SingleChatRpsDto;
import com.alrera.service.im.net.rps.dto.WithdrawMessageRpsDto;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The context field is static and the constructor is public, so building any instance replaces the
 * context that every instance uses.
 */
public class HTClientHelper {
    /**
     * Set only by init; getInstance refuses to return it while it is still null.
     */
    private static HTClientHelper htClientHelper;
    /**
     * Used to start activities and services and to send local broadcasts, so it is read on the
     * listener's callbacks and on invite worker threads.
     */
    private static Context applicationContext;
    /**
     * Supplies the vibrate-and-tone notifier for both chat messages and friend invites.
     */
    private NotifierManager notifierManager;

    /**
     * Each call builds a new helper, so the client is initialised again and the listener
     * registered again, and getInstance returns the newest helper.
     */
    public static void init(Context context) {
        htClientHelper = new HTClientHelper(context);
    }

    /**
     * The client is initialised before newInstance() is asked for it and the listener is attached,
     * and preferences are set up before the notifier is made.
     */
    public HTClientHelper(Context context) {
        applicationContext = context;
        AmicoOptions options = new AmicoOptions();
        AmicoClient.init(applicationContext, options);
        // messageLisenter is a field initialiser, so it is already assigned when this constructor
        // body runs.
        AmicoClient.newInstance().setMessageLisenter(messageLisenter);
        AmicoPreferenceManager.init(context);
        notifierManager = new NotifierManager(applicationContext);
    }

    /**
     * Fails fast with a RuntimeException instead of returning null when init has not been called.
     */
    public static HTClientHelper getInstance() {
        if (htClientHelper == null) {
            throw new RuntimeException("please init first!");
        }
        return htClientHelper;
    }

    /**
     * Forwards chat and command messages to the handlers below; call messages are received and
     * dropped.
     */
    private AmicoClient.MessageLisenter messageLisenter = new AmicoClient.MessageLisenter() {

        @Override
        public void onHTMessage(AmicoMessage message) {
            handleHTMessage(message);
        }

        @Override
        public void onCMDMessgae(AmicoCmdMessage message) {
            handleCmdMessage(message);
        }

        @Override
        public void onCallMessgae(AmicoCallMessage message) {

        }
    };

    /**
     * Saves first and posts last, so subscribers to action_new_message always find the message
     * already stored, whatever the alert decision was.
     */
    private void handleHTMessage(AmicoMessage message) {
        // A missing recipient is filled with the logged-in user's name before saving, so the
        // stored row always has a recipient.
        if (TextUtils.isEmpty(message.getMsgTo())) {
            message.setMsgTo(HTApp.getInstance().getUsername());
        }
        DBManager.getInstance().saveAmicoMessage(message);
        // Chat type 2 is the group type, the same value the group offline branch stores.
        if (message.getChatType() == 2) {
            // Looks up a stored message from the same sender in this group. The refresh runs when
            // none exists or when the stored name or avatar is null or differs; for example, a
            // stored name "A" and an incoming "B" trigger it.
            AmicoMessage msg = AmicoChatManager.newInstance().hasGroupMessage(message.getGroupId(), message.getMsgFrom());

            if (msg == null || (msg.getName() == null || !msg.getName().equals(message.getName())) || (msg.getAvatar() == null || !msg.getAvatar().equals(message.getAvatar()))) {
                if (message != null) {
                    // Sender details are rewritten only when the message's nickSwitch is "0".
                    if (message.getNickSwitch().equals("0")) {
                        AmicoChatManager.newInstance().updateMessageData(message.getGroupId(), message.getMsgFrom(), message.getName(), message.getAvatar());
                    }
                }
            }
            GroupBean group = AmicoChatManager.newInstance().getGroupData(message.getGroupId());
            // A tone plays when the group has no stored data, or when its no-disturb value is
            // "off" or empty; a null value or any other value, such as "on", keeps the group
            // silent.
            if (group == null || (group != null && group.getIsNoDisturbing() != null && (group.getIsNoDisturbing().equals("off") || group.getIsNoDisturbing().equals("")))) {
                notifyHTMessage();
            }
        } else {
            // One-to-one messages always request a tone; notifyHTMessage can still suppress it.
            notifyHTMessage();
        }
        EventBus.getDefault().post(new AmicoBusMessage("action_new_message", message));
    }

    /**
     * Dispatches on the action string; an action that matches no branch is ignored.
     */
    private void handleCmdMessage(AmicoCmdMessage message) {
        if (message == null) {
            return;
        }
        String action = message.getAction();
        // A received invite carries no JSON payload, so no contact is created, only the invite
        // record.
        if (action.equals("addFriend")) {
            InviteMessage msg = new InviteMessage();
            msg.setFrom(message.getFormUserId());
            msg.setTime(System.currentTimeMillis());
            msg.setReason(message.getAttribute());
            msg.setStatus(InviteMessage.Status.BEINVITEED);
            notifyNewInviteMessage(msg, null);
        } else if (action.equals("replyAddFriend")) {
            InviteMessage msg = new InviteMessage();
            msg.setFrom(message.getFormUserId());
            msg.setReason(message.getAttribute());
            msg.setTime(System.currentTimeMillis());
            msg.setStatus(InviteMessage.Status.BEAGREED);
            notifyNewInviteMessage(msg, JSON.parseObject(message.getAttribute()));
        } else if (action.equals("loginOut")) {
            Intent intent = new Intent(applicationContext, HTLoginActivity.class);
            intent.putExtra("ip", message.getAttribute());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            HTApp.getInstance().clearJSONObject();

            String devToken = SPDao.getInstance().getData("devToken", "", String.class);
            String login_id = SPDao.getInstance().getData("login_id", "", String.class);
            Integer user_language = SPDao.getInstance().getData("user_language", 0, Integer.class);
            String username = SPDao.getInstance().getData("username", "", String.class);

            SPDao.getInstance().clearData();
            SPDao.getInstance().saveData("isFirstIn", false);
            // A null device token is stored as "" so later reads get a string.
            SPDao.getInstance().saveData("devToken", devToken == null ? "" : devToken);
            SPDao.getInstance().saveData("login_id", login_id);
            SPDao.getInstance().saveData("user_language", user_language);
            SPDao.getInstance().saveData("username", username);

            // The login screen is started before the current activities are finished.
            applicationContext.startActivity(intent);
            HTApp.getInstance().finishActivities();
        } else if (action.equals("connect")) {
            String userId = SPDao.getInstance().getData("userId", "", String.class);
            String sessionId = SPDao.getInstance().getData("sessionId", "", String.class);
            String devToken = SPDao.getInstance().getData("devToken", "", String.class);
            resetConnect(userId, sessionId, devToken);
        } else if (action.equals("disconnect")) {
            Intent intent = new Intent(applicationContext, IMService.class);
            intent.setAction("chat_base_biz");
            intent.putExtra("action_event", "screen_off");
            applicationContext.startService(intent);
        } else if (action.equals("messageWithdraw")) {
            SingleChatRpsDto dto = new Gson().fromJson(message.getAttribute(), SingleChatRpsDto.class);
            WithdrawMessageRpsDto rpsDto = new WithdrawMessageRpsDto();
            rpsDto.setMsgId(dto.getMsgId());
            rpsDto.setUserId(dto.getMsgFrom());
            EventBus.getDefault().post(rpsDto);
        } else if (action.equals("sendMsgList")) {
            List<AmicoMessage> messageList = new ArrayList<>();
            Gson gson = new Gson();
            JSONArray jsonArray = JSONArray.parseArray(message.getAttribute());
            if (jsonArray == null) {
                return;
            }
            List<String> dirList = new ArrayList<>();
            // Each array item is turned back into a string so Gson can bind it to OffLineMessages.
            for (int i = 0; i < jsonArray.size(); i++) {
                OffLineMessages offLineMessages = gson.fromJson(jsonArray.get(i).toString(), OffLineMessages.class);
                dirList.add(offLineMessages.getMsgId());
                // an already stored message is confirmed again but not stored twice
                if (AmicoChatManager.newInstance().getMsgIdMessage(offLineMessages.getMsgId()) != 0) {
                    continue;
                }
                String title = "";
                String content = "";
                // Type "4" keeps voice data as body and size as title; "5" keeps the file name as
                // body and raw content as title; "6" the video image and raw content; "3"
                // thumbnail and source image; any other type is read as text with no title.
                if (offLineMessages.getMsgType().equals("4")) {
                    ChatVoiceModel chatVoiceModel = new Gson().fromJson(offLineMessages.getMsgContent(), ChatVoiceModel.class);
                    content = chatVoiceModel.data;
                    title = "" + chatVoiceModel.size;
                } else if (offLineMessages.getMsgType().equals("5")) {
                    UploadFileModel uploadFileModel = new Gson().fromJson(offLineMessages.getMsgContent(), UploadFileModel.class);
                    content = uploadFileModel.tureName;
                    title = offLineMessages.getMsgContent();
                } else if (offLineMessages.getMsgType().equals("6")) {
                    VideoModel videoModel = new Gson().fromJson(offLineMessages.getMsgContent(), VideoModel.class);
                    content = videoModel.img;
                    title = offLineMessages.getMsgContent();
                } else if (offLineMessages.getMsgType().equals("3")) {
                    ChatImageModel chatImageModel = new Gson().fromJson(offLineMessages.getMsgContent(), ChatImageModel.class);
                    content = chatImageModel.data.thumbnailsImage;
                    title = chatImageModel.data.srcImage;
                } else {
                    ChatTextModel chatTextModel = new Gson().fromJson(offLineMessages.getMsgContent(), ChatTextModel.class);
                    content = chatTextModel.content;
                }
                AmicoMessage msgModel = new AmicoMessage();
                msgModel.setChatType(1);
                msgModel.setStatus(1);
                // The time goes through its string form and Long.valueOf before it is stored.
                msgModel.setMsgTime(Long.valueOf("" + offLineMessages.getMsgTime()));
                msgModel.setMsgFrom(offLineMessages.getMsgFrom());
                msgModel.setMsgId(offLineMessages.getMsgId());
                msgModel.setBody(content);
                msgModel.setMsgType(Integer.valueOf(offLineMessages.getMsgType()));
                msgModel.setDirect(2);
                msgModel.setType(1);
                // Media types 3, 4, 5 and 6 store the title as the attribute and use status 2;
                // text keeps status 1 and has no attribute.
                if (Integer.valueOf(offLineMessages.getMsgType()) == 4 || Integer.valueOf(offLineMessages.getMsgType()) == 5 || Integer.valueOf(offLineMessages.getMsgType()) == 6 || Integer.valueOf(offLineMessages.getMsgType()) == 3) {
                    msgModel.setAttribute(title);
                    msgModel.setStatus(2);
                }
                messageList.add(msgModel);
                // Each new message is saved as soon as it is built, before sorting, so a failure
                // on a later item leaves the earlier ones stored.
                AmicoChatManager.newInstance().saveAmicoMessage(msgModel);
            }
            // Confirmation lists every received id, duplicates included, and is sent before the
            // empty check, so a batch of only known messages is still confirmed.
            AmicoClient.newInstance().msgsConfirm(gson.toJson(dirList));
            // Sorts oldest to newest, so the last element is the newest message and feeds the
            // conversation summary.
            Collections.sort(messageList, (o1, o2) -> {
                if (o1.getMsgTime() > o2.getMsgTime()) {
                    return 1;
                } else if (o1.getMsgTime() == o2.getMsgTime()) {
                    return 0;
                } else {
                    return -1;
                }
            });
            // With no new message nothing is posted.
            if (messageList.isEmpty()) {
                return;
            }
            // Summarises the newest message; unread count is the number of new messages, so three
            // new messages give 3, and the id is the newest sender.
            AmicoConversation conversation = new AmicoConversation();
            conversation.setMsgId(messageList.get(messageList.size() - 1).getMsgId());
            conversation.setChatType(1);
            conversation.setTime(messageList.get(messageList.size() - 1).getMsgTime());
            conversation.setUnReadCount(messageList.size());
            conversation.setTimeTop(1L);
            conversation.setId(messageList.get(messageList.size() - 1).getMsgFrom());
            conversation.setContent(messageList.get(messageList.size() - 1).getBody());
            conversation.setMsgType(Integer.valueOf(messageList.get(messageList.size() - 1).getMsgType()));
            // The message list is posted before the conversation, so list subscribers run first.
            EventBus.getDefault().post(messageList);
            EventBus.getDefault().post(conversation);
        } else if (action.equals("sendGroupMsgList")) {
            List<AmicoMessage> messageList = new ArrayList<>();
            Gson gson = new Gson();
            JSONArray jsonArray = JSONArray.parseArray(message.getAttribute());
            if (jsonArray == null) {
                return;
            }
            List<String> dirList = new ArrayList<>();
            // Declared outside the loop, so they keep the values from the last new item in array
            // order, not time order; if every item was already stored they stay "".
            String groupAvatar = "";
            String groupName = "";
            // Like the one-to-one branch, an already stored message id is confirmed again but not
            // stored twice.
            for (int i = 0; i < jsonArray.size(); i++) {
                GroupItemModel model = gson.fromJson(jsonArray.get(i).toString(), GroupItemModel.class);
                dirList.add(model.msgId);
                if (AmicoChatManager.newInstance().getMsgIdMessage(model.msgId) != 0) {
                    continue;
                }
                String title = "";
                String content = "";
                String name = "";
                String avatar = "";
                String nickNameSwitch = "";
                // Same type mapping as the one-to-one branch; image messages read sender and group
                // details from the nested data object.
                if (model.msgType.equals("4")) {
                    ChatVoiceModel chatVoiceModel = new Gson().fromJson(model.msgContent, ChatVoiceModel.class);
                    content = chatVoiceModel.data;
                    title = "" + chatVoiceModel.size;
                    name = chatVoiceModel.name;
                    avatar = chatVoiceModel.avatar;
                    nickNameSwitch = chatVoiceModel.nickSwitch;
                    groupAvatar = chatVoiceModel.group_avatar;
                    groupName = chatVoiceModel.group_name;
                } else if (model.msgType.equals("5")) {
                    UploadFileModel uploadFileModel = new Gson().fromJson(model.msgContent, UploadFileModel.class);
                    content = uploadFileModel.tureName;
                    title = model.msgContent;
                    name = uploadFileModel.name;
                    avatar = uploadFileModel.avatar;
                    nickNameSwitch = uploadFileModel.nickSwitch;
                    groupAvatar = uploadFileModel.group_avatar;
                    groupName = uploadFileModel.group_name;
                } else if (model.msgType.equals("6")) {
                    VideoModel videoModel = new Gson().fromJson(model.msgContent, VideoModel.class);
                    content = videoModel.img;
                    title = model.msgContent;
                    name = videoModel.name;
                    avatar = videoModel.avatar;
                    nickNameSwitch = videoModel.nickSwitch;
                    groupAvatar = videoModel.group_avatar;
                    groupName = videoModel.group_name;
                } else if (model.msgType.equals("3")) {
                    ChatImageModel chatImageModel = new Gson().fromJson(model.msgContent, ChatImageModel.class);
                    content = chatImageModel.data.thumbnailsImage;
                    title = chatImageModel.data.srcImage;
                    name = chatImageModel.data.name;
                    avatar = chatImageModel.data.avatar;
                    nickNameSwitch = chatImageModel.data.nickSwitch;
                    groupAvatar = chatImageModel.data.group_avatar;
                    groupName = chatImageModel.data.group_name;
                } else {
                    ChatTextModel chatTextModel = new Gson().fromJson(model.msgContent, ChatTextModel.class);
                    content = chatTextModel.content;
                    name = chatTextModel.name;
                    avatar = chatTextModel.avatar;
                    nickNameSwitch = chatTextModel.nickSwitch;
                    groupAvatar = chatTextModel.group_avatar;
                    groupName = chatTextModel.group_name;
                }
                AmicoMessage msgModel = new AmicoMessage();
                msgModel.setChatType(2);
                msgModel.setStatus(1);
                msgModel.setMsgTime(Long.valueOf("" + model.msgTime));
                msgModel.setMsgFrom(model.msgFrom);
                msgModel.setMsgId(model.msgId);
                msgModel.setGroupId(model.groupId);
                msgModel.setBody(content);
                msgModel.setName(name);
                msgModel.setAvatar(avatar);
                msgModel.setMsgType(Integer.valueOf(model.msgType));
                msgModel.setDirect(2);
                msgModel.setType(1);
                msgModel.setNickSwitch(nickNameSwitch);
                // Media types store the title and status 2, as in the one-to-one branch.
                if (Integer.valueOf(model.msgType) == 4 || Integer.valueOf(model.msgType) == 5 || Integer.valueOf(model.msgType) == 6 || Integer.valueOf(model.msgType) == 3) {
                    msgModel.setAttribute(title);
                    msgModel.setStatus(2);
                }
                messageList.add(msgModel);
                AmicoChatManager.newInstance().saveAmicoMessage(msgModel);
            }
            Collections.sort(messageList, (o1, o2) -> {
                if (o1.getMsgTime() > o2.getMsgTime()) {
                    return 1;
                } else if (o1.getMsgTime() == o2.getMsgTime()) {
                    return 0;
                } else {
                    return -1;
                }
            });
            // Both exits confirm the whole id list: here when nothing new was found, otherwise
            // after both events are posted.
            if (messageList.isEmpty()) {
                AmicoClient.newInstance().groupMsgsConfirm(gson.toJson(dirList));
                return;
            }
            AmicoConversation conversation = new AmicoConversation();
            conversation.setMsgId(messageList.get(messageList.size() - 1).getMsgId());
            conversation.setChatType(2);
            conversation.setTime(messageList.get(messageList.size() - 1).getMsgTime());
            // Unread count is fixed at 1 whatever the batch size; five new group messages still
            // give 1.
            conversation.setUnReadCount(1);
            conversation.setTimeTop(1L);
            // The conversation is keyed by group id, and its name and avatar come from the last
            // parsed item.
            conversation.setId(messageList.get(messageList.size() - 1).getGroupId());
            conversation.setContent(messageList.get(messageList.size() - 1).getBody());
            conversation.setMsgType(Integer.valueOf(messageList.get(messageList.size() - 1).getMsgType()));
            conversation.setAvatar(groupAvatar);
            conversation.setName(groupName);
            EventBus.getDefault().post(messageList);
            EventBus.getDefault().post(conversation);

            AmicoClient.newInstance().groupMsgsConfirm(gson.toJson(dirList));
        }
    }

    /**
     * Opens the main screen with the action_conflict flag; FLAG_ACTIVITY_NEW_TASK is required to
     * start an activity from a context that is not an Activity.
     */
    protected void notifyConflict() {
        Intent intent = new Intent(applicationContext, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("action_conflict", true);
        applicationContext.startActivity(intent);
    }

    /**
     * Sends the connection state as a local broadcast, so only receivers in this app get it.
     */
    protected void notifyConnection(boolean isConnected) {
        Intent intent = new Intent("action_connection_changed");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("state", isConnected);
        LocalBroadcastManager.getInstance(applicationContext)
                .sendBroadcast(intent);
    }

    /**
     * Runs on a new thread for each invite. It saves the invite, adds one unread count, broadcasts
     * and plays a tone. When a JSON object is given, it also saves the contact before the
     * contact-changed broadcast, so receivers can read it, then posts a conversation and saves its
     * message.
     */
    private void notifyNewInviteMessage(final InviteMessage msg, final JSONObject jsonObject) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // save invitation as message
                InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(applicationContext);
                inviteMessgeDao.saveMessage(msg);
                // increase the unread message count

                inviteMessgeDao.saveUnreadMessageCount(1);
                // notify there is new message
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(new Intent("action_invite_message"));
                notifierManager.getNotifier().vibrateAndPlayTone(null);

                if (jsonObject != null) {
                    User user = CommonUtils.Json2User(jsonObject);
                    ContactsManager.getInstance().saveContact(user);
                    LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(new Intent("action_contact_changed"));
                    AmicoConversation conversation = MessageUtil.parseAddFriend(user);
                    EventBus.getDefault().post(conversation);
                    AmicoMessage msgModel = MessageUtil.parseAddFriendMessage(user);
                    AmicoChatManager.newInstance().saveAmicoMessage(msgModel);
                }

            }
        }).start();
    }

    /**
     * On success, posts network_link_success and resets the service's connect counter to 0. On
     * error, posts network_link_close only when the service reports no connection, so an error
     * while still connected stays silent.
     */
    public void resetConnect(String userId, String sessionId, String devToken) {
        LogUtil.e("ClientProcess", "resetConnect");
        AmicoClient.newInstance().resetLogin(userId, sessionId, devToken, new AmicoClient.AmicoCallBack() {
            @Override
            public void onSuccess(String result1, String result2) {
                EventBus.getDefault().post(new EventBusMessage("network_link_success"));
                IMService.connectNum = 0;
            }

            @Override
            public void onError(String code, String result2) {
                if (!IMService.isConnect()) {
                    LogUtil.e("resetConnect1", "NETWORK_LINK_COLSE");
                    EventBus.getDefault().post(new EventBusMessage("network_link_close"));
                }
            }
        });
    }

    /**
     * Skips vibration and tone while MyNotification reports a disconnected state; otherwise alerts
     * through the shared notifier.
     */
    private void notifyHTMessage() {
        if (MyNotification.getInstance().getDisConnect()) {
            return;
        }
        notifierManager.getNotifier().vibrateAndPlayTone(null);
    }

}
