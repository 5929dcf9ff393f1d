/*
 * Connects the email verification screen's views to EmailActivity. Ten activity fields are filled
 * from the layout, and five of those views also get a click listener that calls the activity's
 * onViewClicked, which tells them apart by id. The clicked views are kept in fields here only so
 * that unbind can remove their listeners. unbind also nulls all ten activity fields and may run
 * only once.
 */
package com.alrera.im.push.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class EmailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind, so null means the binding is already unbound.
   */
  private EmailActivity target;

  private View view2131296409;

  private View view2131296618;

  private View view2131296619;

  private View view2131296325;

  private View view2131296623;

  @UiThread
  public EmailActivity_ViewBinding(EmailActivity target) {
    // Searches the whole window through its decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailActivity_ViewBinding(final EmailActivity target, View source) {
    this.target = target;

    View view;
    // A single required lookup feeds both the field and the click listener, and it throws at bind
    // time if the id is absent.
    view = Utils.findRequiredView(source, R.id.email_back_btn, "field 'emailBackBtn' and method 'onViewClicked'");
    target.emailBackBtn = Utils.castView(view, R.id.email_back_btn, "field 'emailBackBtn'", ImageView.class);
    view2131296618 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use one typed lookup and are not kept in this class.
    target.emailEtAds = Utils.findRequiredViewAsType(source, R.id.email_et_ads, "field 'emailEtAds'", EditText.class);
    view = Utils.findRequiredView(source, R.id.email_clear_ads, "field 'emailClearAds' and method 'onViewClicked'");
    target.emailClearAds = Utils.castView(view, R.id.email_clear_ads, "field 'emailClearAds'", ImageButton.class);
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emailSendTip = Utils.findRequiredViewAsType(source, R.id.email_send_tip, "field 'emailSendTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.email_send_code, "field 'emailSendCode' and method 'onViewClicked'");
    target.emailSendCode = Utils.castView(view, R.id.email_send_code, "field 'emailSendCode'", TextView.class);
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmail_clear_code, "field 'cmailClearCode' and method 'onViewClicked'");
    target.cmailClearCode = Utils.castView(view, R.id.cmail_clear_code, "field 'cmailClearCode'", ImageButton.class);
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emailEditCode = Utils.findRequiredViewAsType(source, R.id.email_edit_code, "field 'emailEditCode'", EditText.class);
    target.hasSendTip = Utils.findRequiredViewAsType(source, R.id.has_send_tip, "field 'hasSendTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emailLl = Utils.findRequiredViewAsType(source, R.id.email_ll, "field 'emailLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailActivity target = this.target;
    // A second unbind throws rather than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected along with the activity.
    target.emailBackBtn = null;
    target.emailEtAds = null;
    target.emailClearAds = null;
    target.emailSendTip = null;
    target.emailSendCode = null;
    target.cmailClearCode = null;
    target.emailEditCode = null;
    target.hasSendTip = null;
    target.btnOk = null;
    target.emailLl = null;

    // Detaching each listener removes the anonymous class that refers to the activity.
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
  }
}
