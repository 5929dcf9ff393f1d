/*
 * Butter Knife binder for TagForwardActivity that finds the done, title, search and clear views
 * under a root view and assigns them to the activity's fields. Done, clear and back each get a
 * debouncing click listener forwarding to onClick; back is wired for clicks only and has no field.
 * unbind clears the four fields, detaches all three listeners and throws if called again.
 */
package com.alrera.im.push.activity.main.profile.info.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class TagForwardActivity_ViewBinding implements Unbinder {
  private TagForwardActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View view2131296605;

  private View view2131296377;

  private View view2131296333;

  @UiThread
  public TagForwardActivity_ViewBinding(TagForwardActivity target) {
    // Without an explicit root, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagForwardActivity_ViewBinding(final TagForwardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onClick'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", TextView.class);
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onClick'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageButton.class);
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back needs only its click; the activity declares no field for it.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view2131296333 = view;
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
    TagForwardActivity target = this.target;
    // target is cleared on the first call, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.done = null;
    target.title = null;
    target.searchContent = null;
    target.btnClear = null;

    view2131296605.setOnClickListener(null);
    view2131296605 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
  }
}
