/*
 * Connects LoginSmsActivity's annotated fields to the views under a layout root, and sends clicks
 * on ten views to its single onClick method. The constructor finds every view by id, assigns the
 * fifteen fields, and gives each click target a DebouncingOnClickListener that passes the clicked
 * view on. Because onClick switches on getId, one handler serves all ten. Each click target is
 * also kept here, so unbind can clear the activity's fields, then detach every listener and drop
 * its reference.
 */
package com.alrera.im.push.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class LoginSmsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here means the bindings are already
   * cleared.
   */
  private LoginSmsActivity target;

  /**
   * Click targets, kept only so unbind can remove their listeners. btn_ok and back_btn have no
   * field on the activity, so these are the only references to them here.
   */
  private View view2131296418;

  private View view2131296579;

  private View view2131297429;

  private View view2131296385;

  private View view2131296518;

  private View view2131297180;

  private View view2131297490;

  private View view2131297464;

  private View view2131296409;

  private View view2131296332;

  @UiThread
  public LoginSmsActivity_ViewBinding(LoginSmsActivity target) {
    // With only the activity given, lookups start from its window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSmsActivity_ViewBinding(final LoginSmsActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with the quoted description when the id is missing from the layout
    // or the view has a different type.
    target.country_tip = Utils.findRequiredViewAsType(source, R.id.country_tip, "field 'country_tip'", TextView.class);
    target.country_ease = Utils.findRequiredViewAsType(source, R.id.country_ease, "field 'country_ease'", RelativeLayout.class);
    // country_divider is declared as a plain View, so no cast is needed.
    target.country_divider = Utils.findRequiredView(source, R.id.country_divider, "field 'country_divider'");
    // A view that is both a field and a click target is looked up once, cast for the field, then
    // kept and given its listener.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onClick'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", TextView.class);
    view2131296418 = view;
    // The debouncing listener ignores a second click that arrives before the first one has
    // finished dispatching, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.county_ease, "field 'county_ease' and method 'onClick'");
    target.county_ease = Utils.castView(view, R.id.county_ease, "field 'county_ease'", TextView.class);
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sms_send_tip = Utils.findRequiredViewAsType(source, R.id.sms_send_tip, "field 'sms_send_tip'", TextView.class);
    target.et_usertel = Utils.findRequiredViewAsType(source, R.id.et_usertel, "field 'et_usertel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tv_country_code' and method 'onClick'");
    target.tv_country_code = Utils.castView(view, R.id.tv_country_code, "field 'tv_country_code'", TextView.class);
    view2131297429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yanzheng_code = Utils.findRequiredViewAsType(source, R.id.yanzheng_code, "field 'yanzheng_code'", EditText.class);
    target.has_send_tip = Utils.findRequiredViewAsType(source, R.id.has_send_tip, "field 'has_send_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_phone, "field 'mClearPhoneButton' and method 'onClick'");
    target.mClearPhoneButton = Utils.castView(view, R.id.btn_clear_phone, "field 'mClearPhoneButton'", ImageButton.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_cancel, "field 'codeCancel' and method 'onClick'");
    target.codeCancel = Utils.castView(view, R.id.code_cancel, "field 'codeCancel'", ImageButton.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regiest_email, "field 'regiestEmail' and method 'onClick'");
    target.regiestEmail = Utils.castView(view, R.id.regiest_email, "field 'regiestEmail'", TextView.class);
    view2131297180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms, "field 'tvTerms' and method 'onClick'");
    target.tvTerms = Utils.castView(view, R.id.tv_terms, "field 'tvTerms'", TextView.class);
    view2131297490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onClick'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    view2131297464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_ok and back_btn are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view2131296332 = view;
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
    LoginSmsActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first. Each listener is then removed, because the anonymous listeners
    // hold the activity, so the views no longer keep it reachable.
    target.country_tip = null;
    target.country_ease = null;
    target.country_divider = null;
    target.btn_send = null;
    target.county_ease = null;
    target.sms_send_tip = null;
    target.et_usertel = null;
    target.tv_country_code = null;
    target.yanzheng_code = null;
    target.has_send_tip = null;
    target.mClearPhoneButton = null;
    target.codeCancel = null;
    target.regiestEmail = null;
    target.tvTerms = null;
    target.tvPrivacy = null;

    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131297429.setOnClickListener(null);
    view2131297429 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
    view2131297490.setOnClickListener(null);
    view2131297490 = null;
    view2131297464.setOnClickListener(null);
    view2131297464 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
  }
}
