/*
 * Binds GroupTransferActivity's view fields from a root view and routes taps on the back and done
 * views to onViewClicked. The constructor looks up each required view by id, casts it to the
 * field's type and keeps the two clickable views so that unbind can detach their listeners. unbind
 * clears every bound field and listener, and a second call throws.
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

public class GroupTransferActivity_ViewBinding implements Unbinder {
  private GroupTransferActivity target;

  private View backImgView;

  private View doneView;

  @UiThread
  public GroupTransferActivity_ViewBinding(GroupTransferActivity target) {
    // Without an explicit root, the window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupTransferActivity_ViewBinding(final GroupTransferActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // The debouncing listener ignores a click that arrives in quick succession after another. Both
    // buttons call the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.groupLrvFriend = Utils.findRequiredViewAsType(source, R.id.group_owner_trans, "field 'groupLrvFriend'", RecyclerView.class);
    target.groupTvDialog = Utils.findRequiredViewAsType(source, R.id.group_tv_dialog, "field 'groupTvDialog'", TextView.class);
    target.groupSidebar = Utils.findRequiredViewAsType(source, R.id.group_sidebar, "field 'groupSidebar'", SideBar.class);
    view = Utils.findRequiredView(source, R.id.done, "field 'tvDone' and method 'onViewClicked'");
    target.tvDone = Utils.castView(view, R.id.done, "field 'tvDone'", TextView.class);
    doneView = view;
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
    GroupTransferActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.title = null;
    target.groupLrvFriend = null;
    target.groupTvDialog = null;
    target.groupSidebar = null;
    target.tvDone = null;

    // Removing the listeners stops the views from holding a reference to the activity after
    // unbinding.
    backImgView.setOnClickListener(null);
    backImgView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
