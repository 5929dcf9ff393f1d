/*
 * Fills FileAssistantActivity's backImg field from a view tree when it is constructed and clears
 * it in unbind; after one unbind the binding is spent.
 */
package com.alrera.im.push.activity.chat.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

/**
 * Binds the back view of FileAssistantActivity; it has no bound clicks.
 */
public class FileAssistantActivity_ViewBinding implements Unbinder {
  private FileAssistantActivity target;

  @UiThread
  public FileAssistantActivity_ViewBinding(FileAssistantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileAssistantActivity_ViewBinding(FileAssistantActivity target, View source) {
    this.target = target;

    // The view with id back_img goes into the field backImg; if it is absent or not an ImageView,
    // binding fails here rather than later at use.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileAssistantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call throw.
    this.target = null;

    target.backImg = null;
  }
}
