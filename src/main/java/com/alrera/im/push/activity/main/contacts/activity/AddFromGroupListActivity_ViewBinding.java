/*
 * Binds AddFromGroupListActivity's back_img, title and done views into its backImg, title and done
 * fields, and routes clicks on back_img and done to target.onClick through debouncing listeners.
 * The one-argument constructor searches the window's decor view. unbind may run only once: it
 * clears the three fields and detaches both listeners, and a second call throws
 * IllegalStateException.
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

public class AddFromGroupListActivity_ViewBinding implements Unbinder {
  private AddFromGroupListActivity target;

  /**
   * Holds the back_img view so unbind can detach its listener; view7f09015d does the same for
   * done.
   */
  private View view7f09004d;

  private View view7f09015d;

  @UiThread
  public AddFromGroupListActivity_ViewBinding(AddFromGroupListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFromGroupListActivity_ViewBinding(final AddFromGroupListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view7f09004d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title has no click handler, so it is found and cast in one step and not kept here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onClick'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", TextView.class);
    view7f09015d = view;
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
    AddFromGroupListActivity target = this.target;
    // A second unbind throws because target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.title = null;
    target.done = null;

    view7f09004d.setOnClickListener(null);
    view7f09004d = null;
    view7f09015d.setOnClickListener(null);
    view7f09015d = null;
  }
}
