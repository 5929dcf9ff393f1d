/*
 * Binds the title and logo views into a MerchantMessageActivity's fields and routes taps on the
 * logo and back views to its onClick. The views with listeners are kept here so unbind can detach
 * them. unbind also clears the activity's fields, and it may run only once; a second call throws.
 */
package com.alrera.im.push.activity.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class MerchantMessageActivity_ViewBinding implements Unbinder {
  private MerchantMessageActivity target;

  private View imgbtView;

  private View backImgView;

  /**
   * Searches the decor view, so the activity's content layout must be set before this constructor
   * runs.
   */
  @UiThread
  public MerchantMessageActivity_ViewBinding(MerchantMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantMessageActivity_ViewBinding(final MerchantMessageActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // imgbt is both a field and a click source, so it is looked up once, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.imgbt, "field 'imgbt' and method 'onClick'");
    target.imgbt = Utils.castView(view, R.id.imgbt, "field 'imgbt'", ImageView.class);
    imgbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_img is bound for clicks only and never assigned to a field.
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
    // The target is copied to a local first so its fields can still be cleared after this.target
    // is nulled.
    MerchantMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imgbt = null;

    // Removing the listeners drops their captured reference to the activity.
    imgbtView.setOnClickListener(null);
    imgbtView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
