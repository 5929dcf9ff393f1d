/*
 * Holds the video call screen. onCreate looks up the peer of the chat id stored in CallManager and
 * shows its name and id. It then hands the state line, the timer and the three call buttons to
 * VoiceCallActivity.CallControls. onClick toggles the switch buttons' activated state, saves a
 * screenshot, and sends answer and hang-up to the controls. onDestroy stops the controls' timer.
 */
package com.alrera.im.push.activity.chat.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.utils.PathUtils;
import com.alrera.im.push.utils.chatvideo.CallManager;
import com.alrera.im.push.widget.ToastShow;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 视频通话界面. The peer and the direction come from CallManager. There is no call signalling and
 * no camera stream, so the surface stays blank; the screen shows the call (calling, or
 * answer/reject for an incoming one), counts the time once answered, and hangs up.
 */
public class VideoCallActivity extends BaseActivity {
    @BindView(R.id.layout_call_control)
    View controlLayout;
    @BindView(R.id.layout_surface_container)
    RelativeLayout surfaceLayout;
    @BindView(R.id.surface_view)
    SurfaceView surfaceView;
    @BindView(R.id.btn_exit_full_screen)
    ImageButton exitFullScreenBtn;
    @BindView(R.id.text_call_state)
    TextView callStateView;
    @BindView(R.id.text_call_time)
    TextView callTimeView;
    @BindView(R.id.btn_call_info)
    ImageButton callInfoBtn;
    @BindView(R.id.text_call_info)
    TextView callInfoView;
    @BindView(R.id.btn_mic_switch)
    ImageButton micSwitch;
    @BindView(R.id.btn_camera_switch)
    ImageButton cameraSwitch;
    @BindView(R.id.btn_speaker_switch)
    ImageButton speakerSwitch;
    @BindView(R.id.btn_record_switch)
    ImageButton recordSwitch;
    @BindView(R.id.btn_screenshot)
    ImageButton screenshotSwitch;
    @BindView(R.id.btn_change_camera_switch)
    ImageButton changeCameraSwitch;
    @BindView(R.id.fab_reject_call)
    FloatingActionButton rejectCallFab;
    @BindView(R.id.fab_end_call)
    FloatingActionButton endCallFab;
    @BindView(R.id.fab_answer_call)
    FloatingActionButton answerCallFab;

    /**
     * Shared with the voice screen; it sets the incoming or outgoing button layout, ticks the
     * timer, and clears CallManager when the call ends.
     */
    private VoiceCallActivity.CallControls controls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        ButterKnife.bind(this);
        // This screen reads the peer id from the CallManager singleton and takes no intent extras.
        String chatId = CallManager.getInstance().getChatId();
        callInfoView.setText(getString(R.string.call_info,
                VoiceCallActivity.displayName(VoiceCallActivity.findPeer(chatId)), chatId));
        // The constructor sets the state text and hides buttons from CallManager's incoming flag,
        // so that flag must be set before this screen opens.
        controls = new VoiceCallActivity.CallControls(this, callStateView, callTimeView,
                answerCallFab, rejectCallFab, endCallFab, R.string.call_incoming_video);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // The listener for this id is set outside this file, perhaps in the layout.
            case R.id.layout_call_control:
                // A tap on the free area shows or hides the switches.
                View switches = findViewById(R.id.layout_call_switches);
                switches.setVisibility(switches.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btn_call_info:
                callInfoView.setVisibility(callInfoView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btn_camera_switch:
                // Activated: the camera is off, so the picture is hidden.
                view.setActivated(!view.isActivated());
                // INVISIBLE keeps the surface's space, so the layout does not shift when the
                // camera is toggled.
                surfaceView.setVisibility(view.isActivated() ? View.INVISIBLE : View.VISIBLE);
                break;
            case R.id.btn_mic_switch:
            case R.id.btn_speaker_switch:
            case R.id.btn_record_switch:
            case R.id.btn_change_camera_switch:
                // Activated: muted / speaker on / recording / back camera.
                view.setActivated(!view.isActivated());
                break;
            case R.id.btn_screenshot:
                saveScreenshot();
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

    /**
     * Saves the call picture as a JPEG in the image directory.
     */
    private void saveScreenshot() {
        // createBitmap rejects a width or height of zero, so before layout this gives a 1×1 image
        // instead of throwing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, surfaceLayout.getWidth()),
                Math.max(1, surfaceLayout.getHeight()), Bitmap.Config.ARGB_8888);
        surfaceLayout.draw(new Canvas(bitmap));
        // A random UUID name means each screenshot is a new file.
        File file = new File(new PathUtils("data", this).getImagePath(), UUID.randomUUID() + ".jpg");
        // try-with-resources closes the stream on both success and IOException.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            ToastShow.makeText(getString(R.string.image_saved_successfully));
        } catch (IOException e) {
            e.printStackTrace();
            ToastShow.makeText(R.string.image_save_failed);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not simply close the screen; it ends the call through the same path as the end
        // button.
        controls.hangUp();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending timer tick; without it the main-thread Handler would keep posting to
        // this destroyed screen every second.
        controls.stop();
        super.onDestroy();
    }
}
