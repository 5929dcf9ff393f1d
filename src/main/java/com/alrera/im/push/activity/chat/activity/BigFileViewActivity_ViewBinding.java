/*
 * Fills BigFileViewActivity's title and back_img fields from a view tree when it is constructed,
 * and sets them back to null in unbind. The binding keeps its target until unbind, which may run
 * only once.
 */
package com.alrera.im.push.activity.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

/**
 * Binds the title and back views of BigFileViewActivity; it has no bound clicks.
 */
public class BigFileViewActivity_ViewBinding implements Unbinder {
  private BigFileViewActivity target;

  @UiThread
  public BigFileViewActivity_ViewBinding(BigFileViewActivity target) {
    // With no explicit source given, the whole window decor view of the activity is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigFileViewActivity_ViewBinding(BigFileViewActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigFileViewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back_img = null;
  }
}
