/*
 * Connects ShowImgVpActivity's pager and counter fields to the layout by id, and clears them in
 * unbind. The one-argument constructor searches the activity's decor view. Both lookups are
 * required and throw if their view is missing. unbind clears target, so a second call throws.
 */
package com.alrera.im.push.activity.chat.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrera.im.push.R;
import com.alrera.im.push.widget.PhotoViewPager;

public class ShowImgVpActivity_ViewBinding implements Unbinder {
  private ShowImgVpActivity target;

  @UiThread
  public ShowImgVpActivity_ViewBinding(ShowImgVpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowImgVpActivity_ViewBinding(ShowImgVpActivity target, View source) {
    this.target = target;

    // The pager must be a PhotoViewPager, since the lookup checks the view's type.
    target.showimgVp = Utils.findRequiredViewAsType(source, R.id.showimg_vp, "field 'showimgVp'", PhotoViewPager.class);
    target.showimgTvNum = Utils.findRequiredViewAsType(source, R.id.showimg_tv_num, "field 'showimgTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowImgVpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showimgVp = null;
    target.showimgTvNum = null;
  }
}
