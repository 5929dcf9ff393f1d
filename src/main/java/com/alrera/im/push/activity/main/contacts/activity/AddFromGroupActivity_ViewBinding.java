/*
 * Binds AddFromGroupActivity's back_img, done and title views into its ivBack, tvDone and tvTitle
 * fields and sends clicks on back_img and done to target.onClick through debouncing listeners. The
 * one-argument constructor searches the window's decor view. unbind may run only once: it clears
 * the fields and detaches both listeners, and a second call throws IllegalStateException.
 */
package com.alrera.im.push.activity.main.contacts.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class AddFromGroupActivity_ViewBinding implements Unbinder {
  private AddFromGroupActivity target;

  /**
   * Kept so unbind can remove the back_img click listener; view7f09015d does the same for done.
   */
  private View view7f09004d;

  private View view7f09015d;

  @UiThread
  public AddFromGroupActivity_ViewBinding(AddFromGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFromGroupActivity_ViewBinding(final AddFromGroupActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks back_img, so the activity's layout must contain all three ids.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.back_img, "field 'ivBack'", ImageView.class);
    view7f09004d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "field 'tvDone' and method 'onClick'");
    target.tvDone = Utils.castView(view, R.id.done, "field 'tvDone'", TextView.class);
    view7f09015d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFromGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of clearing the fields twice.
    this.target = null;

    target.ivBack = null;
    target.tvDone = null;
    target.tvTitle = null;

    view7f09004d.setOnClickListener(null);
    view7f09004d = null;
    view7f09015d.setOnClickListener(null);
    view7f09015d = null;
  }
}
