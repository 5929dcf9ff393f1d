/*
 * Connects MerchantNumberActivity's title field and back-image click to its layout, and undoes
 * both in unbind. The one-argument constructor searches the activity's decor view. Clicks go
 * through DebouncingOnClickListener to the activity's onClick(View). unbind may run only once,
 * because it clears target and a second call throws.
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

public class MerchantNumberActivity_ViewBinding implements Unbinder {
  private MerchantNumberActivity target;

  /**
   * Holds the back view so unbind can remove its listener later.
   */
  private View view2131296333;

  @UiThread
  public MerchantNumberActivity_ViewBinding(MerchantNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantNumberActivity_ViewBinding(final MerchantNumberActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view2131296333 = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind
    // clears it.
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
    MerchantNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Drops the listener that refers to the activity, then the view reference itself.
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
  }
}
