/*
 * Forwards a chat message to friends picked from the user's tags, and mirrors each successful send
 * into local storage and into EventBus posts. findTag loads the tag list for the view.
 * sendFrowardMsg sends one message to one friend. On success it either rebuilds a local message
 * from the raw content (the "collect" source) or fills in the message passed in, then saves it,
 * posts it and posts a conversation summary. The listData counter is shared by these per-friend
 * callbacks: when it equals the view's selected-friend count, loading closes and the screen
 * finishes, and any send error resets it to zero.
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
import com.alrera.im.push.activity.main.contacts.model.TagListModel;
import com.alrera.im.push.activity.main.profile.info.contract.TagForwardContract;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.base.rx.RxPresenter;
import com.alrera.im.push.bean.GroupBean;
import com.alrera.im.push.bean.UploadFileModel;
import com.alrera.im.push.bean.VideoModel;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.widget.ToastShow;
import com.google.gson.Gson;

import java.util.Comparator;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class TagForwardPresenter extends RxPresenter<TagForwardContract.View> implements TagForwardContract.Presenter {
    private Context context;
    private Gson gson;
    /**
     * Counts the sends that succeeded in the current forward and is compared with
     * getView().getSelectFriendNum() to detect the last reply. It is reset to 0 on any error or by
     * setDefaultForwardNum; without a reset, counts from an earlier forward carry over into the
     * next one.
     */
    private int listData;

    public TagForwardPresenter(Context mcontext) {
        this.context = mcontext;
        gson = new Gson();
    }


    @Override
    public void findTag() {

        // Queries tags for the logged-in user with null as the second argument. The error handler
        // is empty, so a failed request produces no view callback at all.
        RetrofitHelper.getNetWorkApis().findTag(HTApp.getInstance().getUsername(), null).compose(RxUtil.getScheduler())


                .subscribe(model -> {
                    // Only errorNo "0" with a non-empty data list reaches the view; an empty list
                    // or any other code leaves the view untouched.
                    if (model.getErrorNo().equals("0") && model.getData() != null && model.getData().size() > 0) {

                        getView().getTagList(model.getData());
                    }

                }, throwable -> {
                });
    }

    @Override
    public void sendFrowardMsg(TagListModel.DataBean.FriendInfoBean friendBean, AmicoMessage amicoMessage, String fromfroward, String FrowardContent, String FrowardType, String leaveMessage) {
        // Delegates with an empty leave message, so the leaveMessage argument is not used here and
        // completion is decided inside sendFrowardMsgs' own success branch.
        sendFrowardMsgs(friendBean, amicoMessage, fromfroward, FrowardContent, FrowardType, "");
    }


    /**
     * Sends FrowardContent as type FrowardType to one friend; callers invoke it once per selected
     * friend, and each callback updates the shared listData counter in whatever order the replies
     * arrive.
     */
    private void sendFrowardMsgs(TagListModel.DataBean.FriendInfoBean friendBean, AmicoMessage amicoMessage, String fromfroward, String FrowardContent, String FrowardType, String leaveMessage) {
        AmicoClient.newInstance().sendTextMessage(HTApp.getInstance().getUsername(), friendBean.getUserId(), FrowardContent, FrowardType, new AmicoClient.AmicoCallBack() {
            @Override
            public void onSuccess(String responseType, String message) {
                // An empty server reply counts as neither success nor failure: the counter does
                // not advance and the view is not notified.
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                // Incremented before the branches so the completion check below includes this
                // send; e.g. with 3 friends selected, the third successful reply brings listData
                // to 3 and triggers the finish.
                listData++;
                // A non-empty leave message is sent afterwards as a separate type "1" text, and
                // that send's own callback then runs the completion check.
                if (!TextUtils.isEmpty(leaveMessage)) {
                    sendLeaveMsg(friendBean, leaveMessage, "1");
                }
                // For "collect" forwards a new local message is built from the raw content plus
                // the server msgId; every other source reuses and rewrites the passed-in message.
                if (fromfroward.equals("collect")) {
                    String data = com.alibaba.fastjson.JSONObject.parseObject(message).getString("msgId");
                    updateChatData(FrowardContent, friendBean.getUserId(), friendBean.getUserNickName(), friendBean.getUserAvatar(), FrowardType, data);
                } else {
                    // Rewrites the passed message as an outgoing single chat (chat type 1, load
                    // status 2) to this friend, using the server msgId as both its id and its
                    // withdraw id.
                    amicoMessage.setMsgTo(friendBean.getUserId());
                    amicoMessage.setMsgFrom(HTApp.getInstance().getUsername());
                    amicoMessage.setName(friendBean.getUserNickName());
                    amicoMessage.setForward(FrowardContent);
                    amicoMessage.setLoadStatus(2);
                    amicoMessage.setChatType(1);
                    JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(message);
                    amicoMessage.setWithdrawId(jsonObject.getString("msgId"));
                    amicoMessage.setMsgId(jsonObject.getString("msgId"));
                    // For files (type 5) the attribute JSON is reduced to its fileSize as a plain
                    // string; if parsing fails, the exception is swallowed and the attribute stays
                    // as it was.
                    if (amicoMessage.getMsgType() == 5) {
                        try {
                            com.alibaba.fastjson.JSONObject jsonObject1 = com.alibaba.fastjson.JSONObject.parseObject(amicoMessage.getAttribute());
                            amicoMessage.setAttribute(jsonObject1.getLong("fileSize") + "");
                        } catch (Exception e) {

                        }
                    }
                    // Saved locally, then posted on EventBus, then summarized for the conversation
                    // list, using the friend's name and avatar.
                    DBManager.getInstance().saveAmicoMessage(amicoMessage);
                    EventBus.getDefault().post(amicoMessage);
                    sendToConversation(amicoMessage, friendBean.getUserNickName(), friendBean.getUserAvatar(), FrowardType);
                }
                // Finishes only when this is the last friend and no leave message follows; when
                // one does follow, sendLeaveMsg's callback closes the screen instead.
                if (listData == getView().getSelectFriendNum() && TextUtils.isEmpty(leaveMessage)) {
                    getView().closeload();
                    ToastShow.makeText(R.string.send_success, R.drawable.send_success_icon);
                    getView().finishGroupForward();
                }

            }

            @Override
            public void onError(String responseTag, String message) {
                // Any failure sets the counter back to 0, so a later forward starts counting from
                // zero.
                listData = 0;
                getView().closeload();
                getView().showError(context.getString(R.string.forward_fail));
            }
        });

    }

    @Override
    public void setDefaultForwardNum() {
        // Clears the success counter so the next batch is compared against a fresh count.
        listData = 0;
    }

    @Override
    public void sendLeaveMsg(TagListModel.DataBean.FriendInfoBean user, String Msg, String type) {
        AmicoClient.newInstance().sendTextMessage(HTApp.getInstance().getUsername(), user.getUserId(), Msg, type, new AmicoClient.AmicoCallBack() {
            @Override
            public void onSuccess(String responseTag, String message) {
                AmicoMessage amico_message = new AmicoMessage();
                amico_message.setBody(gson.fromJson(Msg, ChatTextModel.class).content);
                amico_message.setMsgTo(user.getUserId());
                amico_message.setMsgFrom(HTApp.getInstance().getUsername());
                amico_message.setName(user.getUserNickName());
                amico_message.setForward(Msg);
                // The timestamp is the device time at the moment the reply arrives.
                amico_message.setMsgTime(new Date().getTime());
                amico_message.setLoadStatus(2);
                amico_message.setChatType(1);
                // The message is always stored as type 1, while the conversation summary below
                // uses the type argument.
                amico_message.setMsgType(1);
                JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(message);
                amico_message.setWithdrawId(jsonObject.getString("msgId"));
                amico_message.setMsgId(jsonObject.getString("msgId"));
                DBManager.getInstance().saveAmicoMessage(amico_message);
                EventBus.getDefault().post(amico_message);
                sendToConversation(amico_message, user.getUserNickName(), user.getUserAvatar(), type);
                // Does not advance listData itself: it relies on the forward before it having
                // already been counted, so the screen closes after the leave message for the last
                // friend.
                if (listData == getView().getSelectFriendNum()) {
                    getView().closeload();
                    ToastShow.makeText(R.string.send_success, R.drawable.send_success_icon);
                    getView().finishGroupForward();
                }
            }

            @Override
            public void onError(String responseTag, String message) {
                listData = 0;
                getView().closeload();
                getView().showError(context.getString(R.string.forward_fail));
            }
        });
    }

    /**
     * Turns raw collected content into a local message by type. E.g. for type "3" with srcImage
     * "a.jpg", both body and attribute become HTConstant.FileUrl + "a.jpg", and forward keeps the
     * original JSON. Types other than 1, 3, 4, 5 and 6 store nothing.
     */
    public void updateChatData(String str, String id, String name, String avatar, String msgType, String msgId) {
        if (msgType.equals("1")) {
            // The text's raw JSON is passed as the body input; addAmicoMessage extracts its
            // content field.
            addAmicoMessage(str, id, name, avatar, msgType, "", str, msgId);
        } else if (msgType.equals("3")) {
            ChatImageModel imgModel = gson.fromJson(str, ChatImageModel.class);
            imgModel.data.srcImage = HTConstant.FileUrl + imgModel.data.srcImage;
            addAmicoMessage(imgModel.data.srcImage, id, name, avatar, msgType, imgModel.data.srcImage, str, msgId);
        } else if (msgType.equals("4")) {
            ChatVoiceModel voiceModel = gson.fromJson(str, ChatVoiceModel.class);
            voiceModel.data = HTConstant.FileUrl + voiceModel.data;
            // For voice, the body is the prefixed file URL and the attribute is the size field as
            // a string.
            addAmicoMessage(voiceModel.data, id, name, avatar, msgType, voiceModel.size + "", str, msgId);
        } else if (msgType.equals("5")) {
            UploadFileModel model = gson.fromJson(str, UploadFileModel.class);
            // Files get no URL prefix: the body is the tureName field and the attribute is the
            // file size.
            addAmicoMessage(model.tureName, id, name, avatar, msgType, model.fileSize + "", str, msgId);
        } else if (msgType.equals("6")) {
            VideoModel model = gson.fromJson(str, VideoModel.class);
            // Only path is prefixed inside the model, and the model is serialized back into the
            // attribute; the body is the prefixed img URL.
            model.path = HTConstant.FileUrl + model.path;
            addAmicoMessage(HTConstant.FileUrl + model.img, id, name, avatar, msgType, gson.toJson(model), str, msgId);

        }
    }

    /**
     * Builds, saves and broadcasts one outgoing single-chat message. MsgType must be numeric, or
     * Integer.valueOf throws NumberFormatException.
     */
    public void addAmicoMessage(String amicoBody, String ID, String Name, String Avatar, String MsgType, String attribute, String forward, String withDrawId) {
        AmicoMessage amico_message = new AmicoMessage();
        if (MsgType.equals("1")) {
            amico_message.setBody(gson.fromJson(amicoBody, ChatTextModel.class).content);
        } else {
            amico_message.setBody(amicoBody);
        }

        amico_message.setMsgFrom(HTApp.getInstance().getUsername());
        amico_message.setMsgTo(ID);
        // The local id is the current time in milliseconds, while withDrawId carries the server
        // msgId that was passed in.
        amico_message.setMsgId(new Date().getTime() + "");
        amico_message.setWithdrawId(withDrawId);

        amico_message.setMsgTime(new Date().getTime());
        amico_message.setMsgType(Integer.valueOf(MsgType));
        amico_message.setChatType(1);
        amico_message.setAttribute(attribute);
        amico_message.setForward(forward);
        amico_message.setLoadStatus(2);
        // Name and avatar on the message are the sender's own; the recipient's Name and Avatar go
        // only to the conversation summary.
        amico_message.setName(HTApp.getInstance().getNick());
        amico_message.setAvatar(HTApp.getInstance().getAvatar());
        DBManager.getInstance().saveAmicoMessage(amico_message);
        EventBus.getDefault().post(amico_message);
        sendToConversation(amico_message, Name, Avatar, MsgType);

    }

    /**
     * Builds a conversation-list entry for the recipient and posts it on EventBus; nothing is
     * saved here. Text (1) and unknown types use the body as the preview, and types 3 to 6 use a
     * fixed tip string.
     */
    public void sendToConversation(AmicoMessage amicoMessage, String name, String avatar, String msgType) {
        AmicoConversation amico_conversation = new AmicoConversation();
        amico_conversation.setName(name);
        amico_conversation.setAvatar(avatar);
        amico_conversation.setMsgType(Integer.valueOf(msgType));
        if (Integer.valueOf(msgType) == 1) {
            amico_conversation.setContent(amicoMessage.getBody());
        } else if (Integer.valueOf(msgType) == 3) {
            amico_conversation.setContent(HTApp.getContext().getString(R.string.image_message_tip));
        } else if (Integer.valueOf(msgType) == 4) {
            amico_conversation.setContent(HTApp.getContext().getString(R.string.voice_message_tip));
        } else if (Integer.valueOf(msgType) == 5) {
            amico_conversation.setContent(HTApp.getContext().getString(R.string.file_message_tip));
        } else if (Integer.valueOf(msgType) == 6) {
            amico_conversation.setContent(HTApp.getContext().getString(R.string.video_message_tip));
        } else {
            amico_conversation.setContent(amicoMessage.getBody());
        }

        amico_conversation.setUnReadCount(0);
        amico_conversation.setTime(amicoMessage.getMsgTime());
        amico_conversation.setChatType(1);
        amico_conversation.setMsgId(amicoMessage.getMsgId());
        // The conversation is keyed by the recipient's id, so repeated forwards to one friend
        // carry the same conversation id.
        amico_conversation.setId(amicoMessage.getMsgTo());
        // Unread count is 0 because the message is outgoing; timeTop is fixed at 1.
        amico_conversation.setTimeTop(1L);
        EventBus.getDefault().post(amico_conversation);
    }

    public PinyinComparator getPinyinComparator() {
        return new PinyinComparator();
    }

    /**
     * Orders groups by initial letter with "#" always last, then by group name when the letters
     * match; e.g. the letters "B", "#", "A" sort as A, B, #. Both initial letter and group name
     * must be non-null.
     */
    public class PinyinComparator implements Comparator<GroupBean> {

        public int compare(GroupBean o1, GroupBean o2) {
            String initialLetter1 = o1.getInitialLetter();
            String initialLetter2 = o2.getInitialLetter();
            if (initialLetter1.equals(initialLetter2)) {
                return o1.getGroupName().compareTo(o2.getGroupName());
            } else {
                if ("#".equals(initialLetter1)) {
                    return 1;
                } else if ("#".equals(initialLetter2)) {
                    return -1;
                }
                return initialLetter1.compareTo(initialLetter2);
            }
        }

    }
}
