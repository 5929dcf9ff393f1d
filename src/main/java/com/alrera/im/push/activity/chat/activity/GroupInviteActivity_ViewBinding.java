/*
 * Connects the invite page's layout to its activity. Five views are found and stored in the
 * activity's fields. The back image and the confirm button both send clicks to the activity's
 * single onClick, which tells them apart by id. Both click sources are kept in fields so unbind
 * can remove their listeners, and unbind may run only once.
 */
package com.alrera.im.push.activity.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class GroupInviteActivity_ViewBinding implements Unbinder {
  private GroupInviteActivity target;

  private View view2131296333;

  private View view2131296393;

  @UiThread
  public GroupInviteActivity_ViewBinding(GroupInviteActivity target) {
    // Binds against the decor view, so the layout must already be set or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupInviteActivity_ViewBinding(final GroupInviteActivity target, View source) {
    this.target = target;

    View view;
    target.ryInvitedMember = Utils.findRequiredViewAsType(source, R.id.rv_member_list, "field 'ryInvitedMember'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // back_img is both a field and a click source, so it is found once and cast to ImageView.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.back_img, "field 'ivBack'", ImageView.class);
    view2131296333 = view;
    // The debounced listener drops a second tap that arrives before the re-enable post from the
    // first tap has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_Invite, "field 'tvInvite'", TextView.class);
    target.tv_notific = Utils.findRequiredViewAsType(source, R.id.tv_invitation_info, "field 'tv_notific'", TextView.class);
    // btn_confirm has no activity field; this stored reference is the only way unbind reaches it.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view2131296393 = view;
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
    GroupInviteActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryInvitedMember = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvInvite = null;
    target.tv_notific = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
  }
}
