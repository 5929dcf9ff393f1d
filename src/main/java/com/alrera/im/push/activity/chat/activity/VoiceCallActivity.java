package com.alrera.im.push.activity.chat.activity;

import android.app.Activity;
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

    private CallControls controls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_call);
        ButterKnife.bind(this);
        User peer = findPeer(CallManager.getInstance().getChatId());
        usernameView.setText(displayName(peer));
        ImageLoad.load(this, peer.getAvatar(), avatarView, R.drawable.default_avatar);
        ImageLoad.load(this, peer.getAvatar(), imgCallBackground, R.drawable.default_avatar);
        controls = new CallControls(this, callStateView, callTimeView,
                answerCallFab, rejectCallFab, endCallFab, R.string.call_incoming_voice);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_mic_switch:
            case R.id.btn_speaker_switch:
                // Activated: the microphone is muted / the speaker is on.
                view.setActivated(!view.isActivated());
                break;
            case R.id.fab_answer_call:
                controls.answer();
                break;
            case R.id.btn_exit_full_screen:
                // No floating call window exists, so leaving the screen ends the call.
            case R.id.fab_reject_call:
            case R.id.fab_end_call:
                controls.hangUp();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        controls.hangUp();
    }

    @Override
    protected void onDestroy() {
        controls.stop();
        super.onDestroy();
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

    /**
     * What both call screens do with the state line, the time and the answer, reject and end
     * buttons: shows the call's direction, counts the time once answered, and hangs up.
     */
    static class CallControls implements Runnable {
        private final Activity activity;
        private final TextView stateView;
        private final TextView timeView;
        private final View answerButton;
        private final View rejectButton;
        private final View endButton;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private long startTime;

        CallControls(Activity activity, TextView stateView, TextView timeView,
                     View answerButton, View rejectButton, View endButton, int incomingText) {
            this.activity = activity;
            this.stateView = stateView;
            this.timeView = timeView;
            this.answerButton = answerButton;
            this.rejectButton = rejectButton;
            this.endButton = endButton;
            if (CallManager.getInstance().isInComingCall()) {
                stateView.setText(incomingText);
                endButton.setVisibility(View.GONE);
            } else {
                stateView.setText(R.string.call_calling);
                rejectButton.setVisibility(View.GONE);
                answerButton.setVisibility(View.GONE);
            }
        }

        void answer() {
            answerButton.setVisibility(View.GONE);
            rejectButton.setVisibility(View.GONE);
            endButton.setVisibility(View.VISIBLE);
            stateView.setText(R.string.call_connected);
            startTime = System.currentTimeMillis();
            handler.post(this);
        }

        /** One tick of the call time, every second from answer() until stop(). */
        @Override
        public void run() {
            timeView.setText(formatTime(System.currentTimeMillis() - startTime));
            handler.postDelayed(this, 1000);
        }

        void stop() {
            handler.removeCallbacks(this);
        }

        void hangUp() {
            stop();
            CallManager.getInstance().setChatId(null);
            CallManager.getInstance().setInComingCall(false);
            activity.finish();
        }
    }
}
