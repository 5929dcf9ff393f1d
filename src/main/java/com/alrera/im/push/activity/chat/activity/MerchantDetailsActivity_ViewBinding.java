/*
 * Wires taps on the back, follow and unfollow views of a MerchantDetailsActivity to its onClick.
 * It stores no views in the activity. unbind detaches the three listeners once; a second call
 * throws.
 */
package com.alrera.im.push.activity.chat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class MerchantDetailsActivity_ViewBinding implements Unbinder {
  private MerchantDetailsActivity target;

  private View backImgView;

  private View attentionMerchantView;

  private View cancelAttentionView;

  /**
   * Uses the window's decor view, so the activity's layout must be in place before this binding is
   * created.
   */
  @UiThread
  public MerchantDetailsActivity_ViewBinding(MerchantDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantDetailsActivity_ViewBinding(final MerchantDetailsActivity target, View source) {
    this.target = target;

    View view;
    // All three views route to the same onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attention_merchant, "method 'onClick'");
    attentionMerchantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_attention, "method 'onClick'");
    cancelAttentionView = view;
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
    // No activity fields were assigned, so target is nulled directly and only the listeners need
    // removing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    attentionMerchantView.setOnClickListener(null);
    attentionMerchantView = null;
    cancelAttentionView.setOnClickListener(null);
    cancelAttentionView = null;
  }
}
