/*
 * Binds ChatRecordDetailActivity to its layout by routing clicks on back_img to the activity's
 * onClick. The click goes through a debouncing listener that drops rapid repeats. backImgView is
 * kept so unbind can detach that listener, and unbind throws IllegalStateException if it runs a
 * second time.
 */
package com.alrera.im.push.activity.addfriends.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class ChatRecordDetailActivity_ViewBinding implements Unbinder {
  private ChatRecordDetailActivity target;

  private View backImgView;

  @UiThread
  public ChatRecordDetailActivity_ViewBinding(ChatRecordDetailActivity target) {
    // Uses the window's decor view as the search root for back_img.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRecordDetailActivity_ViewBinding(final ChatRecordDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
