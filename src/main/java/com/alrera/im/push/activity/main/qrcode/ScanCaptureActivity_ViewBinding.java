/*
 * Looks up the back_img, title, imgbt and ivFlash views by id and stores the first three on the
 * activity. It attaches debounced click listeners to back_img, imgbt and ivFlash, which all call
 * the same onViewClicked, so that method must tell the views apart by the View it receives. unbind
 * undoes all of this exactly once.
 */
package com.alrera.im.push.activity.main.qrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

/**
 * Binds the title bar of ScanCaptureActivity and hands the back, album and flash clicks to
 * onViewClicked.
 */
public class ScanCaptureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is the only marker that the bindings were cleared.
   */
  private ScanCaptureActivity target;

  private View backImgView;

  private View imgbtView;

  /**
   * ivFlash gets no field on the activity and is kept here only so unbind can remove its listener.
   */
  private View ivFlashView;

  @UiThread
  public ScanCaptureActivity_ViewBinding(ScanCaptureActivity target) {
    // Resolves views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which every id is searched.
   */
  @UiThread
  public ScanCaptureActivity_ViewBinding(final ScanCaptureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing; the description text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title only needs a typed lookup because it gets no click listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgbt, "field 'imgbt' and method 'onViewClicked'");
    target.imgbt = Utils.castView(view, R.id.imgbt, "field 'imgbt'", ImageView.class);
    imgbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFlash, "method 'onViewClicked'");
    ivFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCaptureActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.title = null;
    target.imgbt = null;

    // Removing each listener lets the views stop holding the activity through the anonymous
    // listener classes.
    backImgView.setOnClickListener(null);
    backImgView = null;
    imgbtView.setOnClickListener(null);
    imgbtView = null;
    ivFlashView.setOnClickListener(null);
    ivFlashView = null;
  }
}
