/*
 * Forwards one chat message to groups: for each group the JSON payload is re-encoded with the
 * sender's name, avatar and the group's name and picture, then sent through AmicoClient. Each
 * reply bumps a success or failure counter, and successes are saved as a local message and
 * announced on EventBus with a conversation summary. updateChatData then compares the counters
 * with the view's selected count to close the screen with one outcome. forwardNum, failForwardNum
 * and forwardDone are shared across a batch; a new batch starts from what setDefaultForwardNum
 * leaves.
 */
package com.alrera.im.push.activity.main.profile.info.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.mn.sdk.client.AmicoClient;
import com.alrera.im.mn.sdk.model.AmicoConversation;
import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.mn.sdk.sql.DBManager;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.model.ChatImageModel;
import com.alrera.im.push.activity.chat.model.ChatTextModel;
import com.alrera.im.push.activity.chat.model.ChatVoiceModel;
import com.alrera.im.push.activity.main.profile.info.contract.GroupForwardContract;
import com.alrera.im.push.base.rx.RxPresenter;
import com.alrera.im.push.bean.GroupBean;
import com.alrera.im.push.bean.UploadFileModel;
import com.alrera.im.push.bean.VideoModel;
import com.alrera.im.push.utils.LogUtil;
import com.alrera.im.push.widget.ToastShow;
import com.google.gson.Gson;

import java.util.Comparator;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class GroupForwardPresenter extends RxPresenter<GroupForwardContract.View> implements GroupForwardContract.Presenter {
    private Gson gson;
    private Context context;
    /**
     * Incremented only by the main message's success, never by the leave text sent after it.
     */
    private int forwardNum; //转发成功数
    private int failForwardNum; //转发失败数
    /**
     * Counts every sendGroupMessage call over the presenter's life; it is only logged and
     * setDefaultForwardNum does not clear it.
     */
    private int sendNum;
    /**
     * Set once an outcome has been shown, so later replies in the same batch show no second one;
     * cleared only by setDefaultForwardNum.
     */
    private boolean forwardDone;

    public GroupForwardPresenter(Context context) {
        gson = new Gson();
        this.context = context;
    }

    /**
     * Sends one message to one group; called once per selected group, and each call ends in
     * exactly one updateChatData outcome check unless the reply body is empty.
     */
    @Override
    public void sendGroupMessage(final GroupBean group, final String msgType, String msgContent, String serial, final String leaveText) {
        final String content;
        // msgType is compared with equals, so it must be non-null; codes used here are "1" text,
        // "3" image, "4" voice, "5" file and "6" video.
        if (msgType.equals("1")) {//文本类型
            ChatTextModel model = gson.fromJson(msgContent, ChatTextModel.class);
            model.name = group.getUserAsName();
            model.nickSwitch = group.getNickSwitch();
            // The stored picture path is made a full URL by prefixing HTConstant.FileUrl.
            model.group_avatar = HTConstant.FileUrl + group.getGroupPic();
            model.group_name = group.getGroupName();
            model.avatar = HTApp.getInstance().getAvatar();
            content = gson.toJson(model);
        } else if (msgType.equals("3")) {//图片类型
            ChatImageModel model = gson.fromJson(msgContent, ChatImageModel.class);
            // Image payloads keep their fields in a nested data object, so the JSON must contain
            // data or these assignments throw.
            model.data.name = group.getUserAsName();
            model.data.nickSwitch = group.getNickSwitch();
            model.data.group_avatar = HTConstant.FileUrl + group.getGroupPic();
            model.data.group_name = group.getGroupName();
            model.data.avatar = HTApp.getInstance().getAvatar();
            content = gson.toJson(model);
        } else if (msgType.equals("4")) {//音频类型
            ChatVoiceModel model = gson.fromJson(msgContent, ChatVoiceModel.class);
            model.name = group.getUserAsName();
            model.nickSwitch = group.getNickSwitch();
            model.group_avatar = HTConstant.FileUrl + group.getGroupPic();
            model.group_name = group.getGroupName();
            model.avatar = HTApp.getInstance().getAvatar();
            content = gson.toJson(model);
        } else if (msgType.equals("5")) {//文件类型
            UploadFileModel model = gson.fromJson(msgContent, UploadFileModel.class);
            model.name = group.getUserAsName();
            model.nickSwitch = group.getNickSwitch();
            model.group_avatar = HTConstant.FileUrl + group.getGroupPic();
            model.group_name = group.getGroupName();
            model.avatar = HTApp.getInstance().getAvatar();
            content = gson.toJson(model);
        } else if (msgType.equals("6")) {//视频类型
            VideoModel model = gson.fromJson(msgContent, VideoModel.class);
            model.name = group.getUserAsName();
            model.nickSwitch = group.getNickSwitch();
            model.group_avatar = HTConstant.FileUrl + group.getGroupPic();
            model.group_name = group.getGroupName();
            model.avatar = HTApp.getInstance().getAvatar();
            content = gson.toJson(model);
        } else {
            // Other types are sent with empty content; on success updateChatData saves nothing for
            // them but still runs the outcome check.
            content = "";
        }

        sendNum++;
        LogUtil.e("发送数 == " + sendNum);

        AmicoClient.newInstance().sendGroupTextMessage(group.getSectName(), msgType, content, group.getGroupId(), new AmicoClient.AmicoCallBack() {
            @Override
            public void onSuccess(String code, String msg) {
                // An empty reply body returns before any counter changes, so this group is counted
                // neither as a success nor as a failure.
                if (TextUtils.isEmpty(msg)) return;

                // The leave text goes out as a separate text message after the main one succeeds;
                // it is parsed as ChatTextModel JSON in sendLeaveText.
                if (!TextUtils.isEmpty(leaveText)) {
                    sendLeaveText(group, "1", leaveText);
                }

                // The reply is JSON carrying the server's msgId, later stored as the message's
                // withdraw id.
                JSONObject json = JSONObject.parseObject(msg);
                String msgId = json.getString("msgId");
                // The counter is raised before updateChatData so its outcome check already counts
                // this group.
                forwardNum += 1;
                updateChatData(group, content, group.getGroupId(), msgType, true, msgId);
            }

            @Override
            public void onError(String error, String reason) {
                failForwardNum += 1;
                // The stop-chat notice is shown only when getChatSwitch holds for this group; the
                // failure is counted either way.
                if (getChatSwitch(group.getDisChatSwitch(), group.getRoleType())) {
                    getView().showError(group.getGroupName() + context.getString(R.string.stop_group_chat));
                }
                // Failures also go through updateChatData with success false, so nothing is saved
                // but the outcome check still runs.
                updateChatData(group, content, group.getGroupId(), msgType, false, "");
            }
        });
    }

    /**
     * Sends the leave text as a text message; unlike the main send it sets no avatar on the model
     * and touches neither counter.
     */
    @Override
    public void sendLeaveText(final GroupBean group, final String msgType, String msgContent) {
        // msgContent must be JSON that parses into ChatTextModel, not plain text.
        ChatTextModel model = gson.fromJson(msgContent, ChatTextModel.class);
        model.name = group.getUserAsName();
        model.nickSwitch = group.getNickSwitch();
        model.group_avatar = HTConstant.FileUrl + group.getGroupPic();
        model.group_name = group.getGroupName();
        final String content = gson.toJson(model);

        AmicoClient.newInstance().sendGroupTextMessage(group.getSectName(), msgType, content, group.getGroupId(), new AmicoClient.AmicoCallBack() {
            @Override
            public void onSuccess(String code, String msg) {
                if (TextUtils.isEmpty(msg)) return;
                JSONObject json = JSONObject.parseObject(msg);
                String msgId = json.getString("msgId");
                // Even though no counter moves here, updateChatData runs its outcome check again,
                // which can close the batch if the counts already match.
                updateChatData(group, content, group.getGroupId(), msgType, true, msgId);
            }

            @Override
            public void onError(String error, String reason) {
                if (getChatSwitch(group.getDisChatSwitch(), group.getRoleType())) {
                    getView().showError(group.getGroupName() + context.getString(R.string.stop_group_chat));
                }
                updateChatData(group, content, group.getGroupId(), msgType, false, "");
            }
        });
    }

    /**
     * Resets the batch state before a new forward; sendNum is left as it is.
     */
    @Override
    public void setDefaultForwardNum() {
        forwardNum = 0;
        failForwardNum = 0;
        forwardDone = false;
    }

    /**
     * True when the switch is anything but "off" or "" and the role is "3"; for example ("on","3")
     * gives true, ("off","3") false, and a null switch counts as on.
     */
    public boolean getChatSwitch(String disChatSwitch, String roleType) {
        boolean isDis = !"off".equals(disChatSwitch) && !"".equals(disChatSwitch);
        boolean isMaster = "3".equals(roleType);
        return isDis && isMaster;
    }

    /**
     * 刷新聊天记录界面
     *
     * @param content 消息内容
     * @param msgTo   群聊传群聊id┼单聊传对方聊天id
     * @param msgType 消息类型
     * @param success 是否发送成功
     */
    public void updateChatData(GroupBean group, String content, String msgTo, String msgType, boolean success, String msgId) {
        // Only successful sends are saved and announced; the outcome check below runs for every
        // call.
        if (success) {
            if (msgType.equals("1")) {//文本类型
                ChatTextModel model = gson.fromJson(content, ChatTextModel.class);
                addAmicoMessage(group, model.content, msgTo, msgType, "", content, msgId);
            } else if (msgType.equals("3")) {//图片类型
                ChatImageModel model = gson.fromJson(content, ChatImageModel.class);
                // The image URL is built from the payload path and serves both as body and
                // attribute, while the untouched sent JSON is kept as the forward field.
                model.data.srcImage = HTConstant.FileUrl + model.data.srcImage;
                addAmicoMessage(group, model.data.srcImage, msgTo, msgType, model.data.srcImage, content, msgId);
            } else if (msgType.equals("4")) {//音频类型
                ChatVoiceModel model = gson.fromJson(content, ChatVoiceModel.class);
                // For voice, data holds the file path, made a full URL for the body, and the size
                // goes into the attribute.
                model.data = HTConstant.FileUrl + model.data;
                addAmicoMessage(group, model.data, msgTo, msgType, model.size + "", content, msgId);
            } else if (msgType.equals("5")) {//文件类型
                UploadFileModel model = gson.fromJson(content, UploadFileModel.class);
                // Files show their tureName as the body and keep fileSize as the attribute.
                addAmicoMessage(group, model.tureName, msgTo, msgType, model.fileSize + "", content, msgId);
            } else if (msgType.equals("6")) {//视频类型
                VideoModel model = gson.fromJson(content, VideoModel.class);
                model.path = HTConstant.FileUrl + model.path;
                // For video the thumbnail URL is the body and the whole model, with its path made
                // a full URL, is stored as JSON in the attribute.
                addAmicoMessage(group, HTConstant.FileUrl + model.img, msgTo, msgType, gson.toJson(model), content, msgId);
            }
        }

        // This runs after every reply, including failures and leave texts. If all sends succeeded,
        // close with the success toast. If results are mixed, close with the partial notice, which
        // needs both counters to be non-zero. If all failed, the screen stays open with the failure
        // notice. Only the first outcome is shown.
        if (getView() != null && !forwardDone) {
            if (forwardNum == getView().getSelectFriendNum()) {
                {
                    getView().closeload();
                }
                ToastShow.makeText(R.string.send_success, R.drawable.send_success_icon);
                getView().finishGroupForward();
                forwardDone = true;
            }

            // With 3 selected and replies success, failure, success, the last reply gives 2 + 1 =
            // 3, so the partial notice shows and the screen closes.
            if (forwardNum != 0 && failForwardNum != 0 && forwardNum + failForwardNum == getView().getSelectFriendNum()) {
                getView().closeload();
                getView().showError(context.getString(R.string.forward_part_success));
                getView().finishGroupForward();
                forwardDone = true;
            }

            if (forwardNum == 0 && failForwardNum != 0 && failForwardNum == getView().getSelectFriendNum()) {
                getView().closeload();
                getView().showError(context.getString(R.string.forward_fail));
                forwardDone = true;
            }
        }
    }

    /**
     * 添加发送消息
     *
     * @param content 接收方id,群聊是群聊id,单聊是对方的聊天id
     * @param msgType 消息类型
     */
    public void addAmicoMessage(GroupBean group, String msgBody, String content, String msgType, String songTime, String attribute, String msgId) {
        // The content parameter is the recipient id (the group id here), and attribute holds the
        // full sent JSON; both are stored as passed.
        AmicoMessage model = new AmicoMessage();
        model.setBody(msgBody);
        model.setMsgFrom(HTApp.getInstance().getUsername());
        model.setMsgTo(content);
        Date date = new Date();
        // The local message id is the current time in milliseconds; the server's msgId is kept
        // separately as the withdraw id.
        model.setMsgId(date.getTime() + "");
        model.setWithdrawId(msgId);
        model.setMsgTime(date.getTime());
        model.setMsgType(Integer.valueOf(msgType));
        model.setGroupId(group.getGroupId());
        // The attribute field receives the per-type extra built in updateChatData, such as the
        // image URL, voice size, file size or video JSON.
        model.setAttribute(songTime);
        model.setForward(attribute);
        model.setLoadStatus(2);
        model.setName(group.getUserAsName());
        model.setAvatar(HTApp.getInstance().getAvatar());
        // Chat type 2 matches the conversation posted by sendToConversation.
        model.setChatType(2);
        model.setNickSwitch(group.getNickSwitch());
        // The message is saved before it is posted, so subscribers receive an object already
        // written to the database.
        DBManager.getInstance().saveAmicoMessage(model);
        EventBus.getDefault().post(model);

        // The group picture URL is passed in the fromId slot and becomes the conversation avatar.
        sendToConversation(model, group.getGroupName(), HTConstant.FileUrl + group.getGroupPic(), msgType);
    }

    /**
     * Builds the conversation-list entry for the group and posts it on EventBus only; nothing is
     * written to the database here.
     */
    public void sendToConversation(AmicoMessage message, String fromName, String fromId, String msgType) {
        AmicoConversation conversation = new AmicoConversation();
        conversation.setName(fromName);
        conversation.setAvatar(fromId);
        conversation.setMsgType(Integer.valueOf(msgType));
        // Text and unknown types show the message body; image, voice, file and video show a
        // localized placeholder instead.
        if (Integer.valueOf(msgType) == 1) {
            conversation.setContent(message.getBody());
        } else if (Integer.valueOf(msgType) == 3) {
            conversation.setContent(HTApp.getContext().getString(R.string.image_message_tip));
        } else if (Integer.valueOf(msgType) == 4) { //语音
            conversation.setContent(HTApp.getContext().getString(R.string.voice_message_tip));
        } else if (Integer.valueOf(msgType) == 5) { //文件
            conversation.setContent(HTApp.getContext().getString(R.string.file_message_tip));
        } else if (Integer.valueOf(msgType) == 6) { //视频
            conversation.setContent(HTApp.getContext().getString(R.string.video_message_tip));
        } else {
            conversation.setContent(message.getBody());
        }
        // The unread count is 0 because the message was sent by this user; time and id follow the
        // saved message and group.
        conversation.setUnReadCount(0);
        conversation.setTime(message.getMsgTime());
        conversation.setChatType(2);
        conversation.setMsgId(message.getMsgId());
        conversation.setId(message.getGroupId());
        conversation.setTimeTop(1L);
        EventBus.getDefault().post(conversation);
    }

    /**
     * Returns a new comparator on each call; it keeps no state.
     */
    public PinyinComparator getPinyinComparator() {
        return new PinyinComparator();
    }

    /**
     * Orders groups by initial letter with "#" after every other letter, and breaks ties by group
     * name; for example "A" sorts before "#", and two "B" groups compare by name.
     */
    public class PinyinComparator implements Comparator<GroupBean> {
        @Override
        public int compare(GroupBean lhs, GroupBean rhs) {
            String pyX = lhs.getInitialLetter();
            String pyY = rhs.getInitialLetter();
            // Equal letters, including two "#" entries, fall through to a name comparison; a null
            // initial letter would throw here.
            if (pyX.equals(pyY)) {
                return lhs.getGroupName().compareTo(rhs.getGroupName());
            }

            if ("#".equals(pyX)) {
                return 1;
            } else if ("#".equals(pyY)) {
                return -1;
            } else {
                return pyX.compareTo(pyY);
            }
        }
    }
}
