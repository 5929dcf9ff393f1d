/*
 * Butter Knife binding for UserDetailsSettingActivity: the constructor finds three views
 * (user_setting_ease, user_details_setting and back_img) in the given root, or in the window's
 * decor view. It sends each of their clicks through a DebouncingOnClickListener to
 * target.onClick(View). unbind detaches all three listeners and drops the references, and it can
 * run once, since a second call throws IllegalStateException.
 */
package com.alrera.im.push.activity.main.details.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class UserDetailsSettingActivity_ViewBinding implements Unbinder {
  private UserDetailsSettingActivity target;

  /**
   * The views are kept in fields so that unbind can remove their listeners.
   */
  private View view2131297540;

  private View view2131297533;

  private View view2131296333;

  @UiThread
  public UserDetailsSettingActivity_ViewBinding(UserDetailsSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailsSettingActivity_ViewBinding(final UserDetailsSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the string names the
    // method for that error.
    view = Utils.findRequiredView(source, R.id.user_setting_ease, "method 'onClick'");
    view2131297540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_details_setting, "method 'onClick'");
    view2131297533 = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // A cleared target marks the binding as already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297540.setOnClickListener(null);
    view2131297540 = null;
    view2131297533.setOnClickListener(null);
    view2131297533 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
  }
}
