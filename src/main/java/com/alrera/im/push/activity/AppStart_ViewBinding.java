/*
 * Binds AppStart's start image and splash surface from the layout, and routes clicks on the image
 * to onViewClicked through a debouncing listener. unbind clears both fields and the click
 * listener, and a second call throws IllegalStateException because target is then null.
 */
package com.alrera.im.push.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;
import com.alrera.im.push.widget.AmicoSurfaceView;

public class AppStart_ViewBinding implements Unbinder {
  private AppStart target;

  private View ivStartView;

  @UiThread
  public AppStart_ViewBinding(AppStart target) {
    // Without an explicit root, the window's decor view is searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppStart_ViewBinding(final AppStart target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'iv_start' and method 'onViewClicked'");
    target.iv_start = Utils.castView(view, R.id.iv_start, "field 'iv_start'", ImageView.class);
    // The view is kept so unbind can detach its click listener later.
    ivStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_Splash, "field 'mSurfaceView'", AmicoSurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppStart target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_start = null;
    target.mSurfaceView = null;

    ivStartView.setOnClickListener(null);
    ivStartView = null;
  }
}
