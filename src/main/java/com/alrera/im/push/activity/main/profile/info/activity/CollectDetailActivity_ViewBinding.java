/*
 * Binds CollectDetailActivity's fields to views in its layout and routes clicks on four of those
 * views to onViewClicked. The constructor looks up each view under the given root, failing if a
 * required view is missing or has the wrong type. It keeps the four clickable views so that unbind
 * can detach their listeners. unbind clears every bound field and listener, and it can succeed
 * only once.
 */
package com.alrera.im.push.activity.main.profile.info.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class CollectDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private CollectDetailActivity target;

  /**
   * The clickable views are held only so that unbind can remove their listeners later.
   */
  private View view7f09004d;

  private View view7f090122;

  private View view7f090112;

  private View view7f090120;

  @UiThread
  public CollectDetailActivity_ViewBinding(CollectDetailActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectDetailActivity_ViewBinding(final CollectDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view7f09004d = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.voiceAnim = Utils.findRequiredViewAsType(source, R.id.voice_anim, "field 'voiceAnim'", ImageView.class);
    target.voiceTime = Utils.findRequiredViewAsType(source, R.id.voice_time, "field 'voiceTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collect_voice, "field 'collectVoice' and method 'onViewClicked'");
    target.collectVoice = Utils.castView(view, R.id.collect_voice, "field 'collectVoice'", LinearLayout.class);
    view7f090122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectText = Utils.findRequiredViewAsType(source, R.id.collect_text, "field 'collectText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collect_img, "field 'collectImg' and method 'onViewClicked'");
    target.collectImg = Utils.castView(view, R.id.collect_img, "field 'collectImg'", ImageView.class);
    view7f090112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectFromDate = Utils.findRequiredViewAsType(source, R.id.collect_from_date, "field 'collectFromDate'", TextView.class);
    target.collectVideoImg = Utils.findRequiredViewAsType(source, R.id.collect_video_img, "field 'collectVideoImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.collect_video, "field 'collectVideo' and method 'onViewClicked'");
    target.collectVideo = Utils.castView(view, R.id.collect_video, "field 'collectVideo'", RelativeLayout.class);
    view7f090120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectVoiceBg = Utils.findRequiredViewAsType(source, R.id.collect_voice_bg, "field 'collectVoiceBg'", LinearLayout.class);
    target.playBtn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'playBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectDetailActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.title = null;
    target.voiceAnim = null;
    target.voiceTime = null;
    target.collectVoice = null;
    target.collectText = null;
    target.collectImg = null;
    target.collectFromDate = null;
    target.collectVideoImg = null;
    target.collectVideo = null;
    target.collectVoiceBg = null;
    target.playBtn = null;

    // Removing the listeners stops these views from holding on to the activity after unbind.
    view7f09004d.setOnClickListener(null);
    view7f09004d = null;
    view7f090122.setOnClickListener(null);
    view7f090122 = null;
    view7f090112.setOnClickListener(null);
    view7f090112 = null;
    view7f090120.setOnClickListener(null);
    view7f090120 = null;
  }
}
