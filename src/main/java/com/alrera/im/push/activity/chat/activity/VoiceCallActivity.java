package com.alrera.im.push.activity.chat.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.activity.chat.model.StrangerModel;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.utils.chatvideo.CallManager;
import com.alrera.im.push.widget.roundiv.RoundedImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Locale;

/**
 * 语音通话界面. The peer and the direction come from CallManager. There is no call signalling, so
 * the screen shows the call (calling, or answer/reject for an incoming one), counts the time once
 * answered, and hangs up.
 */
public class VoiceCallActivity extends BaseActivity {
    @BindView(R.id.layout_root)
    View rootView;
    @BindView(R.id.text_call_state)
    TextView callStateView;
    @BindView(R.id.text_call_time)
    TextView callTimeView;
    @BindView(R.id.img_call_avatar)
    RoundedImageView avatarView;
    @BindView(R.id.text_call_username)
    TextView usernameView;
    @BindView(R.id.btn_exit_full_screen)
    ImageButton exitFullScreenBtn;
    @BindView(R.id.btn_mic_switch)
    ImageButton micSwitch;
    @BindView(R.id.btn_speaker_switch)
    ImageButton speakerSwitch;
    @BindView(R.id.fab_reject_call)
    FloatingActionButton rejectCallFab;
    @BindView(R.id.fab_end_call)
    FloatingActionButton endCallFab;
    @BindView(R.id.fab_answer_call)
    FloatingActionButton answerCallFab;
    @BindView(R.id.img_call_background)
    ImageView imgCallBackground;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long callStartTime;
    private final Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            callTimeView.setText(formatTime(System.currentTimeMillis() - callStartTime));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_call);
        ButterKnife.bind(this);
        User peer = findPeer(CallManager.getInstance().getChatId());
        usernameView.setText(displayName(peer));
        ImageLoad.load(this, peer.getAvatar(), avatarView, R.drawable.default_avatar);
        ImageLoad.load(this, peer.getAvatar(), imgCallBackground, R.drawable.default_avatar);
        if (CallManager.getInstance().isInComingCall()) {
            callStateView.setText(R.string.call_incoming_voice);
            endCallFab.setVisibility(View.GONE);
        } else {
            callStateView.setText(R.string.call_calling);
            rejectCallFab.setVisibility(View.GONE);
            answerCallFab.setVisibility(View.GONE);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_mic_switch:
            case R.id.btn_speaker_switch:
                // Activated: the microphone is muted / the speaker is on.
                view.setActivated(!view.isActivated());
                break;
            case R.id.fab_answer_call:
                answerCallFab.setVisibility(View.GONE);
                rejectCallFab.setVisibility(View.GONE);
                endCallFab.setVisibility(View.VISIBLE);
                callStateView.setText(R.string.call_connected);
                callStartTime = System.currentTimeMillis();
                handler.post(timeRunnable);
                break;
            case R.id.btn_exit_full_screen:
                // No floating call window exists, so leaving the screen ends the call.
            case R.id.fab_reject_call:
            case R.id.fab_end_call:
                hangUp();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        hangUp();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(timeRunnable);
        super.onDestroy();
    }

    private void hangUp() {
        handler.removeCallbacks(timeRunnable);
        CallManager.getInstance().setChatId(null);
        CallManager.getInstance().setInComingCall(false);
        finish();
    }

    /**
     * The peer as a contact, else as a stored stranger, else only its id.
     */
    static User findPeer(String chatId) {
        User user = ContactsManager.getInstance().searchContact(chatId);
        if (user != null) {
            return user;
        }
        user = new User(chatId);
        StrangerModel stranger = ContactsManager.getInstance().getStranger(chatId);
        if (stranger != null) {
            user.setNick(stranger.getName());
            user.setAvatar(stranger.getAvator());
        }
        return user;
    }

    /**
     * The remark wins over the nick; with neither the id is shown.
     */
    static String displayName(User user) {
        if (!TextUtils.isEmpty(user.getRemark())) {
            return user.getRemark();
        }
        return TextUtils.isEmpty(user.getNick()) ? user.getUsername() : user.getNick();
    }

    static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
