/*
 * Connects the rename page's title and Done views to its fields. Clicks on Done, the back image
 * and the clear button all go to its single onClick, which branches on the view id. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. unbind clears the fields and listeners and throws if called a second time.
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

public class GroupNameUpateActivity_ViewBinding implements Unbinder {
  private GroupNameUpateActivity target;

  /**
   * These three keep the clickable views so unbind can detach their listeners; the back and clear
   * views are looked up only for clicks and get no activity field.
   */
  private View view7f090392;

  private View view7f090254;

  private View view7f090319;

  @UiThread
  public GroupNameUpateActivity_ViewBinding(GroupNameUpateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupNameUpateActivity_ViewBinding(final GroupNameUpateActivity target, View source) {
    this.target = target;
    View view;
    target.textView = Utils.findRequiredViewAsType(source, R.id.title, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.done, "field 'tvDone' and method 'onClick'");
    target.tvDone = Utils.castView(view, R.id.done, "field 'tvDone'", TextView.class);
    view7f090392 = view;
    // Debouncing drops rapid repeat clicks before onClick runs its own time check.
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
    view = Utils.findRequiredView(source, R.id.ivClear, "method 'onClick'");
    view7f090254 = view;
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
    GroupNameUpateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.tvDone = null;

    view7f090392.setOnClickListener(null);
    view7f090392 = null;
    view7f090319.setOnClickListener(null);
    view7f090319 = null;
    view7f090254.setOnClickListener(null);
    view7f090254 = null;

  }
}
