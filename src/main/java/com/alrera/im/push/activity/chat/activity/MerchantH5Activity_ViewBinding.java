/*
 * Routes taps on the back view of a MerchantH5Activity to its onClick, and keeps that view so
 * unbind can detach the listener. unbind may run only once; a later call throws.
 */
package com.alrera.im.push.activity.chat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class MerchantH5Activity_ViewBinding implements Unbinder {
  private MerchantH5Activity target;

  private View backImgView;

  @UiThread
  public MerchantH5Activity_ViewBinding(MerchantH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantH5Activity_ViewBinding(final MerchantH5Activity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout has no back_img view, because the binding is required.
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
    // Nulling target marks the binding as cleared, which is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
