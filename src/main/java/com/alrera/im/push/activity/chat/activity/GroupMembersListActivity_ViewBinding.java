/*
 * Connects the group member list screen's views to its activity fields and sends clicks on the
 * back image to the activity's onViewClicked. The one-argument constructor searches the window's
 * decor view, so the content view must already be set. The two-argument form looks up each
 * required view by id, casts it and stores it on the target. unbind clears those fields and
 * detaches the listener, and it works only once, because a second call finds target null and
 * throws.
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
import com.alrera.im.push.widget.country.SideBar;

/**
 * @Description:qunquanbuchengyuan
 */
public class GroupMembersListActivity_ViewBinding implements Unbinder {
  private GroupMembersListActivity target;

  /**
   * Holds on to the back image so unbind can still remove its click listener after the activity's
   * fields are cleared.
   */
  private View view7f090319;

  @UiThread
  public GroupMembersListActivity_ViewBinding(GroupMembersListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMembersListActivity_ViewBinding(final GroupMembersListActivity target, View source
  ) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view7f090319 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after an earlier one, then
    // passes the clicked view on to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.groupLrvFriend = Utils.findRequiredViewAsType(source, R.id.group_lrv_friend, "field 'groupLrvFriend'", RecyclerView.class);
    target.groupTvDialog = Utils.findRequiredViewAsType(source, R.id.group_tv_dialog, "field 'groupTvDialog'", TextView.class);
    target.groupSidebar = Utils.findRequiredViewAsType(source, R.id.group_sidebar, "field 'groupSidebar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMembersListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.title = null;
    target.groupLrvFriend = null;
    target.groupTvDialog = null;
    target.groupSidebar = null;

    view7f090319.setOnClickListener(null);
    view7f090319 = null;

  }
}
