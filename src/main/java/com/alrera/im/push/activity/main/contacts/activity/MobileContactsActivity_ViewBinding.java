/*
 * Connects MobileContactsActivity's back button to its onClick(View) through a debouncing
 * listener, found in the decor view or a given root; unbind() removes that listener and may be
 * called only once.
 */
package com.alrera.im.push.activity.main.contacts.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class MobileContactsActivity_ViewBinding implements Unbinder {
  private MobileContactsActivity target;

  private View backImgView;

  @UiThread
  public MobileContactsActivity_ViewBinding(MobileContactsActivity target) {
    // The decor view is the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileContactsActivity_ViewBinding(final MobileContactsActivity target, View source) {
    this.target = target;

    View view;
    // Only a click method is bound here and no field is set, so unbind() has no activity fields to
    // clear.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImgView = view;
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
    MobileContactsActivity target = this.target;
    // Guards against unbinding the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
