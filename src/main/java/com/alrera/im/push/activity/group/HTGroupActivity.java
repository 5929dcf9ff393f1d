/*
 * Runs a group chat screen. It keeps one message list that the adapter renders and that the
 * presenter also reads and changes through getAmicoMessageData, and it pages older messages from
 * the local store using the offset startMessage. Outgoing text, mention, image, voice, video and
 * file messages are first added to that list through the presenter, then sent or uploaded by list
 * index; upload results come back as loadStatus changes on the same row. EventBus events keep the
 * screen in step with withdrawals, membership changes, renames, network changes and new messages.
 * Voice playback is sent to the speaker, the earpiece or Bluetooth SCO depending on the saved play
 * mode and the proximity sensor.
 */
package com.alrera.im.push.activity.group;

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
import android.text.InputFilter;
import android.text.Spanned;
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
import com.alrera.im.push.activity.chat.activity.BigFileViewActivity;
import com.alrera.im.push.activity.chat.activity.GroupChatSettingActivity;
import com.alrera.im.push.activity.chat.fragment.ChatMoreFragment;
import com.alrera.im.push.activity.chat.model.AnonymousModel;
import com.alrera.im.push.activity.chat.model.ChatTextModel;
import com.alrera.im.push.activity.main.details.activity.UserDetailsActivity;
import com.alrera.im.push.base.HTBaseActivity;
import com.alrera.im.push.base.interfaces.OnClickChatListenet;
import com.alrera.im.push.base.interfaces.VoiceRecorderCallback;
import com.alrera.im.push.bean.GroupBean;
import com.alrera.im.push.bean.GroupInfoUpdate;
import com.alrera.im.push.bean.GroupListBean;
import com.alrera.im.push.bean.NetworkChangeEvent;
import com.alrera.im.push.bean.UpdateContactsMessage;
import com.alrera.im.push.bean.VideoModel;
import com.alrera.im.push.bean.VideoPicMessage;
import com.alrera.im.push.databinding.ActivityGroupBinding;
import com.alrera.im.push.event.AmicoBusMessage;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.utils.AmicoEmojiUtil;
import com.alrera.im.push.utils.MediaHelper;
import com.alrera.im.push.utils.OpenFileUtil;
import com.alrera.im.push.utils.PathUtils;
import com.alrera.im.push.utils.SPDao;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.utils.ToolKits;
import com.alrera.im.push.widget.CustomProgressDialog;
import com.alrera.im.push.widget.DialogShow;
import com.alrera.im.push.widget.ToastShow;
import com.alrera.im.push.widget.VideoPicCapActivity;
import com.alrera.im.push.widget.emoji.Emoji;
import com.alrera.im.push.widget.emoji.FaceFragment;
import com.alrera.service.im.net.rps.dto.GroupNotifyRpsDto;
import com.alrera.service.im.net.rps.dto.GroupWithdrawMsgRpsDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhihu.matisse.Matisse;
import com.zyyoona7.popup.EasyPopup;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The group chat activity. It is the presenter's view, the adapter's row listener, the touch and
 * click handler, the emoji and "more" panel listener, the voice recorder callback, the proximity
 * sensor listener and the pull-to-refresh listener all at once, so most user input and system
 * callbacks meet in this one object.
 */
public class HTGroupActivity extends HTBaseActivity<HTGroupPersenter, ActivityGroupBinding> implements HTGroupContract.View,
        FaceFragment.OnEmojiClickListener, VoiceRecorderCallback, OnClickChatListenet, View.OnTouchListener, View.OnClickListener,
        ChatMoreFragment.OnMoreClickListener, SensorEventListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.imgbt)
    public ImageView navMoreIcon;
    /**
     * Badge for the unread total across chats. addUnReadNum parses its text as an integer, so the
     * badge must hold plain digits whenever that method runs.
     */
    @BindView(R.id.all_un_read)
    public TextView allUnReadText;

    /**
     * Request code handed to the presenter's goAt by MyInputFilter; onActivityResult uses it to
     * pick out the mention picker's result and insert the chosen names.
     */
    private static final int CODE_PERSON = 111;
    private String groupId;
    /**
     * Static, so it is shared by every instance of this screen. Forwarding, updateCollectMessage,
     * updateListMessage and onFailClick use it as the current target, which is why onResume sets
     * it again and onPause clears it only when this screen is finishing.
     */
    public static String toChatUsername;//群聊ID
    private String groupName;
    private String groupMemberCount;
    /**
     * Rebuilt on each mention send from the keys of cidNameMap and passed to sendMentionMessage as
     * the list of recipients.
     */
    private String[] atList;
    private Gson gson;
    /**
     * Collects every name picked through the mention picker, one after another with no separator;
     * setAtImageSpan receives the whole string each time so it can mark all of them in the input
     * field.
     */
    private String nameStr;
    private String lastNameStr;
    private String groupPic;
    private String groupNotice;
    /**
     * Unread count from the intent, kept as a string. It is parsed with Integer.valueOf in the
     * scroll listener and in the "jump up" click, so those paths need a numeric value.
     */
    private String unreadNum;
    private String createId;
    private String sectName;//本群昵称
    private String userAsName;//真实名
    /**
     * Compared only against "0" and "1". "1" makes receiverMessage rename incoming rows and picks
     * the darker background in changBgColor; "0" lets the "@" filter open the mention picker.
     */
    private String nickSwitch;
    /**
     * Play mode read from SPDao under "playMode". "1" keeps output on the earpiece; any other
     * non-null value turns the speaker on and lets the proximity sensor switch it.
     */
    private String payModel;
    private String roleType;
    /**
     * Compared with "on" together with roleType to decide whether sending is blocked and whether
     * the "@" filter is installed; group notification type "114" overwrites it.
     */
    private String disChatSwitch;
    private FragmentManager fragmentManager;
    private FaceFragment faceFragment;
    private ChatMoreFragment chatMoreFragment;
    private HTGroupAdapter htGroupAdapter;
    /**
     * Filled from the default display in initInject; its width sets the adapter's two size limits.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    private LinearLayoutManager linearLayoutManager;
    private String allUnRead;
    private boolean isShowEmoji = false; // 是否显示emoji表情
    private boolean isShowMore = false; //是否显示更多
    /**
     * The one list behind the adapter. Every add, remove or replace here must be followed by an
     * adapter notify call, or the RecyclerView gets out of step with the data.
     */
    private List<AmicoMessage> amicoMessageList = new ArrayList<>();
    private EasyPopup easyPopup;
    /**
     * Row that opened the long-press menu; the copy, forward, collect, delete and withdraw cases
     * in onClick all act on this index.
     */
    private int longClickPosition = 0;//长按的位置
    /**
     * Row whose voice clip is playing, or -1 when none is. checkVoice and onVoiceClick use it,
     * together with tempAnimationDrawable and tempVoiceAnim, to stop the current clip.
     */
    private int voicePosition = -1;//正在播放语音的位置
    private AnimationDrawable tempAnimationDrawable;//正在播放语音得帧动画
    private ImageView tempVoiceAnim;//正在播放语音帧动画的imageView控件
    /**
     * 1000 * 60 * 2 = 120000 ms. onLongClick hides the withdraw item for messages older than this.
     */
    private long twoSeconds = 1000 * 60 * 2;
    /**
     * Lets initData load the first page only once, even if updateGroup is called again later.
     */
    private boolean isFrist = true;

    /**
     * While true, checkAuidoManager returns at once, so neither the speaker setting nor the
     * proximity listener changes Bluetooth routing.
     */
    private boolean blueTooth = false;
    private Sensor mSensor;
    private SensorManager mSensorManager;//调用系统的服务来管理它
    private AudioManager audioManager;
    /**
     * Offset into the locally stored history: the number of messages this screen already holds.
     * Each appended message adds one, a delete takes one away, and each paged load adds its size,
     * so the next page of older messages starts at this offset. onRefresh stops paging when it is
     * -1.
     */
    private int startMessage = 0;
    /**
     * Set by smoothMoveToPosition when the target row is below the visible ones; the scroll
     * listener then runs a second pass that brings the row to the top.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    /**
     * Display names picked for @ mentions (from the "sectName" extra) mapped to the "userAsName"
     * values; the keys become atList when a message containing "@" is sent, and the map is cleared
     * afterwards.
     */
    private Map<String, String> cidNameMap = new HashMap<>();

    @Override
    protected HTGroupPersenter getPersenter() {

        // Intent extras are read here because this is where the presenter is built; groupId and
        // unreadNum are needed by its constructor.
        groupId = getIntent().getStringExtra("groupId");
        unreadNum = getIntent().getStringExtra("unreadNum");
        toChatUsername = groupId;
        // With an unread count, the presenter is built with the three-argument constructor;
        // initInject later reads mPresenter.unReadCount to show the "new messages" banner.
        if (unreadNum != null) {
            return new HTGroupPersenter(this, groupId, unreadNum);
        } else {
            return new HTGroupPersenter(this, groupId);
        }
    }

    @Override
    protected void initInject() {
        // Sets up audioManager and mSensorManager first; checkAuidoManager, the Bluetooth
        // callbacks and onPause all use them.
        initSensor();
        gson = new Gson();
        // Needed for every @Subscribe method below; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        payModel = SPDao.getInstance().getData("playMode", "", String.class);
        allUnRead = getIntent().getStringExtra("allUnRead");
        fragmentManager = getSupportFragmentManager();
        faceFragment = FaceFragment.Instance();
        chatMoreFragment = ChatMoreFragment.Instance(false, false);
        linearLayoutManager = new LinearLayoutManager(this);
        mBind.chattingList.setLayoutManager(linearLayoutManager);
        // Row size limits are 15% and 55% of the screen width; on a 1080 px wide screen that is
        // 162 px and 594 px after the int cast.
        htGroupAdapter = new HTGroupAdapter(this, amicoMessageList, (int) (displayMetrics.widthPixels * 0.15f), (int) (displayMetrics.widthPixels * 0.55f));
        htGroupAdapter.setOnClickListener(this);
        mBind.chattingList.setAdapter(htGroupAdapter);

        navMoreIcon.setImageResource(R.drawable.nav_more_icon);

        // With no network the title comes from the cached group in DBManager, a toast is shown and
        // the method returns. The unread banner, the unread badge and the Bluetooth listener are
        // then not set up, and the method returns without a title if the group is not cached.
        if (!SystemUtil.isNetworkConnected()) {
            GroupBean groupBean = DBManager.getInstance().getMyGroup(groupId);
            if (groupBean == null)
                return;
            groupName = groupBean.getGroupName();
            groupMemberCount = groupBean.getGroupMemberCount() + "";
            if (groupName.length() > 10) {
                title.setText(groupName.substring(0, 8) + "..." + "(" + groupMemberCount + ")");
            } else {
                title.setText(groupName + "(" + groupMemberCount + ")");
            }
            ToastShow.makeText(R.string.network_unavailable);
            closeLoading();
            return;

        }
        
        // The banner appears only for more than 10 unread messages. Counts above 1000 show "999+":
        // 1001 gives "999+", but 1000 exactly is shown as "1000".
        if(!TextUtils.isEmpty(mPresenter.unReadCount) && Integer.valueOf(mPresenter.unReadCount) > 10){
            mBind.llNewMessage.setVisibility(View.VISIBLE);
            mBind.tvUpward.setText(String.format(getString(R.string.message_num_count), mPresenter.unReadCount));
            if(Integer.valueOf(mPresenter.unReadCount) > 1000){
                mBind.tvUpward.setText(String.format(getString(R.string.message_num_count), "999+"));
            }
        }

        // The total-unread badge stays hidden when the extra is missing, empty or "0".
        if (!TextUtils.isEmpty(allUnRead)) {
            if (!allUnRead.equals("0")) {
                allUnReadText.setVisibility(View.VISIBLE);
                allUnReadText.setText(allUnRead);
            }
        }

        mPresenter.initBluetoothListener();

    }

    @Override
    public void updateGroup(GroupListBean bean) {
        groupName = bean.getData().get(0).getGroupName();
        groupMemberCount = bean.getData().get(0).getGroupMemberCount() + "";
        groupPic = bean.getData().get(0).getGroupPic();
        groupNotice = bean.getData().get(0).getGroupNotice();
        createId = bean.getData().get(0).getCreateId();
        sectName = bean.getData().get(0).getSectName();
        userAsName = bean.getData().get(0).getUserAsName();
        nickSwitch = bean.getData().get(0).getNickSwitch();
        disChatSwitch = bean.getData().get(0).getDisChatSwitch();
        roleType = bean.getData().get(0).getRoleType();
        // Names longer than 10 characters are cut to their first 8 plus "..."; a 12-character name
        // becomes 8 characters, "...", then the member count in brackets, for example "(25)".
        if (groupName.length() > 10) {
            title.setText(groupName.substring(0, 8) + "..." + "(" + groupMemberCount + ")");
        } else {
            title.setText(groupName + "(" + groupMemberCount + ")");
        }
        AmicoChatManager.newInstance().saveMyGroup(bean.getData().get(0));
        changBgColor();
        initData();
        closeLoading();

    }


    public void initData() {
        if (isFrist) {
            isFrist = false;
            // The first page starts at startMessage, which is 0 at this point, and holds at most
            // HTConstant.MARGIN_MESSGAE_NUM messages; startMessage then becomes the number loaded,
            // so pull-to-refresh continues from there.
            amicoMessageList.addAll(AmicoChatManager.newInstance().getGroupMessageList(groupId, nickSwitch, sectName, userAsName, startMessage, HTConstant.MARGIN_MESSGAE_NUM));
            startMessage = amicoMessageList.size();
            htGroupAdapter.notifyDataSetChanged();
            if (amicoMessageList.size() >= 10) {
                scrollToEnd(200);
            } else {
                scrollToEnd(200);
            }
        }

    }

    @Override
    public void failGetGroupInfo() {
        closeLoading();
        // Closing the dialog finishes the activity, because the screen cannot work without group
        // info.
        DialogShow.showMessgaeDialog2(this, getString(R.string.tip_tips), getString(R.string.fail_group_tip), getString(R.string.confirm), () -> finish());
    }

    @Override
    public void changeToHeadset() {
        // Clears the Bluetooth flag so checkAuidoManager can take effect again, and forces the
        // earpiece.
        blueTooth = false;
        audioManager.setSpeakerphoneOn(false);
    }

    @Override
    public void changeToSpeaker() {
        blueTooth = false;
        // Clears the Bluetooth flag, then reapplies the saved play mode through checkAuidoManager.
        checkAuidoManager();
    }

    @Override
    public void connectBluetooth() {
        blueTooth = true;
        // The speaker is turned off first, then the audio mode and SCO link send voice playback to
        // the Bluetooth headset; the flag stops the play mode and the sensor from taking audio
        // back.
        if (audioManager.isSpeakerphoneOn()) {
            audioManager.setSpeakerphoneOn(false);
        }
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
    }


    /**
     * 根据播放模式进行对应播放
     */
    public void checkAuidoManager() {
        // Returns without changes while Bluetooth is routing audio, before initSensor has run, or
        // when no play mode has been read.
        if (blueTooth || audioManager == null || mSensorManager == null) {
            return;
        }
        if (payModel == null) {
            return;
        }

        if (payModel.equals("1")) {
            audioManager.setSpeakerphoneOn(false);
        } else {
            // Only the speaker mode listens to the proximity sensor, so onSensorChanged can switch
            // to the earpiece when the phone is held to the ear; onPause unregisters it.
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Another group chat opened over this one has set the static id to its own group.
        toChatUsername = groupId;
        // Group info is fetched again on every resume; the presenter reports back through
        // updateGroup or failGetGroupInfo.
        mPresenter.findGroups(HTApp.getInstance().getUsername(), groupId);

        // If the emoji panel was open when the screen was left, focus is taken off the input and
        // the keyboard hidden so they don't cover the panel.
        if (isShowEmoji) {
            mBind.chatMsgEdit.clearFocus();
            ToolKits.hideInputMethod(this);
        }
    }

    @Override
    protected void setListeners() {
        faceFragment.setListener(this);
        chatMoreFragment.setListener(this);
        mBind.chattingList.setOnTouchListener(this);
        // Finishes the second pass of smoothMoveToPosition: once scrolling settles after a jump to
        // a row below the visible ones, the move is repeated so the row ends up at the top.
        mBind.chattingList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScroll) {
                    mShouldScroll = false;
                    smoothMoveToPosition(mBind.chattingList, mToPosition);

                }

            }
        });
        mBind.chatRefresh.setOnRefreshListener(this);
        // Tapping the input field, or giving it focus, closes the function bar and both panels so
        // the keyboard is the only thing open.
        mBind.chatMsgEdit.setOnClickListener(view -> dealFocusChange());

        mBind.chatMsgEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                dealFocusChange();
            }
        });

        if(!TextUtils.isEmpty(unreadNum)){
            // setOnScrollListener fills a separate single slot, so this runs alongside the
            // listener added above. The banner hides once the loaded item count reaches the unread
            // count, for example after "jump up" has loaded 50 rows for an unread count of 50.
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
    public void dealFocusChange() {
        mBind.llChatFunction.setVisibility(View.GONE);
        mBind.chattingPlusBtn.setVisibility(View.VISIBLE);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (isShowMore) {
            fragmentTransaction.hide(chatMoreFragment).commit();
        }
        if (isShowEmoji) {
            fragmentTransaction.hide(faceFragment).commit();
        }
        isShowMore = false;
        isShowEmoji = false;
        scrollToEnd(300);
    }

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

    @Override
    public void addUnReadNum() {
        // Adds one to the badge's current number, so "5" becomes "6"; text that is not an integer
        // makes Integer.valueOf throw.
        int num = Integer.valueOf(allUnReadText.getText().toString()) + 1;
        allUnReadText.setText(String.valueOf(num));

    }

    @Override
    @OnClick({R.id.iv_chatting_emoji, R.id.chatting_send_camera, R.id.chatting_voice_recordBtn, R.id.back_img, R.id.chatting_send_img, R.id.iv_chat_file_choose, R.id.chatting_view_send, R.id.chatting_plusBtn, R.id.imgbt, R.id.tv_close, R.id.iv_upward, R.id.tv_upward})
    public void onClick(View v) {
        AmicoMessage message;
        switch (v.getId()) {
            case R.id.chatting_send_img:
                //选择照片
                if (mPresenter.getChatSwitch(disChatSwitch, roleType))
                    return;
                checkVoice();
                mPresenter.onClickChat(mBind.chattingSendImg, this, R.id.chatting_send_img);
                break;
            case R.id.chatting_send_camera:
                //打开相机
                if (mPresenter.getChatSwitch(disChatSwitch, roleType))
                    return;
                checkVoice();
                mPresenter.onClickChat(mBind.chattingSendCamera, this, R.id.chatting_send_camera);
                break;
            case R.id.chatting_voice_recordBtn:
                //语音
                if (mPresenter.getChatSwitch(disChatSwitch, roleType))
                    return;
                checkVoice();
                mPresenter.onClickChat(mBind.chattingVoiceRecordBtn, this, R.id.chatting_voice_recordBtn);
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.iv_chatting_emoji:
                // Shows or hides the emoji panel and turns off the "more" panel flag. Showing it
                // replaces whatever fragment is in the shared container, hides the keyboard and
                // the function bar; hiding it brings the function bar back.
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                isShowMore = false;
                isShowEmoji = !isShowEmoji;
                if (isShowEmoji) {
                    fragmentTransaction.replace(R.id.chatting_edit_emoji, faceFragment);
                    fragmentTransaction.show(faceFragment).commit();
                    ToolKits.hideInputMethod(this);
                    mBind.llChatFunction.setVisibility(View.GONE);
                    mBind.chattingPlusBtn.setVisibility(View.VISIBLE);
                } else {
                    fragmentTransaction.hide(faceFragment).commit();
                    mBind.llChatFunction.setVisibility(View.VISIBLE);
                    mBind.chattingPlusBtn.setVisibility(View.GONE);
                }
                scrollToEnd(200);
                break;
            case R.id.iv_chat_file_choose:
                checkVoice();
                // The "more" panel uses the same container as the emoji panel, so showing one
                // replaces the other; the emoji flag is cleared to match.
                FragmentTransaction ft = fragmentManager.beginTransaction();
                isShowEmoji = false;
                isShowMore = !isShowMore;
                if (isShowMore) {
                    ft.replace(R.id.chatting_edit_emoji, chatMoreFragment);
                    ft.show(chatMoreFragment).commit();
                    ToolKits.hideInputMethod(this);
                } else {
                    ft.hide(chatMoreFragment).commit();
                }
                scrollToEnd(200);
                break;
            case R.id.chatting_plusBtn:
                showFunction();
                break;
            case R.id.chat_pop_copy:
                //复制
                easyPopup.dismiss();
                // Copy, forward, collect, delete and withdraw all act on the row saved in
                // longClickPosition when the menu was opened.
                mPresenter.copyMessage(amicoMessageList.get(longClickPosition));
                break;
            case R.id.collect_pop_forward:
                //转发
                easyPopup.dismiss();
                // The presenter gets a clone to forward, so the row shown here is left as it is.
                message = amicoMessageList.get(longClickPosition).clone();
                mPresenter.forwardMessage(message, toChatUsername);
                break;
            case R.id.chat_pop_collection:
                //收藏
                easyPopup.dismiss();
                mPresenter.useCollect(amicoMessageList.get(longClickPosition));
                break;
            case R.id.chat_pop_delete:
                //删除
                easyPopup.dismiss();
                // If the row being deleted is the one playing, playback stops first so
                // voicePosition doesn't point at a removed row.
                if (longClickPosition == voicePosition) {
                    checkVoice();
                }
                mPresenter.deleteMessage(longClickPosition);
                // The message has left the store, so the paging offset goes down by one to stay
                // aligned with the history.
                startMessage--;
                break;
            case R.id.chat_pop_withdraw:
                easyPopup.dismiss();
                if (longClickPosition == voicePosition) {
                    checkVoice();
                }
                mPresenter.withdrawMessage(amicoMessageList.get(longClickPosition), longClickPosition);
                break;
            case R.id.chatting_view_send:
                if (mPresenter.getChatSwitch(disChatSwitch, roleType))
                    return;
                if (!TextUtils.isEmpty(mBind.chatMsgEdit.getText().toString().trim())) {
                    // Text that contains "@" goes out as a mention message of type "12" with
                    // atList, built from cidNameMap, as recipients; other text goes out as a plain
                    // type "1" message. Either way the local row is added first and its index, the
                    // last in the list after addAmicoMessage, is passed so the presenter can
                    // update that row.
                    if (mBind.chatMsgEdit.getText().toString().trim().contains("@")) {
                        int i = 0;
                        atList = new String[cidNameMap.size()];
                        for (String s : cidNameMap.keySet()) {
                            atList[i] = s;
                            i++;
                        }
                        startMessage++;
                        mPresenter.addAmicoMessage(mBind.chatMsgEdit.getText().toString(), "1", "", groupId);
                        ChatTextModel chatTextModel = new ChatTextModel(mBind.chatMsgEdit.getText().toString(), userAsName, HTApp.getInstance().getAvatar());
                        // The body carries the sender name and avatar plus the group's full avatar
                        // URL, name and nick mode, as JSON from ChatTextModel.
                        chatTextModel.group_avatar = HTConstant.FileUrl + groupPic;
                        chatTextModel.group_name = groupName;
                        chatTextModel.nickSwitch = nickSwitch;
                        String textString = gson.toJson(chatTextModel);
                        mPresenter.sendMentionMessage(textString, groupId, "12", amicoMessageList.size() - 1, atList);
                        mBind.chatMsgEdit.setText("");
                        // The picked names are used for this message only; clearing the map starts
                        // the next message with no recipients.
                        cidNameMap.clear();
                    } else {
                        startMessage++;
                        mPresenter.addAmicoMessage(mBind.chatMsgEdit.getText().toString(), "1", "", groupId);
                        ChatTextModel chatTextModel = new ChatTextModel(mBind.chatMsgEdit.getText().toString(), userAsName, HTApp.getInstance().getAvatar());
                        chatTextModel.group_avatar = HTConstant.FileUrl + groupPic;
                        chatTextModel.group_name = groupName;
                        chatTextModel.nickSwitch = nickSwitch;
                        String textString = gson.toJson(chatTextModel);
                        mPresenter.sendMessage(textString, groupId, "1", amicoMessageList.size() - 1);
                        mBind.chatMsgEdit.setText("");
                    }
                } else {
                    ToastShow.makeText(R.string.please_input_message);
                }
                break;
            //群聊设置
            case R.id.imgbt:
                // The settings screen gets everything it shows as intent extras, taken from the
                // values last set by updateGroup or updateGroupUserName.
                startActivity(new Intent(this, GroupChatSettingActivity.class)
                        .putExtra("groupId", groupId).putExtra("groupName", groupName).putExtra("groupMemberCount", groupMemberCount)
                        .putExtra("groupPic", groupPic).putExtra("groupNotice", groupNotice).putExtra("sectName", sectName).putExtra("userAsName", userAsName)
                        .putExtra("createId", createId));
                break;
            case R.id.tv_close:
                mBind.llNewMessage.setVisibility(View.GONE);
                break;
            case R.id.tv_upward:
            case R.id.iv_upward:
                mBind.llNewMessage.setVisibility(View.GONE);
                // Loads the unread messages not yet on screen, starting at the current offset. For
                // unreadNum "50" with 20 rows loaded, 30 older messages are read from offset 20,
                // put at the top, startMessage becomes 50, and the list scrolls to the first row.
                int count = Integer.valueOf(unreadNum) - amicoMessageList.size();
                // This local list has the same name as the field; the field is reached through
                // "this." on the next lines.
                List<AmicoMessage> amicoMessageList = AmicoChatManager.newInstance().getGroupMessageList(groupId, nickSwitch, sectName, userAsName, startMessage, count);
                this.amicoMessageList.addAll(0, amicoMessageList);
                htGroupAdapter.notifyItemRangeInserted(0, amicoMessageList.size());
                startMessage += amicoMessageList.size();
                mBind.chattingList.smoothScrollToPosition(0);
                break;
        }
    }

    /**
     * Removes the long-pressed row from the store and from the list. If longClickPosition equals
     * the new list size plus one, the message that is now last is posted on EventBus.
     */
    public void deleteMessage() {
        easyPopup.dismiss();
        AmicoChatManager.newInstance().deleteMsgIdMessage(amicoMessageList.get(longClickPosition).getMsgId());
        amicoMessageList.remove(longClickPosition);
        htGroupAdapter.notifyDataSetChanged();
        if (longClickPosition == amicoMessageList.size() + 1) {
            AmicoMessage amicoMessage = amicoMessageList.get(amicoMessageList.size() - 1);
            EventBus.getDefault().post(amicoMessage);
        }
    }


    @Override
    protected void onPause() {
        // The proximity listener is unregistered here so the sensor isn't held while the screen is
        // in the background; any clip is stopped after the base class has paused.
        mSensorManager.unregisterListener(this);
        super.onPause();
        checkVoice();
        // Cleared as the screen leaves, before the group chat below it resumes and sets its own id.
        if (isFinishing()) {
            toChatUsername = null;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultVideoPic(VideoPicMessage videoPicMessage) {
        if (videoPicMessage.style == 1) {
            startMessage++;
            mPresenter.addAmicoMessage(videoPicMessage.url, "3", videoPicMessage.url, groupId);
            mPresenter.uploadImage(new File(videoPicMessage.url), amicoMessageList.size() - 1);
        } else if (videoPicMessage.style == 2) {
            startMessage++;
            mPresenter.sendVideo(this, videoPicMessage.url);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateContactsMessage(UpdateContactsMessage message) {
        // This replaces the whole list with the newest messages up to the current offset.
        amicoMessageList.clear();
        amicoMessageList.addAll(AmicoChatManager.newInstance().getGroupMessageList(groupId, nickSwitch, sectName, userAsName, 0, startMessage));
        htGroupAdapter.notifyDataSetChanged();
        scrollToEnd(300);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void groupWithdrawMsg(GroupWithdrawMsgRpsDto msxId) {
        checkVoice();
        if (easyPopup != null) {
            easyPopup.dismiss();
        }
        for (int i = 0; i < amicoMessageList.size(); i++) {
            if (amicoMessageList.get(i).getMsgId().equals(msxId.getMsgId())) {
                AmicoMessage msg = mPresenter.addWithdrawMessage(amicoMessageList.get(i).getMsgId(), msxId.getFromUserName(), amicoMessageList.get(i).getMsgTime());
                // A withdrawn voice clip might be playing, so playback is stopped again for it.
                if (msg.getMsgType() == 4) {
                    checkVoice();
                }
                amicoMessageList.remove(i);
                amicoMessageList.add(i, msg);
                htGroupAdapter.notifyDataSetChanged();
                break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        checkVoice();
        DialogShow.closeSpeechVoices();
        for (int i = 0; i < amicoMessageList.size(); i++) {
            if (amicoMessageList.get(i).isLoadStatus() == 1) {
                amicoMessageList.get(i).setLoadStatus(3);
                DBManager.getInstance().saveAmicoMessage(amicoMessageList.get(i));
            }
        }
    }

    @Override
    public void receiverMessage(AmicoMessage event) {
        // A type 7 message carries a new nick mode, which is applied and the background redrawn
        // before the message itself is handled.
        if (event.getMsgType() == Integer.valueOf("7")) {
            nickSwitch = event.getNickSwitch();
            changBgColor();
        }
        // In nick mode "1", own messages are shown under this group's nickname and other people's
        // under their sender id.
        if (nickSwitch != null && nickSwitch.equals("1")) {
            if (event.getMsgFrom().equals(HTApp.getInstance().getUsername())) {
                event.setName(sectName);
            } else {
                event.setName(event.getMsgFrom());
            }
        }
        startMessage++;
        // The offset goes up by one for the appended row, and the presenter updates the message
        // for the current nick mode before it is shown.
        mPresenter.updateAmicoMesageData(nickSwitch, event);
        amicoMessageList.add(event);
        htGroupAdapter.notifyDataSetChanged();
        scrollToEnd(500);
    }

    public void changBgColor() {
        // nickSwitch, disChatSwitch and roleType are compared with equals here, so all three must
        // be set before this runs.
        if (nickSwitch.equals("0")) {
            mBind.groupView.setBackgroundColor(getResources().getColor(R.color.main_bg));
        } else {
            mBind.groupView.setBackgroundColor(getResources().getColor(R.color.color1c3154));
        }
        // The "@" filter is installed when sending isn't banned, or, while banned, for roleType
        // "1" or "2" in nick mode "0". setFilters replaces any filters the input field already
        // had.
        if (disChatSwitch.equals("on")) {
            int index = -1;
            switch (roleType) {
                case "1":
                    index = 0;
                    break;
                case "2":
                    index = 1;
                    break;
                case "3":
                    index = 2;
                    break;
            }
            if (index == 0 || index == 1) {
                if (nickSwitch.equals("0")) {
                    mBind.chatMsgEdit.setFilters(new InputFilter[]{new MyInputFilter()});
                }
            }
        } else {
            mBind.chatMsgEdit.setFilters(new InputFilter[]{new MyInputFilter()});
        }
    }


    @Override
    public HTGroupAdapter getMessageAdapter() {
        return htGroupAdapter;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCollectMessage(AmicoMessage message) {
        // Only messages addressed to the current chat target are appended; the offset goes up by
        // one for each.
        if (!message.getMsgTo().equals(toChatUsername)) {
            return;
        }
        startMessage++;
        amicoMessageList.add(message);
        htGroupAdapter.notifyDataSetChanged();
        scrollToEnd(500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateListMessage(List<AmicoMessage> list) {
        // Keeps only the messages whose group id matches the current chat target, appending each
        // and adding one to the offset, then refreshes the list once.
        for (int i = 0; i < list.size(); i++) {
            if (toChatUsername.equals(list.get(i).getGroupId())){
                startMessage++;
                amicoMessageList.add(list.get(i));
            }
        }
        htGroupAdapter.notifyDataSetChanged();
        scrollToEnd(300);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupEvent(EventBusMessage eventBusMessage) {
        // "close_voice" only stops playback. "turn_main" and a "delGroup" for this group close the
        // screen, "clearChatHistory" empties the list, and "forward_image" forwards a clone of the
        // row with the given msgId.
        if (eventBusMessage.getType().equals("close_voice")) {
            checkVoice();
        }
        switch (eventBusMessage.getType()) {
            case "turn_main":
                finish();
                break;
            case "delGroup":
                String deleteGroupId = (String) eventBusMessage.getData();
                if (!TextUtils.isEmpty(deleteGroupId) && deleteGroupId.equals(groupId)) {
                    finish();
                }
                break;
            case "clearChatHistory":
                amicoMessageList.clear();
                htGroupAdapter.notifyDataSetChanged();
                // Turning off stack-from-end puts a short or empty list back at the top;
                // scrollToEnd turns it on again once there are enough messages.
                linearLayoutManager.setStackFromEnd(false);
                break;
            case "forward_image":
                for (int i = 0; i < amicoMessageList.size(); i++) {
                    if (amicoMessageList.get(i).getMsgId().equals((String) eventBusMessage.getData())) {
                        AmicoMessage message = amicoMessageList.get(i).clone();
                        mPresenter.forwardMessage(message, toChatUsername);
                        break;
                    }
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void anonymousChat(AnonymousModel anonymousModel) {
        startMessage++;
        nickSwitch = anonymousModel.anonymous ? "1" : "0";
        mPresenter.addAmicoMessage(anonymousModel.anonymous ? getString(R.string.anonymous_tip) : getString(R.string.anonymous_tip2), "7", "", groupId);
        mPresenter.sendToConversation(amicoMessageList.size() - 1, "7");
        changBgColor();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGroupUserName(GroupInfoUpdate groupInfoUpdate) {
        if (groupInfoUpdate.getGroupUserName() != null) {
            for (int i = 0; i < amicoMessageList.size(); i++) {
                // Only this user's own messages sent with nick mode "0" get the new name;
                // anonymous rows keep theirs.
                if (amicoMessageList.get(i).getMsgFrom().equals(HTApp.getInstance().getUsername())) {
                    if (amicoMessageList.get(i).getNickSwitch() != null) {
                        if (amicoMessageList.get(i).getNickSwitch().equals("0")) {
                            amicoMessageList.get(i).setName(groupInfoUpdate.getGroupUserName());
                        }
                    }
                }
            }
            htGroupAdapter.notifyDataSetChanged();
            userAsName = groupInfoUpdate.getGroupUserName();
            AmicoChatManager.newInstance().updateMessageData(groupId, sectName, groupInfoUpdate.getGroupUserName(), HTApp.getInstance().getAvatar());
        }
        if (groupInfoUpdate.getGroupName() != null) {
            if (groupInfoUpdate.getGroupName().length() > 10) {
                title.setText(groupInfoUpdate.getGroupName().substring(0, 8) + "..." + "(" + groupInfoUpdate.getGroupMemberCount() + ")");
            } else {
                title.setText(groupInfoUpdate.getGroupName() + "(" + groupInfoUpdate.getGroupMemberCount() + ")");
            }
            groupName = groupInfoUpdate.getGroupName();
        }
        if (groupInfoUpdate.getGroupNotice() != null) {
            // The recipient list holds the single entry "all", so the notice goes out as a type
            // "16" mention to the whole group.
            String[] notice = new String[1];
            notice[0] = "all";
            startMessage++;
            String content = String.format(getString(R.string.group_notice_tip), groupInfoUpdate.getGroupNotice());
            mPresenter.addAmicoMessage(content, "16", "", groupId);
            ChatTextModel chatTextModel = new ChatTextModel(groupInfoUpdate.getGroupNotice(), userAsName, HTApp.getInstance().getAvatar());
            chatTextModel.group_avatar = HTConstant.FileUrl + groupPic;
            chatTextModel.group_name = groupName;
            chatTextModel.nickSwitch = nickSwitch;
            String textString = gson.toJson(chatTextModel);
            mPresenter.sendMentionMessage(textString, groupId, "16", amicoMessageList.size() - 1, notice);
        }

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
    public void uploadSuccess(int position, String type, String fileName) {
        amicoMessageList.get(position).setLoadStatus(2);
        amicoMessageList.get(position).setForward(fileName);
        DBManager.getInstance().saveAmicoMessage(amicoMessageList.get(position));
        htGroupAdapter.notifyItemChanged(position);

    }

    @Override
    public void uploadFail(int position) {
        amicoMessageList.get(position).setLoadStatus(3);
        DBManager.getInstance().saveAmicoMessage(amicoMessageList.get(position));
        htGroupAdapter.notifyItemChanged(position);

    }

    @Override
    public void socrollEnd() {
        scrollToEnd(500);
    }


    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public String getSectName() {
        return sectName;
    }

    @Override
    public String getGroupPic() {
        // The stored picture is a relative name; the FileUrl prefix turns it into the URL put into
        // outgoing message bodies.
        return HTConstant.FileUrl + groupPic;
    }

    @Override
    public String getGroupName() {
        return groupName;
    }

    @Override
    public String getUserAsName() {
        return userAsName;
    }

    @Override
    public String getNickSwitch() {
        return nickSwitch;
    }

    @Override
    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
        //发送语音
        startMessage++;
        // A voice row is type "4" with its length in seconds as the attribute; it is uploaded by
        // its index, the last in the list after the add.
        mPresenter.addAmicoMessage(voiceFilePath, "4", String.valueOf(voiceTimeLength), groupId);
        mPresenter.uploadChatVoice(new File(voiceFilePath), voiceTimeLength, amicoMessageList.size() - 1);

    }

    @Override
    public void onEmojiDelete() {
        mPresenter.onEmojiDelete(mBind.chatMsgEdit, this);
        // After the presenter removes an emoji, the cursor goes back to the end of the text.
        mBind.chatMsgEdit.setSelection(mBind.chatMsgEdit.length());
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            // The emoji's text goes in at the cursor, or at the end when there is no selection
            // (index below 0). The whole text is then redrawn with emoji images and the cursor
            // moved to the end.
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

    @Override
    public void onVoiceClick(AnimationDrawable animationDrawable, ImageView voiceAnim, int position, View hasRead) {
        if (amicoMessageList.get(position).getMsgType() != 4) {
            return;
        }
        if (MediaHelper.isPlaying() && voicePosition == position) {
            animationDrawable.stop();
            voiceAnim.setVisibility(View.GONE);
            amicoMessageList.get(position).setStatus(1);
            DBManager.getInstance().saveAmicoMessage(amicoMessageList.get(position));
            htGroupAdapter.notifyItemChanged(position);
            voicePosition = -1;
            MediaHelper.release();
        } else {
            MediaHelper.release();
            if (voicePosition != -1) {
                if (voicePosition != position) {
                    if (tempAnimationDrawable != null && tempVoiceAnim != null) {
                        tempAnimationDrawable.stop();
                        tempVoiceAnim.setVisibility(View.GONE);
                        tempAnimationDrawable = null;
                        tempVoiceAnim = null;
                        amicoMessageList.get(voicePosition).setStatus(1);
                        DBManager.getInstance().saveAmicoMessage(amicoMessageList.get(voicePosition));
                        htGroupAdapter.notifyItemChanged(voicePosition);
                    }
                }
            }
            voicePosition = position;
            amicoMessageList.get(position).setStatus(1);
            if (hasRead != null) {
                hasRead.setVisibility(View.GONE);
            }
            tempAnimationDrawable = animationDrawable;
            tempVoiceAnim = voiceAnim;
            // When a clip finishes, its animation stops and its status is saved. If the next row
            // is an incoming voice clip still at status 2 and its view is on screen, its animation
            // is started and onVoiceClick is called on it, so unheard clips in a row play one
            // after another; the chain stops at an off-screen row.
            mPresenter.playVoice(this, amicoMessageList.get(position), position, mediaPlayer -> {
                animationDrawable.stop();
                voiceAnim.setVisibility(View.GONE);
                htGroupAdapter.notifyItemChanged(position);
                DBManager.getInstance().saveAmicoMessage(amicoMessageList.get(position));
                tempAnimationDrawable = null;
                tempVoiceAnim = null;
                voicePosition = -1;
                if (amicoMessageList.size() > position + 1) {
                    if (amicoMessageList.get(position + 1).getMsgType() == 4) {
                        if (!amicoMessageList.get(position + 1).getMsgFrom().equals(HTApp.getInstance().getUsername())
                                && amicoMessageList.get(position + 1).getStatus() == 2) {
                            View view = linearLayoutManager.findViewByPosition(position + 1);
                            if (view == null) {
                                return;
                            }
                            ImageView init_anim = (ImageView) view.findViewById(R.id.voice_anim);
                            View hasReadView = view.findViewById(R.id.has_read);
                            init_anim.setVisibility(View.VISIBLE);
                            init_anim.setImageResource(R.drawable.voice_from_icon);
                            AnimationDrawable animationDrawable1 = (AnimationDrawable) init_anim.getDrawable();
                            animationDrawable1.start();
                            onVoiceClick(animationDrawable1, init_anim, position + 1, hasReadView);
                        }
                    }
                }
            });

        }
    }

    /**
     * Does nothing unless a clip is playing and voicePosition is set; in that case the temp
     * animation fields set by onVoiceClick are used to stop the animation before the player is
     * released.
     */
    public void checkVoice() {
        if (MediaHelper.isPlaying() && voicePosition != -1) {
            tempAnimationDrawable.stop();
            tempVoiceAnim.setVisibility(View.GONE);
            amicoMessageList.get(voicePosition).setStatus(1);
            DBManager.getInstance().saveAmicoMessage(amicoMessageList.get(voicePosition));
            htGroupAdapter.notifyItemChanged(voicePosition);
            voicePosition = -1;
            MediaHelper.release();
        }
    }

    @Override
    public void onFileClick(String url, long fileSize, String trueName, int position) {
        // The FileUrl prefix is removed to get the bare file name. Received files are looked for
        // under the app's "data" directory, sent files at their own path; if the file isn't there,
        // BigFileViewActivity opens with its name and size.
        if (url.contains(HTConstant.FileUrl)) {
            url = url.replace(HTConstant.FileUrl, "");
        }
        if (!amicoMessageList.get(position).getMsgFrom().equals(HTApp.getInstance().getUsername())) {
            File file = new File(new PathUtils("data", this).getFilePath() + "/" + url);
            if (file.exists()) {
                OpenFileUtil.openFile(this, file.getAbsolutePath());
            } else {
                Intent intent = new Intent(this, BigFileViewActivity.class);
                intent.putExtra("fileName", url);
                intent.putExtra("fileSize", fileSize);
                intent.putExtra("trueName", trueName);
                startActivity(intent);
            }
        } else {
            File file = new File(url);
            if (file.exists()) {
                OpenFileUtil.openFile(this, file.getAbsolutePath());
            } else {
                Intent intent = new Intent(this, BigFileViewActivity.class);
                intent.putExtra("fileName", url);
                intent.putExtra("fileSize", fileSize);
                intent.putExtra("trueName", trueName);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onVideoClick(View view, int id, int itemPosition) {
        mPresenter.onClickItemChat(view, this, amicoMessageList, itemPosition, "video", id);
    }

    @Override
    public void onImageClick(View view, int id, int itemPosition) {
        mPresenter.onClickItemChat(view, this, amicoMessageList, itemPosition, "image", id);
    }

    @Override
    public void onTransferClick(View view, int itemPosition) {

    }

    @Override
    public void uploadFinish(int position) {
        htGroupAdapter.notifyItemChanged(position);
    }

    @Override
    public void onFailClick(int position, int type) {
        // These retry type codes come from the adapter: voice is 2 here although voice rows are
        // added with type "4". After the retry starts, the row is marked as uploading (loadStatus
        // 1) so the adapter stops showing the failure.
        if (1 == type) {//文本信息
            ChatTextModel chatTextModel = new ChatTextModel(amicoMessageList.get(position).getBody(), HTApp.getInstance().getNick(), HTApp.getInstance().getAvatar());
            chatTextModel.nickSwitch = nickSwitch;
            String textString = gson.toJson(chatTextModel);
            mPresenter.sendMessage(textString, toChatUsername, "1", position);
        } else if (3 == type) {//图片消息
            mPresenter.uploadImage(new File(amicoMessageList.get(position).getBody()), position);
        } else if (9 == type) {//视频消息
            // A video row keeps its path, cover image and length as JSON in the attribute, which
            // is read back into VideoModel for the retry.
            VideoModel videoModel = gson.fromJson(amicoMessageList.get(position).getAttribute(), VideoModel.class);
            mPresenter.uploadShortVideo(videoModel.path, videoModel.img, videoModel.time, position);
        } else if (2 == type) {//语音消息
            mPresenter.uploadChatVoice(new File(amicoMessageList.get(position).getBody()), Integer.valueOf(amicoMessageList.get(position).getAttribute()), position);
        } else if (7 == type) {//文件消息
            mPresenter.loadChatFile(new File(amicoMessageList.get(position).getBody()), position, amicoMessageList.get(position));
        }
        amicoMessageList.get(position).setLoadStatus(1);
        htGroupAdapter.notifyItemChanged(position);
    }

    @Override
    public void onHeaderClick(int position) {
        // In a banned group, members with roleType "3" get a toast instead of a profile. With nick
        // mode not "0", roleType "3" taps do nothing. Otherwise other senders' profiles are looked
        // up through the presenter, and one's own opens UserDetailsActivity.
        if (disChatSwitch.equals("on") && roleType.equals("3")) {
            ToastShow.makeText(R.string.group_forbidden_group);
            return;
        }
        if (!amicoMessageList.get(position).getMsgFrom().equals(HTApp.getInstance().getUsername())) {
            if (!amicoMessageList.get(position).getNickSwitch().equals("0")) {
                if (roleType.equals("3")) {
                    return;
                }
            }
            mPresenter.findUserDetail(amicoMessageList.get(position).getGroupId(), sectName, amicoMessageList.get(position).getMsgFrom());
        } else {
            if (!amicoMessageList.get(position).getNickSwitch().equals("0"))
                if (roleType.equals("3")) {
                    return;
                }

            startActivity(new Intent(this, UserDetailsActivity.class).putExtra("userId", HTApp.getInstance().getUsername()));
        }
    }

    @Override
    public void onLongClick(View view, int position) {
        initMenu();
        longClickPosition = position;
        if (amicoMessageList.get(position).getMsgType() != 1) {
            easyPopup.findViewById(R.id.chat_pop_copy).setVisibility(View.GONE);
        } else {
            easyPopup.findViewById(R.id.chat_pop_copy).setVisibility(View.VISIBLE);
        }
        if (amicoMessageList.get(position).getMsgFrom().equals(HTApp.getInstance().getUsername())) {
            easyPopup.findViewById(R.id.chat_pop_withdraw).setVisibility(View.VISIBLE);
        } else {
            easyPopup.findViewById(R.id.chat_pop_withdraw).setVisibility(View.GONE);
        }
        if (new Date().getTime() - amicoMessageList.get(position).getMsgTime() > twoSeconds) {
            easyPopup.findViewById(R.id.chat_pop_withdraw).setVisibility(View.GONE);
        }
        easyPopup.showAtAnchorView(view, 0, 0, 150, 100);
    }

    @Override
    public void onMoreClick(View view, int position) {
        // Entries in the "more" panel are blocked the same way as the send buttons, then handed to
        // the presenter.
        if (mPresenter.getChatSwitch(disChatSwitch, roleType))
            return;
        mPresenter.onClickChat(view, this, 0);
    }


    /**
     * Opens the function bar in place of the plus button, hides the keyboard, and closes whichever
     * panel was showing, resetting its flag.
     */
    public void showFunction() {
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


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // An empty result, as from a cancelled request, is ignored. Voice needs one granted
        // permission; the camera request needs both of its first two entries granted before the
        // capture screen opens.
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
                startActivity(new Intent(this, VideoPicCapActivity.class));
            } else {
                ToastShow.makeText(R.string.no_permission);
            }
        }
    }

    public void scrollToEnd(int time) {
        if (htGroupAdapter.getItemCount() == 0) {
            return;
        }
        // Turns on stack-from-end once the list has more than 10 items, at least 10 of them text,
        // image, voice or file rows (types 1, 3, 4 or 5). For example, 12 items with 10 text rows
        // qualifies. The scroll to the last row is posted after the given delay so it happens
        // after the layout has run.
        if (htGroupAdapter.getItemCount() > 10 && !linearLayoutManager.getStackFromEnd()) {  //含十条文字、图片、语音或文件消息时改为从底部排列
            int count = 0;
            // The loop reads amicoMessageList by the adapter's count, so the two sizes must agree
            // when this runs.
            for (int i = 0; i < htGroupAdapter.getItemCount(); i++) {
                if (amicoMessageList.get(i).getMsgType() == 1 || amicoMessageList.get(i).getMsgType() == 3 || amicoMessageList.get(i).getMsgType() == 4 || amicoMessageList.get(i).getMsgType() == 5) {
                    count++;
                    if (count == 10) {
                        linearLayoutManager.setStackFromEnd(true);
                        break;
                    }
                }
            }
        }

        new Handler().postDelayed(() -> {
            mBind.chattingList.scrollToPosition(htGroupAdapter.getItemCount() - 1);
        }, time);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            closeMoreFragment();
            View view = getCurrentFocus();
            if (mPresenter.isShouldHideInput(view, event)) {
                mPresenter.hideInputMethod(this, view);
                showFunction();
            }
        }
        return false;
    }


    @Override
    public void showError(String msg) {
        super.showError(msg);
        closeLoading();
    }

    /**
     * The popup is built only once and reused; each menu item sends its click to onClick, where
     * the cases above handle it.
     */
    public void initMenu() {
        if (easyPopup != null) {
            return;
        }
        easyPopup = EasyPopup.create()
                .setContentView(this, R.layout.layout_chat_item_menu)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .apply();
        easyPopup.findViewById(R.id.chat_pop_copy).setOnClickListener(this);
        easyPopup.findViewById(R.id.collect_pop_forward).setOnClickListener(this);
        easyPopup.findViewById(R.id.chat_pop_collection).setOnClickListener(this);
        easyPopup.findViewById(R.id.chat_pop_delete).setOnClickListener(this);
        easyPopup.findViewById(R.id.chat_pop_withdraw).setOnClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == HTConstant.REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            for (int i = 0; i < mSelected.size(); i++) {
                // Each picked image becomes a type "3" row whose body and attribute are its
                // absolute path, and is uploaded by the index it was given.
                File file = new File(SystemUtil.getImageAbsolutePath19(this, mSelected.get(i)));
                mPresenter.addAmicoMessage(SystemUtil.getImageAbsolutePath19(this, mSelected.get(i)), "3",
                        SystemUtil.getImageAbsolutePath19(this, mSelected.get(i)), groupId);
                startMessage++;
                mPresenter.uploadImage(file, amicoMessageList.size() - 1);
            }

        } else if (requestCode == HTConstant.CHOOSE_FILE_RESULT_FROM_ACTIVITY) {
            // The "more" panel is hidden before the result is checked, so it closes even when the
            // chooser returns no data.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            isShowEmoji = false;
            isShowMore = !isShowMore;
            ft.hide(chatMoreFragment).commit();
            if(data == null) return;
            List<String> pathListData = data.getStringArrayListExtra("paths");
            String overSizeFiles = "";
            for (int i = 0; i < pathListData.size(); i++) {
                // The type is the text after the last dot and is compared case-sensitively:
                // "a/b.photo.png" gives "png", "IMG.JPG" gives "JPG" and is not treated as an
                // image. A path with no dot gives lastIndexOf -1, so the whole path is used as the
                // type.
                int pos = pathListData.get(i).lastIndexOf(".");
                String type = pathListData.get(i).substring(pos + 1);
                if (type.equals("jpg") || type.equals("png")) {
                    startMessage++;
                    mPresenter.addAmicoMessage(pathListData.get(i), "3", pathListData.get(i), groupId);
                    mPresenter.uploadImage(new File(pathListData.get(i)), amicoMessageList.size() - 1);
                } else {
                    // Office files are always sent as type "5" through upLoadOfficeFile. Other
                    // files within SystemUtil's size limit are also added as type "5" with their
                    // byte size as the attribute.
                    if (SystemUtil.isOfficeFile(type)) {
                        File file1 = new File(pathListData.get(i));
                        startMessage++;
                        mPresenter.addAmicoMessage(pathListData.get(i), "5", "" + file1.length(), groupId);
                        mPresenter.upLoadOfficeFile(type, file1, amicoMessageList.size() - 1);
                    } else {
                        File file = new File(pathListData.get(i));
                        // Files over the limit are not sent; their names are collected,
                        // comma-separated, into one toast after the loop.
                        if (SystemUtil.isMaxFileSize(file.length())) {
                            if (overSizeFiles.equals("")) {
                                overSizeFiles = SystemUtil.getNameFromPath(file.getAbsolutePath());
                            } else {
                                overSizeFiles += "," + SystemUtil.getNameFromPath(file.getAbsolutePath());
                            }
                        } else {
                            startMessage++;
                            mPresenter.addAmicoMessage(pathListData.get(i), "5", ("" + file.length()), groupId);
                            // Non-office files larger than BIGFILESIZE bytes go through loadChatFile;
                            // smaller ones go through upLoadOfficeFile.
                            if (file.length() > HTConstant.BIGFILESIZE){
                                mPresenter.loadChatFile(file,amicoMessageList.size() - 1,amicoMessageList.get(amicoMessageList.size() - 1));
                            }else{
                                mPresenter.upLoadOfficeFile(type, file, amicoMessageList.size() - 1);
                            }
                        }
                    }
                }
            }

            if (!overSizeFiles.equals("")) {
                ToastShow.makeText(String.format(getString(R.string.upload_max_tip), overSizeFiles));
            }
        } else if (requestCode == CODE_PERSON) {
            if(data == null) return;
            String atSectName = data.getStringExtra("sectName");
            String atUserAsName = data.getStringExtra("userAsName");
            // The picker returns space-separated names and real names that are matched by index;
            // names with no real name at the same index are dropped.
            String[] sectName_s = atSectName.split(" ");
            String[] userAsName_s = atUserAsName.split(" ");
            if (sectName_s != null && sectName_s.length > 0) {
                for (int i = 0; i < sectName_s.length; i++) {
                    if (userAsName_s.length > i) {
                        cidNameMap.put(sectName_s[i], userAsName_s[i]);
                    }
                }
            }

            ArrayList<String> list = new ArrayList<>();
            // If the chosen name is already a word in the input, only the character before the
            // cursor (the typed "@") is removed and nothing else is added.
            String[] spString = mBind.chatMsgEdit.getText().toString().trim().split(" ");
            for (String temp : spString) {
                list.add(temp);
            }
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(atUserAsName.trim())) {
                    int index = mBind.chatMsgEdit.getSelectionStart();
                    if (index >= 1) {
                        mBind.chatMsgEdit.getText().replace(index - 1, index, "");
                    }
                    return;
                }

            }
            if (nameStr == null) {
                nameStr = atUserAsName;
            } else {
                nameStr = nameStr + atUserAsName;
            }
            lastNameStr = atUserAsName;
            // The name goes in at the cursor, then the character just before it, the "@" that
            // opened the picker, is removed. With "hi @" and the cursor at 4, inserting "Ann"
            // gives "hi @Ann", and removing index 3 gives "hi Ann".
            int index = mBind.chatMsgEdit.getSelectionStart();//获取光标所在位置
            mBind.chatMsgEdit.getText().insert(index, lastNameStr);
            if (index >= 1) {
                mBind.chatMsgEdit.getText().replace(index - 1, index, "");
            }
            // All names picked so far are passed, so the presenter can mark each one in the input
            // field.
            mPresenter.setAtImageSpan(nameStr, mBind.chatMsgEdit);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group;
    }

    @Override
    protected String getPageName() {
        // Page name reported to the base activity (Chinese for "chat").
        return "聊天";
    }

    @Override
    protected void initEventAndData() {

    }

    public void initSensor() {
        // The proximity sensor is the default one from SensorManager; checkAuidoManager registers
        // it only in speaker mode.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);//调用系统的服务来管理它
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);//调用对应传感器
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // In earpiece mode ("1") the speaker stays off whatever the sensor says.
        if (payModel.equals("1")) {
            audioManager.setSpeakerphoneOn(false);
            return;
        }
        // A reading of exactly 0.0 means something is close to the sensor, such as the user's ear,
        // so output moves to the earpiece; any other reading turns the speaker back on.
        if (0.0f == event.values[0]) {
            audioManager.setSpeakerphoneOn(false);
        } else {
            audioManager.setSpeakerphoneOn(true);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeleteGroup(GroupNotifyRpsDto dto) {
        // Only notifications for this group are handled. "103" goes to updateGroupInvite, "104"
        // carries a JSON array of removed usernames, "109" closes the screen after a dialog, and
        // "114" stores the new ban setting from the content.
        if (dto.getMsgType().equals("103") && dto.getGroupId().equals(groupId)) {
            mPresenter.updateGroupInvite(dto);
        } else if (dto.getMsgType().equals("104") && dto.getGroupId().equals(groupId)) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            // If the current user is among the removed members, a dialog is shown and the screen
            // finishes once it is confirmed.
            List<String> members = new Gson().fromJson(dto.getContent(), type);
            for (int i = 0; i < members.size(); i++) {
                if (members.get(i).equals(HTApp.getInstance().getUsername())) {
                    DialogShow.showMessgaeDialog2(this, getString(R.string.tip_tips), getString(R.string.kicked_out_group_chat), getString(R.string.confirm), () -> finish());
                    break;
                }
            }
        } else if (dto.getMsgType().equals("109") && dto.getGroupId().equals(groupId)) {
            DialogShow.showMessgaeDialog2(this, getString(R.string.tip_tips), getString(R.string.group_disbanded), getString(R.string.confirm), () -> finish());
        } else if (dto.getMsgType().equals("114") && dto.getGroupId().equals(groupId)) {
            disChatSwitch = dto.getContent();
            mPresenter.groupBannedChat(dto);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadPageData(NetworkChangeEvent response) {

        // With ThreadMode.MAIN the 500 ms sleep runs on the main thread, and the dialog is
        // dismissed in the same call. On reconnect, onRestart is called and group info is fetched
        // again, as onResume does.
        CustomProgressDialog pd = new CustomProgressDialog(this, getString(R.string.loading));//加载的对话框
        pd.show();
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (response.isConnected()){
            onRestart();
            mPresenter.findGroups(HTApp.getInstance().getUsername(),groupId);
        }
        pd.dismiss();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(AmicoBusMessage amicoBusMessage){
        // Only "action_new_message" events are handled; the message goes to the presenter, which
        // decides whether it belongs to this group.
        if(amicoBusMessage.getType().equals("action_new_message")){
            mPresenter.recriveAmicoGroupMessage((AmicoMessage) amicoBusMessage.getData());
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once, since loading from the local store happens inline.
        mBind.chatRefresh.setRefreshing(false);

        if (startMessage == -1) {
            return;
        }
        // Loads the next older page from the current offset. With startMessage 20, up to
        // MARGIN_MESSGAE_NUM messages are read from offset 20, put at the top, and the offset is
        // raised by the number read; the list then moves 200 px up so the new rows can be seen.
        List<AmicoMessage> amicoMessageList = AmicoChatManager.newInstance().getGroupMessageList(groupId, nickSwitch, sectName, userAsName, startMessage, HTConstant.MARGIN_MESSGAE_NUM);
        this.amicoMessageList.addAll(0, amicoMessageList);
        htGroupAdapter.notifyItemRangeInserted(0, amicoMessageList.size());
        startMessage += amicoMessageList.size();
        mBind.chattingList.smoothScrollBy(0, -200);
    }

    /**
     * Scrolls to a row in one of three ways. Above the first visible row, smoothScrollToPosition
     * is enough. A row already on screen is scrolled by its top offset so it reaches the top. A
     * row below the last visible one is scrolled to first, and mShouldScroll makes the scroll
     * listener repeat the move once scrolling settles.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见项之后，且是已经显示在屏幕内的item
            int movePosition = position - firstItem;
            // The child index is checked so a stale or partial layout can't make getChildAt return
            // null.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * Returns the input unchanged, so typing is never altered. A half-width or full-width "@" in
     * nick mode "0" also opens the presenter's mention picker, whose result comes back under
     * CODE_PERSON.
     */
    private class MyInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.toString().equalsIgnoreCase("@") || source.toString().equalsIgnoreCase("＠")) {
                if (nickSwitch != null) {
                    if (nickSwitch.equals("0")) {
                        mPresenter.goAt(HTGroupActivity.this, groupId, roleType, sectName, CODE_PERSON);
                    }
                }
            }
            return source;
        }
    }
}
