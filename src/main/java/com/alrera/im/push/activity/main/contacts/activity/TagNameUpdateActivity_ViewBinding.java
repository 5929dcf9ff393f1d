/*
 * Connects TagNameUpdateActivity to its layout. It fills tvDone, tv_title and ivBack, and sends
 * clicks on the done, back, clear and root views to target.OnClick. The four clickable views are
 * held in fields so that unbind can remove their listeners and release them. unbind also sets the
 * three activity fields back to null.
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

public class TagNameUpdateActivity_ViewBinding implements Unbinder {
  private TagNameUpdateActivity target;

  private View view7f09015d;

  private View view7f09004d;

  private View view7f09023c;

  private View view7f09043d;

  @UiThread
  public TagNameUpdateActivity_ViewBinding(TagNameUpdateActivity target) {
    // Searches for the ids under the window's decor view, which covers the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagNameUpdateActivity_ViewBinding(final TagNameUpdateActivity target, View source) {
    this.target = target;

    View view;
    // done and back_img are each stored in an activity field and also wired for clicks. castView
    // fails if the found view is not a TextView or an ImageView respectively.
    view = Utils.findRequiredView(source, R.id.done, "field 'tvDone' and method 'OnClick'");
    target.tvDone = Utils.castView(view, R.id.done, "field 'tvDone'", TextView.class);
    view7f09015d = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so a
    // double tap cannot post tagNameUpdate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'ivBack' and method 'OnClick'");
    target.ivBack = Utils.castView(view, R.id.back_img, "field 'ivBack'", ImageView.class);
    view7f09004d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'OnClick'");
    view7f09023c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The root view is bound too, so taps outside the text field reach OnClick and hide the
    // keyboard.
    view = Utils.findRequiredView(source, R.id.tag_name_root_view, "method 'OnClick'");
    view7f09043d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TagNameUpdateActivity target = this.target;
    // A second unbind throws. The target is nulled before the views are released, so this binding
    // stops pointing at the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDone = null;
    target.tv_title = null;
    target.ivBack = null;

    view7f09015d.setOnClickListener(null);
    view7f09015d = null;
    view7f09004d.setOnClickListener(null);
    view7f09004d = null;
    view7f09023c.setOnClickListener(null);
    view7f09023c = null;
    view7f09043d.setOnClickListener(null);
    view7f09043d = null;
  }
}
