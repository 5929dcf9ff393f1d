/*
 * Connects the group chat settings layout to its activity. The constructor finds five views and
 * stores them in the activity's fields. It also puts click listeners on eight views: each sends
 * taps to onItemClick, and the back image also calls localOnClick. Every clickable view is kept in
 * a private field so unbind can later remove its listener. unbind may run only once, and it clears
 * both the activity's fields and the listeners.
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

public class GroupChatSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives views and clicks; unbind sets it to null and uses that null to
   * detect a second unbind.
   */
  private GroupChatSettingActivity target;

  private View view2131296340;

  private View view2131296333;

  private View view2131296737;

  private View view2131296745;

  private View view2131296675;

  private View view2131296386;

  private View view2131296531;

  private View view2131296529;

  @UiThread
  public GroupChatSettingActivity_ViewBinding(GroupChatSettingActivity target) {
    // Searches the whole window, so the activity's layout must already be set or every required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatSettingActivity_ViewBinding(final GroupChatSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted field description in
    // its message, when the id is missing or the view has a different type.
    target.groupMembersRv = Utils.findRequiredViewAsType(source, R.id.group_members_rv, "field 'groupMembersRv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.cbNotification = Utils.findRequiredViewAsType(source, R.id.cb_notification, "field 'cbNotification'", CheckBox.class);
    // This view is both the groupMembers field and a click source, so it is found once and then
    // cast rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.group_members, "field 'groupMembers' and method 'onItemClick'");
    target.groupMembers = Utils.castView(view, R.id.group_members, "field 'groupMembers'", RelativeLayout.class);
    // Kept so unbind can detach this listener; the same store-then-listen step repeats for every
    // clickable view below.
    view2131296340 = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable
    // post has run, so a fast double tap reaches onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.gmFiveTvnum = Utils.findRequiredViewAsType(source, R.id.gm_five_tvnum, "field 'gmFiveTvnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onItemClick' and method 'localOnClick'");
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each back tap runs both handlers in this order: onItemClick first, then localOnClick.
        target.onItemClick(p0);
        target.localOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupNotice, "method 'onItemClick'");
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manageGroup, "method 'onItemClick'");
    view2131296745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userAlias, "method 'onItemClick'");
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_chat_history, "method 'onItemClick'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_group_chat, "method 'onItemClick'");
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chg_group_name, "method 'onItemClick'");
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatSettingActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining work, so any later call hits the check above.
    this.target = null;

    target.groupMembersRv = null;
    target.tvTitle = null;
    target.cbNotification = null;
    target.groupMembers = null;
    target.gmFiveTvnum = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it alive after unbinding.
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
  }
}
