/*
 * Binds VideoCallActivity's views into its fields, sends clicks on twelve of them to the
 * activity's single onClick(View) method, and undoes both in unbind(). The constructor finds each
 * view by resource id under the source view and casts it when the field has a concrete type. A
 * missing view or a wrong type throws at once. Each clickable view is also kept in a private field
 * here so unbind() can remove its listener later. Build the binding after the activity's content
 * view is set, and call unbind() only once, because a second call throws.
 */
package com.alrera.im.push.activity.chat.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class VideoCallActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this binding fills. unbind() sets it to null, and that is how a
     * repeated unbind is detected.
     */
    private VideoCallActivity target;

    /**
     * This field and the eleven like it below each hold one clickable view, so unbind() can clear
     * its listener. They are non-null only between construction and unbind().
     */
    private View view7f080cd5;

    private View view7f0802ed;

    private View view7f0803ac;

    private View view7f08069f;

    private View view7f0803b1;

    private View view7f08074b;

    private View view7f0803a0;

    private View view7f0803cc;

    private View view7f0802bf;

    private View view7f080417;

    private View view7f0802a7;

    private View view7f08016e;

    @UiThread
    public VideoCallActivity_ViewBinding(VideoCallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoCallActivity_ViewBinding(final VideoCallActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message when the id is absent. It
        // names the field and the click method tied to that view.
        view = Utils.findRequiredView(source, R.id.layout_call_control, "field 'controlLayout' and method 'onClick'");
        // controlLayout is a plain View, so no cast is needed. The same object goes into the
        // activity field and into the stored field used by unbind().
        target.controlLayout = view;
        view7f080cd5 = view;
        // DebouncingOnClickListener turns off all debounced clicks until a runnable posted to the
        // view re-enables them. A fast double tap, or taps on two buttons in the same frame,
        // therefore reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All twelve listeners call the same method with the tapped view, so onClick has
                // to work out from that argument which control was pressed.
                target.onClick(p0);
            }
        });
        // Views with no click method are found and cast in one step. They get no stored field
        // because there is no listener to remove later.
        target.surfaceLayout = Utils.findRequiredViewAsType(source, R.id.layout_surface_container, "field 'surfaceLayout'", RelativeLayout.class);
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
        view = Utils.findRequiredView(source, R.id.btn_exit_full_screen, "field 'exitFullScreenBtn' and method 'onClick'");
        // The view is fetched uncast first because that same View is needed for the stored field
        // and the listener. The cast copy goes into the typed activity field.
        target.exitFullScreenBtn = Utils.castView(view, R.id.btn_exit_full_screen, "field 'exitFullScreenBtn'", ImageButton.class);
        view7f0802ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two call text views are read-only here. They are only assigned, and unbind() nulls
        // them with the rest.
        target.callStateView = Utils.findRequiredViewAsType(source, R.id.text_call_state, "field 'callStateView'", TextView.class);
        target.callTimeView = Utils.findRequiredViewAsType(source, R.id.text_call_time, "field 'callTimeView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_call_info, "field 'callInfoBtn' and method 'onClick'");
        target.callInfoBtn = Utils.castView(view, R.id.btn_call_info, "field 'callInfoBtn'", ImageButton.class);
        view7f0803ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.callInfoView = Utils.findRequiredViewAsType(source, R.id.text_call_info, "field 'callInfoView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_mic_switch, "field 'micSwitch' and method 'onClick'");
        target.micSwitch = Utils.castView(view, R.id.btn_mic_switch, "field 'micSwitch'", ImageButton.class);
        view7f08069f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_camera_switch, "field 'cameraSwitch' and method 'onClick'");
        target.cameraSwitch = Utils.castView(view, R.id.btn_camera_switch, "field 'cameraSwitch'", ImageButton.class);
        view7f0803b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_speaker_switch, "field 'speakerSwitch' and method 'onClick'");
        target.speakerSwitch = Utils.castView(view, R.id.btn_speaker_switch, "field 'speakerSwitch'", ImageButton.class);
        view7f08074b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_record_switch, "field 'recordSwitch' and method 'onClick'");
        target.recordSwitch = Utils.castView(view, R.id.btn_record_switch, "field 'recordSwitch'", ImageButton.class);
        view7f0803a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_screenshot, "field 'screenshotSwitch' and method 'onClick'");
        target.screenshotSwitch = Utils.castView(view, R.id.btn_screenshot, "field 'screenshotSwitch'", ImageButton.class);
        view7f0803cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_change_camera_switch, "field 'changeCameraSwitch' and method 'onClick'");
        target.changeCameraSwitch = Utils.castView(view, R.id.btn_change_camera_switch, "field 'changeCameraSwitch'", ImageButton.class);
        view7f0802bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_reject_call, "field 'rejectCallFab' and method 'onClick'");
        target.rejectCallFab = Utils.castView(view, R.id.fab_reject_call, "field 'rejectCallFab'", FloatingActionButton.class);
        view7f080417 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_end_call, "field 'endCallFab' and method 'onClick'");
        target.endCallFab = Utils.castView(view, R.id.fab_end_call, "field 'endCallFab'", FloatingActionButton.class);
        view7f0802a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_answer_call, "field 'answerCallFab' and method 'onClick'");
        target.answerCallFab = Utils.castView(view, R.id.fab_answer_call, "field 'answerCallFab'", FloatingActionButton.class);
        view7f08016e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local before clearing the field, so the rest of the method can
        // still reach the activity's fields.
        VideoCallActivity target = this.target;
        // After one successful unbind the field is null, so any later call ends here with an
        // exception instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before any other work. If a later step throws, a retry reports
        // "already cleared" rather than running the listener removal twice.
        this.target = null;

        // Nulls all seventeen activity fields this binding set, so the activity no longer holds
        // its views once unbound.
        target.controlLayout = null;
        target.surfaceLayout = null;
        target.surfaceView = null;
        target.exitFullScreenBtn = null;
        target.callStateView = null;
        target.callTimeView = null;
        target.callInfoBtn = null;
        target.callInfoView = null;
        target.micSwitch = null;
        target.cameraSwitch = null;
        target.speakerSwitch = null;
        target.recordSwitch = null;
        target.screenshotSwitch = null;
        target.changeCameraSwitch = null;
        target.rejectCallFab = null;
        target.endCallFab = null;
        target.answerCallFab = null;

        // Listeners are removed through the stored fields, because the activity fields were just
        // nulled. Each listener holds the activity through its closure, so clearing it cuts the
        // link from the view back to the activity.
        view7f080cd5.setOnClickListener(null);
        view7f080cd5 = null;
        view7f0802ed.setOnClickListener(null);
        view7f0802ed = null;
        view7f0803ac.setOnClickListener(null);
        view7f0803ac = null;
        view7f08069f.setOnClickListener(null);
        view7f08069f = null;
        view7f0803b1.setOnClickListener(null);
        view7f0803b1 = null;
        view7f08074b.setOnClickListener(null);
        view7f08074b = null;
        view7f0803a0.setOnClickListener(null);
        view7f0803a0 = null;
        view7f0803cc.setOnClickListener(null);
        view7f0803cc = null;
        view7f0802bf.setOnClickListener(null);
        view7f0802bf = null;
        view7f080417.setOnClickListener(null);
        view7f080417 = null;
        view7f0802a7.setOnClickListener(null);
        view7f0802a7 = null;
        view7f08016e.setOnClickListener(null);
        view7f08016e = null;
    }
}
