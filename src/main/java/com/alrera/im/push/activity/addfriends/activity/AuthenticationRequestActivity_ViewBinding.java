/*
 * Connects AuthenticationRequestActivity to its layout. It looks up the title and back image into
 * the activity's fields and routes clicks on agree_btn and message_btn to the activity's onClick.
 * The two button views are kept so unbind can detach their listeners and clear every reference it
 * set.
 */
package com.alrera.im.push.activity.addfriends.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class AuthenticationRequestActivity_ViewBinding implements Unbinder {
  private AuthenticationRequestActivity target;

  private View agreeBtnView;

  private View messageBtnView;

  @UiThread
  public AuthenticationRequestActivity_ViewBinding(AuthenticationRequestActivity target) {
    // The one-argument form searches the window's decor view, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationRequestActivity_ViewBinding(final AuthenticationRequestActivity target,
      View source) {
    this.target = target;

    View view;
    // The string names the field in the exception thrown when the view is missing or has another
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'imageBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.agree_btn, "method 'onClick'");
    agreeBtnView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession before forwarding one
    // to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_btn, "method 'onClick'");
    messageBtnView = view;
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
    AuthenticationRequestActivity target = this.target;
    // A second unbind fails fast instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imageBack = null;

    agreeBtnView.setOnClickListener(null);
    agreeBtnView = null;
    messageBtnView.setOnClickListener(null);
    messageBtnView = null;
  }
}
