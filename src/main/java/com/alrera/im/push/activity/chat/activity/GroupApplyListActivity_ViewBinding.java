/*
 * Finds the activity's title and back-button views by id and stores them in its fields, then
 * clears those fields again on unbind.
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

public class GroupApplyListActivity_ViewBinding implements Unbinder {
  private GroupApplyListActivity target;

  @UiThread
  public GroupApplyListActivity_ViewBinding(GroupApplyListActivity target) {
    // Uses the window's decor view as the root when searching for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupApplyListActivity_ViewBinding(GroupApplyListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or is not of the expected type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupApplyListActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.backImage = null;
  }
}
