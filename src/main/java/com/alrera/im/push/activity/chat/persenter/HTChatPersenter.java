/*
 * Runs a one-to-one chat screen for the current user and one peer. Outgoing messages are first
 * added to the view's list and the local database, and media is uploaded through network calls.
 * The upload result's JSON is then sent with AmicoClient, and the server's message id is stored
 * back on the same list entry. All these steps find a message by its index ("position") in the
 * view's message list, so that index must still point at the same message when an asynchronous
 * callback arrives. The constructor registers a wired-headset receiver and a Bluetooth receiver on
 * the given context, which route audio to the headset, Bluetooth or speaker; detachView
 * unregisters both and pauses playback. Forwarding, collecting, withdrawal, deletion, previews and
 * voice playback also go through this presenter.
 */
package com.alrera.im.push.activity.chat.persenter;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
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
import com.alrera.im.push.activity.chat.activity.ShowImgVpActivity;
import com.alrera.im.push.activity.chat.activity.VideoShowActivity;
import com.alrera.im.push.activity.chat.contract.HTChatContract;
import com.alrera.im.push.activity.chat.model.ChatImageModel;
import com.alrera.im.push.activity.chat.model.ChatTextModel;
import com.alrera.im.push.activity.chat.model.ChatVoiceModel;
import com.alrera.im.push.activity.chat.model.DeleteMessage;
import com.alrera.im.push.activity.chat.model.WithdrawConversationModel;
import com.alrera.im.push.activity.main.profile.info.activity.HTForWardActivity;
import com.alrera.im.push.base.interfaces.OnLubanListener;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.base.rx.RxPresenter;
import com.alrera.im.push.bean.CollectContentBean;
import com.alrera.im.push.bean.UploadFileModel;
import com.alrera.im.push.bean.VideoModel;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.utils.AmicoEmojiUtil;
import com.alrera.im.push.utils.BigFileDownLoad;
import com.alrera.im.push.utils.BigFileUpload;
import com.alrera.im.push.utils.LogUtil;
import com.alrera.im.push.utils.MediaHelper;
import com.alrera.im.push.utils.OpenFileUtil;
import com.alrera.im.push.utils.PathUtils;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.ToastShow;
import com.google.gson.Gson;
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

public class HTChatPersenter extends RxPresenter<HTChatContract.View> implements HTChatContract.Presenter {
    /**
     * Id of the signed-in user, read from the app's user JSON; comparing it with a message's
     * msgFrom is how every method here tells own messages from the peer's.
     */
    private String useId;
    /**
     * Profile of the peer, used for names and avatars on conversation summaries, received messages
     * and withdrawal notices.
     */
    private User user;
    private Context context;
    /**
     * Id of the peer; it is the recipient of every message built here and the sender that
     * recriveAmicoMessage accepts for this screen.
     */
    private String toChatUsername;
    public Gson gson;
    private PathUtils pathUtils;
    private HeadsetReceiver headsetReceiver;
    private BluetoothConnectionReceiver audioNoisyReceiver;
    private BluetoothAdapter bluetoothAdapter;

    private String userJson;

    /**
     * Registers both receivers on the given context, so the presenter must later be detached
     * through detachView on that same context. The peer profile is taken from userJson when it is
     * given, otherwise from the contact list, otherwise built from the passed nick and avatar.
     */
    public HTChatPersenter(Context context, String username, String userJson, String nick, String avatar) {
        this.context = context;
        this.toChatUsername = username;
        headsetReceiver = new HeadsetReceiver();
        context.registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));


        audioNoisyReceiver = new BluetoothConnectionReceiver();
        IntentFilter filter = new IntentFilter();
        //蓝牙连接状态变化
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        //蓝牙开关状态变化
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(audioNoisyReceiver, filter);
        gson = new Gson();
        pathUtils = new PathUtils("data", context);
        useId = HTApp.getInstance().getUserJson().getString("userId");
        // With no JSON, a saved contact wins; only when the contact list has no entry is a bare
        // User made from the id, nick and avatar passed in.
        if (userJson == null) {
            user = ContactsManager.getInstance().searchContact(toChatUsername);
            if (user == null) {
                user = new User(toChatUsername);
                user.setAvatar(avatar);
                user.setNick(nick);
            }
        } else {
            // Reads the peer from the keys userId, userNickName and userAvatarThumbnail and keeps
            // the raw JSON as user info. A parse failure is caught and ignored, so user can remain
            // null.
            try {
                JSONObject jsonObject = JSON.parseObject(userJson);
                user = new User(jsonObject.getString("userId"));
                user.setNick(jsonObject.getString("userNickName"));
                user.setAvatar(jsonObject.getString("userAvatarThumbnail"));
                user.setUserInfo(userJson);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Creates an outgoing single-chat message (chatType 1, loadStatus 1) stamped with the current
     * time, saves it and appends it at the end of the view's list. Callers such as sendVideo rely
     * on the append and take size() - 1 as the new message's position. msgType must be a decimal
     * string, or Integer.valueOf throws NumberFormatException.
     */
    public synchronized void addAmicoMessage(String body, String msgType, String attribute) {
        AmicoMessage amicoMessage = new AmicoMessage();
        amicoMessage.setBody(body);
        amicoMessage.setMsgFrom(useId);
        amicoMessage.setMsgTo(toChatUsername);
        // The local id is the current millisecond count as text, so two messages created within
        // the same millisecond get the same msgId.
        amicoMessage.setMsgId(System.currentTimeMillis() + "");
        amicoMessage.setMsgTime(System.currentTimeMillis());
        amicoMessage.setMsgType(Integer.valueOf(msgType));
        amicoMessage.setAttribute(attribute);
        amicoMessage.setLoadStatus(1);
        amicoMessage.setChatType(1);
        amicoMessage.setName(HTApp.getInstance().getNick());
        amicoMessage.setAvatar(HTApp.getInstance().getAvatar());
        DBManager.getInstance().saveAmicoMessage(amicoMessage);
        getView().getAmicoMessageData().add(amicoMessage);
        getView().getMessageAdapter().notifyDataSetChanged();
        getView().socrollEnd();
        // Scrolls to the last adapter row; for example, with 12 rows it scrolls to index 11.
        getView().getMessageView().scrollToPosition(getView().getMessageAdapter().getItemCount()-1);
    }

    /**
     * Sends a message body that is already serialized, for example upload-result JSON or plain
     * text, and updates the list entry at position once the server answers. The conversation
     * summary is posted before the network call, so the conversation list changes even if sending
     * later fails.
     */
    public synchronized void sendMessage(final String text, final String from, final String msgType, final int position) {
        LogUtil.e("sendMessage", text);
        // Bodies longer than 2048 characters are rejected before anything is posted or sent: 2048
        // characters pass and 2049 show the error.
        if (text.length() > 2048) {
            getView().showError(context.getString(R.string.more_send_filter));
            return;
        }
        LogUtil.e(text);
        sendToConversation(position, msgType);
        // A one-element array so the anonymous callback can change its retry counter; the same
        // callback object is reused for every retry, so the count carries over.
        final int[] sendPosition = {0};

        AmicoClient.newInstance().sendTextMessage(HTApp.getInstance().getUsername(), from, text, msgType, new AmicoClient.AmicoCallBack() {
            @Override
            public void onSuccess(String callBackID, String message) {
                LogUtil.e(message);
                if (getView() == null)
                    return;
                // A literal "null" reply gives the entry the withdraw id "-1", which later makes
                // withdrawMessage replace the message locally without a server call.
                if (message.equals("null")) {
                    getView().getAmicoMessageData().get(position).setWithdrawId("-1");
                } else {
                    // Otherwise the reply is JSON whose msgId becomes the withdraw id and whose
                    // msgTime becomes the local time. Both are saved with the entry on the next
                    // step.
                    JSONObject object = JSONObject.parseObject(message);
                    getView().getAmicoMessageData().get(position).setWithdrawId(object.getString("msgId"));
                    getView().getAmicoMessageData().get(position).setLocalTime(object.getLong("msgTime"));
                }
                DBManager.getInstance().saveAmicoMessage(getView().getAmicoMessageData().get(position));
                // The types 3, 4, 1, 5 and 6 all lead to the same uploadSuccess call; for any
                // other type the entry is saved but the view is not told.
                if (msgType == "3") {
                    getView().uploadSuccess(position, msgType, text);
                } else if (msgType == "4") {
                    getView().uploadSuccess(position, msgType, text);
                } else if (msgType == "1") {
                    getView().uploadSuccess(position, msgType, text);
                } else if (msgType == "5") {
                    getView().uploadSuccess(position, msgType, text);
                } else if (msgType == "6") {
                    getView().uploadSuccess(position, msgType, text);
                }
            }

            @Override
            public void onError(String callBackID, String message) {
                //重发3次
                if (sendPosition[0] == 3) {
                    AmicoClient.newInstance().removeAmicoCallBack(callBackID);
                    if (getView() != null)
                        getView().uploadFail(position);
                } else {
                    sendPosition[0]++;
                    // The no-argument Handler binds to the Looper of the thread that delivers the
                    // error, so that thread must have one.
                    Handler handler = new Handler();
                    // Registers this callback again (under a new id, the old entry is gone) so
                    // it receives the retry's result and its counter keeps counting.
                    AmicoClient.newInstance().removeAmicoCallBack(callBackID);
                    handler.postDelayed(() -> AmicoClient.newInstance().sendTextMessage(HTApp.getInstance().getUsername(), from, text, msgType, this), 3000);
                }
            }
        });
    }

    /**
     * Builds the summary row for this chat from the message at position and posts it on the
     * default EventBus for any subscriber that keeps the conversation list. The peer's remark is
     * preferred over the nick as the name.
     */
    public synchronized void sendToConversation(int position, String msgType) {
        AmicoConversation amicoConversation = new AmicoConversation();

        if (!TextUtils.isEmpty(user.getRemark())) {
            amicoConversation.setName(user.getRemark());
        } else {
            amicoConversation.setName(user.getNick());
        }

        amicoConversation.setAvatar(user.getAvatar());
        int type = Integer.valueOf(msgType);
        amicoConversation.setMsgType(type);

        // Text (1) and any unlisted type show the message body, while types 3, 4, 5 and 6 show a
        // localized placeholder; for example, a voice message shows the voice_message_tip string
        // instead of its JSON.
        switch (type) {
            case 1:
                amicoConversation.setContent(getView().getAmicoMessageData().get(position).getBody());
                break;
            case 3:
                amicoConversation.setContent(HTApp.getContext().getString(R.string.image_message_tip));
                break;
            case 4:
                amicoConversation.setContent(HTApp.getContext().getString(R.string.voice_message_tip));
                break;
            case 5:
                amicoConversation.setContent(HTApp.getContext().getString(R.string.file_message_tip));
                break;
            case 6:
                amicoConversation.setContent(HTApp.getContext().getString(R.string.video_message_tip));
                break;
            default:
                amicoConversation.setContent(getView().getAmicoMessageData().get(position).getBody());
        }

        // Unread count 0 and timeTop 1 go out with every summary built here; the row's id is the
        // message's recipient, which is the peer.
        amicoConversation.setUnReadCount(0);
        amicoConversation.setTime(getView().getAmicoMessageData().get(position).getMsgTime());
        amicoConversation.setChatType(1);
        amicoConversation.setMsgId(getView().getAmicoMessageData().get(position).getMsgId());
        amicoConversation.setId(getView().getAmicoMessageData().get(position).getMsgTo());
        amicoConversation.setTimeTop(1);
        EventBus.getDefault().post(amicoConversation);
    }


    public String getUserName() {
        return user.getNick();
    }


    /**
     * Deletes one emoji token at the end of the text, or otherwise one character. For example,
     * "hi[smile]" ends with "]", the last "[" is at index 2, and the text becomes "hi". It always
     * works on the end of the text, not at the cursor.
     */
    @Override
    public void onEmojiDelete(EditText et_content, Context context) {
        String text = et_content.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            // A trailing "]" with no "[" before it is an ordinary character, so a normal delete
            // key press is simulated instead.
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                et_content.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                return;
            }
            // After the cut, the rest of the text is rendered again so that the emoji tokens left
            // in it keep their images.
            et_content.getText().delete(index, text.length());
            AmicoEmojiUtil.handlerEmojiText(et_content, et_content.getText().toString(), context);
            return;
        }
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent event = new KeyEvent(action, code);
        et_content.onKeyDown(KeyEvent.KEYCODE_DEL, event);
    }

    @Override
    public void openFileChooser(Activity activity) {
        // Multi-select of up to 10 files; the result comes back to the activity under
        // CHOOSE_FILE_RESULT_FROM_ACTIVITY.
        new LFilePicker()
                .withActivity(activity)
                .withRequestCode(HTConstant.CHOOSE_FILE_RESULT_FROM_ACTIVITY)
                .withMaxNum(10)
                .withMutilyMode(true)
                .start();
    }


    @Override
    public void openFilePhoto(Activity activity) {
        // Image-only picker with up to 10 items and originals allowed; the result arrives under
        // REQUEST_CODE_CHOOSE.
        Matisse.from(activity)
                .choose(MimeType.ofImage())//只显示图片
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
     * 下载大文件，下载完成后打开
     */
    public void downLoadBigFile(String fileName, long size) {
        // Runs the download on a new thread and opens the file with the system viewer once a
        // progress report shows all bytes read. If the read count never equals the reported
        // length, the file is not opened.
        ToastShow.makeText(R.string.start_download);
        BigFileDownLoad bigFileDownLoad = new BigFileDownLoad(fileName, size);
        bigFileDownLoad.setFileUploadListener((contentLength, totalBytesRead, path) -> {
            LogUtil.e(totalBytesRead + ":" + contentLength + ":" + path);
            if (totalBytesRead == contentLength) {
                OpenFileUtil.openFile(context, path);
            }
        });
        new Thread(bigFileDownLoad).start();
    }

    @Override
    public void loadChatFile(File file, int position, AmicoMessage amicoMessage) {
        BigFileUpload bigFileUpload = new BigFileUpload(file, amicoMessage);
        bigFileUpload.setFileUploadListener(new BigFileUpload.FileUploadListener() {
            @Override
            public void onUploadProgress(long contentLength, long totalBytesRead, String path) {
                // Allows the read count to be one byte short: with contentLength 1000, a report of
                // 999 already counts as complete, but only when a path has come back.
                if (totalBytesRead + 1 >= contentLength && path != null) {
                    UploadFileModel uploadFileModel = new UploadFileModel(file.getName(),
                            path, file.length(), "file",HTApp.getInstance().getNick(), HTApp.getInstance().getAvatar());
                    sendMessage(gson.toJson(uploadFileModel), toChatUsername, "5", position);
                }
            }

            @Override
            public void onUploadFail() {
                // The failure is posted to the main looper so the view is updated on the UI
                // thread, whatever thread reports it.
                new Handler(Looper.getMainLooper()).post(() -> {
                    getView().uploadFail(position);
                });
            }
        });
        new Thread(bigFileUpload).start();
    }

    //上传图片
    @Override
    public void uploadImage(File file, int position) {
        addSubscribe(retrofitHelper.uploadOneImage("", file)
                .compose(RxUtil.getScheduler())
                .subscribe(chatImageModel -> {
                            if (chatImageModel.errorNo.equals("0")) {
                                chatImageModel.data.name = HTApp.getInstance().getNick();
                                chatImageModel.data.avatar = HTApp.getInstance().getAvatar();
                                sendMessage(gson.toJson(chatImageModel), toChatUsername, "3", position);
                            } else {
                                getView().uploadFail(position);
                                getView().showError(context.getString(R.string.upload_fail));
                            }
                        }
                        , throwable -> {
                            getView().uploadFail(position);
                            getView().showError(context.getString(R.string.network_unavailable));
                        }));
    }

    @Override
    public void uploadChatVoice(File file, int totalTime, int position) {
        addSubscribe(retrofitHelper.uploadChatVoice(file)
                .compose(RxUtil.getScheduler())
                .subscribe(chatVoiceModel -> {
                            if (chatVoiceModel.errorNo.equals("0")) {
                                chatVoiceModel.size = totalTime;
                                chatVoiceModel.name = HTApp.getInstance().getNick();
                                chatVoiceModel.avatar = HTApp.getInstance().getAvatar();
                                sendMessage(gson.toJson(chatVoiceModel), toChatUsername, "4", position);
                            } else {
                                getView().uploadFail(position);
                                getView().showError(context.getString(R.string.upload_fail));
                            }
                        }
                        , throwable -> {
                            getView().uploadFail(position);
                            getView().showError(context.getString(R.string.network_unavailable));
                        }));
    }

    @Override
    public void playVoice(Context context, AmicoMessage amicoMessage, int position, MediaPlayer.OnCompletionListener listener) {

        // Both storage permissions are required. Without them they are requested with code 3 (1 and
        // 2 are the recorder's and the camera's) and nothing plays, and the context must then be an
        // AppCompatActivity for the cast.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(context, perms)) {
            String path;
            // Own voice messages keep a local file path in the body. For the peer's messages the
            // body is a file name: a copy in the app's voice folder is played if present,
            // otherwise the file is streamed from the FileUrl address.
            if (amicoMessage.getMsgFrom().equals(useId)) {
                path = amicoMessage.getBody();
            } else {
                File filePath = new File(pathUtils.getVoicePath() + "/" + amicoMessage.getBody());
                if (filePath.exists()) {
                    path = filePath.getAbsolutePath();
                } else {
                    path = HTConstant.FileUrl + amicoMessage.getBody();
                }
            }
            // The completion listener is only forwarded, so a null listener is allowed.
            MediaHelper.playSound(context, path, mp -> {
                if (listener != null) {
                    listener.onCompletion(mp);
                }
            });
        } else {
            EasyPermissions.requestPermissions((AppCompatActivity) context, context.getString(R.string.permission_external_storage),
                    3, perms);
        }


    }

    /**
     * sendVideo passes the video path first and the compressed thumbnail path second, and both
     * reach uploadShortVideo in that order. On success the server's thumbnail and video names plus
     * the duration in time are sent as type 6.
     */
    @Override
    public void uploadShortVideo(String imgPath, String path, long time, int position) {
        addSubscribe(retrofitHelper.uploadShortVideo(imgPath, path)
                .compose(RxUtil.getScheduler())
                .subscribe(videoModel -> {
                            if (videoModel.errorNo.equals("0")) {
                                VideoModel videoModel1 = new VideoModel(videoModel.data.videoThumbnails, videoModel.data.video, time, HTApp.getInstance().getNick(), HTApp.getInstance().getAvatar());
                                sendMessage(gson.toJson(videoModel1), toChatUsername, "6", position);
                            } else {
                                getView().uploadFail(position);
                                getView().showError(context.getString(R.string.upload_fail));
                            }
                        }
                        , throwable -> {
                            getView().uploadFail(position);
                            getView().showError(context.getString(R.string.network_unavailable));
                        }));
    }

    @Override
    public void upLoadOfficeFile(String type, File file, int position) {
        addSubscribe(retrofitHelper.upLoadOfficeFile(type, file)
                .compose(RxUtil.getScheduler())
                .subscribe(
                        uploadFileToServerModel -> {
                            if (uploadFileToServerModel.errorNo.equals("0")) {
                                UploadFileModel uploadFileModel = new UploadFileModel(file.getName(),
                                        uploadFileToServerModel.data.fileName, file.length(), uploadFileToServerModel.data.fileType
                                        , HTApp.getInstance().getNick(), HTApp.getInstance().getAvatar());
                                sendMessage(gson.toJson(uploadFileModel), toChatUsername, "5", position);
                            } else {
                                getView().uploadFail(position);
                                getView().showError(context.getString(R.string.upload_fail));
                            }
                        }
                        , throwable -> {
                            getView().uploadFail(position);
                            getView().showError(context.getString(R.string.network_unavailable));
                        }));
    }

    @Override
    public void openVideoView(Activity activity, AmicoMessage amicoMessage, int position) {
        Intent intent = new Intent(activity, VideoShowActivity.class);
        // The message attribute holds VideoModel JSON. When position is 9 its img and path are
        // used exactly as stored. Any other value prefixes the thumbnail with FileUrl and prefers
        // a copy in the app's video folder over the remote video.
        VideoModel videoModel = gson.fromJson(amicoMessage.getAttribute(), VideoModel.class);
        String imgPath = position == 9 ? videoModel.img : HTConstant.FileUrl + videoModel.img;
        String url;
        if (position == 9) {
            url = videoModel.path;
        } else {
            File file = new File(pathUtils.getVideoPath() + "/" + videoModel.path);
            if (file.exists()) {
                url = file.getAbsolutePath();
            } else {
                url = HTConstant.FileUrl + videoModel.path;
            }
        }
        intent.putExtra("image", imgPath);
        intent.putExtra("msgId", amicoMessage.getMsgId());
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    public void openImageView(Activity activity, List<AmicoMessage> amicoMessages, int position, int postion) {
        List<String> list = new ArrayList<>();
        List<String> msgIdList = new ArrayList<>();
        List<String> thumbnailsImage = new ArrayList<>();
        List<String> srcImage = new ArrayList<>();
        for (int i = 0; i < amicoMessages.size(); i++) {
            if (amicoMessages.get(i).getMsgType() == 3) {
                AmicoMessage amicoMessage = amicoMessages.get(i);
                msgIdList.add(amicoMessage.getMsgId());
                String path;
                // Own images show the local path stored in the attribute. The full-size and
                // thumbnail addresses come from the "data" object of the stored forward JSON when
                // there is one, otherwise the same local path serves for both.
                if (amicoMessages.get(i).getMsgFrom().equals(useId)) {
                    path = amicoMessage.getAttribute();
                    if (TextUtils.isEmpty(amicoMessage.getForward())) {
                        srcImage.add(path);
                        thumbnailsImage.add(path);
                    } else {
                        JSONObject jsonObject = JSON.parseObject(amicoMessage.getForward());   //解析json
                        JSONObject biObject = jsonObject.getJSONObject("data");
                        srcImage.add(biObject.getString("srcImage"));
                        thumbnailsImage.add(biObject.getString("thumbnailsImage"));
                    }
                } else {
                    // For the peer's images the attribute is the full-size file name and the body
                    // the thumbnail name; a copy in the local image folder is shown if present,
                    // otherwise the remote file.
                    File file = new File(pathUtils.getImagePath() + "/" + amicoMessage.getAttribute());
                    if (file.exists()) {
                        path = file.getAbsolutePath();
                    } else {
                        path = HTConstant.FileUrl + amicoMessage.getAttribute();
                    }
                    srcImage.add(amicoMessage.getAttribute());
                    thumbnailsImage.add(amicoMessage.getBody());
                }
                list.add(path);
                // Maps the tapped index into the image list. For the messages [text, image, text,
                // image] with postion 3, the match comes at i = 3 when the image list holds two
                // entries, so postion becomes 1. The new value is below every later i, so it
                // cannot match again. A tapped message that is not an image leaves the raw index
                // unchanged.
                if (postion == i) {
                    postion = list.size() - 1;
                }
            }
        }
        Intent intents = new Intent(activity, ShowImgVpActivity.class);
        // The casts hold because all four lists were created as ArrayList above.
        intents.putStringArrayListExtra("imgUrlList", (ArrayList<String>) list);
        intents.putStringArrayListExtra("msgIdList", (ArrayList<String>) msgIdList);
        intents.putStringArrayListExtra("srcImage", (ArrayList<String>) srcImage);
        intents.putStringArrayListExtra("thumbnailsImage", (ArrayList<String>) thumbnailsImage);
        intents.putExtra("imgPostion", postion);
        activity.startActivity(intents);
    }

    @Override
    public void sendVideo(final Context context, final String videoPath) {

        Bitmap bitmap = SystemUtil.createVideoThumbnail(videoPath);    //视频截图

        final String thumbnailPath = SystemUtil.saveFile(context, bitmap, SystemUtil.getImageNameFromMp4(videoPath));//创建图片

        File file = new File(thumbnailPath);
        SystemUtil.LubanCompression(context, file, new OnLubanListener() {
            @Override
            public void onSuccess(File f) {
                long time = SystemUtil.getVideoTime(videoPath);
                VideoModel videoModel = new VideoModel(f.getAbsolutePath(), videoPath, time, HTApp.getInstance().getNick(), HTApp.getInstance().getAvatar());
                // The local entry shows the uncompressed thumbnail, while its attribute JSON
                // refers to the compressed one. It must be appended before the upload so that
                // size() - 1 is its index.
                addAmicoMessage(thumbnailPath, "6", gson.toJson(videoModel));
                uploadShortVideo(videoModel.path, videoModel.img, videoModel.time, getView().getAmicoMessageData().size() - 1);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().showError(context.getString(R.string.upload_fail));
                }
            }
        });

    }

    @Override
    public void detachView() {
        super.detachView();
        if (headsetReceiver != null) {
            context.unregisterReceiver(headsetReceiver);
        }
        if (audioNoisyReceiver != null) {
            context.unregisterReceiver(audioNoisyReceiver);
        }
        MediaHelper.pause();
    }

    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true when the touch lies outside the bounds of an EditText in window
        // coordinates. The comparisons are strict, so a touch exactly on an edge counts as
        // outside; for example, with left 0 and width 100, x = 0 is outside and x = 50 is inside.
        // Any other view gives false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    @Override
    public Boolean hideInputMethod(Context context, View v) {
        // Returns what the input method manager reports for the hide request, and false when the
        // service is not available.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    @Override
    public void userHasDealPsw() {

    }

    public void copyMessage(AmicoMessage amicoMessage) {
        // Copies the message body as plain text; the success toast goes through the view's
        // showError.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Amico", amicoMessage.getBody());
        cm.setPrimaryClip(mClipData);
        getView().showError(context.getString(R.string.copy_success));
    }

    /**
     * Builds the JSON that the forward screen sends, and changes the passed message itself (time,
     * and for the peer's media the body and attribute) before handing it over in the intent.
     */
    public void forwardMessage(AmicoMessage amicoMessage, String toChatUsername) {
        String json = "";
        if (amicoMessage.getMsgFrom().equals(useId)) {
            // Own text is wrapped as a ChatTextModel. Own media must have its stored forward JSON,
            // the server-side form of the content; without it forwarding stops with a toast.
            if (amicoMessage.getMsgType() == 1) {
                ChatTextModel chatTextModel = new ChatTextModel(amicoMessage.getBody(), HTApp.getInstance().getNick(), HTApp.getInstance().getAvatar());
                json = gson.toJson(chatTextModel);
            } else {
                if (TextUtils.isEmpty(amicoMessage.getForward())) {
                    ToastShow.makeText(R.string.forward_fail);
                    return;
                }
                json = amicoMessage.getForward();
            }
            amicoMessage.setMsgId(amicoMessage.getMsgId());
            // The forwarded copy is stamped with the current time instead of the original send
            // time.
            amicoMessage.setMsgTime(new Date().getTime());
        } else {
            // The peer's messages hold bare file names, so a model is rebuilt from them and the
            // names are prefixed with FileUrl unless they already contain it. Types outside 1 and
            // 3 to 6 leave the JSON empty.
            if (amicoMessage.getMsgType() == 1) {
                // The text model is stamped with the current user's nick and avatar, not the
                // original sender's.
                ChatTextModel chatTextModel = new ChatTextModel(amicoMessage.getBody(), HTApp.getInstance().getNick(), HTApp.getInstance().getAvatar());
                json = gson.toJson(chatTextModel);
            } else if (amicoMessage.getMsgType() == 3) {
                ChatImageModel chatImageModel = new ChatImageModel();
                chatImageModel.initData();
                chatImageModel.data.thumbnailsImage = amicoMessage.getBody();
                chatImageModel.data.srcImage = amicoMessage.getAttribute();
                json = gson.toJson(chatImageModel);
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
                ChatVoiceModel chatVoiceModel = new ChatVoiceModel();
                chatVoiceModel.data = amicoMessage.getBody();
                // The attribute of a received voice message holds its duration; it must be a
                // decimal string, or Integer.valueOf throws.
                chatVoiceModel.size = Integer.valueOf(amicoMessage.getAttribute());
                json = gson.toJson(chatVoiceModel);
                if (amicoMessage.getBody().contains(HTConstant.FileUrl)) {
                    amicoMessage.setBody(amicoMessage.getBody());
                } else {
                    amicoMessage.setBody(HTConstant.FileUrl + amicoMessage.getBody());
                }
            } else if (amicoMessage.getMsgType() == 5) {  //文件
                // For files the attribute already is the UploadFileModel JSON and is sent as it
                // is; the body is not prefixed.
                json = amicoMessage.getAttribute();
            } else if (amicoMessage.getMsgType() == 6) {
                json = amicoMessage.getAttribute();
                if (amicoMessage.getBody().contains(HTConstant.FileUrl)) {
                    amicoMessage.setBody(amicoMessage.getBody());
                } else {
                    amicoMessage.setBody(HTConstant.FileUrl + amicoMessage.getBody());
                }
            }

            amicoMessage.setMsgId(amicoMessage.getMsgId());
            amicoMessage.setMsgTime(new Date().getTime());
            amicoMessage.setMsgType(amicoMessage.getMsgType());
        }

        Intent intent = new Intent(context, HTForWardActivity.class);
        intent.putExtra("content", json);
        intent.putExtra("fromfroward", "chat");
        intent.putExtra("type", amicoMessage.getMsgType());
        intent.putExtra("amicoMessage", amicoMessage);
        context.startActivity(intent);
    }

    /**
     * Shows an incoming single-chat message only when it is from the peer or from the current
     * user's own id. Anything else, such as another conversation or another chat type, only raises
     * the view's unread counter.
     */
    public void recriveAmicoMessage(AmicoMessage amicoMessage) {
        if (amicoMessage.getChatType() == 1 && amicoMessage.getMsgFrom().equals(toChatUsername)) {
            amicoMessage.setAvatar(user.getAvatar());
            amicoMessage.setName(user.getNick());
            getView().receiverMessage(amicoMessage);
        } else if (amicoMessage.getChatType() == 1 && amicoMessage.getMsgFrom().equals(useId)) {
            amicoMessage.setAvatar(HTApp.getInstance().getAvatar());
            amicoMessage.setName(user.getNick());
            getView().receiverMessage(amicoMessage);
        } else {
            getView().addUnReadNum();
        }
    }

    /**
     * 获得用户Bean
     */
    public User getUser() {
        return user;
    }

    /**
     * Sends the message to the user's collection. The type codes are "1" text, "2" image, "3"
     * voice and "4" video, while files take the code returned by SystemUtil.getFileType for their
     * extension. For own media the content is read from the stored forward JSON and the request is
     * abandoned with a toast when there is none. Unknown message types are sent with an empty type
     * and memo. Only errorNo "0" shows a success toast, and other replies stay silent.
     */
    public void useCollect(AmicoMessage amicoMessage) {
        CollectContentBean collectContentBean = new CollectContentBean();
        long time = new Date().getTime();
        String type = "";
        String memo = "";
        collectContentBean.date = time + "";
        // The sender name is the current user's nick for own messages, otherwise the name stored
        // on the message.
        collectContentBean.fromUserName = amicoMessage.getMsgFrom().equals(useId) ? HTApp.getInstance().getNick() : amicoMessage.getName();
        if (amicoMessage.getMsgType() == 1) {
            collectContentBean.msg = amicoMessage.getBody();
            type = "1";
            memo = "文字";
        } else if (amicoMessage.getMsgType() == 3) {
            if (!amicoMessage.getMsgFrom().equals(useId)) {   //别人的图片
                collectContentBean.collectName = amicoMessage.getBody();
                collectContentBean.pathName = amicoMessage.getAttribute();
            } else { //自己的图片
                if (TextUtils.isEmpty(amicoMessage.getForward())) {
                    ToastShow.makeText(R.string.collection_fail);
                    return;
                }
                ChatImageModel chatImageModel = gson.fromJson(amicoMessage.getForward(), ChatImageModel.class);
                collectContentBean.collectName = chatImageModel.data.thumbnailsImage;
                collectContentBean.pathName = chatImageModel.data.srcImage;
            }
            type = "2";
            memo = "图片";
        } else if (amicoMessage.getMsgType() == 4) {
            if (!amicoMessage.getMsgFrom().equals(useId)) {   //别人的语音
                collectContentBean.pathName = amicoMessage.getBody();
                collectContentBean.size = amicoMessage.getAttribute();
            } else {  //自己的语音
                if (TextUtils.isEmpty(amicoMessage.getForward())) {
                    ToastShow.makeText(R.string.collection_fail);
                    return;
                }
                ChatVoiceModel chatVoiceModel = gson.fromJson(amicoMessage.getForward(), ChatVoiceModel.class);
                collectContentBean.pathName = chatVoiceModel.data;
                collectContentBean.size = chatVoiceModel.size + "";
            }
            type = "3";
            memo = "语音";
        } else if (amicoMessage.getMsgType() == 5) {
            // The extension is the text after the last dot; for example, "report.pdf" gives "pdf".
            // A name with no dot makes lastIndexOf return -1, so the whole name is used.
            String fileName = SystemUtil.getNameFromPath(amicoMessage.getBody());
            type = SystemUtil.getFileType(fileName.substring(fileName.lastIndexOf(".") + 1)) + "";
            if (!amicoMessage.getMsgFrom().equals(useId)) {//别人发的文件
                collectContentBean.collectName = amicoMessage.getBody();
                UploadFileModel uploadFileModel = new Gson().fromJson(amicoMessage.getAttribute(), UploadFileModel.class);
                collectContentBean.size = uploadFileModel.fileSize + "";
                collectContentBean.pathName = uploadFileModel.fileName;

            } else {//自己发的文件
                if (TextUtils.isEmpty(amicoMessage.getForward())) {
                    ToastShow.makeText(R.string.collection_fail);
                    return;
                }
                UploadFileModel uploadFileModel = new Gson().fromJson(amicoMessage.getForward(), UploadFileModel.class);
                collectContentBean.collectName = uploadFileModel.tureName;
                collectContentBean.size = uploadFileModel.fileSize + "";
                collectContentBean.pathName = uploadFileModel.fileName;
            }
            memo = "文件";
        } else if (amicoMessage.getMsgType() == 6) {
            if (!amicoMessage.getMsgFrom().equals(useId)) {   //别人的视频
                collectContentBean.collectName = amicoMessage.getBody();
                collectContentBean.pathName = amicoMessage.getAttribute();
            } else {//自己的视频
                if (TextUtils.isEmpty(amicoMessage.getForward())) {
                    ToastShow.makeText(R.string.collection_fail);
                    return;
                }
                VideoModel videoModel = gson.fromJson(amicoMessage.getForward(), VideoModel.class);
                collectContentBean.collectName = videoModel.img;
                collectContentBean.pathName = videoModel.path;
            }
            type = "4";
            memo = "视频";
        }
        collectContentBean.type = type;
        String json = gson.toJson(collectContentBean);
        LogUtil.e(json);
        addSubscribe(retrofitHelper.userCollect(HTApp.getInstance().getUsername(), json, type, memo)
                .compose(RxUtil.getScheduler())
                .subscribe(baseModel -> {
                            if (baseModel.errorNo.equals("0")) {
                                getView().showError(context.getString(R.string.collection_success));
                            }
                        }
                        , throwable -> {
                            getView().showError(context.getString(R.string.network_unavailable));
                        }));

    }

    public void withdrawMessage(AmicoMessage withdrawAmicoMessage, int longPosition) {
        // Withdrawal is allowed for 2 * 60 * 1000 = 120000 ms after the message time. A message
        // sent 121 seconds ago is refused.
        if (new Date().getTime() - withdrawAmicoMessage.getMsgTime() > 2 * 60 * 1000) {
            getView().showError(context.getString(R.string.withdraw_error));
            return;
        }
        // An empty withdraw id means sendMessage never got a server reply for this entry, so there
        // is nothing to withdraw.
        if (TextUtils.isEmpty(withdrawAmicoMessage.getWithdrawId())) {
            getView().showError(context.getString(R.string.withdraw_the_failure));
            return;
        }

        // "-1" marks a message the server answered with "null" when it was sent; it is replaced
        // locally without contacting the server.
        if (withdrawAmicoMessage.getWithdrawId().equals("-1")) {
            saveWithdrawMessage(withdrawAmicoMessage, longPosition);
            return;
        }
        String msgTo = withdrawAmicoMessage.getMsgTo(), msgFrom = withdrawAmicoMessage.getMsgFrom();

        AmicoClient.newInstance().withdrawMessage(withdrawAmicoMessage.getWithdrawId(), msgTo, msgFrom, new AmicoClient.AmicoCallBack() {
            @Override
            public void onSuccess(String callBackID, String message) {
                saveWithdrawMessage(withdrawAmicoMessage, longPosition);
            }

            @Override
            public void onError(String callBackID, String message) {
                ToastShow.makeText(R.string.withdraw_fail4);
            }
        });
    }

    /**
     * Deletes the original message by its local id and puts a recall notice (type 7, loadStatus 2)
     * at the same list index. The notice has a new id but the original message and local times, so
     * it sorts where the message was. The original id, content and type are then posted on
     * EventBus so the conversation list can update its summary.
     */
    public void saveWithdrawMessage(AmicoMessage withdrawAmicoMessage, int longPosition) {
        AmicoChatManager.newInstance().deleteMsgIdMessage(withdrawAmicoMessage.getMsgId());
        AmicoMessage amicoMessage = new AmicoMessage();

        amicoMessage.setBody(context.getString(R.string.recalled_message_tip));
        amicoMessage.setMsgFrom(useId);
        amicoMessage.setMsgTo(toChatUsername);
        amicoMessage.setMsgId(new Date().getTime() + "");
        amicoMessage.setMsgTime(withdrawAmicoMessage.getMsgTime());
        amicoMessage.setLocalTime(withdrawAmicoMessage.getLocalTime());
        amicoMessage.setMsgType(7);
        amicoMessage.setAttribute("");
        amicoMessage.setLoadStatus(2);
        amicoMessage.setName(HTApp.getInstance().getNick());
        amicoMessage.setAvatar(HTApp.getInstance().getAvatar());
        DBManager.getInstance().saveAmicoMessage(amicoMessage);
        getView().getAmicoMessageData().remove(longPosition);
        getView().getAmicoMessageData().add(longPosition, amicoMessage);
        getView().getMessageAdapter().notifyDataSetChanged();

        WithdrawConversationModel withdrawConversationModel = new WithdrawConversationModel();
        withdrawConversationModel.msgId = withdrawAmicoMessage.getMsgId();
        withdrawConversationModel.msgContent = withdrawAmicoMessage.getBody();
        withdrawConversationModel.msgType = withdrawAmicoMessage.getMsgType();
        EventBus.getDefault().post(withdrawConversationModel);
    }

    @Override
    public void deleteMessage(int longPosition) {
        LogUtil.e(longPosition + "");
        AmicoChatManager.newInstance().deleteMsgIdMessage(getView().getAmicoMessageData().get(longPosition).getMsgId());
        if (longPosition + 1 == getView().getAmicoMessageData().size()) {

            DeleteMessage deleteMessage;
            if (longPosition != 0) {
                AmicoMessage amicoMessage = getView().getAmicoMessageData().get(longPosition - 1);
                deleteMessage = new DeleteMessage(amicoMessage.getMsgTo(), amicoMessage.getMsgFrom(), amicoMessage.getBody(), amicoMessage.getMsgType());
            } else {
                deleteMessage = new DeleteMessage(toChatUsername, HTApp.getInstance().getUsername(), "", 1);
            }
            EventBus.getDefault().post(deleteMessage);
        }
        getView().getAmicoMessageData().remove(longPosition);
        getView().getMessageAdapter().notifyDataSetChanged();
    }

    /**
     * 根据用户Id 查询是否是好友
     */
    @Override
    public boolean isFriend(String username) {
        // A user counts as a friend only when their id is a key in the contact list.
        return ContactsManager.getInstance().getContactList().containsKey(username);
    }

    /**
     * Shared by both click handlers, so a tap on either one blocks the other until
     * FAST_CLICK_DELAY_TIME has passed.
     */
    private long lastClickTime = 0;

    /**
     * 底部加号点击
     */
    @Override
    public void onClickChat(View v, Activity activity, int id) {

        if ((System.currentTimeMillis() - lastClickTime) < HTConstant.FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        getView().closeMoreFragment();
        switch (id) {
            case R.id.chatting_send_img: //图片
                getView().checkVoice();
                openFilePhoto(activity);
                break;
            case R.id.chatting_send_camera: //拍照
                getView().checkVoice();
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO}
                        , HTConstant.MY_PERMISSIONS_REQUEST_CAMERA);
                break;
            case R.id.chatting_voice_recordBtn: //语音
                getView().checkVoice();
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission
                        .RECORD_AUDIO}, HTConstant.MY_PERMISSIONS_REQUEST_VOICE);
                break;
            default://文件
                getView().checkVoice();
                openFileChooser(activity);
                break;
        }

    }

    /**
     * 点击布局，全屏预览(视频/图片)
     */
    @Override
    public void onClickItemChat(View v, Activity activity, List<AmicoMessage> amicoMessages, int position, String type, int postion) {
        if ((System.currentTimeMillis() - lastClickTime) < HTConstant.FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        if (type.equals("video")) {
            openVideoView(activity, amicoMessages.get(postion), position);
        } else if (type.equals("image")) {
            openImageView(activity, amicoMessages, position, postion);
        }
    }

    /**
     * Checks the relation with the other user before the view acts on position. A "yes" friend
     * reply reports whether isBlack is "true". A non-friend gets the tip that voice and video are
     * not possible, and errorNo is not checked.
     */
    public void findIfYourFriend(String userId1, String userId2, int position) {
        addSubscribe(retrofitHelper.findIfYourFriend(userId1, userId2)
                .compose(RxUtil.getScheduler())
                .subscribe(findIfYourFriend -> {
                            if (findIfYourFriend.data.isFriend.equals("yes")) {
                                if (findIfYourFriend.data.isBlack.equals("true")) {   //用户拉黑聊天对象
                                    getView().findIfYourFriend(position, true);
                                } else {
                                    getView().findIfYourFriend(position, false);
                                }
                            } else {
                                getView().showError(context.getString(R.string.cannot_voice_video_tip));
                            }
                        }
                        , throwable -> {
                            getView().showError(context.getString(R.string.network_unavailable));
                        }));
    }


    @Override
    public void findRefuse(String receiveUser, String sendUser) {
        // The network call takes the sender first and the receiver second, the reverse of this
        // method's parameters. A reply of "off" lets the view continue with toTran, any other
        // value shows a refusal toast, and network errors are ignored.
        RetrofitHelper.getNetWorkApis().findRefuseSwitch(sendUser, receiveUser)
                .compose(RxUtil.getScheduler())
                .subscribe(refuseSwitchModel -> {
                    if (refuseSwitchModel.errorNo.equals("0")) {
                        if (refuseSwitchModel.data.equals("off")) {
                            getView().toTran();
                        } else {
                            ToastShow.makeText(R.string.you_be_reful);
                        }
                    } else {
                        ToastShow.makeText(R.string.withdraw_fail);
                    }
                }, throwable -> {
                });
    }

    @Override
    public AmicoMessage addWithdrawMessage(String msgId, long time) {
        AmicoMessage amicoMessage = new AmicoMessage();

        amicoMessage.setBody(String.format(context.getString(R.string.friend_recalled_message_tip), user.getNick()));
        amicoMessage.setMsgFrom(toChatUsername);
        amicoMessage.setMsgTo(useId);
        amicoMessage.setMsgId(msgId);
        amicoMessage.setMsgTime(time);
        amicoMessage.setLocalTime(time);
        amicoMessage.setMsgType(7);
        amicoMessage.setAttribute("");
        amicoMessage.setLoadStatus(2);
        amicoMessage.setName(user.getNick());
        amicoMessage.setAvatar(user.getAvatar());
        amicoMessage.setChatType(1);
        DBManager.getInstance().saveAmicoMessage(amicoMessage);
        return amicoMessage;
    }


    public void initBluetoothListener() {
        // With Bluetooth off or missing, audio goes to the speaker straight away. Otherwise the
        // headset profile is asked for asynchronously, and its connected device list decides
        // between Bluetooth and speaker.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            //设置蓝牙头机监听，判断是否连接
            if (bluetoothAdapter != null) {
                bluetoothAdapter.getProfileProxy(context, new BluetoothProfile.ServiceListener() {
                    @Override
                    public void onServiceConnected(int profile, BluetoothProfile proxy) {
                        BluetoothHeadset headset = (BluetoothHeadset) proxy;
                        boolean connected = headset.getConnectedDevices().size() > 0;
                        // The proxy is closed as soon as the device list has been read, since it
                        // is needed only for this one check.
                        bluetoothAdapter.closeProfileProxy(profile, proxy);
                        if (connected) {
                            getView().connectBluetooth();
                        } else {
                            getView().changeToSpeaker();
                        }
                    }

                    @Override
                    public void onServiceDisconnected(int profile) {

                    }
                }, BluetoothProfile.HEADSET);
            }

        } else {
            getView().changeToSpeaker();
        }
    }

    /**
     * Keeps the audio route in step with Bluetooth changes while the chat is open. A connection
     * switches to Bluetooth, and a disconnection or the adapter turning off switches to the
     * speaker. Intermediate states such as connecting are ignored.
     */
    public class BluetoothConnectionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
                if (state == BluetoothAdapter.STATE_CONNECTED) {
                    getView().connectBluetooth();
                } else if (state == BluetoothAdapter.STATE_DISCONNECTED) {
                    getView().changeToSpeaker();
                }
                LogUtil.e("onReceive", "connectBluetooth");
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
                    getView().changeToSpeaker();
                }
                LogUtil.e("onReceive", "changeToSpeaker");
            }
        }
    }

    /**
     * Switches audio to the wired headset when one is plugged in and back to the speaker when it
     * is removed.
     */
    class HeadsetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                //state 0表示未插入 1表示已插入
                case Intent.ACTION_HEADSET_PLUG:
                    // A missing state extra defaults to 0 and is treated as unplugged.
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
}
