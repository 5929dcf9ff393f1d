/*
 * Connects TagCreateActivity to its layout: the constructor finds each required view in the decor
 * view or a given root, fills the back, done and title fields, and sends clicks on back, done, the
 * tag-name row and the add-member row to the activity's onClick(View). The four clickable views
 * are kept so unbind() can detach their listeners, and unbind() works only once.
 */
package com.alrera.im.push.activity.main.contacts.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class TagCreateActivity_ViewBinding implements Unbinder {
  private TagCreateActivity target;

  private View backImgView;

  private View doneView;

  /**
   * Stored only so its listener can be removed in unbind().
   */
  private View tvTagNameView;

  private View llAddMemberView;

  @UiThread
  public TagCreateActivity_ViewBinding(TagCreateActivity target) {
    // The decor view is the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagCreateActivity_ViewBinding(final TagCreateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.back_img, "field 'ivBack'", ImageView.class);
    backImgView = view;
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
    // The tag-name row and the add-member row get click handlers but no activity fields.
    view = Utils.findRequiredView(source, R.id.tv_tag_name, "method 'onClick'");
    tvTagNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_member, "method 'onClick'");
    llAddMemberView = view;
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
    TagCreateActivity target = this.target;
    // A second unbind() throws here instead of acting on views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvDone = null;
    target.tvTitle = null;

    // Detaching every listener leaves no view holding a reference to the activity through its
    // click handler.
    backImgView.setOnClickListener(null);
    backImgView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    tvTagNameView.setOnClickListener(null);
    tvTagNameView = null;
    llAddMemberView.setOnClickListener(null);
    llAddMemberView = null;
  }
}
