/*
 * Runs the conversation list screen. It fetches offline messages from the server when asked and
 * each time the device is unlocked. It sends each entry, by its msgType code, either to EventBus
 * events or to conversation summaries, and saves the raw messages through DBManager. It then
 * merges the summaries into the list returned by getView().getConversation(). Several methods edit
 * that list in place, move entries to the front, save them and refresh the adapter, so they all
 * share it as mutable state. The constructor registers a screen-state receiver that only
 * detachView unregisters, and the remaining helpers switch the network-error views.
 */
package com.alrera.im.push.activity.main.conversation.persenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrera.im.client.net.dto.PayRedPointNoticeDto;
import com.alrera.im.mn.sdk.manager.AmicoChatManager;
import com.alrera.im.mn.sdk.model.AmicoConversation;
import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.mn.sdk.sql.DBManager;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.activity.HTChatActivity;
import com.alrera.im.push.activity.chat.model.ChatImageModel;
import com.alrera.im.push.activity.chat.model.ChatTextModel;
import com.alrera.im.push.activity.chat.model.ChatVoiceModel;
import com.alrera.im.push.activity.chat.model.StrangerModel;
import com.alrera.im.push.activity.chat.model.WebStatusModel;
import com.alrera.im.push.activity.group.HTGroupActivity;
import com.alrera.im.push.activity.main.conversation.contract.HTConversationContract;
import com.alrera.im.push.activity.main.conversation.model.OffLineMessage;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.base.rx.RxPresenter;
import com.alrera.im.push.bean.GroupListBean;
import com.alrera.im.push.bean.UpdateContactsMessage;
import com.alrera.im.push.bean.UploadFileModel;
import com.alrera.im.push.bean.UserDetailsBean;
import com.alrera.im.push.bean.VideoModel;
import com.alrera.im.push.domain.InviteMessage;
import com.alrera.im.push.domain.InviteMessgeDao;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.event.AmicoBusMessage;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.utils.CommonUtils;
import com.alrera.im.push.utils.MessageUtil;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.service.im.net.rps.dto.GroupAddRpsDto;
import com.alrera.service.im.net.rps.dto.GroupNotifyRpsDto;
import com.alrera.service.im.net.rps.dto.GroupReqRpsDto;
import com.alrera.service.im.net.rps.dto.GroupWithdrawMsgRpsDto;
import com.alrera.service.im.net.rps.dto.PayTransferDto;
import com.alrera.service.im.net.rps.dto.WithdrawMessageRpsDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the conversation contract. Names and avatars are filled in three steps: the
 * contact list first, then the stranger cache, then an asynchronous user-detail request.
 */
public class HTConversationPersenter extends RxPresenter<HTConversationContract.View> implements HTConversationContract.Presenter {

    /**
     * Kept as a field so that detachView unregisters the same receiver instance that
     * registerScreenBroadcast registered.
     */
    private ConversationScreenBroadcast screenBroadcast;
    /**
     * Used for string resources and for registering the receiver. Unregistering must use this same
     * context.
     */
    private Context context;
    //格式化时间
    private SimpleDateFormat simpleDateFormat;
    /**
     * Gson parses the nested chat payloads into model classes, while fastjson's JSON parses the
     * DTOs and generic objects. Both libraries are used in this class, and each call site picks
     * one.
     */
    private Gson gson;
    /**
     * Used only by saveMessage, to mark a stored friend invitation as agreed when an add-friend
     * message (code "203") arrives offline.
     */
    private InviteMessgeDao inviteMessgeDao;

    /**
     * The date format parses the createDate strings in saveMessage using the default time zone.
     * SimpleDateFormat instances are not thread-safe, so every parse through this shared field
     * must stay on one thread.
     */
    public HTConversationPersenter(Context context) {
        this.context = context;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        inviteMessgeDao = new InviteMessgeDao(context);
        registerScreenBroadcast();
        gson = new Gson();
    }

    /**
     * 注册锁屏screen广播
     */
    public void registerScreenBroadcast() {
        // Builds a new receiver each time. detachView unregisters only the instance currently held
        // in screenBroadcast.
        screenBroadcast = new ConversationScreenBroadcast();
        // 注册screen on receiver
        IntentFilter filter = new IntentFilter();
        // Listens for screen on, screen off and user present, but onReceive acts only on user
        // present, which is the unlock.
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Screen on and screen off broadcasts reach only receivers registered at runtime, which is
        // why this is done in code and balanced by detachView.
        context.registerReceiver(screenBroadcast, filter);
    }

    //收到会话，补全名称和头像
    public void receiveAmicoConversation(AmicoConversation conversation) {
        // Group-like chats (type 2, 3 or 4) that already carry both a name and an avatar go
        // straight to the view. Any other case, including a type 1 conversation that already has a
        // name, falls through to the lookup below.
        if (conversation.getName() != null && conversation.getAvatar() != null && conversation.getChatType() == 2) {
            getView().resultConversation(conversation);
            // Returning here keeps the contact lookup below from overwriting a group name with a
            // user's nick.
            return;
        } else if (conversation.getName() != null && conversation.getAvatar() != null && (conversation.getChatType() == 3
                || conversation.getChatType() == 4)) {
            getView().resultConversation(conversation);
            return;
        }
        // The conversation id is used as the contact id. A non-empty remark wins over the nick, so
        // a contact saved with a remark shows the remark in the list.
        User user = ContactsManager.getInstance().searchContact(conversation.getId());
        if (user != null) {
            if (!TextUtils.isEmpty(user.getRemark())) {
                conversation.setName(user.getRemark());
            } else {
                conversation.setName(user.getNick());
            }
            conversation.setAvatar(user.getAvatar());
            getView().resultConversation(conversation);
        } else {
            // Second source: the stranger cache, which stores a single name and avatar per id.
            StrangerModel model = ContactsManager.getInstance().getStranger(conversation.getId());
            if (model != null) {
                conversation.setName(model.getName());
                conversation.setAvatar(model.getAvator());
                getView().resultConversation(conversation);
            } else {
                // Type 1 tells getUserDeatil to report through resultConversation.
                // resultOffLineMessage passes 2 instead, which reports through updateStranger.
                getUserDeatil(conversation, 1);
            }
        }
    }

    //获取用户信息
    public void getUserDeatil(final AmicoConversation conversation, final int type) {
        // Asynchronous lookup. On success the conversation object itself is changed, so if it
        // already sits in the view's list (the resultOffLineMessage path), the new name and avatar
        // show up there too. On failure nothing is set and no view callback fires.
        addSubscribe(retrofitHelper.userDeatil(conversation.getId())
                .compose(RxUtil.<UserDetailsBean>getScheduler())
                .subscribe(userDetailsBean -> {
                    conversation.setName(userDetailsBean.data.userNickName);
                    // The server returns a relative thumbnail path, so HTConstant.FileUrl is
                    // prepended. The same full URL is passed to saveStranger below.
                    conversation.setAvatar(HTConstant.FileUrl + userDetailsBean.data.userAvatarThumbnail);
                    // Any type other than 1 goes to updateStranger. Both paths then store the
                    // stranger through DBManager with avatar, nickname and id.
                    if (type == 1) {
                        getView().resultConversation(conversation);
                    } else {
                        getView().updateStranger(conversation);
                    }
                    DBManager.getInstance().saveStranger(HTConstant.FileUrl + userDetailsBean.data.userAvatarThumbnail,
                            userDetailsBean.data.userNickName, conversation.getId());
                }, throwable -> {

                }));
    }

    //离线消息收到后提交
    public void offLineMessageCommit(String username, OffLineMessage offLineMessage) {
        // An empty batch sends no request. data must not be null, because size() is called on it
        // directly.
        if (offLineMessage.data.size() == 0) return;
        // Sends the batch back to the server for this username. Both the result and any error are
        // ignored, so a failed commit is not retried here.
        addSubscribe(retrofitHelper.offLineMessageCommit(username, offLineMessage)
                .compose(RxUtil.getScheduler())
                .subscribe(baseModel -> {
                }, throwable -> {
                }));
    }

    /**
     * Fetches pending offline messages. It removes nulls, commits the batch, turns each entry into
     * either an EventBus event or a conversation summary, saves the raw messages, and finally
     * merges the summaries into the view's list.
     */
    public void findOffLineMessage(final String username) {
        addSubscribe(retrofitHelper.findOffLineMessage(username)
                .compose(RxUtil.<OffLineMessage>getScheduler())
                .subscribe(offLineMessage -> {
                    // An empty batch does nothing at all. Null entries are removed before the
                    // commit, the dispatch loop and saveMessage, so none of those steps has to
                    // check for them.
                    if (offLineMessage.data.size() > 0) {
                        //去掉null
                        offLineMessage.data.removeAll(Collections.singleton(null));
                        //提交
                        offLineMessageCommit(HTApp.getInstance().getUsername(), offLineMessage);
                        //封装
                        List<AmicoConversation> list = new ArrayList<>();
                        // Each entry goes to exactly one branch, matched on its msgType string.
                        // Some codes only post events; others add a conversation to the list that
                        // resultOffLineMessage merges afterwards.
                        for (int i = 0; i < offLineMessage.data.size(); i++) {
                            // Code "201" is a single-chat recall. It posts a WithdrawMessageRpsDto
                            // carrying msgId and msgFrom as the user id, and adds nothing to the
                            // list.
                            if (offLineMessage.data.get(i).msgType.equals("201")) {
                                WithdrawMessageRpsDto withdrawMessageRpsDto = new WithdrawMessageRpsDto();
                                withdrawMessageRpsDto.setMsgId(offLineMessage.data.get(i).msgId);
                                withdrawMessageRpsDto.setUserId(offLineMessage.data.get(i).msgFrom);
                                EventBus.getDefault().post(withdrawMessageRpsDto);
                            } else if (offLineMessage.data.get(i).msgType.equals("204")) {
                                // Code "204" is a group recall. Its msgContent is a full
                                // GroupWithdrawMsgRpsDto and is posted unchanged.
                                GroupWithdrawMsgRpsDto groupWithdrawMsgRpsDto = JSON.parseObject(offLineMessage.data.get(i).msgContent, GroupWithdrawMsgRpsDto.class);
                                EventBus.getDefault().post(groupWithdrawMsgRpsDto);
                            } else if (offLineMessage.data.get(i).msgType.equals("104")) {
                                // Code "104" becomes a group notification event parsed with Gson.
                                // It adds no conversation entry.
                                GroupNotifyRpsDto groupNotifyRpsDto = gson.fromJson(offLineMessage.data.get(i).msgContent, GroupNotifyRpsDto.class);
                                EventBus.getDefault().post(groupNotifyRpsDto);
                            } else if (offLineMessage.data.get(i).msgType.equals("112")) {
                                // Code "112" posts two events in order: a conversation update for
                                // the new group, then an "action_create_group" message built from
                                // the same DTO.
                                GroupAddRpsDto groupAddRpsDto = JSON.parseObject(offLineMessage.data.get(i).msgContent, GroupAddRpsDto.class);
                                AmicoConversation amicoConversation = MessageUtil.createAmicoGroup(groupAddRpsDto);
                                EventBus.getDefault().post(new AmicoBusMessage("ACTION_UPDATE_CONVERSATION", amicoConversation));
                                AmicoMessage amicoMessage = MessageUtil.dtoGroupAddRps(groupAddRpsDto);
                                EventBus.getDefault().post(new AmicoBusMessage("action_create_group", amicoMessage));
                            } else if (offLineMessage.data.get(i).msgType.equals("113")
                                    || offLineMessage.data.get(i).msgType.equals("109")) {
                                // Codes "113" and "109" build a notification by hand. The content
                                // keeps the raw JSON string, while groupId, msgFrom and msgId are
                                // read out of it. msgType is taken from the outer entry so
                                // listeners can tell the two codes apart.
                                GroupNotifyRpsDto groupNotifyRpsDto = new GroupNotifyRpsDto();
                                JSONObject jsonObject = JSON.parseObject(offLineMessage.data.get(i).msgContent);
                                groupNotifyRpsDto.setContent(offLineMessage.data.get(i).msgContent);
                                groupNotifyRpsDto.setGroupId(jsonObject.getString("groupId"));
                                groupNotifyRpsDto.setMsgFrom(jsonObject.getString("msgFrom"));
                                groupNotifyRpsDto.setMsgId(jsonObject.getString("msgId"));
                                groupNotifyRpsDto.setMsgType(offLineMessage.data.get(i).msgType);
                                EventBus.getDefault().post(groupNotifyRpsDto);
                            } else if (offLineMessage.data.get(i).msgType.equals("103")) {
                                // Code "103" goes to addInviteMessage, which sends its
                                // conversation to the view at once. It therefore skips the sorting
                                // and merging in resultOffLineMessage.
                                GroupNotifyRpsDto groupNotifyRpsDto = gson.fromJson(offLineMessage.data.get(i).msgContent, GroupNotifyRpsDto.class);
                                addInviteMessage(groupNotifyRpsDto);
                            } else if (offLineMessage.data.get(i).msgType.equals("101")) {
                                // Code "101" is a join request. It becomes a group-type
                                // conversation (chatType 2) with unread 1, timeTop 1, msgType 1,
                                // and time taken from msgDate. The preview text is formatted from
                                // the requester's name and the request count.
                                GroupReqRpsDto groupReqRpsDto1 = JSON.parseObject(offLineMessage.data.get(i).msgContent, GroupReqRpsDto.class);
                                AmicoConversation amicoConversation1 = new AmicoConversation();
                                amicoConversation1.setChatType(2);
                                amicoConversation1.setUnReadCount(1);
                                amicoConversation1.setTimeTop(1L);
                                amicoConversation1.setMsgType(1);
                                amicoConversation1.setTime(groupReqRpsDto1.getMsgDate().getTime());
                                amicoConversation1.setName(groupReqRpsDto1.getGroupName());
                                amicoConversation1.setAvatar(HTConstant.FileUrl + groupReqRpsDto1.getGroupPic());
                                amicoConversation1.setContent(String.format(context.getString(R.string.manage_intive_tip), groupReqRpsDto1
                                        .getFromUserName(), groupReqRpsDto1.getReqCount() + ""));
                                amicoConversation1.setId(groupReqRpsDto1.getGroupId());
                                amicoConversation1.setMsgId(groupReqRpsDto1.getMsgId());
                                list.add(amicoConversation1);
                            } else if (offLineMessage.data.get(i).msgType.equals("401")) {//支付转账会话
                                // Code "401" is a payment transfer. MessageUtil turns it into a
                                // conversation entry with the true flag.
                                PayTransferDto payTransferDto = JSON.parseObject(offLineMessage.data.get(i).msgContent, PayTransferDto.class);
                                AmicoConversation conversation = MessageUtil.dtoConversationPayTransfer(payTransferDto, true);
                                list.add(conversation);
                            } else if (offLineMessage.data.get(i).msgType.equals("12") || offLineMessage.data.get(i).msgType.equals("16"))
                                list.add(MessageUtil.parseAmicoConversationAtFlag(offLineMessage.data.get(i)));
                            else if (offLineMessage.data.get(i).msgType.equals("502") || offLineMessage.data.get(i).msgType.equals("501"))//商家是否通过
                                list.add(MessageUtil.getMerchantConcersation(offLineMessage.data.get(i)));
                            else if (offLineMessage.data.get(i).msgType.equals("400")) {      //红包小红点提示
                                // Code "400" only posts a red-dot notice for red packets. It adds
                                // no conversation.
                                PayRedPointNoticeDto payRedPointNoticeDto = MessageUtil.parsePayRedNotice(offLineMessage.data.get(i));
                                EventBus.getDefault().post(payRedPointNoticeDto);
                            } else if (offLineMessage.data.get(i).msgType.equals("203"))
                                list.add(MessageUtil.parseAddFriend(CommonUtils.Json2User(JSON.parseObject(offLineMessage.data.get(i).msgContent))));
                            else if (offLineMessage.data.get(i).msgType.equals("114")) {
                                // Code "114" is a group ban change. It both adds a conversation
                                // entry and saves a ban message through MessageUtil.
                                GroupNotifyRpsDto groupNotifyRpsDto = gson.fromJson(offLineMessage.data.get(i).msgContent, GroupNotifyRpsDto.class);
                                list.add(MessageUtil.addBanGroupConversation(groupNotifyRpsDto));
                                MessageUtil.saveBanMessageSave(groupNotifyRpsDto);
                            } else
                                list.add(MessageUtil.offLineAmicoConversation(offLineMessage.data.get(i)));
                        }
                        // saveMessage runs over the whole batch, including entries that above only
                        // produced events. It runs before the merge, so stored messages and the
                        // posted message list are ready before the view refreshes.
                        saveMessage(offLineMessage);
                        //去重并更新UI
                        resultOffLineMessage(list);
                    }
                }, throwable -> {

                }));
    }

    //创建入群通知
    public void addInviteMessage(GroupNotifyRpsDto groupNotifyRpsDto) {
        // The content is JSON with reqUserName and toUserName. toUserName is itself a JSON array
        // string, so it is parsed again with Gson into a list of names.
        JSONObject jsonObject = JSON.parseObject(groupNotifyRpsDto.getContent());
        String reqName = jsonObject.getString("reqUserName");
        String content = jsonObject.getString("toUserName");
        List<String> memberName = new Gson().fromJson(content, new TypeToken<List<String>>() {
        }.getType());
        // Joins the names with commas. For example, ["Ann","Bob"] becomes "Ann,Bob", and an empty
        // list leaves msg as "".
        String msg = "";
        for (int i = 0; i < memberName.size(); i++) {
            if (i == 0) {
                msg = memberName.get(i);
            } else {
                msg = msg + "," + memberName.get(i);
            }
        }
        AmicoConversation amicoConversation = new AmicoConversation();
        amicoConversation.setChatType(2);
        amicoConversation.setTimeTop(1L);
        amicoConversation.setMsgType(1);
        amicoConversation.setTime(groupNotifyRpsDto.getMsgDate());
        amicoConversation.setName(groupNotifyRpsDto.getGroupName());
        amicoConversation.setAvatar(HTConstant.FileUrl + groupNotifyRpsDto.getGroupPic());
        // In the preview, any name longer than 5 characters is cut to its first 4 plus "...". For
        // example, "Alexander" shows as "Alex...", while a 5-character name is kept whole. The
        // stored message body below uses the full text.
        amicoConversation.setContent(String.format(context.getString(R.string.group_agree_into), reqName.length() > 5 ? reqName.substring
                (0, 4) + "..." : reqName, msg.length() > 5 ? msg.substring(0, 4) + "..." : msg));
        amicoConversation.setId(groupNotifyRpsDto.getGroupId());
        amicoConversation.setMsgId(groupNotifyRpsDto.getMsgId());
        // If this group's chat screen is open, the conversation gets unread 0 and no message is
        // saved. Otherwise it gets unread 1 and a type 9 message is saved to the database.
        if (HTGroupActivity.toChatUsername != null && HTGroupActivity.toChatUsername.equals(groupNotifyRpsDto.getGroupId())) {
            amicoConversation.setUnReadCount(0);
        } else {
            amicoConversation.setUnReadCount(1);
            AmicoMessage amicoMessage = new AmicoMessage();
            amicoMessage.setMsgTo(groupNotifyRpsDto.getGroupId());
            amicoMessage.setMsgFrom(groupNotifyRpsDto.getMsgFrom());
            amicoMessage.setChatType(2);
            amicoMessage.setStatus(2);
            amicoMessage.setMsgId(groupNotifyRpsDto.getMsgId());
            amicoMessage.setGroupId(groupNotifyRpsDto.getGroupId());
            amicoMessage.setMsgType(9);
            amicoMessage.setBody(String.format(context.getString(R.string.group_agree_into), reqName, msg));
            // msgTime is the local receive time, while localTime keeps the server's msgDate.
            amicoMessage.setMsgTime(System.currentTimeMillis());
            amicoMessage.setLocalTime(groupNotifyRpsDto.getMsgDate());
            DBManager.getInstance().saveAmicoMessage(amicoMessage);
        }
        // The view receives the conversation in both cases, so the list preview updates even while
        // the group is open.
        getView().resultConversation(amicoConversation);
    }

    /**
     * Same shape as addInviteMessage, but the text comes from the ban state. Content "off" picks
     * group_open_ban, and any other value picks group_close_ban. getContent is compared with
     * equals directly, so it must not be null.
     */
    public void addBanGroup(GroupNotifyRpsDto groupNotifyRpsDto) {
        AmicoConversation amicoConversation = new AmicoConversation();
        amicoConversation.setChatType(2);
        amicoConversation.setTimeTop(1L);
        amicoConversation.setMsgType(1);
        amicoConversation.setTime(groupNotifyRpsDto.getMsgDate());
        amicoConversation.setName(groupNotifyRpsDto.getGroupName());
        amicoConversation.setAvatar(HTConstant.FileUrl + groupNotifyRpsDto.getGroupPic());
        if (groupNotifyRpsDto.getContent().equals("off"))
            amicoConversation.setContent(context.getString(R.string.group_open_ban));
        else
            amicoConversation.setContent(context.getString(R.string.group_close_ban));
        amicoConversation.setId(groupNotifyRpsDto.getGroupId());
        amicoConversation.setMsgId(groupNotifyRpsDto.getMsgId());
        // Unread and message saving follow the same open-chat rule as addInviteMessage: if the
        // group screen is open, unread is 0 and nothing is saved.
        if (HTGroupActivity.toChatUsername != null && HTGroupActivity.toChatUsername.equals(groupNotifyRpsDto.getGroupId())) {
            amicoConversation.setUnReadCount(0);
        } else {
            amicoConversation.setUnReadCount(1);
            AmicoMessage amicoMessage = new AmicoMessage();
            amicoMessage.setMsgTo(groupNotifyRpsDto.getGroupId());
            amicoMessage.setMsgFrom(groupNotifyRpsDto.getMsgFrom());
            amicoMessage.setChatType(2);
            amicoMessage.setStatus(2);
            amicoMessage.setMsgId(groupNotifyRpsDto.getMsgId());
            amicoMessage.setGroupId(groupNotifyRpsDto.getGroupId());
            amicoMessage.setMsgType(9);
            if (groupNotifyRpsDto.getContent().equals("off"))
                amicoMessage.setBody(context.getString(R.string.group_open_ban));
            else
                amicoMessage.setBody(context.getString(R.string.group_close_ban));
            amicoMessage.setMsgTime(System.currentTimeMillis());
            amicoMessage.setLocalTime(groupNotifyRpsDto.getMsgDate());
            DBManager.getInstance().saveAmicoMessage(amicoMessage);
        }
        getView().resultConversation(amicoConversation);
    }

    /**
     * Updates only the first conversation whose id equals the group id, then stops. If no
     * conversation matches, nothing changes and no message event is posted.
     */
    public void deleteGroupMember(GroupNotifyRpsDto groupNotifyRpsDto) {
        for (int i = 0; i < getView().getConversation().size(); i++) {
            if (getView().getConversation().get(i).getId().equals(groupNotifyRpsDto.getGroupId())) {
                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(groupNotifyRpsDto.getContent());
                // The content JSON holds "content", "groupName" and "groupPic". "content" fills
                // quit_group_tip, and the picture path gets HTConstant.FileUrl prepended.
                getView().getConversation().get(i).setContent(String.format(context.getString(R.string.quit_group_tip), jsonObject.get("content")));
                getView().getConversation().get(i).setName(jsonObject.getString("groupName"));
                getView().getConversation().get(i).setAvatar(HTConstant.FileUrl + jsonObject.getString("groupPic"));
                // The time is set to now, so this entry counts as the newest.
                getView().getConversation().get(i).setTime(new Date().getTime());
                getView().getConversation().get(i).setMsgType(1);
                // The reference is taken before removal so the same object can be put back at
                // index 0, which moves it to the top.
                AmicoConversation conversation = getView().getConversation().get(i);
                //移除这个会话
                getView().getConversation().remove(i);
                //把新消息加入，然后进行UI刷新
                getView().getConversation().add(0, conversation);
                getView().getAdapter().notifyDataSetChanged();
                //DB
                DBManager.getInstance().saveConversation(conversation);
                // The quit notice is also posted as an "action_create_group" message, built from
                // the DTO and the same "content" value.
                AmicoMessage message2 = MessageUtil.dtoGroupDeleteRps(groupNotifyRpsDto, jsonObject.get("content"));
                EventBus.getDefault().post(new AmicoBusMessage("action_create_group", message2));
                break;
            }
        }
    }


    //处理离线会话
    public void resultOffLineMessage(final List<AmicoConversation> list) {
        // Holds the indexes of incoming entries whose id matched no existing conversation. Before
        // the loop, the input is sorted by time, oldest first, so in the first pass the newest
        // update ends up at the front of the view list.
        List<Integer> upData = new ArrayList<>();
        //按照时间排序
        Collections.sort(list, (o1, o2) -> Long.compare(o1.getTime(), o2.getTime()));
        //第一次去重
        for (int i = 0; i < list.size(); i++) {
            // First pass. Each incoming entry that matches an existing conversation copies its
            // content, time, types, msgId and timeTop onto it. Unread goes up by one unless that
            // chat is open. The conversation is then saved and moved to index 0.
            boolean isUpData = true;
            for (int j = 0; j < getView().getConversation().size(); j++) {
                if (getView().getConversation().get(j).getId().equals(list.get(i).getId())) {
                    getView().getConversation().get(j).setContent(list.get(i).getContent());
                    getView().getConversation().get(j).setTime(list.get(i).getTime());
                    getView().getConversation().get(j).setChatType(list.get(i).getChatType());
                    getView().getConversation().get(j).setMsgType(list.get(i).getMsgType());
                    getView().getConversation().get(j).setMsgId(list.get(i).getMsgId());
                    getView().getConversation().get(j).setTimeTop(list.get(i).getTimeTop());
                    // The at flag and name are copied only when the incoming entry has the at flag
                    // set. A false flag never clears an existing one here.
                    if (list.get(i).isAtFlag()) {
                        getView().getConversation().get(j).setAtFlag(list.get(i).isAtFlag());
                        getView().getConversation().get(j).setName(list.get(i).getName());
                    }
                    // Type 1 chats check HTChatActivity.toChatUsername, and all other types check
                    // HTGroupActivity.toChatUsername. For example, unread 2 plus two incoming
                    // entries for a closed chat ends at 4, while an open chat ends at 0.
                    if (getView().getConversation().get(j).getChatType() == 1) {
                        //不弹出通知
                        if (HTChatActivity.toChatUsername != null && list.get(i).getId().equals(HTChatActivity.toChatUsername)) {
                            getView().getConversation().get(j).setUnReadCount(0);
                            //弹
                        } else {
                            getView().getConversation().get(j).setUnReadCount(Integer.valueOf(getView().getConversation().get(j)
                                    .getUnReadCount()) + 1);
                        }
                    } else {
                        //不弹出通知
                        if (HTGroupActivity.toChatUsername != null && list.get(i).getId().equals(HTGroupActivity.toChatUsername)) {
                            getView().getConversation().get(j).setUnReadCount(0);
                        } else {
                            //弹
                            getView().getConversation().get(j).setUnReadCount(Integer.valueOf(getView().getConversation().get(j)
                                    .getUnReadCount()) + 1);
                        }

                    }
                    //保存进DB
                    DBManager.getInstance().saveConversation(getView().getConversation().get(j));
                    AmicoConversation conversation = getView().getConversation().get(j);
                    //移除这个会话
                    getView().getConversation().remove(j);
                    //把新消息加入，然后进行UI刷新
                    getView().getConversation().add(0, conversation);
                    isUpData = false;
                }
            }
            // isUpData stays true only if no conversation in the view list had this id.
            if (isUpData) {
                upData.add(i);
            }
        }
        // Collects the unmatched entries in sorted time order, oldest first.
        final List<AmicoConversation> newEntries = new ArrayList<>();
        for (int i = 0; i < upData.size(); i++) {
            newEntries.add(list.get(upData.get(i)));
        }
        //第二次去重
        Set<AmicoConversation> uniqueById = new TreeSet<AmicoConversation>((o1, o2) -> o1.getId().compareTo(o2.getId()));
        // The list is reversed to newest first before filling the TreeSet. A set keeps the first
        // element it sees for a key, so for each id the newest entry survives.
        Collections.reverse(newEntries);
        uniqueById.addAll(newEntries);
        // TreeSet iterates in comparator order, so the new conversations come out sorted by id,
        // not by time.
        List<AmicoConversation> newConversations = new ArrayList(uniqueById);
        //计算未读消息数量
        for (int i = 0; i < newConversations.size(); i++) {
            // Unread is recounted as the number of unmatched entries sharing that id. For example,
            // three offline entries for one id give unread 3, replacing the 1 set earlier for code
            // "101".
            newConversations.get(i).setUnReadCount(0);
            for (int j = 0; j < newEntries.size(); j++) {
                if (newConversations.get(i).getId().equals(newEntries.get(j).getId())) {
                    newConversations.get(i).setUnReadCount(Integer.valueOf(newConversations.get(i).getUnReadCount()) + 1);
                }
            }
        }

        // If the matching chat screen is open, unread is set to 0 and UpdateContactsMessage is
        // posted. Chat types other than 1 and 2 are never zeroed. Every new conversation is saved
        // either way.
        for (int i = 0; i < newConversations.size(); i++) {
            if (newConversations.get(i).getChatType() == 1) {
                //不弹出通知
                if (HTChatActivity.toChatUsername != null && newConversations.get(i).getId().equals(HTChatActivity.toChatUsername)) {
                    newConversations.get(i).setUnReadCount(0);
                    EventBus.getDefault().post(new UpdateContactsMessage());
                }
            } else if (newConversations.get(i).getChatType() == 2) {
                if (HTGroupActivity.toChatUsername != null && newConversations.get(i).getId().equals(HTGroupActivity.toChatUsername)) {
                    //不弹出通知
                    newConversations.get(i).setUnReadCount(0);
                    EventBus.getDefault().post(new UpdateContactsMessage());
                }
            }
            //保存进DB
            DBManager.getInstance().saveConversation(newConversations.get(i));
        }


        //查询昵称和头像
        for (int i = 0; i < newConversations.size(); i++) {
            // Group-like types 2, 3 and 4 keep the names they already have. Other chats look up
            // the contact's nick here, not the remark that receiveAmicoConversation prefers.
            if (newConversations.get(i).getChatType() == 2 || newConversations.get(i).getChatType() == 3
                    || newConversations.get(i).getChatType() == 4) continue;
            User user = ContactsManager.getInstance().searchContact(newConversations.get(i).getId());
            if (user != null) {
                newConversations.get(i).setName(user.getNick());
                newConversations.get(i).setAvatar(user.getAvatar());
            } else {
                StrangerModel model = ContactsManager.getInstance().getStranger(newConversations.get(i).getId());
                if (model != null) {
                    newConversations.get(i).setName(model.getName());
                    newConversations.get(i).setAvatar(model.getAvator());
                } else {
                    // Asynchronous lookup. The conversation is added to the view list below before
                    // the reply arrives, and updateStranger is then called with that same object.
                    getUserDeatil(newConversations.get(i), 2);
                }
            }
        }
        // New conversations go in ahead of everything, including entries the first pass moved to
        // the front, and they keep the id order from the TreeSet.
        getView().getConversation().addAll(0, newConversations);

        // A single refresh covers both the first-pass moves and the insertions, followed by
        // updating the unread count.
        getView().getAdapter().notifyDataSetChanged();
        getView().updateUnRead();
    }

    public void findFriendByIds(List<AmicoConversation> list) {
    }

    //离线消息保存进DB
    @SuppressWarnings("unchecked")
    public void saveMessage(OffLineMessage offLineMessage) {
        // An exception inside the loop skips only that entry; the other entries are still saved
        // and posted after the loop. Examples are a bad createDate, malformed JSON or a
        // non-numeric chatType.
        try {
            // Messages collect in batch order. An entry whose msgType matches no branch below adds
            // nothing.
            List<AmicoMessage> list = new ArrayList<>();
            for (int i = 0; i < offLineMessage.data.size(); i++) {
                try {
                // Code "203" is an accepted friend request. The first stored invitation for that
                // username is marked BEAGREED unless it already has that status, and a built
                // add-friend message is added.
                if (offLineMessage.data.get(i).msgType.equals("203")) {
                    User user = CommonUtils.Json2User(JSON.parseObject(offLineMessage.data.get(i).msgContent));
                    AmicoMessage message = MessageUtil.parseAddFriendMessage(user);
                    List<InviteMessage> messagelist = inviteMessgeDao.searchMessage(user.getUsername());
                    if (messagelist.size() > 0 && messagelist.get(0).getStatus() != InviteMessage.Status.BEAGREED) {
                        messagelist.get(0).setStatus(InviteMessage.Status.BEAGREED);
                        inviteMessgeDao.saveMessage(messagelist.get(0));
                    }
                    list.add(message);
                } else {
                    // Common fields are filled first. chatType, status and msgType are numeric
                    // strings; a non-numeric one throws, and the inner catch then drops only that
                    // entry.
                    AmicoMessage amicoMessage = new AmicoMessage();
                    amicoMessage.setMsgTo(offLineMessage.data.get(i).msgTo);
                    amicoMessage.setMsgFrom(offLineMessage.data.get(i).msgFrom);
                    amicoMessage.setChatType(Integer.valueOf(offLineMessage.data.get(i).chatType));
                    amicoMessage.setStatus(Integer.valueOf(offLineMessage.data.get(i).status));
                    amicoMessage.setMsgId(offLineMessage.data.get(i).msgId);
                    int msgType = Integer.valueOf(offLineMessage.data.get(i).msgType);
                    amicoMessage.setMsgType(msgType);
                    // Messages flagged as self-sent get load status 2 and have msgFrom replaced by
                    // the current username.
                    if (offLineMessage.data.get(i).selfFlag) {
                        amicoMessage.setLoadStatus(2);
                        amicoMessage.setMsgFrom(HTApp.getInstance().getUsername());
                    }
                    //text
                    if (msgType == 1 || msgType == 7 || msgType == 9 || msgType == 13 || msgType == 14 || msgType == 15) {
                        // Text-like codes 1, 7, 9, 13, 14 and 15 take both timestamps from
                        // createDate. The chatType check comes first, so codes 13, 14 and 15 are
                        // treated as group events only when chatType is not 1.
                        amicoMessage.setMsgTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                        amicoMessage.setLocalTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                        //单聊
                        if (amicoMessage.getChatType() == 1) {
                            // In single chats, msgContent is the text model itself. In group chats
                            // it is a wrapper holding groupId and a nested msgContent string.
                            ChatTextModel textModel = gson.fromJson(offLineMessage.data.get(i).msgContent, ChatTextModel.class);
                            amicoMessage.setBody(textModel.content);
                            amicoMessage.setName(textModel.name);
                            amicoMessage.setAvatar(textModel.avatar);
                            amicoMessage.setAttribute("");
                        }
                        else if (msgType == 13) {
                            //删除群外成员
                            JSONObject jsonObject = JSONObject.parseObject(offLineMessage.data.get(i).msgContent);
                            // Code 13 removes a member. The body is built from delete_group_tip,
                            // and the message is stored as type 9.
                            ChatTextModel textModel = gson.fromJson(jsonObject.getString("msgContent"), ChatTextModel.class);
                            amicoMessage.setBody(String.format(HTApp.getContext().getString(R.string.delete_group_tip), textModel.content));
                            amicoMessage.setGroupId(jsonObject.getString("groupId"));
                            amicoMessage.setName(textModel.name);
                            amicoMessage.setAvatar(textModel.avatar);
                            amicoMessage.setAttribute("");
                            amicoMessage.setNickSwitch(textModel.nickSwitch);
                            amicoMessage.setMsgType(9);
                        } else if (msgType == 14) {
                            //更改群名
                            JSONObject jsonObject = JSONObject.parseObject(offLineMessage.data.get(i).msgContent);
                            ChatTextModel textModel = gson.fromJson(jsonObject.getString("msgContent"), ChatTextModel.class);
                            amicoMessage.setGroupId(jsonObject.getString("groupId"));
                            amicoMessage.setName(textModel.name);
                            amicoMessage.setAvatar(textModel.avatar);
                            amicoMessage.setAttribute("");
                            amicoMessage.setNickSwitch(textModel.nickSwitch);
                            amicoMessage.setMsgType(9);
                            // For code 14, textModel.content is itself JSON. Its userAsName and
                            // content fill the rename text, and the message is stored as type 9.
                            JSONObject jsonObject1 = JSON.parseObject(textModel.content);
                            amicoMessage.setBody(String.format(HTApp.getContext().getString(R.string.change_group_name), jsonObject1
                                    .getString("userAsName"), jsonObject1.getString("content")));
                        } else if (msgType == 15) {
                            // Code 15 reads userAsName and userName from the nested content to
                            // build the transfer text. It is stored as type 9.
                            JSONObject jsonObject = JSONObject.parseObject(offLineMessage.data.get(i).msgContent);
                            ChatTextModel textModel = gson.fromJson(jsonObject.getString("msgContent"), ChatTextModel.class);
                            amicoMessage.setGroupId(jsonObject.getString("groupId"));
                            amicoMessage.setName(textModel.name);
                            amicoMessage.setAvatar(textModel.avatar);
                            amicoMessage.setAttribute("");
                            amicoMessage.setNickSwitch(textModel.nickSwitch);
                            amicoMessage.setMsgType(9);
                            JSONObject jsonObject1 = JSON.parseObject(textModel.content);
                            amicoMessage.setBody(String.format(HTApp.getContext().getString(R.string.transfer_group_tip), jsonObject1
                                    .getString("userAsName"), jsonObject1.getString("userName")));
                        }
                        //群聊
                        else {
                            // The remaining group text codes keep their own msgType and take
                            // groupId from the wrapper.
                            JSONObject jsonObject = JSONObject.parseObject(offLineMessage.data.get(i).msgContent);
                            amicoMessage.setGroupId(jsonObject.getString("groupId"));
                            ChatTextModel textModel = gson.fromJson(jsonObject.getString("msgContent"), ChatTextModel.class);
                            amicoMessage.setBody(textModel.content);
                            amicoMessage.setName(textModel.name);
                            amicoMessage.setAvatar(textModel.avatar);
                            amicoMessage.setNickSwitch(textModel.nickSwitch);
                            amicoMessage.setAttribute("");
                        }
                        list.add(amicoMessage);
                    }
                    //pic
                    else if (msgType == 3) {
                        //单聊
                        if (amicoMessage.getChatType() == 1) {
                            // HTConstant.FileUrl is prepended only when missing, so a full URL is
                            // not doubled. For example, "a/b.jpg" becomes FileUrl plus "a/b.jpg".
                            // The body gets the thumbnail and the attribute gets the source image.
                            ChatImageModel imageModel = gson.fromJson(offLineMessage.data.get(i).msgContent, ChatImageModel.class);
                            amicoMessage.setMsgTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                            amicoMessage.setLocalTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                            if (!imageModel.data.thumbnailsImage.contains(HTConstant.FileUrl))
                                imageModel.data.thumbnailsImage = HTConstant.FileUrl + imageModel.data.thumbnailsImage;
                            amicoMessage.setBody(imageModel.data.thumbnailsImage);
                            if (!imageModel.data.srcImage.contains(HTConstant.FileUrl))
                                imageModel.data.srcImage = HTConstant.FileUrl + imageModel.data.srcImage;
                            amicoMessage.setAttribute(imageModel.data.srcImage);
                            amicoMessage.setName(imageModel.data.name);
                            amicoMessage.setAvatar(imageModel.data.avatar);
                        }
                        //群聊
                        else {
                            // Group image payloads have the same fields inside the wrapper's
                            // msgContent, plus nickSwitch.
                            JSONObject jsonObject = JSONObject.parseObject(offLineMessage.data.get(i).msgContent);
                            amicoMessage.setGroupId(jsonObject.getString("groupId"));
                            ChatImageModel imageModel = gson.fromJson(jsonObject.getString("msgContent"), ChatImageModel.class);
                            amicoMessage.setMsgTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                            amicoMessage.setLocalTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                            if (!imageModel.data.thumbnailsImage.contains(HTConstant.FileUrl))
                                imageModel.data.thumbnailsImage = HTConstant.FileUrl + imageModel.data.thumbnailsImage;
                            amicoMessage.setBody(imageModel.data.thumbnailsImage);
                            if (!imageModel.data.srcImage.contains(HTConstant.FileUrl))
                                imageModel.data.srcImage = HTConstant.FileUrl + imageModel.data.srcImage;
                            amicoMessage.setAttribute(imageModel.data.srcImage);
                            amicoMessage.setName(imageModel.data.name);
                            amicoMessage.setAvatar(imageModel.data.avatar);
                            amicoMessage.setNickSwitch(imageModel.data.nickSwitch);
                        }

                        // Separate from selfFlag: any image whose msgFrom equals the current
                        // username gets load status 2.
                        if (offLineMessage.data.get(i).msgFrom.equals(HTApp.getInstance().getUsername()))
                            amicoMessage.setLoadStatus(2);
                        list.add(amicoMessage);
                    }
                    //voice
                    else if (msgType == 4) {
                        //单聊
                        if (amicoMessage.getChatType() == 1) {
                            // Voice uses data as the body and the size, as text, as the attribute.
                            // Status is forced to 2 over the value parsed above.
                            ChatVoiceModel voiceModel = gson.fromJson(offLineMessage.data.get(i).msgContent, ChatVoiceModel.class);
                            amicoMessage.setMsgTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                            amicoMessage.setLocalTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                            amicoMessage.setBody(voiceModel.data);
                            amicoMessage.setAttribute(voiceModel.size + "");
                            amicoMessage.setName(voiceModel.name);
                            amicoMessage.setAvatar(voiceModel.avatar);
                            amicoMessage.setStatus(2);
                        }
                        //群聊
                        else {
                            JSONObject jsonObject = JSONObject.parseObject(offLineMessage.data.get(i).msgContent);
                            amicoMessage.setGroupId(jsonObject.getString("groupId"));
                            ChatVoiceModel voiceModel = gson.fromJson(jsonObject.getString("msgContent"), ChatVoiceModel.class);
                            amicoMessage.setMsgTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                            amicoMessage.setLocalTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                            amicoMessage.setBody(voiceModel.data);
                            amicoMessage.setAttribute(voiceModel.size + "");
                            amicoMessage.setName(voiceModel.name);
                            amicoMessage.setAvatar(voiceModel.avatar);
                            amicoMessage.setNickSwitch(voiceModel.nickSwitch);
                            amicoMessage.setStatus(2);
                        }
                        list.add(amicoMessage);
                    }
                    //file
                    else if (msgType == 5) {
                        //单聊
                        if (amicoMessage.getChatType() == 1) {
                            // For a self-sent file, the attribute is the file size and the raw
                            // content is kept as the forward payload. For a received file, the
                            // attribute is the raw content.
                            UploadFileModel fileModel = gson.fromJson(offLineMessage.data.get(i).msgContent, UploadFileModel.class);
                            amicoMessage.setMsgTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                            amicoMessage.setLocalTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                            amicoMessage.setBody(fileModel.tureName);
                            amicoMessage.setName(fileModel.name);
                            amicoMessage.setAvatar(fileModel.avatar);
                            if (offLineMessage.data.get(i).selfFlag) {
                                amicoMessage.setAttribute(fileModel.fileSize + "");
                                amicoMessage.setForward(offLineMessage.data.get(i).msgContent);
                            } else {
                                amicoMessage.setAttribute(offLineMessage.data.get(i).msgContent);
                            }
                        }
                        //群聊
                        else {
                            if (offLineMessage.data.get(i).selfFlag) {
                                // Self-sent group files use a different shape: msgContent is a
                                // JSON object whose data object holds the file model. Received
                                // ones carry msgContent as a JSON string.
                                JSONObject jsonObject = JSONObject.parseObject(offLineMessage.data.get(i).msgContent);
                                amicoMessage.setGroupId(jsonObject.getString("groupId"));
                                jsonObject = jsonObject.getJSONObject("msgContent");
                                UploadFileModel fileModel = gson.fromJson(jsonObject.getJSONObject("data").toJSONString(), UploadFileModel.class);
                                amicoMessage.setMsgTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                                amicoMessage.setLocalTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                                amicoMessage.setBody(fileModel.tureName);
                                amicoMessage.setAttribute(fileModel.fileSize + "");
                                amicoMessage.setName(fileModel.name);
                                amicoMessage.setAvatar(fileModel.avatar);
                                amicoMessage.setNickSwitch(fileModel.nickSwitch);
                            } else {
                                JSONObject jsonObject = JSONObject.parseObject(offLineMessage.data.get(i).msgContent);
                                amicoMessage.setGroupId(jsonObject.getString("groupId"));
                                UploadFileModel fileModel = gson.fromJson(jsonObject.getString("msgContent"), UploadFileModel.class);
                                amicoMessage.setMsgTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                                amicoMessage.setLocalTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                                amicoMessage.setBody(fileModel.tureName);
                                amicoMessage.setAttribute(jsonObject.getString("msgContent"));
                                amicoMessage.setName(fileModel.name);
                                amicoMessage.setAvatar(fileModel.avatar);
                                amicoMessage.setNickSwitch(fileModel.nickSwitch);
                            }
                        }

                        // As with images, any file from the current username gets load status 2.
                        if (offLineMessage.data.get(i).msgFrom.equals(HTApp.getInstance().getUsername()))
                            amicoMessage.setLoadStatus(2);
                        list.add(amicoMessage);
                    }
                    //video
                    else if (msgType == 6) {
                        //单聊
                        if (amicoMessage.getChatType() == 1) {
                            // Video uses the preview image as the body and keeps the raw content
                            // as the attribute.
                            VideoModel videoModel = gson.fromJson(offLineMessage.data.get(i).msgContent, VideoModel.class);
                            amicoMessage.setMsgTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                            amicoMessage.setLocalTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                            amicoMessage.setBody(videoModel.img);
                            amicoMessage.setAttribute(offLineMessage.data.get(i).msgContent);
                            amicoMessage.setName(videoModel.name);
                            amicoMessage.setAvatar(videoModel.avatar);
                        }
                        //群聊
                        else {
                            JSONObject jsonObject = JSONObject.parseObject(offLineMessage.data.get(i).msgContent);
                            amicoMessage.setGroupId(jsonObject.getString("groupId"));
                            VideoModel videoModel = gson.fromJson(jsonObject.getString("msgContent"), VideoModel.class);
                            amicoMessage.setMsgTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                            amicoMessage.setLocalTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                            amicoMessage.setBody(videoModel.img);
                            amicoMessage.setAttribute(jsonObject.getString("msgContent"));
                            amicoMessage.setName(videoModel.name);
                            amicoMessage.setAvatar(videoModel.avatar);
                            amicoMessage.setNickSwitch(videoModel.nickSwitch);
                        }
                        list.add(amicoMessage);
                    }
                    //撤回单聊
                    else if (msgType == 201) {
                        // The stored message is looked up by msgId, and a non-null msgId on the
                        // result counts as found. A found message is re-typed to 7.
                        amicoMessage = DBManager.getInstance().getAmicoMessage(offLineMessage.data.get(i).msgId);
                        if (amicoMessage.getMsgId() != null) {
                            amicoMessage.setMsgType(7);
                            list.add(amicoMessage);
                        } else {
                            // If no stored message is found, a type 7 placeholder is built. For
                            // chatType "1" the sender goes to msgFrom; for any other chat type
                            // msgFrom is stored as the groupId.
                            amicoMessage = new AmicoMessage();
                            amicoMessage.setMsgType(7);
                            amicoMessage.setLocalTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                            amicoMessage.setMsgTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                            amicoMessage.setChatType(Integer.valueOf(offLineMessage.data.get(i).chatType));
                            amicoMessage.setMsgId(offLineMessage.data.get(i).msgId);
                            amicoMessage.setMsgTo(offLineMessage.data.get(i).msgTo);
                            if (offLineMessage.data.get(i).chatType.equals("1"))
                                amicoMessage.setMsgFrom(offLineMessage.data.get(i).msgFrom);
                            else
                                amicoMessage.setGroupId(offLineMessage.data.get(i).msgFrom);
                            list.add(amicoMessage);
                        }
                    }
                    //类型8转为群消息类型16
                    else if (msgType == 8) {
                        // Code 8 is stored as a type 16 group message from the current user.
                        // Avatar and nick come from HTApp, load status is 1 and the body is empty.
                        JSONObject jsonObject = JSON.parseObject(offLineMessage.data.get(i).msgContent);
                        amicoMessage.setBody("");
                        amicoMessage.setMsgFrom(offLineMessage.data.get(i).msgFrom);
                        amicoMessage.setMsgId(offLineMessage.data.get(i).msgId);
                        amicoMessage.setMsgTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                        amicoMessage.setLocalTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                        amicoMessage.setMsgType(16);
                        amicoMessage.setAttribute("");
                        amicoMessage.setLoadStatus(1);
                        amicoMessage.setGroupId(jsonObject.getString("groupId"));
                        amicoMessage.setChatType(2);
                        amicoMessage.setAvatar(HTApp.getInstance().getAvatar());
                        amicoMessage.setNickSwitch("");
                        amicoMessage.setName(HTApp.getInstance().getNick());
                        list.add(amicoMessage);
                    }
                    //申请入群
                    else if (msgType == 101) {
                        // Join requests (code 101) become type 10 messages with load status 3. The
                        // request id is kept as the attribute, and both times come from msgDate.
                        amicoMessage.setChatType(2);
                        GroupReqRpsDto groupReqRpsDto = JSON.parseObject(offLineMessage.data.get(i).msgContent, GroupReqRpsDto.class);
                        amicoMessage.setAttribute(groupReqRpsDto.getGroupReqId());
                        amicoMessage.setName(groupReqRpsDto.getFromUserName());
                        amicoMessage.setAvatar(HTConstant.FileUrl + groupReqRpsDto.getFromUserPic());
                        amicoMessage.setGroupId(groupReqRpsDto.getGroupId());
                        amicoMessage.setBody(String.format(context.getString(R.string.manage_intive_tip), groupReqRpsDto.getFromUserName(),
                                groupReqRpsDto.getReqCount() + ""));
                        amicoMessage.setMsgType(10);
                        amicoMessage.setMsgTo(groupReqRpsDto.getGroupId());
                        amicoMessage.setLoadStatus(3);
                        amicoMessage.setMsgId(groupReqRpsDto.getMsgId());
                        amicoMessage.setMsgTime(groupReqRpsDto.getMsgDate().getTime());
                        amicoMessage.setLocalTime(groupReqRpsDto.getMsgDate().getTime());
                        list.add(amicoMessage);
                    }
                    //撤回群聊
                    else if (msgType == 204) {
                        // Group recalls look up the message through AmicoChatManager. Found or
                        // not, the result becomes type 11 with text naming who recalled it; a
                        // found message also gets msgTime set to now.
                        GroupWithdrawMsgRpsDto groupWithdrawMsgRpsDto = JSON.parseObject(offLineMessage.data.get(i).msgContent, GroupWithdrawMsgRpsDto.class);
                        amicoMessage = AmicoChatManager.newInstance().getAmicoMessage(groupWithdrawMsgRpsDto.getMsgId());
                        if (amicoMessage.getMsgId() != null) {
                            amicoMessage.setMsgType(11);
                            amicoMessage.setBody(String.format(context.getString(R.string.group_recalled_message), groupWithdrawMsgRpsDto
                                    .getFromUserName()));
                            amicoMessage.setMsgTime(System.currentTimeMillis());
                            list.add(amicoMessage);
                        } else {
                            amicoMessage = new AmicoMessage();
                            amicoMessage.setMsgType(11);
                            amicoMessage.setMsgTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                            amicoMessage.setLocalTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                            amicoMessage.setChatType(Integer.valueOf(offLineMessage.data.get(i).chatType));
                            amicoMessage.setBody(String.format(context.getString(R.string.group_recalled_message), groupWithdrawMsgRpsDto
                                    .getFromUserName()));
                            amicoMessage.setMsgId(offLineMessage.data.get(i).msgId);
                            amicoMessage.setMsgTo(offLineMessage.data.get(i).msgTo);
                            amicoMessage.setMsgFrom(offLineMessage.data.get(i).msgFrom);
                            amicoMessage.setGroupId(groupWithdrawMsgRpsDto.getToGroupId());
                            list.add(amicoMessage);
                        }
                    }
                    //群通知
                    else if (msgType == 12 || msgType == 16) {
                        // Codes 12 and 16 are both stored as 12. Code 16 wraps the content in
                        // group_notice_tip, and the entry's atFlag is copied over.
                        JSONObject jsonObject = JSONObject.parseObject(offLineMessage.data.get(i).msgContent);
                        amicoMessage.setMsgType(12);
                        amicoMessage.setLocalTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                        amicoMessage.setMsgTime(simpleDateFormat.parse(offLineMessage.data.get(i).createDate).getTime());
                        amicoMessage.setGroupId(jsonObject.getString("groupId"));
                        ChatTextModel textModel = gson.fromJson(jsonObject.getString("msgContent"), ChatTextModel.class);
                        if (offLineMessage.data.get(i).msgType.equals("12"))
                            amicoMessage.setBody(textModel.content);
                        else
                            amicoMessage.setBody(String.format(context.getString(R.string.group_notice_tip), textModel.content));
                        amicoMessage.setName(textModel.name);
                        amicoMessage.setAvatar(textModel.avatar);
                        amicoMessage.setNickSwitch(textModel.nickSwitch);
                        amicoMessage.setAttribute("");
                        amicoMessage.setAtFlag(offLineMessage.data.get(i).atFlag);
                        list.add(amicoMessage);
                    }
                }
                } catch (Exception e) {
                }
            }
            // Only a non-empty list is saved, all in one call. The list is then reversed and
            // posted on EventBus, so subscribers get it in reverse batch order.
            if (list.size() > 0) {
                //保存进DB
                DBManager.getInstance().saveAmicoMessage(list);
                //反转
                Collections.reverse(list);
                EventBus.getDefault().post(list);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shown for a failed IM connection with no data: the tip and the error icon appear, the
     * spinner hides, and connectMessage shows connect_fail_tip.
     */
    public void noDataShowConnIMFail(TextView messageTips, ProgressBar progressBar, ImageView iv_net_error, TextView connectMessage) {
        messageTips.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        iv_net_error.setVisibility(View.VISIBLE);
        connectMessage.setText(context.getString(R.string.connect_fail_tip));
    }

    /**
     * Shown when there is no network and no data: the tip and the spinner hide, the error icon
     * shows, and no_network_tip is set.
     */
    public void noDataShowConnLinkFail(TextView messageTips, ProgressBar progressBar, ImageView iv_net_error, TextView connectMessage) {
        messageTips.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        iv_net_error.setVisibility(View.VISIBLE);
        connectMessage.setText(context.getString(R.string.no_network_tip));
    }

    /**
     * Same visibility as noDataShowConnIMFail, but connect_fail_tip goes to titleMessage instead.
     */
    public void showConnIMFail(TextView messageTips, ProgressBar progressBar, ImageView iv_net_error, TextView titleMessage) {
        messageTips.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        iv_net_error.setVisibility(View.VISIBLE);
        titleMessage.setText(context.getString(R.string.connect_fail_tip));
    }

    /**
     * Hides the tip, the error icon and the spinner together.
     */
    public void hideAllNetTip(TextView messageTips, ImageView iv_net_error, ProgressBar progressBar) {
        messageTips.setVisibility(View.GONE);
        iv_net_error.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * 锁屏广播接收者
     */
    class ConversationScreenBroadcast extends BroadcastReceiver {

        /**
         * Only the unlock broadcast triggers a fetch; screen on and screen off are ignored. A
         * receiver registered without a handler runs onReceive on the main thread.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
                //解锁后，就获取消息
                findOffLineMessage(HTApp.getInstance().getUsername());
            }
        }
    }

    /**
     * Must run once for each construction. unregisterReceiver throws IllegalArgumentException for
     * a receiver that is not registered.
     */
    @Override
    public void detachView() {
        super.detachView();
        context.unregisterReceiver(screenBroadcast);
    }

    /**
     * Uses the static network API instead of retrofitHelper. Only errorNo "0" saves the group
     * data; any other code and any error are ignored.
     */
    public void getGroupList(String username, String token) {
        addSubscribe(RetrofitHelper.getNetWorkApis().findGroups(username, token)
                .compose(RxUtil.<GroupListBean>getScheduler())
                .subscribe(groupListBean -> {
                    if (groupListBean.getErrorNo().equals("0")) {
                        AmicoChatManager.newInstance().saveAllGroupData(groupListBean.getData());
                    }
                }, throwable -> {

                }));
    }

    /**
     * Matches the recalling user's id against conversation ids and updates only the first match.
     * The entry gets the recall text, msgType 201 and unread plus one, and is not moved in the
     * list.
     */
    public void withdrawMessage(WithdrawMessageRpsDto withdrawMessageRpsDto) {
        for (int i = 0; i < getView().getConversation().size(); i++) {
            if (getView().getConversation().get(i).getId().equals(withdrawMessageRpsDto.getUserId())) {
                getView().getConversation().get(i).setContent(context.getString(R.string.recalled_message));
                getView().getConversation().get(i).setMsgType(201);
                getView().getConversation().get(i).setUnReadCount(getView().getConversation().get(i).getUnReadCount() + 1);
                getView().getAdapter().notifyDataSetChanged();
                DBManager.getInstance().saveConversation(getView().getConversation().get(i));
                break;
            }
        }
    }

    /**
     * Matches on the target group id. Unread rises only when the recaller's name differs from the
     * current user's nick, and the at flag is always cleared.
     */
    public void groupWithdrawMsg(GroupWithdrawMsgRpsDto groupWithdrawMsgRpsDto) {
        for (int i = 0; i < getView().getConversation().size(); i++) {
            if (getView().getConversation().get(i).getId().equals(groupWithdrawMsgRpsDto.getToGroupId())) {
                getView().getConversation().get(i).setContent(String.format(context.getString(R.string.group_recalled_message),
                        groupWithdrawMsgRpsDto.getFromUserName()));
                getView().getConversation().get(i).setMsgType(201);
                if (!groupWithdrawMsgRpsDto.getFromUserName().equals(HTApp.getInstance().getNick()))
                    getView().getConversation().get(i).setUnReadCount(getView().getConversation().get(i).getUnReadCount() + 1);
                getView().getConversation().get(i).setAtFlag(false);
                getView().getAdapter().notifyDataSetChanged();
                DBManager.getInstance().saveConversation(getView().getConversation().get(i));
                break;
            }
        }
    }

    /**
     * Calls showWebStatus only when noticeType is 1. Other values and request errors change
     * nothing.
     */
    @Override
    public void getWebStatus(String username) {
        addSubscribe(retrofitHelper.getWebStatus(username)
                .compose(RxUtil.<WebStatusModel>getScheduler())
                .subscribe(webStatusModel -> {
                    if (webStatusModel.data.noticeType == 1) {
                        getView().showWebStatus();
                    }
                }, throwable -> {

                }));
    }
}
