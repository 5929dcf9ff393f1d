/*
 * Drives a group chat screen. It builds outgoing messages, saves them with DBManager, appends them
 * to the view's message list and sends them through AmicoClient, retrying a failed send up to
 * three times, three seconds apart. Media is uploaded first; the upload methods then wrap the
 * returned data with the sender's and group's name and avatar as JSON and pass it to sendMessage
 * together with the list index of the pending row, so that uploadSuccess or uploadFail can update
 * that row. Conversation summaries, withdrawals, deletions and group closing are posted on the
 * EventBus. Both constructors register headset and Bluetooth broadcast receivers, which detachView
 * unregisters.
 */
package com.alrera.im.push.activity.group;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrera.im.mn.sdk.client.AmicoClient;
import com.alrera.im.mn.sdk.manager.AmicoChatManager;
import com.alrera.im.mn.sdk.model.AmicoConversation;
import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.mn.sdk.sql.DBManager;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.activity.ChatMentionActivity;
import com.alrera.im.push.activity.chat.activity.ShowImgVpActivity;
import com.alrera.im.push.activity.chat.activity.VideoShowActivity;
import com.alrera.im.push.activity.chat.model.ChatImageModel;
import com.alrera.im.push.activity.chat.model.ChatTextModel;
import com.alrera.im.push.activity.chat.model.ChatVoiceModel;
import com.alrera.im.push.activity.chat.model.DeleteMessage;
import com.alrera.im.push.activity.chat.model.WithdrawConversationModel;
import com.alrera.im.push.activity.main.details.activity.UserDetailsActivity;
import com.alrera.im.push.activity.main.profile.info.activity.HTForWardActivity;
import com.alrera.im.push.base.interfaces.OnLubanListener;
import com.alrera.im.push.base.rx.RxPresenter;
import com.alrera.im.push.bean.CollectContentBean;
import com.alrera.im.push.bean.UploadFileModel;
import com.alrera.im.push.bean.VideoModel;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.utils.AmicoEmojiUtil;
import com.alrera.im.push.utils.BigFileUpload;
import com.alrera.im.push.utils.LogUtil;
import com.alrera.im.push.utils.MediaHelper;
import com.alrera.im.push.utils.PathUtils;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.ToastShow;
import com.alrera.service.im.net.rps.dto.GroupNotifyRpsDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Presenter
 */

public class HTGroupPersenter extends RxPresenter<HTGroupContract.View>
        implements HTGroupContract.Presenter {

    /**
     * Shared serializer used to turn the upload models into the JSON message bodies that
     * sendMessage transmits, and to read them back when forwarding or collecting.
     */
    public Gson gson;
    /**
     * Resolves the local voice, image and video folders, which are checked for a downloaded copy
     * before falling back to a server URL.
     */
    private PathUtils pathUtils;
    private Context context;
    /**
     * Id of the logged-in user, read once from the app's user JSON; comparing it with getMsgFrom
     * decides whether a message is the user's own, which changes how media paths are built.
     */
    private String useId;
    /**
     * Time of the last accepted tap in onClickChat; taps closer together than
     * HTConstant.FAST_CLICK_DELAY_TIME are dropped.
     */
    private long lastClickTime = 0;
    /**
     * Chat partner id given at construction; used as the sender of withdrawal notices from others
     * and as the recipient of the user's own withdrawal notices.
     */
    private String toChatUsername;
    private HeadsetReceiver headsetReceiver;
    private BluetoothConnectionReceiver audioNoisyReceiver;

    /**
     * Set only by initBluetoothListener and read again inside its profile callback to close the
     * proxy.
     */
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Registers the broadcast receivers at once, so every presenter built here must later go
     * through detachView to unregister them.
     */
    public HTGroupPersenter(Context context, String toChatUsername) {
        this.context = context;
        this.toChatUsername = toChatUsername;
        gson = new Gson();
        pathUtils = new PathUtils("data", context);
        useId = HTApp.getInstance().getUserJson().getString("userId");
        initBluetooth();
    }

    /**
     * Unread count handed in by the second constructor; it is only stored here.
     */
    public String unReadCount;

    /**
     * Same setup as the first constructor, plus the unread count.
     */
    public HTGroupPersenter(Context context, String toChatUsername, String unReadCount) {
        this.context = context;
        this.toChatUsername = toChatUsername;
        this.unReadCount = unReadCount;
        gson = new Gson();
        pathUtils = new PathUtils("data", context);
        useId = HTApp.getInstance().getUserJson().getString("userId");
        initBluetooth();
    }

    /**
     * 注册耳机和蓝牙状态监听
     */
    public void initBluetooth() {
        // Wired headset plug events switch audio between headset and speaker in HeadsetReceiver.
        headsetReceiver = new HeadsetReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        context.registerReceiver(headsetReceiver, intentFilter);


        // One receiver handles both Bluetooth connection changes and adapter on/off changes; both
        // receivers stay registered until detachView.
        audioNoisyReceiver = new BluetoothConnectionReceiver();
        // 蓝牙连接状态和开关状态变化的过滤器
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter2.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(audioNoisyReceiver, intentFilter2);
    }

    /**
     * 添加消息
     *
     * @param msg
     */
    public void addAmicoMessage(String msg, String msgType, String attribute, String groupId) {

        // Builds the local echo of an outgoing group message; the send or upload call that follows
        // updates this row by its index, which is the last index of the list once this method has
        // run.
        AmicoMessage tMAmicoMessage = new AmicoMessage();
        tMAmicoMessage.setBody(msg);
        tMAmicoMessage.setMsgFrom(useId);
        // The id and both timestamps come from the current millisecond, so the id is the send time
        // written as text; sendMessage later stores the server's id as the withdraw id.
        tMAmicoMessage.setMsgId(System.currentTimeMillis() + "");
        tMAmicoMessage.setMsgTime(System.currentTimeMillis());
        tMAmicoMessage.setLocalTime(System.currentTimeMillis());
        // msgType must be numeric text; a value like "abc" makes Integer.valueOf throw before
        // anything is saved.
        tMAmicoMessage.setMsgType(Integer.valueOf(msgType));
        tMAmicoMessage.setAttribute(attribute);
        tMAmicoMessage.setLoadStatus(1);
        tMAmicoMessage.setGroupId(groupId);
        tMAmicoMessage.setChatType(2);
        tMAmicoMessage.setName(getView().getUserAsName());
        tMAmicoMessage.setAvatar(HTApp.getInstance().getAvatar());
        //设置消息是否需要昵称
        tMAmicoMessage.setNickSwitch(getView().getNickSwitch());
        // The name set just above is overwritten: nick switch "1" uses the group nickname from
        // getSectName, any other value uses getUserAsName, and a null switch falls back to the app
        // nickname.
        if (getView().getNickSwitch() != null) {
            if (getView().getNickSwitch().equals("1")) {
                tMAmicoMessage.setName(getView().getSectName());
            } else {
                tMAmicoMessage.setName(getView().getUserAsName());
            }

        } else {
            tMAmicoMessage.setName(HTApp.getInstance().getNick());
        }

        // Saved before it is added to the list, so the row exists in storage even if the later
        // send fails; loadStatus 1 marks it as pending.
        DBManager.getInstance().saveAmicoMessage(tMAmicoMessage);

        getView().getAmicoMessageData().add(tMAmicoMessage);
        getView().getMessageAdapter().notifyDataSetChanged();
        // Both scroll calls move the list to the new last row after the adapter has been told
        // about the insertion.
        getView().socrollEnd();
        getView().getMessageView().scrollToPosition(getView().getMessageAdapter().getItemCount() - 1);

    }


    /**
     * 发送消息
     *
     * @param content
     * @param msgType
     * @param position
     */
    public void sendMessage(String content, String GroupId, String msgType, int position) {

        // Content over 2048 characters is rejected before anything is sent or posted, and no
        // failure is reported for the row.
        if (content.length() > 2048) {
            getView().showError(context.getString(R.string.more_send_filter));
            return;
        }

        // Without a group nickname nothing can be sent, so the pending row is marked failed
        // straight away.
        if (getView().getSectName() == null) {
            getView().uploadFail(position);
            getView().showError(context.getString(R.string.network_unstable));
            return;
        }

        // The conversation summary is posted before the network call, so the conversation list
        // updates even when the send later fails.
        sendToConversation(position, msgType);
        // One-element array so the anonymous callback can count its retries; it starts at 0 and
        // the fourth error gives up.
        final int[] sendPosition = {0};

        AmicoClient.newInstance().sendGroupTextMessage(getView().getSectName(), msgType, content,
                GroupId, new AmicoClient.AmicoCallBack() {
                    @Override
                    public void onSuccess(String mCallbackId, String response) {

                        // The reply can arrive after the screen has been closed; without this
                        // check the getView calls below would fail.
                        if (getView() == null) {
                            return;
                        }

                        // The server reply holds msgId and msgTime: msgId becomes the withdraw id
                        // that withdrawMessage needs, and msgTime replaces the local time, after
                        // which the row is saved again.
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        getView().getAmicoMessageData().get(position).setWithdrawId(jsonObject.getString("msgId"));
                        getView().getAmicoMessageData().get(position).setLocalTime(jsonObject.getLong("msgTime"));
                        DBManager.getInstance().saveAmicoMessage(getView().getAmicoMessageData().get(position));
                        // uploadSuccess is reported only for types 1, 3, 4, 5 and 6; other types
                        // get the saved server id but no success call.
                        if (msgType == "3") {
                            getView().uploadSuccess(position, msgType, content);
                        } else if (msgType == "4") {
                            getView().uploadSuccess(position, msgType, content);
                        } else if (msgType == "1") {
                            getView().uploadSuccess(position, msgType, content);
                        } else if (msgType == "5") {
                            getView().uploadSuccess(position, msgType, content);
                        } else if (msgType == "6") {
                            getView().uploadSuccess(position, msgType, content);
                        }
                    }

                    @Override
                    public void onError(String mCallbackId, String response) {
                        // This one error code ends the send at once with a failed row and no
                        // retry.
                        if (response.equals("3000020")) {
                            if (getView() != null) {
                                getView().uploadFail(position);
                            }
                            return;
                        }
                        // Errors at counts 0, 1 and 2 each schedule a retry and raise the count;
                        // the error at count 3 removes the callback and marks the row failed,
                        // giving three retries in all.
                        if (sendPosition[0] == 3) {
                            AmicoClient.newInstance().removeAmicoCallBack(mCallbackId);
                            if (getView() != null) {
                                getView().uploadFail(position);
                            }

                        } else {
                            sendPosition[0] = sendPosition[0] + 1;
                            // A retry resends with the same callback id after 3000 ms on the
                            // thread that created the Handler; if the view is gone or has no group
                            // nickname by then, the retry is skipped and no failure is reported.
                            new Handler().postDelayed(() -> {
                                if (getView() != null && getView().getSectName() != null)
                                    AmicoClient.newInstance().sendGroupTextMessage(getView().getSectName(),
                                            msgType, content, GroupId, mCallbackId);
                            }, 3000);
                        }
                    }
                });
    }

    /**
     * 发送at消息
     *
     * @param content
     * @param msgType
     * @param position
     */
    public void sendMentionMessage(String content, String groupId, String msgType, int position, String[] mentionUserIds) {

        // Same flow as sendMessage with mention user ids added, but there is no group nickname
        // check and the reply does not replace the local time.
        if (content.length() > 2048) {
            getView().showError(context.getString(R.string.more_send_filter));
            return;
        }
        sendToConversation(position, msgType);
        final int[] sendPosition = {0};

        AmicoClient.newInstance().sendGroupMentionMessage(getView().getSectName(), msgType, content,
                groupId, mentionUserIds, new AmicoClient.AmicoCallBack() {
                    @Override
                    public void onSuccess(String mCallbackId, String response) {
                        // The raw server reply is logged before the view check.
                        LogUtil.e(response);

                        if (getView() == null) {
                            return;
                        }

                        // Only msgId is taken from the reply here; it becomes the withdraw id used
                        // by withdrawMessage.
                        JSONObject jsonObject = JSONObject.parseObject(response);
                        getView().getAmicoMessageData().get(position).setWithdrawId(jsonObject.getString("msgId"));
                        DBManager.getInstance().saveAmicoMessage(getView().getAmicoMessageData().get(position));
                        // Mention sends also report success for types 12 and 16, besides 1, 3, 4,
                        // 5 and 6.
                        if (msgType == "3") {
                            getView().uploadSuccess(position, msgType, content);
                        } else if (msgType == "4") {
                            getView().uploadSuccess(position, msgType, content);
                        } else if (msgType == "1") {
                            getView().uploadSuccess(position, msgType, content);
                        } else if (msgType == "5") {
                            getView().uploadSuccess(position, msgType, content);
                        } else if (msgType == "6") {
                            getView().uploadSuccess(position, msgType, content);
                        } else if (msgType == "12") {
                            getView().uploadSuccess(position, msgType, content);
                        } else if (msgType == "16") {
                            getView().uploadSuccess(position, msgType, content);
                        }
                    }

                    @Override
                    public void onError(String mCallbackId, String response) {
                        // Same limit as sendMessage: the fourth error removes the callback and
                        // marks the row failed.
                        if (sendPosition[0] == 3) {
                            AmicoClient.newInstance().removeAmicoCallBack(mCallbackId);
                            if (getView() != null) {
                                getView().uploadFail(position);
                            }

                        } else {
                            sendPosition[0] = sendPosition[0] + 1;
                            new Handler().postDelayed(() -> {
                                // The old callback id is dropped and the same callback object is
                                // passed again as this, so the retry counter carries over between
                                // attempts.
                                AmicoClient.newInstance().removeAmicoCallBack(mCallbackId);
                                if (getView() != null)
                                    AmicoClient.newInstance().sendGroupMentionMessage(getView().getSectName(), msgType, content,
                                            groupId, mentionUserIds, this);
                            }, 3000);
                        }
                    }
                });
    }


    /**
     * Builds the conversation-list summary for the message at position in the view's list and
     * posts it on the EventBus; the row must already be in the list.
     */
    public void sendToConversation(int position, String msgType) {
        AmicoConversation conversation = new AmicoConversation();
        conversation.setName(getView().getGroupName());
        conversation.setAvatar(getView().getGroupPic());
        int type = Integer.valueOf(msgType);
        conversation.setMsgType(type);
        // Media types show a fixed localized tip, so type "4" shows the voice tip rather than the
        // file name; type 1 and every other type show the message body.
        if (type == 3) {
            conversation.setContent(HTApp.getContext().getString(R.string.image_message_tip));
        } else if (type == 4) {
            conversation.setContent(HTApp.getContext().getString(R.string.voice_message_tip));
        } else if (type == 5) {
            conversation.setContent(HTApp.getContext().getString(R.string.file_message_tip));
        } else if (type == 6) {
            conversation.setContent(HTApp.getContext().getString(R.string.video_message_tip));
        } else if (type == 1) {
            conversation.setContent(getView().getAmicoMessageData().get(position).getBody());
        } else {
            conversation.setContent(getView().getAmicoMessageData().get(position).getBody());
        }
        // The user's own send leaves the unread count at 0; setTimeTop is set to 1 on every
        // summary.
        conversation.setUnReadCount(0);
        conversation.setTime(getView().getAmicoMessageData().get(position).getMsgTime());
        conversation.setChatType(2);
        conversation.setMsgId(getView().getAmicoMessageData().get(position).getMsgId());

        // The conversation id is the group id of the message row, not a separate argument.
        conversation.setId(getView().getAmicoMessageData().get(position).getGroupId());

        conversation.setTimeTop(1);
        EventBus.getDefault().post(conversation);
    }

    /**
     * 删除表情
     *
     * @param mEditText
     * @param mContext
     */
    @Override
    public void onEmojiDelete(EditText mEditText, Context mContext) {
        // Deletes one emoji token or one character from the end of the input; empty input is left
        // alone.
        String text = mEditText.getText().toString();
        if (text.isEmpty()) {
            return;
        }

        // A trailing "]" is taken as the end of an emoji token: for "hi[smile]" the text from the
        // last "[" onward is removed, leaving "hi".
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            // A "]" with no "[" before it, as in "a]", is deleted as a single character through a
            // simulated delete key.
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                mEditText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                return;
            }
            mEditText.getText().delete(index, text.length());
            // After the cut, the remaining text is passed through AmicoEmojiUtil again so that
            // emoji spans still in it are rebuilt.
            AmicoEmojiUtil.handlerEmojiText(mEditText, mEditText.getText().toString(), mContext);
            return;
        }

        // Any other last character is removed by a simulated delete key, which lets the EditText
        // handle the cursor and any spans.
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent event = new KeyEvent(action, code);
        mEditText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
    }

    /**
     * 选择文件
     *
     * @param mActivity
     */
    @Override
    public void openFileChooser(Activity mActivity) {
        // Opens a multi-select picker for up to 10 files; the choice comes back to the activity's
        // result handler under HTConstant.CHOOSE_FILE_RESULT_FROM_ACTIVITY.
        new LFilePicker()
                .withActivity(mActivity)
                .withRequestCode(HTConstant.CHOOSE_FILE_RESULT_FROM_ACTIVITY)
                .withMaxNum(10)
                .withMutilyMode(true)
                .start();
    }


    /**
     * 打开选择图片
     */
    @Override
    public void openFilePhoto(Activity activity) {
        // Opens an image-only gallery allowing up to 10 picks with the original-size option;
        // results return under HTConstant.REQUEST_CODE_CHOOSE.
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .theme(R.style.Matisse_Dracula)
                .countable(false)
                .maxSelectable(10)
                .originalEnable(true)
                .maxOriginalSize(10)
                .imageEngine(new GlideEngine())
                .forResult(HTConstant.REQUEST_CODE_CHOOSE);
    }


    /**
     * 上传文件
     *
     * @param file
     */
    @Override
    public void loadChatFile(File file, int position, AmicoMessage messageData) {

        // Uploads a large file in chunks on a new thread and sends it as a file message once the
        // last chunk reports a URL.
        BigFileUpload bigFileUpload = new BigFileUpload(file, messageData);
        bigFileUpload.setFileUploadListener(new BigFileUpload.FileUploadListener() {
            @Override
            public void onUploadProgress(long totalProgress, long currentProgress, String url) {
                // Progress counts from 0, so the last chunk is the one where current + 1 reaches
                // total; with 5 chunks, current 4 gives 5 >= 5. A null URL on that chunk sends
                // nothing.
                if (currentProgress + 1 >= totalProgress) {
                    if (url != null) {
                        LogUtil.e("success:" + url);
                        // 分片上传成功
                        UploadFileModel tUploadFileModel = new UploadFileModel(file.getName(), url, file.length(), "file", getView().getUserAsName(), HTApp.getInstance().getAvatar());
                        // The group name, group avatar and nick switch are copied onto the model
                        // so receivers can show them without another lookup.
                        tUploadFileModel.group_avatar = getView().getGroupPic();
                        tUploadFileModel.group_name = getView().getGroupName();

                        tUploadFileModel.nickSwitch = getView().getNickSwitch();
                        // Sent as type "5" with the original row index, so the send result updates
                        // the row created before the upload.
                        sendMessage(gson.toJson(tUploadFileModel), getView().getGroupId(), "5", position);
                    }
                }
            }

            @Override
            public void onUploadFail() {
                // A failed chunked upload only marks the row; no toast is shown here.
                getView().uploadFail(position);
            }
        });
        // Runs the upload off the calling thread; its listener calls drive the rest of the flow.
        new Thread(bigFileUpload).start();
    }

    /**
     * 上传图片
     *
     * @param file
     */
    @Override
    public void uploadImage(File file, int position) {
        // Uploads one image through retrofitHelper, inherited from RxPresenter, and registers the
        // subscription with addSubscribe.
        addSubscribe(retrofitHelper.uploadOneImage("", file)
                .compose(RxUtil.getScheduler())
                .subscribe(model -> {
                    // errorNo "0" means success; any other value marks the row failed with an
                    // upload toast, while a transport error shows the network toast instead.
                    if (model.errorNo.equals("0")) {
                        model.data.avatar = HTApp.getInstance().getAvatar();
                        model.data.name = getView().getUserAsName();
                        model.data.group_name = getView().getGroupName();
                        model.data.group_avatar = getView().getGroupPic();
                        model.data.nickSwitch = getView().getNickSwitch();
                        // The whole server reply, with the sender and group fields added to its
                        // data, becomes the body of a type "3" message.
                        sendMessage(gson.toJson(model), getView().getGroupId(), "3", position);
                    } else {
                        getView().uploadFail(position);
                        getView().showError(context.getString(R.string.upload_fail));
                    }
                }, throwable -> {
                    getView().uploadFail(position);
                    getView().showError(context.getString(R.string.network_unavailable));
                }));
    }

    /**
     * 上传语音
     *
     * @param file
     */
    @Override
    public void uploadChatVoice(File file, int second, int position) {
        // Uploads a recorded voice file and then sends it as a type "4" message at the given row.
        addSubscribe(retrofitHelper.uploadChatVoice(file)
                .compose(RxUtil.getScheduler())
                .subscribe(model -> {
                    if (model.errorNo.equals("0")) {
                        // The recording length in seconds is stored in size, overwriting whatever
                        // the server put there.
                        model.size = second;
                        model.avatar = HTApp.getInstance().getAvatar();
                        model.name = getView().getUserAsName();
                        model.group_avatar = getView().getGroupPic();
                        model.group_name = getView().getGroupName();
                        model.nickSwitch = getView().getNickSwitch();
                        sendMessage(gson.toJson(model), getView().getGroupId(), "4", position);
                    } else {
                        getView().uploadFail(position);
                        getView().showError(context.getString(R.string.upload_fail));
                    }
                }, throwable -> {
                    getView().uploadFail(position);
                    getView().showError(context.getString(R.string.network_unavailable));
                }));
    }

    /**
     * 播放音频
     *
     * @param context
     * @param mAmicoMessage
     * @param position
     * @param onCompletionListener
     */
    @Override
    public void playVoice(Context context, AmicoMessage mAmicoMessage, int position, MediaPlayer.OnCompletionListener onCompletionListener) {
        // Plays a voice message once storage permissions are granted; without them it asks for
        // them under request code 3 and plays nothing.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(context, perms)) {
            String voiceUrl = "";
            // The user's own voice messages keep a playable path or URL in the body; other
            // members' messages keep a file name that is looked up locally first.
            if (mAmicoMessage.getMsgFrom().equals(useId)) {
                voiceUrl = mAmicoMessage.getBody();
            } else {
                // A voice file already in the local voice folder is played from disk; otherwise
                // the body is appended to HTConstant.FileUrl and streamed.
                File voiceFile = new File(pathUtils.getVoicePath() + "/" + mAmicoMessage.getBody());
                if (voiceFile.exists()) {
                    voiceUrl = voiceFile.getAbsolutePath();
                } else {
                    voiceUrl = HTConstant.FileUrl + mAmicoMessage.getBody();
                }
            }
            MediaHelper.playSound(context, voiceUrl, mediaPlayer -> {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mediaPlayer);
                }
            });
        } else {
            // The permission request needs an AppCompatActivity, so the context passed in must be
            // one or the cast throws.
            EasyPermissions.requestPermissions((AppCompatActivity) context, context.getString(R.string.permission_external_storage),
                    3, perms);
        }
    }

    /**
     * 上传视频
     *
     * @param file
     * @param time
     * @param position
     */
    @Override
    public void uploadShortVideo(String file, String img_file, long time, int position) {
        // Uploads a video and its thumbnail file and sends a type "6" message built from the
        // server's video and thumbnail names and the given duration.
        addSubscribe(retrofitHelper.uploadShortVideo(file, img_file)
                .compose(RxUtil.getScheduler())
                .subscribe(model -> {
                    if (model.errorNo.equals("0")) {
                        // The VideoModel holds the server's thumbnail and video names plus the
                        // duration and sender details.
                        VideoModel tVideoModel = new VideoModel(model.data.videoThumbnails, model.data.video,
                                time, getView().getUserAsName(), HTApp.getInstance().getAvatar());
                        tVideoModel.group_avatar = getView().getGroupPic();
                        tVideoModel.group_name = getView().getGroupName();
                        //设置昵称
                        tVideoModel.nickSwitch = getView().getNickSwitch();
                        sendMessage(gson.toJson(tVideoModel), getView().getGroupId(), "6", position);
                    } else {
                        getView().uploadFail(position);
                        getView().showError(context.getString(R.string.upload_fail));
                    }
                }, throwable -> {
                    getView().uploadFail(position);
                    getView().showError(context.getString(R.string.network_unavailable));
                }));
    }

    /**
     * 上传文件
     */
    @Override
    public void upLoadOfficeFile(String type, File file, int position) {
        // Uploads an office document; type is passed to the server unchanged and the reply gives
        // the stored name and file type.
        addSubscribe(retrofitHelper.upLoadOfficeFile(type, file)
                .compose(RxUtil.getScheduler())
                .subscribe(model -> {
                    if (model.errorNo.equals("0")) {
                        // The model keeps the local file name and size next to the server's file
                        // name and type, so receivers see the original name.
                        UploadFileModel tUploadFileModel = new UploadFileModel(file.getName(), model.data.fileName,
                                file.length(), model.data.fileType, getView().getUserAsName(), HTApp.getInstance().getAvatar());
                        tUploadFileModel.group_name = getView().getGroupName();
                        tUploadFileModel.group_avatar = getView().getGroupPic();
                        //设置是否显示昵称
                        tUploadFileModel.nickSwitch = getView().getNickSwitch();
                        sendMessage(gson.toJson(tUploadFileModel), getView().getGroupId(), "5", position);
                    } else {
                        getView().uploadFail(position);
                        getView().showError(context.getString(R.string.upload_fail));
                    }
                }, throwable -> {
                    getView().uploadFail(position);
                    getView().showError(context.getString(R.string.network_unavailable));
                }));
    }


    /**
     * 查看视频
     *
     * @param activity
     * @param mAmicoMessage
     */
    @Override
    public void openVideoView(Activity activity, AmicoMessage mAmicoMessage, int position) {
        // Opens the video player for a message whose attribute is VideoModel JSON; onClickItemChat
        // passes the chat type as the position argument.
        Intent intent = new Intent(activity, VideoShowActivity.class);
        VideoModel model = gson.fromJson(mAmicoMessage.getAttribute(), VideoModel.class);
        // When the third argument is 9 the model's image and video paths are used as they are;
        // otherwise the image gets the HTConstant.FileUrl prefix.
        intent.putExtra("image", position == 9 ? model.img : HTConstant.FileUrl + model.img);
        String url = "";
        if (position == 9) {
            url = model.path;
        } else {

            // Otherwise a downloaded copy in the local video folder is preferred, falling back to
            // the server URL.
            File filePath = new File(pathUtils.getVideoPath() + "/" + model.path);
            if (filePath.exists()) {
                url = filePath.getAbsolutePath();
            } else {
                url = HTConstant.FileUrl + model.path;
            }
        }
        intent.putExtra("url", url);
        intent.putExtra("msgId", mAmicoMessage.getMsgId());
        activity.startActivity(intent);
    }

    /**
     * 查看图片
     */
    @Override
    public void openImageView(Activity activity, List<AmicoMessage> messageList, int chatType, int clickIndex) {
        // Collects every type 3 message in the list into a gallery and opens it at the clicked
        // image.
        List<String> imgUrlList = new ArrayList<>();
        List<String> msgIdList = new ArrayList<>();


        for (int i = 0; i < messageList.size(); i++) {
            // Only image messages are gathered, so gallery indices differ from message indices.
            if (messageList.get(i).getMsgType() == 3) {
                AmicoMessage mAmicoMessage = messageList.get(i);
                msgIdList.add(mAmicoMessage.getMsgId());
                String imgUrl = "";
                // The user's own images keep a usable path in the attribute; other members' images
                // are looked up in the local image folder, then on the server.
                if (messageList.get(i).getMsgFrom().equals(useId)) {
                    imgUrl = mAmicoMessage.getAttribute();
                } else {
                    File filePath = new File(pathUtils.getImagePath() + "/" + mAmicoMessage.getAttribute());
                    if (filePath.exists()) {
                        imgUrl = filePath.getAbsolutePath();
                    } else {
                        imgUrl = HTConstant.FileUrl + mAmicoMessage.getAttribute();
                    }

                }

                imgUrlList.add(imgUrl);
                // Turns the clicked message index into a gallery index: for messages [text, image,
                // text, image] and a click on index 3, two images have been added, so clickIndex
                // becomes 1. A click on a non-image row keeps the message index.
                if (clickIndex == i) {
                    clickIndex = imgUrlList.size() - 1;
                }
            }
        }
        // The URL and message id lists have the same order, so index k in one matches index k in
        // the other.
        Intent intent = new Intent(activity, ShowImgVpActivity.class);
        intent.putStringArrayListExtra("imgUrlList", (ArrayList<String>) imgUrlList);
        intent.putStringArrayListExtra("msgIdList", (ArrayList<String>) msgIdList);
        intent.putExtra("imgPostion", clickIndex);
        activity.startActivity(intent);
    }

    /**
     * 发送视频
     *
     * @param path
     */
    @Override
    public void sendVideo(Context context, String path) {
        // Builds a thumbnail from the video and saves it under a name taken from the video file
        // name; the saved image path becomes the body of the local message.
        Bitmap myBitmap = SystemUtil.createVideoThumbnail(path);
        String image = SystemUtil.saveFile(context, myBitmap, SystemUtil.getImageNameFromMp4(path));
        File file = new File(image);
        // The thumbnail is compressed before the message is created; on failure no row is added
        // and only a toast is shown.
        SystemUtil.LubanCompression(context, file, new OnLubanListener() {
            @Override
            public void onSuccess(File file) {
                long time = SystemUtil.getVideoTime(path);
                VideoModel tVideoModel = new VideoModel(file.getAbsolutePath(), path, time,
                        HTApp.getInstance().getNick(), HTApp.getInstance().getAvatar());
                // The row is added first so that size() - 1 on the next line is its index.
                addAmicoMessage(image, "6", gson.toJson(tVideoModel), getView().getGroupId());
                // The upload uses the compressed thumbnail and the original video path held in the
                // model.
                uploadShortVideo(tVideoModel.path, tVideoModel.img, tVideoModel.time, getView().getAmicoMessageData().size() - 1);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().showError(context.getString(R.string.upload_fail));
                }
            }
        });
    }

    /**
     * 关闭键盘
     *
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true when the touch lies outside the given EditText, so the caller can hide the
        // keyboard; null or non-EditText views give false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are exclusive: with the field at left 0, top 1000 and size 800 by 100, a
            // touch at y 900 or exactly at y 1000 counts as outside and returns true.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public Boolean hideInputMethod(Context context, View v) {
        // Returns what the input method manager reports when hiding the keyboard for the view's
        // window, or false if no manager is available.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    /***
     * 复制消息
     * @param amicoMessage
     */
    public void copyMessage(AmicoMessage amicoMessage) {
        // Puts the message body on the clipboard as plain text labelled "Amico".
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("Amico", amicoMessage.getBody()));
        // The success note is shown through showError, the view's general toast method.
        getView().showError(context.getString(R.string.copy_success));
    }

    /**
     * 转发消息
     */
    public void forwardMessage(AmicoMessage amicoMessage, String type) {
        // Prepares forward content and opens the forward screen; the setters below change the
        // message object passed in, which may be a row shown in the list.
        String content = "";
        if (amicoMessage.getMsgFrom().equals(useId)) {
            // Text and type 12 messages are rewrapped as a ChatTextModel with the current user's
            // nick and avatar and forwarded as type 1.
            if (amicoMessage.getMsgType() == 1 || amicoMessage.getMsgType() == 12) {
                ChatTextModel tChatTextModel = new ChatTextModel(amicoMessage.getBody(), HTApp.getInstance().getNick(), HTApp.getInstance().getAvatar());
                amicoMessage.setMsgType(1);
                content = gson.toJson(tChatTextModel);
            } else {
                if (TextUtils.isEmpty(amicoMessage.getForward())) { // 如果转发字段为null，那么就提示是被撤回消息或者转发报错
                    ToastShow.makeText(R.string.forward_fail);
                    return;
                }
                content = amicoMessage.getForward();
            }
            amicoMessage.setMsgId(amicoMessage.getMsgId());
            amicoMessage.setMsgTime(System.currentTimeMillis());
        } else {
            // Other members' messages are rebuilt from body and attribute, since they have no
            // stored forward JSON.
            if (amicoMessage.getMsgType() == 1 || amicoMessage.getMsgType() == 12) {
                ChatTextModel tChatTextModel = new ChatTextModel(amicoMessage.getBody(), HTApp.getInstance().getNick(), HTApp.getInstance().getAvatar());
                content = gson.toJson(tChatTextModel);
                amicoMessage.setMsgType(1);
            } else if (amicoMessage.getMsgType() == 3) {
                ChatImageModel model = new ChatImageModel();
                model.initData();
                model.data.thumbnailsImage = amicoMessage.getBody();
                model.data.srcImage = amicoMessage.getAttribute();
                content = gson.toJson(model);
                // Image body and attribute get the HTConstant.FileUrl prefix unless they already
                // contain it, so the forwarded message points at server files.
                if (amicoMessage.getBody().contains(HTConstant.FileUrl)) {
                    amicoMessage.setBody(amicoMessage.getBody());
                } else {
                    amicoMessage.setBody(HTConstant.FileUrl + amicoMessage.getBody());
                }

                if (amicoMessage.getAttribute().contains(HTConstant.FileUrl)) {
                    amicoMessage.setAttribute(amicoMessage.getAttribute());
                } else {
                    amicoMessage.setAttribute(HTConstant.FileUrl + amicoMessage.getAttribute());
                }
            } else if (amicoMessage.getMsgType() == 4) {
                ChatVoiceModel model = new ChatVoiceModel();
                model.data = amicoMessage.getBody();
                // The voice attribute must be whole-number seconds: "7" gives size 7, and
                // non-numeric text throws.
                model.size = Integer.valueOf(amicoMessage.getAttribute());
                content = gson.toJson(model);

                if (amicoMessage.getBody().contains(HTConstant.FileUrl)) {
                    amicoMessage.setBody(amicoMessage.getBody());
                } else {
                    amicoMessage.setBody(HTConstant.FileUrl + amicoMessage.getBody());
                }
            } else if (amicoMessage.getMsgType() == 5) {
                // Files and videos reuse the attribute JSON unchanged as the forward content.
                content = amicoMessage.getAttribute();
            } else if (amicoMessage.getMsgType() == 6) {
                content = amicoMessage.getAttribute();

                if (amicoMessage.getBody().contains(HTConstant.FileUrl)) {
                    amicoMessage.setBody(amicoMessage.getBody());
                } else {
                    amicoMessage.setBody(HTConstant.FileUrl + amicoMessage.getBody());
                }
            }
            amicoMessage.setMsgId(amicoMessage.getMsgId());
            // The forwarded copy is stamped with the current time; types not handled above leave
            // content empty but still open the forward screen.
            amicoMessage.setMsgTime(new Date().getTime());
            amicoMessage.setMsgType(amicoMessage.getMsgType());
        }
        // The forward screen receives the content JSON, the source marker "chat", the resulting
        // type and the message itself.
        Intent intent = new Intent(context, HTForWardActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("fromfroward", "chat");
        intent.putExtra("type", amicoMessage.getMsgType());
        intent.putExtra("amicoMessage", amicoMessage);
        context.startActivity(intent);
    }

    /**
     * 接收群消息
     */
    public void recriveAmicoGroupMessage(AmicoMessage amicoMessage) {
        // Messages for this group go to the open list; anything else, including other groups and
        // non-group chats, only raises the unread badge.
        if (amicoMessage.getChatType() == 2 && amicoMessage.getGroupId().equals(getView().getGroupId())) {
            // With the nick switch at "1" the displayed name becomes the sender id.
            if (getView().getNickSwitch() != null) {
                if (getView().getNickSwitch().equals("1")) {
                    amicoMessage.setName(amicoMessage.getMsgFrom());
                }
            }

            getView().receiverMessage(amicoMessage);
        } else {
            getView().addUnReadNum();
        }
    }

    /**
     * 收藏
     *
     * @param amicoMessage
     */
    public void useCollect(AmicoMessage amicoMessage) {
        // Builds a CollectContentBean from the message and sends it as JSON to the collection
        // service.
        CollectContentBean bean = new CollectContentBean();
        long nowDate = new Date().getTime();
        bean.date = nowDate + "";

        // The user's own messages use the app nickname; others use the name stored on the message.
        bean.fromUserName = amicoMessage.getMsgFrom().equals(useId) ? HTApp.getInstance().getNick() : amicoMessage.getName();

        String type = "";
        String typeName = "";
        // The collection type code differs from the message type: text 1 gives "1", image 3 gives
        // "2", voice 4 gives "3", video 6 gives "4", and files get a code from their suffix.
        if (amicoMessage.getMsgType() == 1) {
            type = "1";
            typeName = "文字";
            bean.msg = amicoMessage.getBody();
        } else if (amicoMessage.getMsgType() == 3) {
            type = "2";
            typeName = "图片";
            // Received media is read from body and attribute; the user's own media must have
            // forward JSON, or a toast is shown and nothing is sent.
            if (!amicoMessage.getMsgFrom().equals(useId)) {
                bean.collectName = amicoMessage.getBody();
                bean.pathName = amicoMessage.getAttribute();
            } else {
                if (TextUtils.isEmpty(amicoMessage.getForward())) { // 如果转发字段为null，那么就提示是被撤回消息或者转发报错
                    ToastShow.makeText(R.string.collection_fail);
                    return;
                }
                ChatImageModel imgModel = gson.fromJson(amicoMessage.getForward(), ChatImageModel.class);
                bean.collectName = imgModel.data.thumbnailsImage;
                bean.pathName = imgModel.data.srcImage;
            }
        } else if (amicoMessage.getMsgType() == 4) {
            type = "3";
            typeName = "语音";
            if (!amicoMessage.getMsgFrom().equals(useId)) {
                bean.pathName = amicoMessage.getBody();
                bean.size = amicoMessage.getAttribute();
            } else {
                if (TextUtils.isEmpty(amicoMessage.getForward())) { // 如果转发字段为null，那么就提示是被撤回消息或者转发报错
                    ToastShow.makeText(R.string.collection_fail);
                    return;
                }
                ChatVoiceModel model = gson.fromJson(amicoMessage.getForward(), ChatVoiceModel.class);
                bean.pathName = model.data;
                bean.size = model.size + "";
            }
        } else if (amicoMessage.getMsgType() == 5) {
            String fileName = SystemUtil.getNameFromPath(amicoMessage.getBody());
            // The suffix is the text after the last dot: "report.pdf" gives "pdf"; a name with no
            // dot yields the whole name, since lastIndexOf returns -1.
            String sufix = fileName.substring(fileName.lastIndexOf(".") + 1);
            int fileTYpe = SystemUtil.getFileType(sufix);
            type = "" + fileTYpe;
            typeName = "文件";
            if (!amicoMessage.getMsgFrom().equals(useId)) {
                bean.collectName = amicoMessage.getBody();
                // For received files the attribute holds UploadFileModel JSON giving the size and
                // stored name.
                UploadFileModel fileModel = new Gson().fromJson(amicoMessage.getAttribute(), UploadFileModel.class);
                bean.size = fileModel.fileSize + "";
                bean.pathName = fileModel.fileName;
            } else {
                if (TextUtils.isEmpty(amicoMessage.getForward())) { // 如果转发字段为null，那么就提示是被撤回消息或者转发报错
                    ToastShow.makeText(R.string.collection_fail);
                    return;
                }

                UploadFileModel fileModel = new Gson().fromJson(amicoMessage.getForward(), UploadFileModel.class);
                bean.collectName = fileModel.tureName;
                bean.size = fileModel.fileSize + "";
                bean.pathName = fileModel.fileName;
            }

        } else if (amicoMessage.getMsgType() == 6) {
            type = "4";
            typeName = "视频";
            if (!amicoMessage.getMsgFrom().equals(useId)) {
                bean.collectName = amicoMessage.getBody();
                bean.pathName = amicoMessage.getAttribute();
            } else {
                if (TextUtils.isEmpty(amicoMessage.getForward())) { // 如果转发字段为null，那么就提示是被撤回消息或者转发报错
                    ToastShow.makeText(R.string.collection_fail);
                    return;
                }
                VideoModel model = gson.fromJson(amicoMessage.getForward(), VideoModel.class);
                bean.collectName = model.img;
                bean.pathName = model.path;
            }
        }
        // Message types not listed leave type and typeName empty, and the request is still sent.
        bean.type = type;
        String content = gson.toJson(bean);
        LogUtil.e(content);

        addSubscribe(retrofitHelper.userCollect(HTApp.getInstance().getUsername(), content, type, typeName)
                .compose(RxUtil.getScheduler())
                .subscribe(model -> {
                    // Only errorNo "0" gives feedback; any other reply is silent, while a
                    // transport error shows the network toast.
                    if (model.errorNo.equals("0")) {
                        getView().showError(context.getString(R.string.collection_success));
                    }
                }, throwable -> {
                    getView().showError(context.getString(R.string.network_unavailable));
                }));
    }

    /**
     * 撤回消息
     */
    public void withdrawMessage(AmicoMessage withdrawAmicoMessage, int longPosition) {
        // Recalls one of the user's own messages within two minutes of its send time and replaces
        // its row with a recall notice.
        long nowTime = new Date().getTime();
        //消息不可超过2分种
        if (nowTime - withdrawAmicoMessage.getMsgTime() > 2 * 60 * 1000) {
            getView().showError(context.getString(R.string.withdraw_error));
            return;
        }

        // The withdraw id is set only when the send succeeded, so a message still pending or
        // failed cannot be recalled.
        if (TextUtils.isEmpty(withdrawAmicoMessage.getWithdrawId())) {
            ToastShow.makeText(R.string.withdraw_the_failure);
            return;
        }

        AmicoClient.newInstance().withdrawGroupMsg(withdrawAmicoMessage.getWithdrawId(), getView().getGroupId(),
                getView().getSectName(), new AmicoClient.AmicoCallBack() {
                    @Override
                    public void onSuccess(String mCallbackId, String response) {
                        // The original message is deleted locally by its message id before the
                        // notice is stored.
                        AmicoChatManager.newInstance().deleteMsgIdMessage(withdrawAmicoMessage.getMsgId());
                        AmicoMessage tMAmicoMessage = new AmicoMessage();
                        tMAmicoMessage.setBody(context.getString(R.string.recalled_message_tip));
                        tMAmicoMessage.setMsgFrom(useId);
                        tMAmicoMessage.setMsgTo(toChatUsername);
                        // The notice gets a new id from the current time but keeps the original
                        // send and local times, so it sorts where the recalled message was.
                        tMAmicoMessage.setMsgId(new Date().getTime() + "");
                        tMAmicoMessage.setMsgTime(withdrawAmicoMessage.getMsgTime());
                        tMAmicoMessage.setLocalTime(withdrawAmicoMessage.getLocalTime());
                        tMAmicoMessage.setMsgType(Integer.valueOf("11"));
                        tMAmicoMessage.setAttribute("");
                        tMAmicoMessage.setLoadStatus(2);
                        tMAmicoMessage.setChatType(2);
                        tMAmicoMessage.setGroupId(getView().getGroupId());

                        tMAmicoMessage.setName(HTApp.getInstance().getNick());
                        tMAmicoMessage.setAvatar(HTApp.getInstance().getAvatar());

                        DBManager.getInstance().saveAmicoMessage(tMAmicoMessage);
                        // Replacing at longPosition assumes the list has not shifted since the
                        // long press; the notice is type 11 with load status 2.
                        getView().getAmicoMessageData().remove(longPosition);
                        getView().getAmicoMessageData().add(longPosition, tMAmicoMessage);
                        getView().getMessageAdapter().notifyDataSetChanged();

                        // The posted model carries the recalled message's id, body and type so the
                        // conversation list can update its summary.
                        WithdrawConversationModel withdrawConversationModel = new WithdrawConversationModel();
                        withdrawConversationModel.msgId = withdrawAmicoMessage.getMsgId();
                        withdrawConversationModel.msgContent = withdrawAmicoMessage.getBody();
                        withdrawConversationModel.msgType = withdrawAmicoMessage.getMsgType();
                        EventBus.getDefault().post(withdrawConversationModel);
                    }

                    @Override
                    public void onError(String mCallbackId, String response) {
                        ToastShow.makeText(R.string.withdraw_fail);
                    }
                });
    }


    /**
     * 删除消息
     */
    @Override
    public void deleteMessage(int position) {
        // Removes the row at position from storage and from the list; if it is the last row, the
        // new last message is posted for the conversation summary.
        AmicoChatManager.newInstance().deleteMsgIdMessage(getView().getAmicoMessageData().get(position).getMsgId());
        DeleteMessage deleteMessage;

        // Only deleting the last row changes the summary; the message before it is read before the
        // removal below.
        if (position + 1 == getView().getAmicoMessageData().size()) {
            if (position != 0) {
                AmicoMessage amicoMessage = getView().getAmicoMessageData().get(position - 1);
                deleteMessage = new DeleteMessage(getView().getGroupId(), amicoMessage.getMsgFrom(),
                        amicoMessage.getBody(), amicoMessage.getMsgType());
            } else {
                // Deleting the only row posts an empty type 1 summary under the current username.
                deleteMessage = new DeleteMessage(getView().getGroupId(),
                        HTApp.getInstance().getUsername(), "", 1);
            }
            EventBus.getDefault().post(deleteMessage);
        }

        getView().getAmicoMessageData().remove(position);
        getView().getMessageAdapter().notifyDataSetChanged();
    }

    /**
     * 加号点击事件
     *
     * @param v
     */
    @Override
    public void onClickChat(View v, Activity activity, int id) {
        // Taps within HTConstant.FAST_CLICK_DELAY_TIME of the last accepted tap are ignored, and
        // only an accepted tap resets the timer.
        if (System.currentTimeMillis() - lastClickTime < HTConstant.FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // The extra-actions panel is closed before any action starts.
        getView().closeMoreFragment();
        switch (id) {
            // Camera and voice only request permissions here; the activity's permission result
            // starts the capture under HTConstant.MY_PERMISSIONS_REQUEST_CAMERA or
            // MY_PERMISSIONS_REQUEST_VOICE.
            case R.id.chatting_send_camera://照相机
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                        HTConstant.MY_PERMISSIONS_REQUEST_CAMERA);
                break;
            case R.id.chatting_send_img://图片
                openFilePhoto(activity);
                break;
            case R.id.chatting_voice_recordBtn:
                // 语音
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO},
                        HTConstant.MY_PERMISSIONS_REQUEST_VOICE);
                break;
            // Any id not matched above opens the file picker.
            default://文件
                openFileChooser(activity);
                break;
        }
    }

    /**
     * 全员禁言判断
     */
    public boolean getChatSwitch(String chatSwitch, String groupRole) {
        // Returns true when sending is blocked; missing group data is treated as blocked and shows
        // the network toast.
        if (chatSwitch == null || TextUtils.isEmpty(groupRole)) {
            getView().showError(context.getString(R.string.network_unavailable));
            return true;
        }
        boolean chatBan = false;
        // "off" or an empty switch means no group-wide mute; any other value mutes the group.
        if (chatSwitch.equals("off") || chatSwitch.equals("")) {
            chatBan = false;
        } else {
            chatBan = true;
        }
        // The mute applies only to role "3": ("on", "3") returns true with the mute toast, ("on",
        // "1") returns false.
        boolean chatBanMy = groupRole.equals("3");
        if (chatBan && chatBanMy) {
            getView().showError(context.getString(R.string.stop_group_chat));
        }
        return chatBan && chatBanMy;
    }

    @Override
    public void onClickItemChat(View v, Activity activity, List<AmicoMessage> amicoMessageDatas, int chatType, String msgTypeString, int position) {
        // Routes a tapped message by kind; kinds other than video and image do nothing.
        if (msgTypeString.equals("video")) {
            openVideoView(activity, amicoMessageDatas.get(position), chatType);
        } else if (msgTypeString.equals("image")) {
            openImageView(activity, amicoMessageDatas, chatType, position);
        }
    }

    /***
     * 查询群组信息
     * @param userId
     */
    public void findGroups(String userId, String groupId) {
        // Loads group info; an errorNo "0" reply with an empty data list means the group is gone.
        addSubscribe(retrofitHelper.findGroups(userId, groupId)
                .compose(RxUtil.getScheduler())
                .subscribe(model -> {
                    if (model.getErrorNo().equals("0")) {
                        if (model.getData().size() == 0) { // 如果群聊解散了，那么就退出当前页面
                            // Other screens are told to close with the group id before the view
                            // reports the failure and the method returns.
                            EventBus.getDefault().post(new EventBusMessage("close_dissolve_group", groupId));

                            getView().failGetGroupInfo();
                            return;
                        }
                        getView().updateGroup(model);
                    } else {
                        // A non-"0" reply shows the server's own error text.
                        getView().showError(model.getErrorInfo());
                    }

                }, throwable -> {
                    getView().showError(context.getString(R.string.network_unavailable));
                }));
    }

    /**
     * Turns an invite-approved notice into a type 9 system row and shows it without saving it to
     * storage.
     */
    public void updateGroupInvite(GroupNotifyRpsDto mGroupNotifyRpsDto) {
        JSONObject jsonObject = JSON.parseObject(mGroupNotifyRpsDto.getContent());
        String reqUserName = jsonObject.getString("reqUserName");
        // toUserName in the content is itself a JSON array string, which Gson reads into a list;
        // the content must contain it.
        List<String> toUserNames = new Gson().fromJson(jsonObject.getString("toUserName"), new TypeToken<List<String>>() {
        }.getType());
        String toUserName = "";
        // Joins the names with commas: ["a", "b", "c"] becomes "a,b,c", and an empty list gives
        // "".
        for (int i = 0; i < toUserNames.size(); i++) {
            if (i == 0) {
                toUserName = toUserNames.get(i);
            } else {
                toUserName = toUserName + "," + toUserNames.get(i);
            }
        }

        AmicoMessage tMAmicoMessage = new AmicoMessage();
        tMAmicoMessage.setMsgTo(mGroupNotifyRpsDto.getGroupId());
        tMAmicoMessage.setMsgFrom(mGroupNotifyRpsDto.getMsgFrom());
        tMAmicoMessage.setChatType(2);
        tMAmicoMessage.setStatus(2);
        tMAmicoMessage.setMsgTime(System.currentTimeMillis());
        tMAmicoMessage.setMsgId(mGroupNotifyRpsDto.getMsgId());
        tMAmicoMessage.setGroupId(mGroupNotifyRpsDto.getGroupId());
        tMAmicoMessage.setMsgType(Integer.valueOf("9"));
        // The body is the localized invite text with the requester's name and the joined names
        // filled in.
        tMAmicoMessage.setBody(String.format(context.getString(R.string.group_agree_into), reqUserName, toUserName));
        tMAmicoMessage.setMsgTime(System.currentTimeMillis());
        tMAmicoMessage.setLocalTime(mGroupNotifyRpsDto.getMsgDate());
        getView().receiverMessage(tMAmicoMessage);
    }

    @Override
    public void groupBannedChat(GroupNotifyRpsDto mMessageAmicoGroupRps) {
        // Turns a group mute change into a type 9 system row, saves it, then shows it.
        AmicoMessage tMAmicoMessage = new AmicoMessage();
        tMAmicoMessage.setMsgTo(mMessageAmicoGroupRps.getGroupId());
        tMAmicoMessage.setMsgFrom(mMessageAmicoGroupRps.getMsgFrom());
        tMAmicoMessage.setChatType(2);
        tMAmicoMessage.setStatus(2);
        tMAmicoMessage.setMsgId(mMessageAmicoGroupRps.getMsgId());
        tMAmicoMessage.setGroupId(mMessageAmicoGroupRps.getGroupId());
        tMAmicoMessage.setMsgType(Integer.valueOf("9"));
        // Content "off" selects the mute-lifted text; any other value selects the mute-on text.
        if (mMessageAmicoGroupRps.getContent().equals("off")) {
            tMAmicoMessage.setBody(context.getString(R.string.group_open_ban));
        } else {
            tMAmicoMessage.setBody(context.getString(R.string.group_close_ban));
        }
        tMAmicoMessage.setMsgTime(System.currentTimeMillis());
        tMAmicoMessage.setLocalTime(mMessageAmicoGroupRps.getMsgDate());
        DBManager.getInstance().saveAmicoMessage(tMAmicoMessage);
        getView().receiverMessage(tMAmicoMessage);
    }

    /**
     * 查询用户详情并打开详情页
     *
     * @param Nickname
     * @param userId
     * @param loginUserId
     */
    public void findUserDetail(String Nickname, String userId, String loginUserId) {
        // Looks up a user and opens the details screen with the user_id from the reply, not the
        // userId argument.
        addSubscribe(retrofitHelper.findUserDetail(Nickname, userId, loginUserId)
                .compose(RxUtil.getScheduler())
                .subscribe(model -> {
                    // Opens the details screen only on errorNo "0"; other answers and errors show
                    // a toast.
                    if (model.getErrorNo().equals("0")) {
                        this.context.startActivity(new Intent(this.context, UserDetailsActivity.class)
                                .putExtra("userId", model.getData().getUser_id()));
                    } else {
                        ToastShow.makeText(R.string.network_request_error);
                    }
                }, throwable -> ToastShow.makeText(R.string.network_request_error)));
    }

    /**
     * Builds, saves and returns a type 11 notice that another member recalled a message; the row
     * keeps the recalled message id and the given time for both timestamps.
     */
    public AmicoMessage addWithdrawMessage(String msgId, String toSectName, long time) {
        AmicoMessage amicoMessage = new AmicoMessage();
        // The notice text names the member through toSectName, and the name and avatar are left
        // empty.
        amicoMessage.setBody(String.format(context.getString(R.string.friend_recalled_message_tip), toSectName));
        amicoMessage.setMsgFrom(toChatUsername);
        amicoMessage.setMsgTo(useId);
        amicoMessage.setMsgId(msgId);
        amicoMessage.setMsgTime(time);
        amicoMessage.setLocalTime(time);
        amicoMessage.setMsgType(Integer.valueOf("11"));
        amicoMessage.setAttribute("");
        amicoMessage.setLoadStatus(2);
        amicoMessage.setName("");
        amicoMessage.setAvatar("");

        amicoMessage.setGroupId(getView().getGroupId());
        amicoMessage.setChatType(2);
        // Saved but not added to the list here; the caller decides where the returned row goes.
        DBManager.getInstance().saveAmicoMessage(amicoMessage);
        return amicoMessage;
    }

    /**
     * 更新列表中该成员消息的昵称和头像
     *
     * @param sectName
     */
    public void updateAmicoMesageData(String code, AmicoMessage sectName) {
        // Copies a member's new name and avatar onto that member's rows, only when code is "0"; no
        // adapter notification happens here.
        if (code != null) {
            if (code.equals("0")) {
                //遍历list
                int i;

                // The first pass handles names, only on rows whose nick switch is "0" and where
                // both names are non-null.
                for (i = 0; i < getView().getAmicoMessageData().size(); i++) {
                    if (getView().getAmicoMessageData().get(i).getMsgFrom().equals(sectName.getMsgFrom())) {

                        if (getView().getAmicoMessageData().get(i).getName() != null && sectName.getName() != null) {

                            //判断是否需要显示昵称
                            if (getView().getAmicoMessageData().get(i).getNickSwitch().equals("0")) {
                                // The pass stops at the first matching row that already has the
                                // new name: with one sender's rows named [old, new, old], only the
                                // first is updated.
                                if (getView().getAmicoMessageData().get(i).getName().equals(sectName.getName())) {
                                    break;
                                } else {
                                    getView().getAmicoMessageData().get(i).setName(sectName.getName());
                                }

                            }
                        }
                    }
                }


                // The second pass applies the same rules and the same early stop to avatars.
                for (i = 0; i < getView().getAmicoMessageData().size(); i++) {
                    if (getView().getAmicoMessageData().get(i).getMsgFrom().equals(sectName.getMsgFrom())) {

                        if (getView().getAmicoMessageData().get(i).getAvatar() != null && sectName.getAvatar() != null) {

                            if (getView().getAmicoMessageData().get(i).getNickSwitch().equals("0")) {
                                if (getView().getAmicoMessageData().get(i).getAvatar().equals(sectName.getAvatar())) {
                                    break;
                                } else {
                                    getView().getAmicoMessageData().get(i).setAvatar(sectName.getAvatar());
                                }

                            }

                        }
                    }
                }


            }

        }

    }

    /**
     * 设置@
     *
     * @param mentionFriends
     * @param msgEdittext
     */
    public void setAtImageSpan(String mentionFriends, EditText msgEdittext) {
        // Replaces each mentioned name in the input with a drawn name image so it shows as a
        // single token.
        String msgContent = String.valueOf(msgEdittext.getText());
        // A trailing ASCII or full-width "@" typed to open the mention picker is removed first.
        if (msgContent.endsWith("@") || msgContent.endsWith("＠")) {
            msgContent = msgContent.substring(0, msgContent.length() - 1);
        }

        SpannableString spanText = new SpannableString(msgContent);
        if (mentionFriends != null) {
            // Names are split on single spaces, so blank pieces from double spaces are skipped
            // below.
            String names[] = mentionFriends.split(" ");
            if (names != null && names.length > 0) {
                for (String name : names) {
                    if (name != null && name.trim().length() > 0) {
                        // The image is drawn before the name is looked up, even if the name is
                        // then absent from the text.
                        Bitmap bmp = getNameBitmap(name);
                        if (msgContent.indexOf(name) < 0) {
                            continue;
                        } else if (msgContent.indexOf(name) + name.length() > msgContent.length()) {
                            continue;
                        }
                        // Only the first occurrence of each name gets a span, so a name mentioned
                        // twice is drawn once.
                        spanText.setSpan(new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) {
                                             @Override
                                             public Drawable getDrawable() {
                                                 Drawable bd = new BitmapDrawable(context.getResources(), bmp);
                                                 bd.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
                                                 return bd;
                                             }
                                         }
                                , msgContent.indexOf(name)
                                , msgContent.indexOf(name) + name.length()
                                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        // Setting the text while keeping state preserves the cursor and selection.
        msgEdittext.setTextKeepState(spanText);
    }

    /**
     * Draws the text in white at the normal font size onto a bitmap sized to the text.
     */
    private Bitmap getNameBitmap(String str) {
        // Concatenating with "" turns a null argument into the text "null".
        str = "" + str;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.white));
        paint.setTextSize(context.getResources().getDimension(R.dimen.font_normal));

        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);

        // Width is the measured advance and height the tight bounds; an empty string would give
        // width 0, which createBitmap rejects, but callers skip blank names.
        Bitmap bitmap = Bitmap.createBitmap((int) paint.measureText(str), rect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The baseline sits at height minus bounds.bottom so descenders fit: bounds top -30 and
        // bottom 8 give height 38 and baseline 30.
        canvas.drawText(str, rect.left, rect.height() - rect.bottom, paint);

        return bitmap;
    }

    /**
     * Opens the mention picker for result; the chosen names come back to the activity under
     * requestCode.
     */
    public void goAt(Activity activity, String id, String role, String sectName, int requestCode) {
        Intent tAtIntent = new Intent(activity, ChatMentionActivity.class);
        tAtIntent.putExtra("groupId", id);
        tAtIntent.putExtra("roleType", role);
        tAtIntent.putExtra("sectName", sectName);
        activity.startActivityForResult(tAtIntent, requestCode);
    }


    @Override
    public void detachView() {
        // The parent detaches first, then both receivers are unregistered; since the constructors
        // always create them, this must run exactly once, as a second unregister throws.
        super.detachView();
        if (headsetReceiver != null) {
            context.unregisterReceiver(headsetReceiver);
        }
        if (audioNoisyReceiver != null) {
            context.unregisterReceiver(audioNoisyReceiver);
        }
        // Any voice being played is paused when the screen detaches.
        MediaHelper.pause();
    }

    /**
     * 检测蓝牙耳机连接状态
     */
    public void initBluetoothListener() {
        // Chooses the audio route at start: speaker when there is no adapter or Bluetooth is off,
        // otherwise a check of the headset profile.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            getView().changeToSpeaker();
            return;
        }
        // 蓝牙配置文件
        if (bluetoothAdapter != null) {
            bluetoothAdapter.getProfileProxy(
                    context,
                    new BluetoothProfile.ServiceListener() {
                        @Override
                        public void onServiceDisconnected(int profile) {
                        }

                        @Override
                        public void onServiceConnected(int profile, BluetoothProfile proxy) {
                            // The proxy arrives asynchronously; if the screen is gone, the proxy
                            // is closed without touching the view.
                            if (getView() == null || proxy == null) {
                                if (proxy != null) {
                                    bluetoothAdapter.closeProfileProxy(profile, proxy);
                                }
                                return;
                            }
                            // Profile 1 is requested below, so the proxy is a headset proxy.
                            BluetoothHeadset headset = (BluetoothHeadset) proxy;

                            // 查找当前已连接的蓝牙设备
                            List<BluetoothDevice> devices = headset.getConnectedDevices();
                            // Any connected headset device routes audio to Bluetooth; none falls
                            // back to the speaker.
                            if (devices.size() > 0) {
                                getView().connectBluetooth();
                            } else {
                                getView().changeToSpeaker();
                            }
                            // The proxy is needed only for this one check, so it is closed at
                            // once.
                            bluetoothAdapter.closeProfileProxy(profile, proxy);

                        }
                    },
                    1);    // 连接 HEADSET 配置文件
        }
    }

    /**
     * 监听耳机插拔
     */
    class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Plug state 1 switches to the headset and 0 to the speaker; a missing extra defaults
            // to 0, which means speaker.
            String action = intent.getAction();
            switch (action) {
                case Intent.ACTION_HEADSET_PLUG:
                    int state = intent.getIntExtra("state", 0);
                    if (state == 1) {
                        getView().changeToHeadset();
                    } else if (state == 0) {
                        getView().changeToSpeaker();
                    }
                    break;
            }
        }
    }

    /**
     * 监听蓝牙连接和开关状态
     */
    public class BluetoothConnectionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Connection changes route to Bluetooth on connected and to the speaker on
            // disconnected; connecting and disconnecting states change nothing.
            if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
                if (state == BluetoothProfile.STATE_CONNECTED) {
                    getView().connectBluetooth();
                } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    getView().changeToSpeaker();
                }
                LogUtil.e("onReceive", "connectBluetooth");
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // Turning Bluetooth off, or starting to, returns audio to the speaker; turning on
                // waits for a connection event.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
                    getView().changeToSpeaker();
                }
                LogUtil.e("onReceive", "changeToSpeaker");
            }
        }
    }
}
