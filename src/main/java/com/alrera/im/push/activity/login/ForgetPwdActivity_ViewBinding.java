/*
 * Connects ForgetPwdActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id, assigns it to the matching activity field and gives five views a
 * debouncing click listener that forwards to target.onClick. unbind reverses this: it clears the
 * activity's fields and removes the listeners. ButterKnife.bind in the activity's onCreate creates
 * the instance.
 */
package com.alrera.im.push.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Views that carry click listeners are kept so that unbind can detach them.
   */
  private View backImgView;
  private View btnSendView;
  private View btnOkView;
  private View codeCancelView;
  private View llCodeView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.back_img, "field 'ivBack'", ImageView.class);
    backImgView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.done, "field 'tvDone'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onClick'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", TextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", TextView.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yanzheng_code = Utils.findRequiredViewAsType(source, R.id.yanzheng_code, "field 'yanzheng_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_cancel, "field 'codeCancel' and method 'onClick'");
    target.codeCancel = Utils.castView(view, R.id.code_cancel, "field 'codeCancel'", ImageButton.class);
    codeCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_code has a click binding but no field, so only its view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.ll_code, "method 'onClick'");
    llCodeView = view;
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
    ForgetPwdActivity target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvDone = null;
    target.tvArea = null;
    target.tvPhone = null;
    target.btn_send = null;
    target.btn_ok = null;
    target.yanzheng_code = null;
    target.codeCancel = null;

    // Removing the listeners stops these views from holding a reference to the activity through
    // their callbacks.
    backImgView.setOnClickListener(null);
    backImgView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    codeCancelView.setOnClickListener(null);
    codeCancelView = null;
    llCodeView.setOnClickListener(null);
    llCodeView = null;
  }
}
