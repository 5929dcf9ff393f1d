/*
 * Binds GroupSettingActivity's annotated views and click handler in the ButterKnife style. The
 * constructor looks up each required view under the source, casts some into the activity's fields,
 * and gives eight views a DebouncingOnClickListener that calls onItemClick, keeping each of those
 * views in a field. unbind clears the fields and listeners again and may succeed only once per
 * binding.
 */
package com.alrera.im.push.activity.chat.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class GroupSettingActivity_ViewBinding implements Unbinder {
  private GroupSettingActivity target;

  /**
   * Each of these fields holds one view that was given a click listener, so unbind can remove that
   * listener later.
   */
  private View view7f0901d7;

  private View view7f090151;

  private View view7f090100;

  private View view7f09004d;

  private View view7f0901cf;

  private View view7f0902c5;

  private View view7f0904fb;

  private View view7f0900fc;

  @UiThread
  public GroupSettingActivity_ViewBinding(GroupSettingActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSettingActivity_ViewBinding(final GroupSettingActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing from the layout or the view has another
    // type; the quoted text names the field or method in that error.
    target.groupMembersRv = Utils.findRequiredViewAsType(source, R.id.group_members_rv, "field 'groupMembersRv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.cbNotification = Utils.findRequiredViewAsType(source, R.id.cb_notification, "field 'cbNotification'", CheckBox.class);
    // group_members is both a field and a click target, so it is found once as a plain View, cast
    // for the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.group_members, "field 'groupMembers' and method 'onItemClick'");
    target.groupMembers = Utils.castView(view, R.id.group_members, "field 'groupMembers'", RelativeLayout.class);
    view7f0901d7 = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until it is
    // re-enabled on a later main-thread pass, so a double tap runs onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    target.gmFiveTvnum = Utils.findRequiredViewAsType(source, R.id.gm_five_tvnum, "field 'gmFiveTvnum'", TextView.class);
    // The remaining views are only click targets and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onItemClick'");
    view7f09004d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupNotice, "method 'onItemClick'");
    view7f0901cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manageGroup, "method 'onItemClick'");
    view7f0902c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userAlias, "method 'onItemClick'");
    view7f0904fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_chat_history, "method 'onItemClick'");
    view7f090100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_group_chat, "method 'onItemClick'");
    view7f090151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chg_group_name, "method 'onItemClick'");
    view7f0900fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSettingActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupMembersRv = null;
    target.tvTitle = null;
    target.cbNotification = null;
    target.groupMembers = null;
    target.gmFiveTvnum = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views
    // stop referencing it.
    view7f0901d7.setOnClickListener(null);
    view7f0901d7 = null;
    view7f09004d.setOnClickListener(null);
    view7f09004d = null;
    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
    view7f0904fb.setOnClickListener(null);
    view7f0904fb = null;
    view7f090100.setOnClickListener(null);
    view7f090100 = null;
    view7f090151.setOnClickListener(null);
    view7f090151 = null;
    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
  }
}
