/*
 * Runs the chat screen for one conversation partner. It loads stored messages page by page into
 * amicoMessageList and shows them through HTChatAdapter. Sending, uploads, forwarding, withdrawal
 * and calls go to HTChatPersenter, which reports back through the View callbacks using list
 * positions. Incoming messages and other updates arrive as EventBus events on the main thread; the
 * subscription is opened in initInject and closed in onDestroy. startMessage is the shared offset
 * into stored history, voice playback is tracked by voicePosition and the temp animation fields,
 * and audio routing moves between earpiece, speaker and Bluetooth from the proximity sensor and
 * the stored play mode.
 */
package com.alrera.im.push.activity.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrera.im.mn.sdk.manager.AmicoChatManager;
import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.mn.sdk.sql.DBManager;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.addfriends.activity.AddFriendsFinalActivity;
import com.alrera.im.push.activity.chat.adapter.HTChatAdapter;
import com.alrera.im.push.activity.chat.contract.HTChatContract;
import com.alrera.im.push.activity.chat.fragment.ChatMoreFragment;
import com.alrera.im.push.activity.chat.model.ChatTextModel;
import com.alrera.im.push.activity.chat.persenter.HTChatPersenter;
import com.alrera.im.push.activity.main.details.activity.UserDetailsActivity;
import com.alrera.im.push.base.HTBaseActivity;
import com.alrera.im.push.base.interfaces.OnClickChatListenet;
import com.alrera.im.push.base.interfaces.VoiceRecorderCallback;
import com.alrera.im.push.bean.UpdateContactsMessage;
import com.alrera.im.push.bean.VideoModel;
import com.alrera.im.push.bean.VideoPicMessage;
import com.alrera.im.push.databinding.ActivityChatBinding;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.event.AmicoBusMessage;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.utils.AmicoEmojiUtil;
import com.alrera.im.push.utils.MediaHelper;
import com.alrera.im.push.utils.OpenFileUtil;
import com.alrera.im.push.utils.PathUtils;
import com.alrera.im.push.utils.SPDao;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.utils.ToolKits;
import com.alrera.im.push.utils.chatvideo.CallManager;
import com.alrera.im.push.widget.DialogShow;
import com.alrera.im.push.widget.ToastShow;
import com.alrera.im.push.widget.VideoPicCapActivity;
import com.alrera.im.push.widget.emoji.Emoji;
import com.alrera.im.push.widget.emoji.FaceFragment;
import com.alrera.service.im.net.rps.dto.FriendAddReplyRpsDto;
import com.alrera.service.im.net.rps.dto.WithdrawMessageRpsDto;
import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;
import com.zyyoona7.popup.EasyPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 聊天界面
 */
public class HTChatActivity extends HTBaseActivity<HTChatPersenter, ActivityChatBinding> implements HTChatContract.View, FaceFragment.OnEmojiClickListener, VoiceRecorderCallback, OnClickChatListenet, View.OnTouchListener, View.OnClickListener, ChatMoreFragment.OnMoreClickListener, SensorEventListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Used to put faceFragment or chatMoreFragment into the chatting_edit_emoji container and to
     * hide them again; it is set in initInject.
     */
    private FragmentManager fragmentManager;
    private FaceFragment faceFragment;
    private ChatMoreFragment chatMoreFragment;
    private HTChatAdapter htChatAdapter;
    /**
     * Backing list shared with HTChatAdapter and handed to the presenter by getAmicoMessageData.
     * The positions given to send and upload calls are indexes into it, so inserting rows at the
     * front shifts every later index.
     */
    private List<AmicoMessage> amicoMessageList = new ArrayList<>();
    /**
     * isShowEmoji and isShowMore record which bottom panel is open. Each toggle in onClick clears
     * the other flag, so both are never left true by the buttons.
     */
    private boolean isShowEmoji = false;
    private Gson gson;
    /**
     * Static, so other code can read the open chat's partner id. onResume resets it from the
     * intent, and onPause sets it to null when the activity is finishing.
     */
    public static String toChatUsername;//聊天对象的ID
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Row index of the last long-pressed message. Every popup menu action in onClick reads the row
     * at this index.
     */
    private int longClickPosition = 0;//设置点击位置
    /**
     * Index of the row whose voice is playing, or -1 when nothing plays; checkVoice and
     * onVoiceClick rely on -1 meaning idle.
     */
    private int voicePosition = -1;//播放语音位置
    /**
     * 2 * 60 * 1000 = 120000 ms, the age limit onLongClick uses to decide whether a message can
     * still be withdrawn.
     */
    private long twoSeconds = 2 * 60 * 1000;////两分钟
    /**
     * Animation and icon of the row now playing, kept so that another tap, checkVoice or the end
     * of playback can stop them. They are set together with voicePosition and cleared when
     * playback ends.
     */
    private AnimationDrawable tempAnimationDrawable;
    private ImageView tempVoiceAnim;
    private EasyPopup easyPopup;
    private boolean isShowMore = false;
    /**
     * True while multi-select mode is on; it is passed to the adapter and controls the bottom menu
     * and the title buttons.
     */
    private boolean isMulti;
    /**
     * Passed as the start argument to getMessageList and getFileMessageList. Each row appended or
     * loaded raises it by one and each deletion lowers it by one. Example: after an initial load
     * of 20 rows it is 20; sending one message makes it 21, so the next refresh asks from 21.
     */
    private int startMessage = 0;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Unread count from the intent, kept as a string and parsed with Integer.valueOf wherever it
     * is compared; it may be null when the extra is absent.
     */
    private String unreadNum;
    private String allUnRead;
    @BindView(R.id.all_un_read)
    public TextView allUnReadText;
    /**
     * Set by connectBluetooth and cleared by changeToHeadset and changeToSpeaker. While it is
     * true, onSensorChanged and checkAuidoManager leave speaker routing alone.
     */
    private boolean blueTooth = false;
    private SensorManager mSensorManager;//传感器管理器
    private Sensor mSensor;//传感器距离
    private AudioManager audioManager = null;  // 音频管理器对象
    /**
     * Stored "playMode" preference, read in initInject with "" as default. "1" keeps playback on
     * the earpiece; any other value uses the speaker, switched by the proximity sensor.
     */
    private String payModel;

    @Override
    @OnClick({R.id.chat_video, R.id.back_img, R.id.add_friend_btn, R.id.chatting_plusBtn, R.id.iv_chatting_emoji, R.id.chatting_view_send, R.id.iv_chat_file_choose, R.id.chatting_send_img, R.id.chatting_send_camera, R.id.chat_phone, R.id.chatting_voice_recordBtn, R.id.tv_close, R.id.iv_upward, R.id.tv_upward, R.id.done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chat_video://视频通话
                easyPopup.dismiss();
                // Any playing voice is stopped before a call screen opens.
                checkVoice();
                // The presenter answers through findIfYourFriend with style 1, which opens the
                // video call screen.
                mPresenter.findIfYourFriend(HTApp.getInstance().getUsername(), toChatUsername, 1);
                break;
            // Leaves multi-select mode: the call buttons come back, while the done button and the
            // bottom menu are hidden.
            case R.id.done:
                isMulti = false;
                mBind.chatTitle.findViewById(R.id.add_friend_btn).setVisibility(View.GONE);
                mBind.chatTitle.findViewById(R.id.chat_video).setVisibility(View.VISIBLE);
                mBind.chatTitle.findViewById(R.id.chat_phone).setVisibility(View.VISIBLE);
                mBind.chatTitle.findViewById(R.id.done).setVisibility(View.GONE);
                mBind.llBottomMenu.setVisibility(View.GONE);
                htChatAdapter.setMultiStatus(isMulti);
                break;
            case R.id.back_img://返回
                finish();
                break;
            case R.id.add_friend_btn://添加好友
                easyPopup.dismiss();
                checkVoice();
                startActivity(new Intent(HTChatActivity.this, AddFriendsFinalActivity.class).putExtra("userId", toChatUsername));
                break;
            case R.id.chatting_plusBtn://展开功能栏
                // Shows the function bar and hides whichever panel is open, in the same way as
                // showFunction.
                ToolKits.hideInputMethod(this);
                mBind.llChatFunction.setVisibility(View.VISIBLE);
                mBind.chattingPlusBtn.setVisibility(View.GONE);
				if (isShowEmoji) {
					isShowEmoji = !isShowEmoji;
					fragmentManager.beginTransaction().hide(faceFragment).commit();
				}
                if (isShowMore) {
                    isShowMore = !isShowMore;
                    fragmentManager.beginTransaction().hide(chatMoreFragment).commit();
                }
                break;
            case R.id.iv_chatting_emoji: {//表情

                // The emoji button toggles. An opening tap replaces the container content with
                // faceFragment and hides the keyboard and function bar; a closing tap hides the
                // fragment and shows the function bar again. isShowMore is cleared because replace
                // takes chatMoreFragment out of the shared container.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                isShowMore = false;
                isShowEmoji = !isShowEmoji;
                if (isShowEmoji) {
                    transaction.replace(R.id.chatting_edit_emoji, faceFragment);
                    transaction.show(faceFragment).commit();
                    ToolKits.hideInputMethod(this);
                    mBind.llChatFunction.setVisibility(View.GONE);
                    mBind.chattingPlusBtn.setVisibility(View.VISIBLE);
                } else {
                    transaction.hide(faceFragment).commit();
                    mBind.llChatFunction.setVisibility(View.VISIBLE);
                    mBind.chattingPlusBtn.setVisibility(View.GONE);
                }
                // The delay gives the panel time to lay out before the list jumps to its last row.
                scrollToEnd(200);
            }
            break;
            case R.id.chatting_view_send://发送消息
                // Text made only of whitespace counts as empty, but when the text is sent it is
                // sent untrimmed.
                if (TextUtils.isEmpty(mBind.chatMsgEdit.getText().toString().trim())) {
                    ToastShow.makeText(R.string.please_input_message);
                } else {
                    startMessage += 1;
                    // addAmicoMessage runs before the index is read, so amicoMessageList.size() -
                    // 1 is taken after it returns. That index is what sendMessage later reports
                    // on.
                    mPresenter.addAmicoMessage(mBind.chatMsgEdit.getText().toString(), "1", "");
                    ChatTextModel chatTextModel = new ChatTextModel(mBind.chatMsgEdit.getText().toString(),
                            HTApp.getInstance().getNick(), HTApp.getInstance().getAvatar());
                    // The body sent over the wire is JSON of the text together with the user's own
                    // nick and avatar, not the plain text.
                    String content = gson.toJson(chatTextModel);
                    mPresenter.sendMessage(content, toChatUsername, "1", amicoMessageList.size() - 1);
                    mBind.chatMsgEdit.setText("");
                }
                break;
            case R.id.chatting_send_img://发送图片
                mPresenter.onClickChat(mBind.chattingSendImg, HTChatActivity.this, R.id.chatting_send_img);
                break;
            case R.id.chatting_send_camera://发送拍摄
                mPresenter.onClickChat(mBind.chattingSendCamera, HTChatActivity.this, R.id.chatting_send_camera);
                break;
            case R.id.chatting_voice_recordBtn://发送语音
                mPresenter.onClickChat(mBind.chattingVoiceRecordBtn, HTChatActivity.this, R.id.chatting_voice_recordBtn);
                break;
            case R.id.chat_phone://语音通话
                easyPopup.dismiss();
                checkVoice();
                // Style 2 makes findIfYourFriend open the voice call screen.
                mPresenter.findIfYourFriend(HTApp.getInstance().getUsername(), toChatUsername, 2);
                break;
            case R.id.chat_pop_copy://复制消息
                easyPopup.dismiss();
                // Copy is shown in the popup only for type 1 rows; onLongClick sets that
                // visibility.
                mPresenter.copyMessage(amicoMessageList.get(longClickPosition));
                break;
            case R.id.collect_pop_forward://转发聊天内容
                easyPopup.dismiss();
                // A clone of the row is handed to the presenter, not the row object that is shown.
                AmicoMessage forwardMessage = amicoMessageList.get(longClickPosition).clone();
                mPresenter.forwardMessage(forwardMessage, toChatUsername);

                break;
            case R.id.chat_pop_collection://收藏聊天内容
                easyPopup.dismiss();
                mPresenter.useCollect(amicoMessageList.get(longClickPosition));
                break;
            case R.id.chat_pop_delete://删除聊天内容
                easyPopup.dismiss();
                // Playback stops first when the row being removed is the one playing, so
                // voicePosition never names a row that has been removed.
                if (longClickPosition == voicePosition) {
                    checkVoice();
                }
                mPresenter.deleteMessage(longClickPosition);
                // The offset drops by one because the stored history before it now holds one row
                // fewer.
                startMessage -= 1;
                break;
            case R.id.chat_pop_withdraw://撤回聊天内容
                easyPopup.dismiss();
                // As with delete, the voice stops before its row is replaced by a withdrawal row.
                if (longClickPosition == voicePosition) {
                    checkVoice();
                }
                mPresenter.withdrawMessage(amicoMessageList.get(longClickPosition), longClickPosition);
                break;
            case R.id.chat_pop_multi://多选聊天内容
                easyPopup.dismiss();
                // Enters multi-select mode: the call and add buttons are hidden, and the done
                // button, labelled cancel, plus the bottom menu are shown.
                isMulti = true;
                mBind.chatTitle.findViewById(R.id.add_friend_btn).setVisibility(View.GONE);
                mBind.chatTitle.findViewById(R.id.chat_video).setVisibility(View.GONE);
                mBind.chatTitle.findViewById(R.id.chat_phone).setVisibility(View.GONE);
                mBind.chatTitle.findViewById(R.id.done).setVisibility(View.VISIBLE);
                mBind.llBottomMenu.setVisibility(View.VISIBLE);
                TextView done = mBind.chatTitle.findViewById(R.id.done);
                done.setText(getString(R.string.cancel));
                htChatAdapter.setMultiStatus(isMulti);
                break;
            case R.id.iv_chat_file_choose:

                // The file button toggles chatMoreFragment in the same container that the emoji
                // panel uses, so isShowEmoji is cleared here.
                FragmentTransaction transactionF = fragmentManager.beginTransaction();
                isShowEmoji = false;
                isShowMore = !isShowMore;
                if (isShowMore) {
                    transactionF.replace(R.id.chatting_edit_emoji, chatMoreFragment);
                    transactionF.show(chatMoreFragment).commit();
                    ToolKits.hideInputMethod(this);
                } else {
                    transactionF.hide(chatMoreFragment).commit();
                }
                scrollToEnd(200);
                break;
            case R.id.tv_close:
                //关闭未读消息
                mBind.llNewMessage.setVisibility(View.GONE);
                break;
            // Jumps to the first unread message by loading the rows between those already shown
            // and unreadNum. Example: unreadNum "30" with 20 rows shown gives contNum 10; those 10
            // rows are fetched from offset startMessage, inserted at the top, and startMessage
            // grows by 10.
            case R.id.iv_upward:
            case R.id.tv_upward:
                //直接到未读消息
                mBind.llNewMessage.setVisibility(View.GONE);
                int contNum = Integer.valueOf(unreadNum) - amicoMessageList.size();
                List<AmicoMessage> messages = AmicoChatManager.newInstance().getMessageList(toChatUsername, startMessage, contNum);
                amicoMessageList.addAll(0, messages);
                // A range insert at 0 keeps the existing rows' views, while their positions move
                // down by messages.size().
                htChatAdapter.notifyItemRangeInserted(0, messages.size());
                startMessage = startMessage + messages.size();
                mBind.chattingList.smoothScrollToPosition(0);
                break;
        }
    }

    /**
     * 删除数据
     */

    public void deleteMessage(){
        // Removes the long-pressed row from the SDK store by msgId and then from the list, and
        // lowers startMessage by one to match.
        easyPopup.dismiss();
        AmicoChatManager.newInstance().deleteMsgIdMessage(amicoMessageList.get(longClickPosition).getMsgId());
        amicoMessageList.remove(longClickPosition);
        startMessage -= 1;
        htChatAdapter.notifyDataSetChanged();

        ///删除最后一条数据
        if (longClickPosition == amicoMessageList.size() + 1) {

            // The row now at the end of the list is posted as an AmicoMessage event.
            AmicoMessage amicoMessage = amicoMessageList.get(amicoMessageList.size() - 1);
            EventBus.getDefault().post(amicoMessage);
        }


    }

    /**
     * 接受图片或者视频回来数据
     *
     * @param videoPicMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultVideoPic(VideoPicMessage videoPicMessage) {
        if (videoPicMessage.style == 1) {//图片
            startMessage += 1;
            mPresenter.addAmicoMessage(videoPicMessage.url, "3", videoPicMessage.url);
            mPresenter.uploadImage(new File(videoPicMessage.url), amicoMessageList.size() - 1);
        } else if (videoPicMessage.style == 2) {//视频
            startMessage += 1;
            mPresenter.sendVideo(this, videoPicMessage.url);
        }
    }

    /**
     * A voice row stores the file path and carries the duration as a string attribute;
     * uploadChatVoice gets the file, the length and the index of the row just added.
     */
    @Override
    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
        startMessage += 1;
        mPresenter.addAmicoMessage(voiceFilePath, "4", String.valueOf(voiceTimeLength));
        mPresenter.uploadChatVoice(new File(voiceFilePath), voiceTimeLength, amicoMessageList.size() - 1);
    }


    /**
     * After the presenter removes an emoji, the cursor is moved to the end of the text.
     */
    @Override
    public void onEmojiDelete() {
        mPresenter.onEmojiDelete(mBind.chatMsgEdit, this);
        mBind.chatMsgEdit.setSelection(mBind.chatMsgEdit.length());
    }

    /**
     * getSelectionStart is negative when the field has no cursor, so the emoji is appended;
     * otherwise it is inserted at the cursor. handlerEmojiText then renders the whole text again,
     * and the cursor ends up at the end whatever the insertion point was.
     */
    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            int index = mBind.chatMsgEdit.getSelectionStart();
            Editable editable = mBind.chatMsgEdit.getEditableText();
            if (index < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(index, emoji.getContent());
            }
        }
        AmicoEmojiUtil.handlerEmojiText(mBind.chatMsgEdit, mBind.chatMsgEdit.getText().toString(), this);
        mBind.chatMsgEdit.setSelection(mBind.chatMsgEdit.length());
    }

    /**
     * Only rows of type 4, the type onVoiceRecordComplete stores recordings under, react here.
     * Tapping the row that is playing stops it. Tapping another row stops the previous row's
     * animation, marks that row status 1 and saves it, then plays the new row.
     */
    @Override
    public void onVoiceClick(final AnimationDrawable voiceAnimation, final ImageView voiceImage, final int voicePosition, View hasRead) {
        if (amicoMessageList.get(voicePosition).getMsgType() == 4) {
            // The voicePosition parameter shadows the field; this.voicePosition is the row already
            // playing.
            if (MediaHelper.isPlaying() && this.voicePosition == voicePosition) {
                voiceAnimation.stop();
                voiceImage.setVisibility(View.GONE);
                // Status 1 marks a voice as heard; the auto-play check further down looks for
                // status 2.
                amicoMessageList.get(voicePosition).setStatus(1);
                DBManager.getInstance().saveAmicoMessage(amicoMessageList.get(voicePosition));
                htChatAdapter.notifyItemChanged(voicePosition);
                this.voicePosition = -1;
                MediaHelper.release();
            } else {
                // Any current playback is released before a new one starts.
                MediaHelper.release();
                // The earlier row's animation is stopped only when it is a different row and its
                // views are still held.
                if (this.voicePosition != -1 && this.voicePosition != voicePosition && this.tempAnimationDrawable != null && this.tempVoiceAnim != null) {
                    this.tempAnimationDrawable.stop();
                    this.tempVoiceAnim.setVisibility(View.GONE);
                    this.tempAnimationDrawable = null;
                    this.tempVoiceAnim = null;
                    amicoMessageList.get(this.voicePosition).setStatus(1);
                    DBManager.getInstance().saveAmicoMessage(amicoMessageList.get(this.voicePosition));
                    htChatAdapter.notifyItemChanged(this.voicePosition);
                }
                this.voicePosition = voicePosition;
                // Marked heard in memory now; the database write happens in the completion
                // callback, and the unread dot is hidden at once.
                amicoMessageList.get(voicePosition).setStatus(1);
                if (hasRead != null) {
                    hasRead.setVisibility(View.GONE);
                }
                this.tempAnimationDrawable = voiceAnimation;
                this.tempVoiceAnim = voiceImage;
                // The lambda runs when playback ends. It clears the tracking fields so that
                // checkVoice sees nothing playing, and it saves the row's status.
                mPresenter.playVoice(this,amicoMessageList.get(voicePosition), voicePosition,player -> {///播放语音完毕后
                    voiceAnimation.stop();
                    voiceImage.setVisibility(View.GONE);
                    DBManager.getInstance().saveAmicoMessage(amicoMessageList.get(voicePosition));
                    htChatAdapter.notifyItemChanged(voicePosition);
                    this.tempAnimationDrawable = null;
                    this.tempVoiceAnim = null;
                    this.voicePosition = -1;
                    //播放完一条语音后，自动播放下一条未读语音
                    if (amicoMessageList.size() > voicePosition + 1 && amicoMessageList.get(voicePosition + 1).getMsgType() == 4 && amicoMessageList.get(voicePosition + 1).getMsgFrom().equals(toChatUsername) && amicoMessageList.get(voicePosition + 1).getStatus() == 2) {
                        // findViewByPosition returns null when the next row is not laid out, and
                        // in that case the chain stops.
                        View voiceView = linearLayoutManager.findViewByPosition(voicePosition + 1);
                        if (voiceView != null) {
                            ImageView imageView = voiceView.findViewById(R.id.voice_anim);
                            View red = voiceView.findViewById(R.id.has_read);
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setImageResource(R.drawable.voice_from_icon);

                            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                            animationDrawable.start();
                            onVoiceClick(animationDrawable, imageView, voicePosition + 1, red);
                        }
                    }

                });
            }
        }

    }

    /**
     * Stops playback and resets the playing row. It runs before calls, deletion, withdrawal, pause
     * and destroy. The temp fields are non-null here because onVoiceClick sets them together with
     * voicePosition.
     */
    @Override
    public void checkVoice() {
        if (MediaHelper.isPlaying() && voicePosition != -1) {
            tempAnimationDrawable.stop();
            tempVoiceAnim.setVisibility(View.GONE);
            amicoMessageList.get(voicePosition).setStatus(1);
            DBManager.getInstance().saveAmicoMessage(amicoMessageList.get(voicePosition));
            htChatAdapter.notifyItemChanged(voicePosition);
            voicePosition = -1;
            MediaHelper.release();
        }
    }

    /**
     * Both styles mark the call as outgoing to toChatUsername in CallManager before the call
     * screen starts. Style 1 selects video; any other value selects voice.
     */
    @Override
    public void findIfYourFriend(int style, boolean result) {
        if (style == 1) {
            Intent intent1 = new Intent(HTChatActivity.this, VideoCallActivity.class);
            CallManager.getInstance().setChatId(toChatUsername);
            CallManager.getInstance().setInComingCall(false);
            CallManager.getInstance().setCallType(CallManager.CallType.VIDEO);
            startActivity(intent1);
        } else {
            Intent intent1 = new Intent(HTChatActivity.this, VoiceCallActivity.class);
            CallManager.getInstance().setChatId(toChatUsername);
            CallManager.getInstance().setInComingCall(false);
            CallManager.getInstance().setCallType(CallManager.CallType.VOICE);
            startActivity(intent1);
        }
    }

    /**
     * A wired headset leaves Bluetooth mode and turns the speaker off.
     */
    @Override
    public void changeToHeadset() {
        blueTooth = false;
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * Clears Bluetooth mode and applies the play-mode routing again.
     */
    @Override
    public void changeToSpeaker() {
        blueTooth = false;
        checkAuidoManager();
    }

    /**
     * Follows the same rule as onSensorChanged. Play mode "1" uses the earpiece; any other mode
     * registers the proximity listener and starts on the speaker until the sensor reports.
     */
    public void checkAuidoManager() {
        if (blueTooth) {
            return;
        }
        if (payModel.equals("1")) {
            audioManager.setSpeakerphoneOn(false);
        } else {
            mSensorManager.registerListener(HTChatActivity.this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        }
    }

    /**
     * Turns the speaker off, switches to communication mode and starts SCO so audio goes to the
     * headset. The flag makes sensor events leave this routing untouched.
     */
    @Override
    public void connectBluetooth() {
        blueTooth = true;
        if (audioManager.isSpeakerphoneOn()) {
            audioManager.setSpeakerphoneOn(false);
        }
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
    }

    @Override
    public void toTran() {
        mPresenter.userHasDealPsw();
    }

    /**
     * Strips the HTConstant.FileUrl prefix so that fileUrl becomes a bare name. Files from the
     * partner are looked up by that name under the app's "data" path; the user's own files are
     * opened from the path as stored. If the file is missing, BigFileViewActivity gets the name,
     * size and display name.
     */
    @Override
    public void onFileClick(String fileUrl, long fileSize, String fileName, int position) {
        if (fileUrl.contains(HTConstant.FileUrl)) {
            fileUrl = fileUrl.replace(HTConstant.FileUrl, "");
        }
        // In the self chat toChatUsername equals the user's own name, so this test fails and the
        // stored path is used.
        if (amicoMessageList.get(position).getMsgFrom().equals(toChatUsername) && !toChatUsername.equals(HTApp.getInstance().getUsername())) {
            File file = new File(new PathUtils("data", HTChatActivity.this).getFilePath() + "/" + fileUrl);
            if (file.exists()) {
                OpenFileUtil.openFile(HTChatActivity.this, file.getAbsolutePath());
            } else {
                Intent intent = new Intent(HTChatActivity.this, BigFileViewActivity.class);
                intent.putExtra("fileName", fileUrl);
                intent.putExtra("fileSize", fileSize);
                intent.putExtra("trueName", fileName);
                startActivity(intent);
            }

        } else {
            File file = new File(fileUrl);
            if (file.exists()) {
                OpenFileUtil.openFile(HTChatActivity.this, file.getAbsolutePath());
            } else {
                Intent intent = new Intent(HTChatActivity.this, BigFileViewActivity.class);
                intent.putExtra("fileName", fileUrl);
                intent.putExtra("fileSize", fileSize);
                intent.putExtra("trueName", fileName);
                startActivity(intent);
            }
        }
    }

    /**
     * Video and image taps go to the same presenter method, told apart by the "video" or "image"
     * string.
     */
    @Override
    public void onVideoClick(View view, int viewType, int position) {
        mPresenter.onClickItemChat(view, this, amicoMessageList, position, "video", viewType);
    }

    @Override
    public void onImageClick(View view, int viewType, int position) {
        mPresenter.onClickItemChat(view, this, amicoMessageList, position, "image", viewType);
    }

    @Override
    public void uploadFinish(int pos) {
        htChatAdapter.notifyItemChanged(pos);
    }

    /**
     * Load status 2 marks the upload as done. The returned URL is stored in the row's forward
     * field, and the row is saved and redrawn.
     */
    @Override
    public synchronized void uploadSuccess(int pos, String messageType, String fowardUrl) {
        amicoMessageList.get(pos).setLoadStatus(2);
        amicoMessageList.get(pos).setForward(fowardUrl);
        DBManager.getInstance().saveAmicoMessage(amicoMessageList.get(pos));
        htChatAdapter.notifyItemChanged(pos);
    }

    /**
     * Load status 3 is saved, the same value onDestroy gives to rows left in progress.
     */
    @Override
    public void uploadFail(int pos) {
        amicoMessageList.get(pos).setLoadStatus(3);
        DBManager.getInstance().saveAmicoMessage(amicoMessageList.get(pos));
        htChatAdapter.notifyItemChanged(pos);
    }

    @Override
    public void socrollEnd() {
        scrollToEnd(500);
    }

    /**
     * Retries a failed row by its type, reusing the row's stored body and attribute and its own
     * index, then sets load status 1 while the retry runs. Types 1, 3, 9, 2 and 7 are resent; any
     * other type only has its status reset. Example: a failed type 2 row keeps its duration as a
     * string attribute, which is parsed back with Integer.valueOf.
     */
    @Override
    public void onFailClick(final int pos, int messageType) {
        if (1 == messageType) {
            ChatTextModel chatTextModel = new ChatTextModel(amicoMessageList.get(pos).getBody(), HTApp.getInstance().getNick(), HTApp.getInstance().getAvatar());
            mPresenter.sendMessage(gson.toJson(chatTextModel), toChatUsername, "1", pos);
        } else if (3 == messageType) {
            mPresenter.uploadImage(new File(amicoMessageList.get(pos).getBody()), pos);
        } else if (9 == messageType) {
            // For type 9 the attribute holds VideoModel JSON with the path, thumbnail and time.
            VideoModel videoModel = new Gson().fromJson(amicoMessageList.get(pos).getAttribute(), VideoModel.class);
            mPresenter.uploadShortVideo(videoModel.path, videoModel.img, videoModel.time, pos);
        } else if (2 == messageType) {
            mPresenter.uploadChatVoice(new File(amicoMessageList.get(pos).getBody()), Integer.valueOf(amicoMessageList.get(pos).getAttribute()), pos);
        } else if (7 == messageType) {
            //文件格式
            mPresenter.loadChatFile(new File(amicoMessageList.get(pos).getBody()), pos, amicoMessageList.get(pos));
        }
        amicoMessageList.get(pos).setLoadStatus(1);
        htChatAdapter.notifyItemChanged(pos);
    }

    /**
     * Tapping the partner's avatar opens the partner's details; tapping any other avatar opens the
     * user's own details.
     */
    @Override
    public void onHeaderClick(int positon) {
        if (amicoMessageList.get(positon).getMsgFrom().equals(toChatUsername)) {
            startActivity(new Intent(HTChatActivity.this, UserDetailsActivity.class).putExtra("userId", amicoMessageList.get(positon).getMsgFrom()));
        } else {
            startActivity(new Intent(HTChatActivity.this, UserDetailsActivity.class).putExtra("userId", HTApp.getInstance().getUsername()));
        }
    }


    /**
     * 处理各类事件消息
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteFriend(EventBusMessage message) {
        // Each type string is checked independently. "close_voice" only stops playback.
        if (message.getType().equals("close_voice")) {
            checkVoice();
        }

        ///判断对方更新资料的时候
        if (message.getType().equals("UpdateUserInfo") && !toChatUsername.equals(HTApp.getInstance().getUsername()) && mPresenter.isFriend(toChatUsername)) {
            amicoMessageList.clear();

            TextView title = findViewById(R.id.title);
            title.setText(com.alrera.im.push.manager.DBManager.getInstance().searchContact(toChatUsername).getNick());
            startMessage = 0;
            initEventAndData();

        }

        if (message.getType().equals("notifyMessage")) {
            // Copies the new attribute onto every row with the same msgId, then redraws the whole
            // list.
            AmicoMessage amicoMessage = (AmicoMessage) message.getData();
            for (int i = 0; i < amicoMessageList.size(); i++) {
                if (amicoMessage.getMsgId().equals(amicoMessageList.get(i).getMsgId())) {
                    amicoMessageList.get(i).setAttribute(amicoMessage.getAttribute());
                }
            }
            htChatAdapter.notifyDataSetChanged();
        }

        if (message.getType().equals("forward_image")) {
            // The event data is a msgId. The first matching row is cloned and forwarded to the
            // partner, and the search stops there.
            for (int i = 0; i < amicoMessageList.size(); i++) {
                if (amicoMessageList.get(i).getMsgId().equals((String) message.getData())) {
                    AmicoMessage amicoMessage = amicoMessageList.get(i).clone();
                    mPresenter.forwardMessage(amicoMessage, toChatUsername);
                    break;
                }
            }
        }

    }

    /**
     * 删除好友的时候
     *
     * @param user
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteFriend(User user) {
        // Closes the chat when the removed contact is the current partner.
        if (user.getUsername().equals(toChatUsername)) {
            finish();
        }
    }

    /**
     * 添加好友
     *
     * @param friendAddReplyRpsDto
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAddFriend(FriendAddReplyRpsDto friendAddReplyRpsDto) {
        // Once the partner accepts the request, the title swaps the add button for the call
        // buttons.
        if (friendAddReplyRpsDto.getFriendId().equals(toChatUsername)) {
            mBind.chatTitle.findViewById(R.id.add_friend_btn).setVisibility(View.GONE);
            mBind.chatTitle.findViewById(R.id.chat_video).setVisibility(View.VISIBLE);
            mBind.chatTitle.findViewById(R.id.chat_phone).setVisibility(View.VISIBLE);
            mBind.chatTitle.findViewById(R.id.done).setVisibility(View.GONE);
        }
    }

    /**
     * 撤回消息
     * 数据更新
     *
     * @param amicoMessageRps
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void withdrawMessage(WithdrawMessageRpsDto amicoMessageRps) {
        // The withdrawn row is replaced in place by a row that the presenter builds from its msgId
        // and time. Keeping the position leaves every other index unchanged, and the loop stops at
        // the first match. Playback is stopped and the popup closed first.
        checkVoice();//停止播放语音
        if (easyPopup != null) {
            easyPopup.dismiss();
        }
        for (int i = 0; i < amicoMessageList.size(); i++) {
            if (amicoMessageList.get(i).getMsgId().equals(amicoMessageRps.getMsgId())) {
                AmicoMessage amicoMessage = mPresenter.addWithdrawMessage(amicoMessageList.get(i).getMsgId(), amicoMessageList.get(i).getMsgTime());
                if (amicoMessage.getMsgType() == 4) {//停止播放语音
                    checkVoice();
                }
                amicoMessageList.remove(i);
                amicoMessageList.add(i, amicoMessage);
                htChatAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 接受到消息时
     **/
    @Override
    public synchronized void receiverMessage(AmicoMessage amicoMessage) {
        // Appends the row, raises the offset by one and scrolls to it after 400 ms.
        startMessage += 1;
        amicoMessageList.add(amicoMessage);
        htChatAdapter.notifyDataSetChanged();
        scrollToEnd(400);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void updateCollectMessage(AmicoMessage amicoMessage) {
        // Only rows addressed to the current partner are taken. They are filled with the user's
        // own avatar and nick before they are appended.
        if (!amicoMessage.getMsgTo().equals(toChatUsername)) {
            return;
        }
        startMessage += 1;
        amicoMessage.setAvatar(HTApp.getInstance().getAvatar());
        amicoMessage.setName(HTApp.getInstance().getNick());
        amicoMessageList.add(amicoMessage);
        htChatAdapter.notifyDataSetChanged();
        scrollToEnd(500);
    }

    /**
     * 批量接收消息，只添加聊天对象发来的
     * @param messageList
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void updateListMessage(List<AmicoMessage> messageList) {
        // Only messages from the chat partner are added, and they take the partner's name and
        // avatar from the presenter. As with single appends, startMessage is increased per row.
        for (int i = 0; i < messageList.size(); i++) {
            if (messageList.get(i).getMsgFrom().equals(toChatUsername)) {
                startMessage += 1;
                messageList.get(i).setName(mPresenter.getUser().getNick());
                messageList.get(i).setAvatar(mPresenter.getUser().getAvatar());
                amicoMessageList.add(messageList.get(i));
            }
        }
        // One full redraw runs after the loop, even when no row matched.
        htChatAdapter.notifyDataSetChanged();
        scrollToEnd(300);
    }

    @Override
    public HTChatAdapter getMessageAdapter() {
        // The accessors return the live adapter, list and view fields, not copies, so presenter
        // changes to the list are the activity's own list.
        return htChatAdapter;
    }

    @Override
    public List<AmicoMessage> getAmicoMessageData() {
        return amicoMessageList;
    }

    @Override
    public RecyclerView getMessageView() {
        return mBind.chattingList;
    }

    @Override
    public void onTransferClick(View view, int position) {
    }


    /**
     * 长按显示消息菜单
     *
     * @param view
     * @param positon
     */
    @Override
    public void onLongClick(View view, int positon) {
        longClickPosition = positon;

        if (amicoMessageList.get(positon).getMsgType() != 1)
            easyPopup.findViewById(R.id.chat_pop_copy).setVisibility(View.GONE);
        else easyPopup.findViewById(R.id.chat_pop_copy).setVisibility(View.VISIBLE);

        if (amicoMessageList.get(positon).getMsgFrom().equals(HTApp.getInstance().getUsername()))
            easyPopup.findViewById(R.id.chat_pop_withdraw).setVisibility(View.VISIBLE); //可以撤消
        else easyPopup.findViewById(R.id.chat_pop_withdraw).setVisibility(View.GONE);

        ///超过两分钟不能撤回
        if (System.currentTimeMillis() - amicoMessageList.get(positon).getMsgTime() > twoSeconds) {
            easyPopup.findViewById(R.id.chat_pop_withdraw).setVisibility(View.GONE);
        }

        //类型401的消息隐藏转发、收藏、撤回
        if (amicoMessageList.get(positon).getMsgType() == 401) {
            easyPopup.findViewById(R.id.collect_pop_forward).setVisibility(View.GONE);
            easyPopup.findViewById(R.id.chat_pop_collection).setVisibility(View.GONE);
            easyPopup.findViewById(R.id.chat_pop_withdraw).setVisibility(View.GONE);
        } else {
            easyPopup.findViewById(R.id.collect_pop_forward).setVisibility(View.VISIBLE);
            easyPopup.findViewById(R.id.chat_pop_collection).setVisibility(View.VISIBLE);
        }
        easyPopup.showAtAnchorView(view, 0, 0, 150, 100);

    }

    /**
     * The popup is built once. Its items send clicks to onClick through this, so every item id
     * here needs a case there.
     */
    public void initMenu() {
        easyPopup = EasyPopup.create().setContentView(this, R.layout.layout_chat_item_menu).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true).setDimValue(0.4f).apply();
        easyPopup.findViewById(R.id.chat_pop_copy).setOnClickListener(this);
        easyPopup.findViewById(R.id.collect_pop_forward).setOnClickListener(this);
        easyPopup.findViewById(R.id.chat_pop_collection).setOnClickListener(this);
        easyPopup.findViewById(R.id.chat_pop_delete).setOnClickListener(this);
        easyPopup.findViewById(R.id.chat_pop_multi).setOnClickListener(this);
        easyPopup.findViewById(R.id.chat_pop_withdraw).setOnClickListener(this);
    }

    @Override
    public void onMoreClick(View view, int style) {
        // Style 2 calls findRefuse with the user's own name and the intent's userId. Style 1 stops
        // voice and opens the file chooser. Any other style goes to onClickChat with id 0.
        switch (style) {
            case 2:
                mPresenter.findRefuse(HTApp.getInstance().getUsername(), getIntent().getStringExtra("userId"));
                break;
            case 1:
                checkVoice();//停止播放语音
                //去文件选择
                mPresenter.openFileChooser(this);

                break;
            default:
                mPresenter.onClickChat(view, HTChatActivity.this, 0);
                break;

        }
    }

    /**
     * Hides the keyboard, shows the function bar and closes any open panel, clearing its flag.
     */
    public void showFunction(){
        ToolKits.hideInputMethod(this);
        mBind.llChatFunction.setVisibility(View.VISIBLE);
        mBind.chattingPlusBtn.setVisibility(View.GONE);
        if (isShowEmoji) {
            isShowEmoji = !isShowEmoji;
            fragmentManager.beginTransaction().hide(faceFragment).commit();
        }
        if (isShowMore) {
            isShowMore = !isShowMore;
            fragmentManager.beginTransaction().hide(chatMoreFragment).commit();
        }
    }

    /**
     * On a touch-down in the list, open panels close. If the presenter decides the focused view's
     * input should hide, the keyboard goes away and the function bar returns. Returning false lets
     * the list still scroll.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            closeMoreFragment();

            View v_touch = getCurrentFocus();
            if (mPresenter.isShouldHideInput(v_touch, event)) {

                //收起键盘
                mPresenter.hideInputMethod(HTChatActivity.this, v_touch);
                showFunction();
            }
        }
        return false;
    }

    /**
     * Pull-to-refresh stops the spinner at once and loads the older page from offset startMessage,
     * using the file list in the self chat. Rows go to the top and the offset grows by their
     * count; 20 shown plus 20 loaded gives 40. An empty page inserts nothing and leaves the offset
     * as it is.
     */
    @Override
    public void onRefresh() {
        mBind.chatRefresh.setRefreshing(false);
        if (startMessage == -1) {
            return;
        }
        List<AmicoMessage> messages;
        if (toChatUsername.equals(HTApp.getInstance().getUsername())) {
            messages = AmicoChatManager.newInstance().getFileMessageList(toChatUsername, startMessage);
        } else {
            messages = AmicoChatManager.newInstance().getMessageList(toChatUsername, startMessage, HTConstant.MARGIN_MESSGAE_NUM);
        }
        amicoMessageList.addAll(0, messages);
        htChatAdapter.notifyItemRangeInserted(0, messages.size());
        startMessage = startMessage + messages.size();
        // Scrolls up 200 px so the newly inserted older rows come into view.
        mBind.chattingList.smoothScrollBy(0, -200);
    }

    @Override
    public void isShowPayPwdDialog(boolean hsasPwd) {

    }


    /**
     * Runs when the input is tapped or gains focus. It hides the function bar and any panel and
     * shows the plus button, and afterwards both panel flags are false.
     */
    @Override
    public void dealFocusChange() {
        mBind.llChatFunction.setVisibility(View.GONE);
        mBind.chattingPlusBtn.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (isShowMore) {
			transaction.hide(chatMoreFragment).commit();
		}
		if (isShowEmoji) {
			transaction.hide(faceFragment).commit();
		}
		isShowMore = false;
		isShowEmoji = false;
        scrollToEnd(300);
    }

    /**
     * Hides any open panel and clears both flags, leaving the bars as they are.
     */
    @Override
    public void closeMoreFragment() {
		if (isShowMore) {
			fragmentManager.beginTransaction().hide(chatMoreFragment).commit();
		}
		if (isShowEmoji) {
			fragmentManager.beginTransaction().hide(faceFragment).commit();
		}
		isShowMore = false;
		isShowEmoji = false;
    }

    /**
     * Adds one to the number shown in the unread badge; the badge text must parse as an integer.
     */
    @Override
    public void addUnReadNum() {
        allUnReadText.setText("" + (Integer.valueOf(allUnReadText.getText().toString()) + 1));
    }


    @Override
    public void showError(String message) {
        super.showError(message);
    }


    /**
     * Forwards to EasyPermissions first. An empty result array returns early. The camera branch
     * reads two results, so that request is expected to ask for two permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, HTChatActivity.this);
        if (grantResults.length == 0) {
            return;
        }
        if (requestCode == HTConstant.MY_PERMISSIONS_REQUEST_VOICE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DialogShow.showSpeechVoices(this, this);
            } else {
                ToastShow.makeText(R.string.no_permission);
            }
        } else if (requestCode == HTConstant.MY_PERMISSIONS_REQUEST_CAMERA) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(HTChatActivity.this, VideoPicCapActivity.class));
            } else {
                ToastShow.makeText(R.string.no_permission);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    /**
     * initSensor runs first because checkAuidoManager and the sensor callback use audioManager.
     * The rest reads the intent extras, registers on EventBus, sets the title, and builds the
     * fragments, adapter and menu, the friend state, the unread banner and the play mode.
     */
    @Override
    protected void initInject() {
        initSensor();
        gson = new Gson();
        unreadNum = getIntent().getStringExtra("unreadNum");
        allUnRead = getIntent().getStringExtra("allUnRead");
        EventBus.getDefault().register(this);
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        toChatUsername = getIntent().getStringExtra("userId");

        // An unknown contact is titled with the userName extra; a known contact shows its remark,
        // or its nick when the remark is empty.
        if (com.alrera.im.push.manager.DBManager.getInstance().searchContact(toChatUsername) == null) {
            ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("userName"));
        } else {
            User user = ContactsManager.getInstance().searchContact(toChatUsername);
            if (!TextUtils.isEmpty(user.getRemark())) {
                ((TextView) findViewById(R.id.title)).setText(user.getRemark());
            } else {
                ((TextView) findViewById(R.id.title)).setText(user.getNick());
            }
        }
        fragmentManager = getSupportFragmentManager();
        faceFragment = FaceFragment.Instance();
        // The first argument tells ChatMoreFragment whether this is the self chat.
        chatMoreFragment = ChatMoreFragment.Instance(HTApp.getInstance().getUsername().equals(toChatUsername), true);

        linearLayoutManager = new LinearLayoutManager(this);
        mBind.chattingList.setLayoutManager(linearLayoutManager);

        // Bubble widths are fractions of the screen width; a screen 1080 px wide gives 162 and
        // 594.
        htChatAdapter = new HTChatAdapter(this, amicoMessageList, (int) (displayMetrics.widthPixels * 0.15f), (int) (displayMetrics.widthPixels * 0.55f));
        htChatAdapter.setOnClickListener(this);
        mBind.chattingList.setAdapter(htChatAdapter);
        initMenu();
        // For a non-friend the call and done buttons are hidden. The self chat is titled as the
        // file transfer assistant and has no add button.
        if (!mPresenter.isFriend(toChatUsername)) {
            if (toChatUsername.equals(HTApp.getInstance().getUsername())) {
                mBind.chatTitle.findViewById(R.id.add_friend_btn).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.title)).setText(getString(R.string.file_transfer_assistant));
            } else {
                mBind.chatTitle.findViewById(R.id.add_friend_btn).setVisibility(View.VISIBLE);
            }

            mBind.chatTitle.findViewById(R.id.chat_video).setVisibility(View.GONE);
            mBind.chatTitle.findViewById(R.id.chat_phone).setVisibility(View.GONE);
            mBind.chatTitle.findViewById(R.id.done).setVisibility(View.GONE);
        }
        // The banner shows when there are more than 10 unread messages. Example: "25" reads 25,
        // and "1200" reads "999+".
        if (unreadNum != null && Integer.valueOf(unreadNum) > 10) {
            mBind.llNewMessage.setVisibility(View.VISIBLE);
            mBind.tvUpward.setText(String.format(getString(R.string.message_num_count), unreadNum));
            if (Integer.valueOf(unreadNum) > 1000) {
                mBind.tvUpward.setText(String.format(getString(R.string.message_num_count), "999+"));
            }
        }
        // The total badge is hidden when the count is empty or "0".
        if (TextUtils.isEmpty(allUnRead) || allUnRead.equals("0")) {
            allUnReadText.setVisibility(View.GONE);
        } else {
            allUnReadText.setText(allUnRead);
        }
        payModel = SPDao.getInstance().getData("playMode", "", String.class);
        mPresenter.initBluetoothListener();
    }

    @Override
    protected String getPageName() {
        return "聊天";
    }


    /**
     * Loads the first page, using the file list in the self chat, and sets the offset to the
     * number of rows loaded. With 13 or more rows the layout stacks from the end so that the list
     * starts at the bottom.
     */
    @Override
    protected void initEventAndData() {
        if (toChatUsername.equals(HTApp.getInstance().getUsername())) {
            amicoMessageList.addAll(AmicoChatManager.newInstance().getFileMessageList(toChatUsername, startMessage));
        } else {
            amicoMessageList.addAll(AmicoChatManager.newInstance().getMessageList(toChatUsername, startMessage, HTConstant.MARGIN_MESSGAE_NUM));
        }

        startMessage = amicoMessageList.size();
        htChatAdapter.notifyDataSetChanged();
        if (amicoMessageList.size() >= 13) {
            linearLayoutManager.setStackFromEnd(true);
            scrollToEnd(200);
        } else {
            scrollToEnd(200);
        }
    }


    @Override
    protected void setListeners() {
        // The panels report back to this activity, and list touches and pull-to-refresh are
        // handled here too.
        faceFragment.setListener(this);
        chatMoreFragment.setListener(this);
        mBind.chattingList.setOnTouchListener(this);
        mBind.chatRefresh.setOnRefreshListener(this);
        // Both a click and a focus gain close the panels, because tapping a field that already has
        // focus fires no focus change.
        mBind.chatMsgEdit.setOnClickListener(v -> {
            dealFocusChange();
        });
        mBind.chatMsgEdit.setOnFocusChangeListener((view, isFocused) -> {
            if (isFocused) {
                dealFocusChange();
            }
        });
        // When an unread count was passed, the banner hides on any scroll-state change once the
        // list holds at least that many rows.
        if (!TextUtils.isEmpty(unreadNum)) {
            mBind.chattingList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (linearLayoutManager.getItemCount() >= Integer.valueOf(unreadNum)) {
                        mBind.llNewMessage.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    @Override
    protected HTChatPersenter getPersenter() {
        // The presenter is built from the intent's userId, userJson, userName and avatar extras.
        return new HTChatPersenter(HTChatActivity.this, getIntent().getStringExtra("userId"), getIntent().getStringExtra("userJson"), getIntent().getStringExtra("userName"), getIntent().getStringExtra("avatar"));
    }

    @Override
    protected void onPause() {
        // The proximity listener is removed and any playback stopped whenever the screen leaves
        // the foreground.
        super.onPause();
        mSensorManager.unregisterListener(this);
        checkVoice();
        // Cleared as the screen leaves, before the chat below it resumes and sets its own id.
        if (isFinishing()) {
            toChatUsername = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another chat opened over this one has set the static id to its own partner.
        toChatUsername = getIntent().getStringExtra("userId");
        // With the emoji panel open, focus and the keyboard are dropped so the two don't show
        // together.
        if (isShowEmoji) {
            mBind.chatMsgEdit.clearFocus();
            ToolKits.hideInputMethod(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops voice, closes the speech dialog and leaves EventBus. Rows still in progress, load
        // status 1, are saved as 3, the value uploadFail writes.
        super.onDestroy();
        checkVoice();
        DialogShow.closeSpeechVoices();
        EventBus.getDefault().unregister(this);
        //针对应用退出，未完成的数据状态修复
        for (int i = 0; i < amicoMessageList.size(); i++) {
            if (amicoMessageList.get(i).isLoadStatus() == 1) {
                amicoMessageList.get(i).setLoadStatus(3);
                DBManager.getInstance().saveAmicoMessage(amicoMessageList.get(i));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void updateContactsMessage(UpdateContactsMessage updateContactsMessage) {
        // Rebuilds from the first page. startMessage is reset to 0, then set to the number of
        // rows loaded here.
        amicoMessageList.clear();
        startMessage = 0;
        if (toChatUsername.equals(HTApp.getInstance().getUsername())) {
            amicoMessageList.addAll(AmicoChatManager.newInstance().getFileMessageList(toChatUsername, startMessage));
        } else {
            amicoMessageList.addAll(AmicoChatManager.newInstance().getMessageList(toChatUsername, startMessage, HTConstant.MARGIN_MESSGAE_NUM));
        }
        startMessage = amicoMessageList.size();
        htChatAdapter.notifyDataSetChanged();
        scrollToEnd(300);
    }


    /**
     * Does nothing on an empty list. The new Handler uses the calling thread's looper, and the
     * item count is read again when the runnable runs, so rows added during the delay are
     * included.
     */
    public void scrollToEnd(int time) {
        if (htChatAdapter.getItemCount() != 0) {
            //延迟执行
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBind.chattingList.scrollToPosition(htChatAdapter.getItemCount() - 1);
                }
            }, time);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picked image Uri is resolved to a file path, and a type "3" row is added and
        // uploaded under its own index, one upload per image.
        if (requestCode == HTConstant.REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {//选照片
            List<Uri> paths = Matisse.obtainResult(data);
            for (int i = 0; i < paths.size(); i++) {
                File file = new File(SystemUtil.getImageAbsolutePath19(HTChatActivity.this, paths.get(i)));
                mPresenter.addAmicoMessage(SystemUtil.getImageAbsolutePath19(HTChatActivity.this, paths.get(i)), "3", SystemUtil.getImageAbsolutePath19(HTChatActivity.this, paths.get(i)));
                startMessage += 1;
                mPresenter.uploadImage(file, amicoMessageList.size() - 1);
            }
        } else if (requestCode == HTConstant.CHOOSE_FILE_RESULT_FROM_ACTIVITY) {
			// Returning from the file chooser hides the more panel and toggles isShowMore, whether
			// or not any files were picked.
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			isShowEmoji = false;
			isShowMore = !isShowMore;
			transaction.hide(chatMoreFragment).commit();

            // No data means nothing was chosen.
            if (data == null) {
                return;
            }
            List<String> paths = data.getStringArrayListExtra("paths");
            String overFileName = "";//超出大小限制的文件名
            for (int i = 0; i < paths.size(); i++) {
                // The type is the text after the last dot, compared case-sensitively, so "a/b.png"
                // gives "png" while "JPG" takes the file path. A path with no dot gives index -1,
                // and the whole path becomes the type.
                int index = paths.get(i).lastIndexOf(".");
                String type = paths.get(i).substring(index + 1);
                if (type.equals("jpg") || type.equals("png")) {
                    startMessage += 1;
                    mPresenter.addAmicoMessage(paths.get(i), "3", paths.get(i));
                    mPresenter.uploadImage(new File(paths.get(i)), amicoMessageList.size() - 1);
                } else {
                    //发送文件
                    if (SystemUtil.isOfficeFile(type)) {
                        File file = new File(paths.get(i));
                        startMessage += 1;
                        // Office files store their length in bytes as a string attribute.
                        mPresenter.addAmicoMessage(paths.get(i), "5", file.length() + "");
                        mPresenter.upLoadOfficeFile(type, file, amicoMessageList.size() - 1);
                    } else {//发送其他文件
                        File file = new File(paths.get(i));
                        // Oversized files are skipped and their names joined with commas for one
                        // toast; two such files a.zip and b.iso give "a.zip,b.iso".
                        if (SystemUtil.isMaxFileSize(file.length())) {//超过最大限制
                            if (overFileName.equals("")) {
                                overFileName = SystemUtil.getNameFromPath(file.getAbsolutePath());
                            } else {
                                overFileName = overFileName + "," + SystemUtil.getNameFromPath(file.getAbsolutePath());
                            }
                        } else {
                            startMessage += 1;
                            mPresenter.addAmicoMessage(paths.get(i), "5", file.length() + "");
                            // Files larger than BIGFILESIZE bytes go through loadChatFile; smaller
                            // ones use the same upload as office files.
                            if(file.length()>HTConstant.BIGFILESIZE){
                                mPresenter.loadChatFile(file, amicoMessageList.size() - 1, amicoMessageList.get(amicoMessageList.size() - 1));
                            }else {
                                mPresenter.upLoadOfficeFile(type, file, amicoMessageList.size() - 1);
                            }
                        }

                    }
                }
            }

            if (!overFileName.equals("")) {
                ToastShow.makeText(String.format(getString(R.string.upload_max_tip), overFileName));
            }

        }
    }

    /**
     * 初始化传感器驱动
     */
    public void initSensor() {
        // The audio service and the default proximity sensor are fetched once here and used by the
        // routing methods.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);// 获得传感器管理器
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY); // 获得距离传感器
    }


    /**
     * Bluetooth mode ignores sensor events, and play mode "1" always uses the earpiece. Otherwise
     * a reading of exactly 0.0 switches to the earpiece and any other reading to the speaker.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (blueTooth) {
            return;
        }
        if (payModel.equals("1")) {
            audioManager.setSpeakerphoneOn(false);
        } else {
            float distance = event.values[0];
            if (0.0 == distance) {
                audioManager.setSpeakerphoneOn(false);
            } else {
                audioManager.setSpeakerphoneOn(true);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(AmicoBusMessage busMessage) {
        // Only "action_new_message" events are handled; their AmicoMessage data goes to the
        // presenter.
        if(busMessage.getType().equals("action_new_message")){
            mPresenter.recriveAmicoMessage((AmicoMessage) busMessage.getData());
        }
    }
}
