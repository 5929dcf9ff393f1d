/*
 * Connects the notice page's title and Done views to its fields and sends clicks on Done and the
 * back image to its onClick, which branches on the view id. The decor-view constructor needs the
 * content view to be set first. unbind releases the fields and listeners once and throws on a
 * second call.
 */
package com.alrera.im.push.activity.chat.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class GroupNoticeActivity_ViewBinding implements Unbinder {
  private GroupNoticeActivity target;

  /**
   * Kept so unbind can detach the listeners; the back image is bound only for clicks.
   */
  private View view7f090392;

  private View view7f090319;

  @UiThread
  public GroupNoticeActivity_ViewBinding(GroupNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupNoticeActivity_ViewBinding(final GroupNoticeActivity target, View source) {
    this.target = target;
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // Done needs both a field, which the activity hides for role "3", and a click handler, so it
    // is looked up once, cast, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.done, "field 'tvDone' and method 'onClick'");
    target.tvDone = Utils.castView(view, R.id.done, "field 'tvDone'", TextView.class);
    view7f090392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view7f090319 = view;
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
    GroupNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDone = null;

    view7f090392.setOnClickListener(null);
    view7f090392 = null;
    view7f090319.setOnClickListener(null);
    view7f090319 = null;

  }
}
