/*
 * Butter Knife binding for UserRemarkActivity: the constructor finds three views (remark_cancel,
 * back_img and done) in the given root, or in the window's decor view. It sends their clicks
 * through a DebouncingOnClickListener to target.onClick(View). unbind removes all three listeners
 * and the references, and it can run once, since a second call throws IllegalStateException.
 */
package com.alrera.im.push.activity.main.details.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class UserRemarkActivity_ViewBinding implements Unbinder {
  private UserRemarkActivity target;

  /**
   * Kept in fields so that unbind can detach each listener.
   */
  private View view2131297182;

  private View view2131296333;

  private View view2131296605;

  @UiThread
  public UserRemarkActivity_ViewBinding(UserRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRemarkActivity_ViewBinding(final UserRemarkActivity target, View source) {
    this.target = target;

    View view;
    // A missing id in the layout makes findRequiredView throw, and the string names the method for
    // that error.
    view = Utils.findRequiredView(source, R.id.remark_cancel, "method 'onClick'");
    view2131297182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "method 'onClick'");
    view2131296605 = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
  }
}
