/*
 * Binds the transfer-list screen's views into the fields of a ManagerApmActivity and routes taps
 * on the back and done views to its onViewClicked. The constructor looks up each required view in
 * a source view, casts it, assigns it to the activity, and keeps the clickable views in its own
 * fields. unbind undoes this: it clears the activity's fields and detaches the click listeners.
 * unbind may run only once per binding; a second call throws.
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

public class ManagerApmActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which serves as the marker that the bindings were already cleared.
   */
  private ManagerApmActivity target;

  /**
   * Kept so unbind can remove the listener even after the activity's backImg field has been
   * cleared.
   */
  private View backImgView;

  private View doneView;

  @UiThread
  public ManagerApmActivity_ViewBinding(ManagerApmActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerApmActivity_ViewBinding(final ManagerApmActivity target, View source) {
    this.target = target;

    View view;
    // The same lookup serves both the backImg field and the click binding, which is why the view
    // is fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onViewClicked.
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
    // The target is copied into a local before the field is nulled, so the activity's view fields
    // can still be cleared below.
    ManagerApmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.title = null;
    target.groupLrvFriend = null;
    target.groupTvDialog = null;
    target.groupSidebar = null;
    target.tvDone = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the view no
    // longer refers back to it.
    backImgView.setOnClickListener(null);
    backImgView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
