/*
 * Wires the login screen's clickable views to HTLoginActivity.onClick. The constructor looks up
 * each required view under source, keeps it in a field and installs a DebouncingOnClickListener
 * that forwards the click to the activity. unbind detaches every listener and drops the
 * references. It may run only once: a second call finds target null and throws.
 */
package com.alrera.im.push.activity.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class HTLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, which uses it to detect a repeated unbind.
   */
  private HTLoginActivity target;

  /**
   * Each view field keeps its bound view so unbind can remove the listener set on it.
   */
  private View view2131296928;

  private View view2131296922;

  private View view2131297439;

  private View view2131296908;

  private View view2131296385;

  private View view2131296380;

  private View view2131296381;

  private View view2131296403;

  private View view2131296911;

  private View view2131297472;

  private View view2131296927;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  @UiThread
  public HTLoginActivity_ViewBinding(HTLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HTLoginActivity_ViewBinding(final HTLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent under source, naming onClick in its message, so a
    // layout without one of these views stops binding here.
    view = Utils.findRequiredView(source, R.id.ll_login_vcode, "method 'onClick'");
    view2131296928 = view;
    // The debouncing listener drops a click that follows another too quickly, on top of the
    // activity's own lastClickTime throttle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_pwd, "method 'onClick'");
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_vcode, "method 'onClick'");
    view2131297439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qtlogin, "method 'onClick'");
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_phone, "method 'onClick'");
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_login_pwd, "method 'onClick'");
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_login_vcode, "method 'onClick'");
    view2131296381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_code, "method 'onClick'");
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login, "method 'onClick'");
    view2131297472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_password, "method 'onClick'");
    view2131296927 = view;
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
    // Guards against a second unbind, after which every view field would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners matters because each one holds the target activity, which the views
    // would otherwise keep reachable.
    view2131296928.setOnClickListener(null);
    view2131296928 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
    view2131297439.setOnClickListener(null);
    view2131297439 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131297472.setOnClickListener(null);
    view2131297472 = null;
    view2131296927.setOnClickListener(null);
    view2131296927 = null;
  }
}
