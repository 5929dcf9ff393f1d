/*
 * Connects AddTagMemberActivity to its layout: the constructor finds each required view by id,
 * stores the back, done, title and member-list views in the activity's fields, and routes clicks
 * on back, done and the import-from-group row to the activity's single onClick(View). The three
 * clickable views are also kept here so that unbind() can detach their listeners. unbind() clears
 * the activity's fields and listeners and may run only once per binding.
 */
package com.alrera.im.push.activity.main.contacts.activity;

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

public class AddTagMemberActivity_ViewBinding implements Unbinder {
  private AddTagMemberActivity target;

  /**
   * Kept only so unbind() can remove this view's click listener.
   */
  private View backImgView;

  private View doneView;

  private View importGroupEaseView;

  @UiThread
  public AddTagMemberActivity_ViewBinding(AddTagMemberActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTagMemberActivity_ViewBinding(final AddTagMemberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the root; the quoted description is only
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.back_img, "field 'ivBack'", ImageView.class);
    backImgView = view;
    // The debouncing listener drops a click that arrives before the previous one has been fully
    // handled, then forwards the view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "field 'tvDone' and method 'onClick'");
    target.tvDone = Utils.castView(view, R.id.done, "field 'tvDone'", TextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.rvTagMemberList = Utils.findRequiredViewAsType(source, R.id.rv_member_list, "field 'rvTagMemberList'", RecyclerView.class);
    // This row gets a click handler but no activity field, so only the local reference is kept.
    view = Utils.findRequiredView(source, R.id.import_group_ease, "method 'onClick'");
    importGroupEaseView = view;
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
    AddTagMemberActivity target = this.target;
    // A second unbind() fails here instead of dereferencing the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvDone = null;
    target.tvTitle = null;
    target.rvTagMemberList = null;

    // Removing the listeners stops the views from keeping the cleared activity reachable through
    // the anonymous listeners.
    backImgView.setOnClickListener(null);
    backImgView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    importGroupEaseView.setOnClickListener(null);
    importGroupEaseView = null;
  }
}
