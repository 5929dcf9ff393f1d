/*
 * Lets the user pick contacts from an alphabetically sorted, searchable list and forward either
 * one chat message or a list of saved entries to each of them, optionally followed by a typed
 * note. initInject reads the intent extras and builds the list, and the adapter reports the
 * selection count, which drives the done button label. Tapping done opens a confirm dialog, and
 * its callback fires one send per friend, or per friend and entry. Each successful send saves a
 * local AmicoMessage and posts it, plus an AmicoConversation summary, on EventBus, while shared
 * success and failure counters decide when loading closes and the screen finishes. The activity
 * stays registered on EventBus until onDestroy and closes itself if the message being forwarded is
 * withdrawn.
 */
package com.alrera.im.push.activity.main.profile.info.activity;

import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.alrera.im.push.activity.main.profile.info.adapter.FriendForwardAdapter;
import com.alrera.im.push.activity.main.profile.info.contract.FriendForwardContract;
import com.alrera.im.push.activity.main.profile.info.presenter.FriendForwardPresenter;
import com.alrera.im.push.base.HTBaseActivity;
import com.alrera.im.push.base.interfaces.OnForwardMessageListener;
import com.alrera.im.push.bean.UploadFileModel;
import com.alrera.im.push.bean.VideoModel;
import com.alrera.im.push.databinding.ActivityFriendForwardBinding;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.utils.EditTextUtils;
import com.alrera.im.push.utils.LogUtil;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.DialogShow;
import com.alrera.im.push.widget.IosDialog;
import com.alrera.im.push.widget.ToastShow;
import com.alrera.im.push.widget.country.SideBar;
import com.alrera.service.im.net.rps.dto.GroupWithdrawMsgRpsDto;
import com.alrera.service.im.net.rps.dto.WithdrawMessageRpsDto;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendForwardActivity extends HTBaseActivity<FriendForwardPresenter, ActivityFriendForwardBinding> implements FriendForwardContract.View {
    @BindView(R.id.done)
    public TextView done;
    @BindView(R.id.search_content)
    public EditText searchContent;
    @BindView(R.id.btn_clear)
    public ImageButton btnClear;
    @BindView(R.id.title)
    public TextView title;
    /**
     * These views come from the data binding object and are only assigned in initInject, so they
     * are null until it runs.
     */
    private RecyclerView forwarLrvFriend;
    private SideBar forwarSidebar;
    private TextView forwarTvDialog;
    private FriendForwardAdapter forwardAdapter;
    /**
     * The last count reported by the adapter's checkbox listener; back uses it to decide whether
     * to ask before leaving, and it is passed to the forward dialog.
     */
    private int selectFriendNum;
    private String content;
    private List<User> userList;
    /**
     * Selects the flow: "collect" sends every entry of contentlist, "chat" sends content with the
     * type extra, and "creatGroup" only changes the done button label.
     */
    private String fromfroward;
    /**
     * In the chat flow this one object is overwritten with each recipient's fields before it is
     * saved; it is also matched against withdraw events.
     */
    private AmicoMessage amicoMessage;
    /**
     * These count successful and failed send callbacks for the current send. They are reset each
     * time a send starts, so a second tap on done counts from zero.
     */
    private int listData = 0, failData = 0;
    private Gson gson = new Gson();
    /**
     * Each entry starts with one type character followed by the payload, as split in the done
     * handler.
     */
    private ArrayList<String> contentlist;
    /**
     * A reused buffer that each search clears and refills; the adapter is handed this same
     * instance.
     */
    private List<User> searchUserList = new ArrayList<>();
    /**
     * The message type of content in the chat flow; it defaults to 0 when the extra is missing.
     */
    private int type;

    @Override
    protected void initInject() {
        title.setText(getString(R.string.select_friend));
        done.setText(getString(R.string.send));
        // Paired with the unregister in onDestroy, so the withdraw subscribers below only fire
        // while the screen exists.
        EventBus.getDefault().register(this);
        // The views must be taken from the binding before getFriendList, which configures all
        // three of them.
        forwarLrvFriend = mBind.forwarLrvFriend;
        forwarTvDialog = mBind.forwarTvDialog;
        forwarSidebar = mBind.forwarSidebar;
        content = getIntent().getStringExtra("content");
        contentlist = getIntent().getStringArrayListExtra("contentlist");
        type = getIntent().getIntExtra("type", 0);
        fromfroward = getIntent().getStringExtra("fromfroward");
        amicoMessage = (AmicoMessage) getIntent().getSerializableExtra("amicoMessage");
        // Runs last because the adapter and listeners it sets up read the fields filled above.
        getFriendList();
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_forward;
    }

    @Override
    protected FriendForwardPresenter getPersenter() {
        return new FriendForwardPresenter();
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void setListeners() {
        // Every keystroke refilters the list at once; there is no delay or minimum length.
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doSearch(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        EditTextUtils.setEditTextClearAndFilter(this, searchContent, btnClear, 3);
    }

    /**
     * Filters the full userList by a case-sensitive substring match on the nick; for example "an"
     * matches "Dan" but not "Anna". An empty query shows the full list again.
     */
    private void doSearch(final CharSequence search) {
        if (!TextUtils.isEmpty(search)) {
            // Cleared first so results of an earlier query do not pile up.
            searchUserList.clear();
            for (int index = 0; index < userList.size(); index++) {
                if (userList.get(index).getNick().contains(search)) {
                    searchUserList.add(userList.get(index));
                }
            }
            forwardAdapter.setNewData(searchUserList);
        } else {
            forwardAdapter.setNewData(userList);
        }
    }

    @OnClick({R.id.back_img, R.id.done, R.id.btn_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // Asks for confirmation only when at least one friend is ticked. The button
                // labelled no does nothing and keeps the screen, while yes finishes it.
                if (selectFriendNum > 0) {
                    new IosDialog(FriendForwardActivity.this).init().setMsg(getString(R.string.exit_tip)).setPositiveButton(getText(R.string.app_no).toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {

                        }
                    }).setNegativeButton(getText(R.string.app_yes).toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            finish();
                        }
                    }).show();
                } else {
                    finish();
                }
                break;
            case R.id.done:

                // The network check comes before the selection check, so offline taps only show
                // the toast.
                if (!SystemUtil.isNetworkConnected()) {
                    showToast(R.string.no_network_tip);
                    return;
                }
                final List<User> selectFriend = forwardAdapter.getSelectFriend();
                if (selectFriend.size() == 0) {
                    return;
                }
                // The dialog gets the first selected friend and the total count for its preview,
                // and calls back with any text the user typed.
                DialogShow.showForwardDialog(FriendForwardActivity.this, selectFriend.get(0), content, contentlist, type, selectFriendNum, new OnForwardMessageListener() {
                    @Override
                    public void onMessageOnClick(String text) {
                        // textForward stays empty when no note was typed; this emptiness is what
                        // the success callbacks test when deciding who finishes the screen.
                        String textForward = "";
                        if (!TextUtils.isEmpty(text)) {
                            ChatTextModel chatTextModel = new ChatTextModel(text, HTApp.getInstance().getNick(), HTApp.getInstance().getAvatar());
                            textForward = gson.toJson(chatTextModel);
                        }
                        // Reset before any send so the counters reflect only this batch.
                        listData = 0;
                        failData = 0;
                        showLoading();
                        // The collect flow issues friends times entries sends; for example, 2
                        // friends and 3 entries give 6 forward sends and, with a note, 2 note
                        // sends requested after each friend's entries.
                        if (fromfroward.equals("collect")) {
                            for (int index = 0; index < selectFriend.size(); index++) {
                                User user = selectFriend.get(index);
                                for (int listIndex = 0; listIndex < contentlist.size(); listIndex++) {
                                    String FrowardInfo = contentlist.get(listIndex);
                                    // The first character is the type and the rest is the payload,
                                    // so an entry "3{...}" is sent as type "3"; an empty entry
                                    // would make substring throw.
                                    String FrowardType = FrowardInfo.substring(0, 1);
                                    String FrowardContent = FrowardInfo.substring(1);
                                    sendFrowardMsg(user, FrowardContent, FrowardType, "");
                                }
                                if (!TextUtils.isEmpty(textForward)) {
                                    sendLeaveMsg(user, textForward, "1");
                                }

                            }
                        } else if (fromfroward.equals("chat")) {
                            // The chat flow sends once per friend and passes the note along, so
                            // the note goes out from that friend's success callback.
                            for (int index = 0; index < selectFriend.size(); index++) {
                                User user = selectFriend.get(index);
                                sendFrowardMsg(user, content, type + "", textForward);
                            }
                        }
                    }
                });
                break;

            case R.id.btn_clear:
                searchContent.setText("");
                break;

        }
    }


    private void getFriendList() {
        // Copies the contacts into a new list so the sort below only reorders this screen's list.
        ArrayList<User> list = new ArrayList<>(ContactsManager.getInstance().getAllContactUser());

        Collections.sort(list, new PinyinComparator());

        userList = list;
        for (int i = 0; i < userList.size(); i++) {
            // Clears any leftover check state so every row starts unticked.
            userList.get(i).isCheck = false;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        forwarLrvFriend.setLayoutManager(layoutManager);
        forwardAdapter = new FriendForwardAdapter(R.layout.item_froward_friend, userList);
        forwarLrvFriend.setAdapter(forwardAdapter);

        forwarSidebar.setTextView(forwarTvDialog);
        forwarSidebar.setOnTouchingLetterChangedListener(letter -> {
            //改变字母
            //该字母首次出现的位置
            int position = forwardAdapter.getPositionForSection(letter.charAt(0));
            // The adapter gives -1 when no contact starts with the touched letter, and then the
            // list does not scroll.
            if (position != -1) {
                forwarLrvFriend.smoothScrollToPosition(position);
            }
        });

        // The lambda parameter shadows the field, so the explicit this assignment is what stores
        // it. With 3 ticked the label becomes the send text followed by "(3)".
        forwardAdapter.setOnCheckboxChangeListener(selectFriendNum -> {
            FriendForwardActivity.this.selectFriendNum = selectFriendNum;
            if (fromfroward.equals("creatGroup")) {
                done.setText(getString(R.string.titlebar_choice) + "(" + selectFriendNum + ")");
            } else if (fromfroward.equals("collect")) {
                done.setText(getString(R.string.send) + "(" + selectFriendNum + ")");
            } else {
                done.setText(getString(R.string.send) + "(" + selectFriendNum + ")");
            }
        });

        forwardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // getData returns the list currently shown, so while searching the position indexes
            // the filtered results, not userList.
            forwardAdapter.setCbListener2(position, forwardAdapter.getData().get(position));
        });


    }

    /**
     * Sends one payload from the current user to the friend. A success with empty data returns
     * early and is not counted, so it never reaches a finishing check.
     */
    private void sendFrowardMsg(User user, String FrowardContent, String FrowardType, String textForward) {
        LogUtil.e(FrowardContent);
        AmicoClient.newInstance().sendTextMessage(HTApp.getInstance().getUsername(), user.getUsername(), FrowardContent, FrowardType, new AmicoClient.AmicoCallBack() {
            @Override
            public void onSuccess(String msgId, String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                // Counts successes in both flows; failData is only ever raised by onError.
                listData++;
                if (fromfroward.equals("collect")) {
                    // The callback's data is a JSON object, and the server id is read from its
                    // "msgId" field.
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    String newId = jsonObject.getString("msgId");
                    // Builds and saves the local copy of the entry using the server id just read.
                    updateChatData(FrowardContent, user.getUsername(), user.getNick(), user.getAvatar(), FrowardType, newId);

                    LogUtil.e("listData == " + listData + " ," + "failData == " + failData + ", size == " + forwardAdapter.getSelectFriend().size() + " ,list == " + contentlist.size());

                    // Collect flow: this finishes once the success count equals the number of
                    // selected friends times the number of entries, and only when no leave message
                    // was typed. Otherwise the leave-message callback decides when to finish.
                    if (listData == forwardAdapter.getSelectFriend().size() * contentlist.size() && TextUtils.isEmpty(textForward)) {
                        closeLoading();
                        ToastShow.makeText(R.string.send_success, R.drawable.send_success_icon);
                        if(HTForWardActivity.instance != null) {
                            HTForWardActivity.instance.finish();
                        }
                        finish();
                    }
                } else {

                    // The recipient fields are overwritten on the shared message for each friend
                    // before saving. The second setName below replaces the friend's nick with the
                    // user's own nick.
                    amicoMessage.setMsgTo(user.getUsername());
                    amicoMessage.setMsgFrom(HTApp.getInstance().getUsername());
                    amicoMessage.setName(user.getNick());
                    amicoMessage.setForward(FrowardContent);
                    amicoMessage.setLoadStatus(2);
                    amicoMessage.setChatType(1);
                    amicoMessage.setAvatar(HTApp.getInstance().getAvatar());
                    amicoMessage.setName(HTApp.getInstance().getNick());
                    // If data is not valid JSON, the ids keep whatever the message held before.
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(data);
                        amicoMessage.setWithdrawId(jsonObject.getString("msgId"));
                        amicoMessage.setMsgId(jsonObject.getString("msgId"));
                    } catch (Exception e) {

                    }
                    // For type 5 the attribute JSON is replaced by just its fileSize value as a
                    // string; if parsing fails the attribute stays as it was.
                    if (amicoMessage.getMsgType() == 5) {
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(amicoMessage.getAttribute());
                            amicoMessage.setAttribute(jsonObject.getLong("fileSize") + "");
                        } catch (Exception e) {

                        }
                    }
                    DBManager.getInstance().saveAmicoMessage(amicoMessage);
                    EventBus.getDefault().post(amicoMessage);
                    // The conversation summary uses the type extra passed in, not the message's
                    // own type field.
                    sendToConversation(amicoMessage, user.getNick(), user.getAvatar(), FrowardType);
                    // In the chat flow the note for a friend is only sent after that friend's
                    // forward succeeds.
                    if (!TextUtils.isEmpty(textForward)) {
                        sendLeaveMsg(user, textForward, "1");
                    }
                    // For example, with 3 friends, no note and no failures, the third success
                    // makes 3 minus 0 equal 3 and the screen finishes.
                    if (listData - failData == forwardAdapter.getSelectFriend().size() && TextUtils.isEmpty(textForward)) {
                        closeLoading();
                        ToastShow.makeText(R.string.send_success, R.drawable.send_success_icon);
                        if(HTForWardActivity.instance != null) {
                            HTForWardActivity.instance.finish();
                        }
                        finish();
                    }
                }
            }

            @Override
            public void onError(String s, String msg) {
                // Loading is closed on the first error, but the other sends in the batch still run
                // and their callbacks still fire.
                failData++;
                closeLoading();
                showToast(R.string.forward_fail);
            }
        });
    }

    /**
     * Sends the note JSON and records it locally as a fresh text message whose body is the note's
     * content field.
     */
    private void sendLeaveMsg(User user, String FrowardContent, String FrowardType) {
        AmicoClient.newInstance().sendTextMessage(HTApp.getInstance().getUsername(), user.getUsername(), FrowardContent, FrowardType, new AmicoClient.AmicoCallBack() {
            @Override
            public void onSuccess(String msgId, String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                AmicoMessage amicoMessage = new AmicoMessage();
                ChatTextModel chatTextModel = gson.fromJson(FrowardContent, ChatTextModel.class);
                amicoMessage.setBody(chatTextModel.content);
                amicoMessage.setMsgTo(user.getUsername());
                amicoMessage.setMsgFrom(HTApp.getInstance().getUsername());
                amicoMessage.setName(user.getNick());
                amicoMessage.setForward(FrowardContent);
                // The note takes the current time, while the forwarded message in the chat flow
                // keeps the time it already had.
                amicoMessage.setMsgTime(new Date().getTime());
                amicoMessage.setLoadStatus(2);
                amicoMessage.setMsgType(1);
                amicoMessage.setChatType(1);
                JSONObject jsonObject = JSONObject.parseObject(data);
                try {
                    amicoMessage.setWithdrawId(jsonObject.getString("msgId"));
                    amicoMessage.setMsgId(jsonObject.getString("msgId"));
                } catch (Exception e) {

                }
                DBManager.getInstance().saveAmicoMessage(amicoMessage);
                EventBus.getDefault().post(amicoMessage);
                sendToConversation(amicoMessage, user.getNick(), user.getAvatar(), FrowardType);
                // Note successes do not raise listData. So, in the collect flow with 2 friends and
                // 3 entries, a note only finishes the screen if all 6 forward successes were
                // counted before it arrives.
                if (fromfroward.equals("collect")) {
                    if (listData == forwardAdapter.getSelectFriend().size() * contentlist.size()) {
                        closeLoading();
                        ToastShow.makeText(R.string.send_success, R.drawable.send_success_icon);
                        if(HTForWardActivity.instance != null) {
                            HTForWardActivity.instance.finish();
                        }
                        finish();
                    }
                } else {
                    // In the chat flow the count to reach is just the number of selected friends.
                    if (listData == forwardAdapter.getSelectFriend().size()) {
                        closeLoading();
                        ToastShow.makeText(R.string.send_success, R.drawable.send_success_icon);
                        if(HTForWardActivity.instance != null) {
                            HTForWardActivity.instance.finish();
                        }
                        finish();
                    }
                }
            }

            @Override
            public void onError(String s, String msg) {
                closeLoading();
                showToast(R.string.forward_fail);
            }
        });
    }

    /**
     * Turns one collect entry into a saved message by type character. "1" passes the JSON through,
     * "3" and "6" prefix the file URL to the image path, and "4" and "5" keep size data in the
     * attribute. Any other type saves nothing, although the send was still counted.
     */
    public void updateChatData(String obj, String FriendID, String nickName, String avatar, String msgType, String newID) {
        if (msgType.equals("1")) {
            addAmicoMessage(obj, FriendID, nickName, avatar, msgType, "", obj, newID);
        } else if (msgType.equals("3")) {
            ChatImageModel chatImageModel = gson.fromJson(obj, ChatImageModel.class);
            // The image field is rewritten in place so the prefixed URL is both the body and the
            // attribute.
            chatImageModel.data.srcImage = HTConstant.FileUrl + chatImageModel.data.srcImage;
            addAmicoMessage(chatImageModel.data.srcImage, FriendID, nickName, avatar, msgType, chatImageModel.data.srcImage, obj, newID);
        } else if (msgType.equals("4")) {
            ChatVoiceModel chatVoiceModel = gson.fromJson(obj, ChatVoiceModel.class);
            chatVoiceModel.data = HTConstant.FileUrl + chatVoiceModel.data;
            addAmicoMessage(chatVoiceModel.data, FriendID, nickName, avatar, msgType, chatVoiceModel.size + "", obj, newID);
        } else if (msgType.equals("5")) {
            UploadFileModel uploadFileModel = gson.fromJson(obj, UploadFileModel.class);
            addAmicoMessage(uploadFileModel.tureName, FriendID, nickName, avatar, msgType, uploadFileModel.fileSize + "", obj, newID);
        } else if (msgType.equals("6")) {
            VideoModel video = gson.fromJson(obj, VideoModel.class);
            video.path = HTConstant.FileUrl + video.path;
            // For type 6 the body is the prefixed thumbnail URL, and the attribute is the whole
            // video JSON re-serialized with its path prefixed.
            addAmicoMessage(HTConstant.FileUrl + video.img, FriendID, nickName, avatar, msgType, gson.toJson(video), obj, newID);
        }
    }

    /**
     * Builds a conversation summary for the recipient and posts it on EventBus. msgType must be a
     * decimal number or Integer.valueOf throws.
     */
    public void sendToConversation(AmicoMessage amicoMessage, String nickName, String avatar, String msgType) {
        AmicoConversation amicoConversation = new AmicoConversation();
        amicoConversation.setName(nickName);
        amicoConversation.setAvatar(avatar);
        amicoConversation.setMsgType(Integer.valueOf(msgType));
        // Text and unknown types show the message body, while types 3 to 6 show a localized tip
        // string in place of their payload.
        if (Integer.valueOf(msgType) == 1) {
            amicoConversation.setContent(amicoMessage.getBody());
        } else if (Integer.valueOf(msgType) == 3) {
            amicoConversation.setContent(HTApp.getContext().getString(R.string.image_message_tip));
        } else if (Integer.valueOf(msgType) == 4) {
            amicoConversation.setContent(HTApp.getContext().getString(R.string.voice_message_tip));
        } else if (Integer.valueOf(msgType) == 5) {
            amicoConversation.setContent(HTApp.getContext().getString(R.string.file_message_tip));
        } else if (Integer.valueOf(msgType) == 6) {
            amicoConversation.setContent(HTApp.getContext().getString(R.string.video_message_tip));
        } else {
            amicoConversation.setContent(amicoMessage.getBody());
        }
        amicoConversation.setUnReadCount(0);
        amicoConversation.setTime(amicoMessage.getMsgTime());
        amicoConversation.setChatType(1);
        amicoConversation.setMsgId(amicoMessage.getMsgId());
        // The conversation id is the recipient's username, taken from the message's msgTo.
        amicoConversation.setId(amicoMessage.getMsgTo());
        amicoConversation.setTimeTop(1);

        EventBus.getDefault().post(amicoConversation);

    }

    /**
     * Saves a sent message locally and posts it, along with its conversation summary. For type
     * "1", sendMsg must be ChatTextModel JSON, and only its content becomes the body.
     */
    public void addAmicoMessage(String sendMsg, String friendID, String nickName, String avatar, String type, String atr, String froward, String msgId) {
        AmicoMessage amicoMessage = new AmicoMessage();
        if (type.equals("1")) {
            ChatTextModel chatTextModel = gson.fromJson(sendMsg, ChatTextModel.class);
            amicoMessage.setBody(chatTextModel.content);
        } else {
            amicoMessage.setBody(sendMsg);
        }
        amicoMessage.setMsgFrom(HTApp.getInstance().getUsername());
        amicoMessage.setMsgTo(friendID);
        // The local id is the current time in milliseconds, for example 1700000000000, while the
        // server id passed in is kept in the withdraw id.
        amicoMessage.setMsgId(new Date().getTime() + "");
        amicoMessage.setWithdrawId(msgId);
        amicoMessage.setMsgTime(new Date().getTime());
        amicoMessage.setMsgType(Integer.valueOf(type));
        amicoMessage.setChatType(1);
        amicoMessage.setAttribute(atr);
        amicoMessage.setForward(froward);
        amicoMessage.setLoadStatus(2);
        amicoMessage.setName(HTApp.getInstance().getNick());
        amicoMessage.setAvatar(HTApp.getInstance().getAvatar());
        DBManager.getInstance().saveAmicoMessage(amicoMessage);
        EventBus.getDefault().post(amicoMessage);
        sendToConversation(amicoMessage, nickName, avatar, type);


    }

    /**
     * Orders contacts by initial letter with "#" after every letter, and by nick when the letters
     * match. So "#" sorts after "Z", and two "B" contacts sort by nick; both getters must return
     * non-null values.
     */
    public class PinyinComparator implements Comparator<User> {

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


    /**
     * A press outside the focused text field hides the keyboard; the event is always passed on, so
     * the touch still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否需要隐藏键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict comparisons mean a press exactly on the field's edge counts as outside and
            // hides the keyboard.
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        // A null token, as from a detached view, leaves the keyboard as it is.
        if (token != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Closes the screen when the message being forwarded is withdrawn. When no message was passed,
     * as in the collect flow, the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void withdrawMessage(WithdrawMessageRpsDto amicoWithdraw) {
        if (amicoMessage == null) {
            return;
        }

        if (amicoWithdraw.getMsgId().equals(amicoMessage.getMsgId())) {
            finish();
        }
    }

    /**
     * Same check as withdrawMessage, for group withdraw events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void groupWithdrawMsg(GroupWithdrawMsgRpsDto amicoWithdraw) {
        if (amicoMessage == null) {
            return;
        }

        if (amicoWithdraw.getMsgId().equals(amicoMessage.getMsgId())) {
            finish();
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the EventBus no longer holds this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
