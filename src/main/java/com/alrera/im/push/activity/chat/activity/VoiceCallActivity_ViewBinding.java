/*
 * Binds VoiceCallActivity's views into twelve of its fields and sends clicks on six of them to the
 * activity's single onClick(View) method. unbind() nulls the fields and removes those listeners.
 * Each lookup finds a view by resource id under the source view and casts it when the field has a
 * concrete type. A missing view or wrong type throws. The six clickable views are also kept here
 * so their listeners can be removed later. Create the binding after the content view is set, and
 * unbind once only, since a second call throws.
 */
package com.alrera.im.push.activity.chat.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;
import com.alrera.im.push.widget.roundiv.RoundedImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class VoiceCallActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind() clears it, and that null marks the binding as already
     * released.
     */
    private VoiceCallActivity target;

    /**
     * This field and the five below it hold the clickable views, so unbind() can reach them after
     * the activity fields are nulled.
     */
    private View view7f0802ed;

    private View view7f08069f;

    private View view7f08074b;

    private View view7f080417;

    private View view7f0802a7;

    private View view7f08016e;

    @UiThread
    public VoiceCallActivity_ViewBinding(VoiceCallActivity target) {
        // Uses the window's decor view as the search root, which requires the activity's content
        // view to be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoiceCallActivity_ViewBinding(final VoiceCallActivity target, View source) {
        this.target = target;

        View view;
        // rootView, the call texts, the avatar and the background image have no click method. They
        // are found and cast in one step and get no stored field.
        target.rootView = Utils.findRequiredView(source, R.id.layout_root, "field 'rootView'");
        target.callStateView = Utils.findRequiredViewAsType(source, R.id.text_call_state, "field 'callStateView'", TextView.class);
        target.callTimeView = Utils.findRequiredViewAsType(source, R.id.text_call_time, "field 'callTimeView'", TextView.class);
        target.avatarView = Utils.findRequiredViewAsType(source, R.id.img_call_avatar, "field 'avatarView'", RoundedImageView.class);
        target.usernameView = Utils.findRequiredViewAsType(source, R.id.text_call_username, "field 'usernameView'", TextView.class);
        // Fetched uncast first, because the same View goes into the stored field and gets the
        // listener, while the cast copy fills the typed activity field.
        view = Utils.findRequiredView(source, R.id.btn_exit_full_screen, "field 'exitFullScreenBtn' and method 'onClick'");
        target.exitFullScreenBtn = Utils.castView(view, R.id.btn_exit_full_screen, "field 'exitFullScreenBtn'", ImageButton.class);
        view7f0802ed = view;
        // The debounce turns off clicks on all debounced views until a posted runnable re-enables
        // them, so a double tap on mic or speaker reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same onClick with the tapped view, so the activity
                // must tell mute, speaker, exit and the three call buttons apart from that
                // argument.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mic_switch, "field 'micSwitch' and method 'onClick'");
        target.micSwitch = Utils.castView(view, R.id.btn_mic_switch, "field 'micSwitch'", ImageButton.class);
        view7f08069f = view;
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
        // Bound last, after the listeners. If this id is missing, the earlier fields and listeners
        // are already in place when the exception is thrown.
        target.imgCallBackground = Utils.findRequiredViewAsType(source, R.id.img_call_background, "field 'imgCallBackground'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceCallActivity target = this.target;
        // A repeated call finds target null and throws, so release must happen exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears each of the twelve activity fields set above, so the activity stops holding its
        // views.
        target.rootView = null;
        target.callStateView = null;
        target.callTimeView = null;
        target.avatarView = null;
        target.usernameView = null;
        target.exitFullScreenBtn = null;
        target.micSwitch = null;
        target.speakerSwitch = null;
        target.rejectCallFab = null;
        target.endCallFab = null;
        target.answerCallFab = null;
        target.imgCallBackground = null;

        // Listeners are cleared through the stored fields, since the activity's own fields are
        // already null. Each removal drops the closure's reference back to the activity.
        view7f0802ed.setOnClickListener(null);
        view7f0802ed = null;
        view7f08069f.setOnClickListener(null);
        view7f08069f = null;
        view7f08074b.setOnClickListener(null);
        view7f08074b = null;
        view7f080417.setOnClickListener(null);
        view7f080417 = null;
        view7f0802a7.setOnClickListener(null);
        view7f0802a7 = null;
        view7f08016e.setOnClickListener(null);
        view7f08016e = null;
    }
}
