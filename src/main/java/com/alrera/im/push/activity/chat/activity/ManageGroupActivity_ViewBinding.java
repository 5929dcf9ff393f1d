/*
 * Connects ManageGroupActivity to its inflated views. The constructor looks up the title and the
 * three checkboxes and stores them in the activity's fields. It then gives the back, transfer,
 * admin and apply-list views click listeners that forward to localOnClick or onClick, and keeps
 * those views so unbind can detach their listeners. unbind may run only once.
 */
package com.alrera.im.push.activity.chat.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class ManageGroupActivity_ViewBinding implements Unbinder {
  private ManageGroupActivity target;

  private View view2131296333;

  private View view2131297495;

  private View view2131297400;

  private View view2131296903;

  @UiThread
  public ManageGroupActivity_ViewBinding(ManageGroupActivity target) {
    // Uses the activity window's whole decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageGroupActivity_ViewBinding(final ManageGroupActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view has another type; the description string names the
    // field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.cbInvitartion = Utils.findRequiredViewAsType(source, R.id.cb_invitation, "field 'cbInvitartion'", CheckBox.class);
    target.cbAnonymousMode = Utils.findRequiredViewAsType(source, R.id.cb_anonymous_mode, "field 'cbAnonymousMode'", CheckBox.class);
    target.cbGroupChatBan = Utils.findRequiredViewAsType(source, R.id.cb_group_chat_ban, "field 'cbGroupChatBan'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'localOnClick'");
    view2131296333 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.localOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transOwn, "method 'onClick'");
    view2131297495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appAdmin, "method 'onClick'");
    view2131297400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply_list, "method 'onClick'");
    view2131296903 = view;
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
    ManageGroupActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.cbInvitartion = null;
    target.cbAnonymousMode = null;
    target.cbGroupChatBan = null;

    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131297495.setOnClickListener(null);
    view2131297495 = null;
    view2131297400.setOnClickListener(null);
    view2131297400 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
  }
}
