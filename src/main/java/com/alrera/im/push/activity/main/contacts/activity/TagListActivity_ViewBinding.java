/*
 * Connects TagListActivity to its layout. It looks up the title view into tvTitle and sends clicks
 * on the back image, the new-tag row and the new-tag button to target.onClick. Each clickable view
 * is kept in a field so that unbind can detach its listener and drop the reference.
 */
package com.alrera.im.push.activity.main.contacts.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class TagListActivity_ViewBinding implements Unbinder {
  private TagListActivity target;

  private View view7f09004d;

  private View view7f0902a7;

  private View view7f090097;

  @UiThread
  public TagListActivity_ViewBinding(TagListActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagListActivity_ViewBinding(final TagListActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout lacks the id, and the quoted field or method name goes into
    // the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view7f09004d = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_tag, "method 'onClick'");
    view7f0902a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_new_tag, "method 'onClick'");
    view7f090097 = view;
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
    TagListActivity target = this.target;
    // A second unbind call throws instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    view7f09004d.setOnClickListener(null);
    view7f09004d = null;
    view7f0902a7.setOnClickListener(null);
    view7f0902a7 = null;
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
  }
}
