/*
 * Connects HTForWardActivity to its layout using ButterKnife. The constructor looks up the done
 * and title text views and four clickable views, and sends each click through a
 * DebouncingOnClickListener to the activity's onClick. The clickable views are kept in fields so
 * that unbind can detach their listeners and drop every reference. unbind works only once.
 */
package com.alrera.im.push.activity.main.profile.info.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class HTForWardActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private HTForWardActivity target;

  /**
   * These views are kept so that unbind can remove their click listeners later.
   */
  private View view7f09004d;

  private View view7f090402;

  private View view7f090403;

  private View view7f090401;

  @UiThread
  public HTForWardActivity_ViewBinding(HTForWardActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HTForWardActivity_ViewBinding(final HTForWardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The string names the field in that error.
    target.done = Utils.findRequiredViewAsType(source, R.id.done, "field 'done'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view7f09004d = view;
    // DebouncingOnClickListener filters taps that follow each other in quick succession, so a fast
    // double tap does not start a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_friend, "method 'onClick'");
    view7f090402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_group_ease, "method 'onClick'");
    view7f090403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_flag, "method 'onClick'");
    view7f090401 = view;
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
    HTForWardActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.done = null;
    target.title = null;

    // Removing each listener drops the anonymous class's hold on the activity through its captured
    // target.
    view7f09004d.setOnClickListener(null);
    view7f09004d = null;
    view7f090402.setOnClickListener(null);
    view7f090402 = null;
    view7f090403.setOnClickListener(null);
    view7f090403 = null;
    view7f090401.setOnClickListener(null);
    view7f090401 = null;
  }
}
