/*
 * Connects MeSettingActivity's fields to its layout using ButterKnife, and sends clicks on seven
 * views to onViewClicked through debouncing listeners. The checkbox and title are bound as fields
 * only, and the general-settings row only as a click target. unbind nulls the eight fields,
 * removes the seven listeners and throws if called a second time.
 */
package com.alrera.im.push.activity.main.profile.info.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class MeSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views. It is cleared by unbind, which then refuses a
   * second call.
   */
  private MeSettingActivity target;

  /**
   * These seven views are kept so that unbind can remove their listeners without going through the
   * activity.
   */
  private View view7f0902ee;

  private View view7f0902ea;

  private View view7f0902ec;

  private View view7f0902ed;

  private View view7f09004d;

  private View view7f0902ef;

  private View view7f0902eb;

  @UiThread
  public MeSettingActivity_ViewBinding(MeSettingActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeSettingActivity_ViewBinding(final MeSettingActivity target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, findRequiredView fetches the plain View
    // and castView checks its type for the field. The same View is then kept for unbind. The
    // description string names both uses in the error thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.me_settings_btrl_notification, "field 'meSettingsBtrlNotification' and method 'onViewClicked'");
    target.meSettingsBtrlNotification = Utils.castView(view, R.id.me_settings_btrl_notification, "field 'meSettingsBtrlNotification'", RelativeLayout.class);
    view7f0902ee = view;
    // Every listener forwards to the single onViewClicked, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_settings_btrl_changepwd, "field 'meSettingsBtrlChangepwd' and method 'onViewClicked'");
    target.meSettingsBtrlChangepwd = Utils.castView(view, R.id.me_settings_btrl_changepwd, "field 'meSettingsBtrlChangepwd'", RelativeLayout.class);
    view7f0902ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_settings_btrl_language, "field 'meSettingsBtrlLanguage' and method 'onViewClicked'");
    target.meSettingsBtrlLanguage = Utils.castView(view, R.id.me_settings_btrl_language, "field 'meSettingsBtrlLanguage'", RelativeLayout.class);
    view7f0902ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_settings_btrl_logout, "field 'meSettingsBtrlLogout' and method 'onViewClicked'");
    target.meSettingsBtrlLogout = Utils.castView(view, R.id.me_settings_btrl_logout, "field 'meSettingsBtrlLogout'", RelativeLayout.class);
    view7f0902ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only. Its behaviour comes from the checked-change listener that
    // MeSettingActivity attaches in initView.
    target.meSettingsCbNotification = Utils.findRequiredViewAsType(source, R.id.me_settings_cb_notification, "field 'meSettingsCbNotification'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view7f09004d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is bound as a field only and gets no click listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.me_settings_btrl_security, "field 'meSettingsBtrlSecurity' and method 'onViewClicked'");
    target.meSettingsBtrlSecurity = Utils.castView(view, R.id.me_settings_btrl_security, "field 'meSettingsBtrlSecurity'", RelativeLayout.class);
    view7f0902ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The general row has no field in the activity. Only this listener and the kept view reference
    // tie it to onViewClicked.
    view = Utils.findRequiredView(source, R.id.me_settings_btrl_general, "method 'onViewClicked'");
    view7f0902eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeSettingActivity target = this.target;
    // The second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's view references go once unbinding ends.
    target.meSettingsBtrlNotification = null;
    target.meSettingsBtrlChangepwd = null;
    target.meSettingsBtrlLanguage = null;
    target.meSettingsBtrlLogout = null;
    target.meSettingsCbNotification = null;
    target.backImg = null;
    target.title = null;
    target.meSettingsBtrlSecurity = null;

    // Each listener is detached before its reference is dropped, so later taps can no longer reach
    // onViewClicked.
    view7f0902ee.setOnClickListener(null);
    view7f0902ee = null;
    view7f0902ea.setOnClickListener(null);
    view7f0902ea = null;
    view7f0902ec.setOnClickListener(null);
    view7f0902ec = null;
    view7f0902ed.setOnClickListener(null);
    view7f0902ed = null;
    view7f09004d.setOnClickListener(null);
    view7f09004d = null;
    view7f0902ef.setOnClickListener(null);
    view7f0902ef = null;
    view7f0902eb.setOnClickListener(null);
    view7f0902eb = null;
  }
}
