/*
 * Binds BlockListActivity's annotated view fields and its click handler to views under a root
 * view. Each of the three clickable views is looked up, cast to its field type, kept in its own
 * field and given a DebouncingOnClickListener that forwards to target.onClick. unbind clears the
 * activity's fields and removes those listeners, and it may succeed only once.
 */
package com.alrera.im.push.activity.main.profile.info.activity;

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

public class BlockListActivity_ViewBinding implements Unbinder {
  private BlockListActivity target;

  private View view2131296333;

  private View view2131296605;

  private View view2131297470;

  @UiThread
  public BlockListActivity_ViewBinding(BlockListActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlockListActivity_ViewBinding(final BlockListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.back_img, "field 'ivBack'", ImageView.class);
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.done, "field 'tvDone' and method 'onClick'");
    target.tvDone = Utils.castView(view, R.id.done, "field 'tvDone'", TextView.class);
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_restore_block_list, "field 'tvRestore' and method 'onClick'");
    target.tvRestore = Utils.castView(view, R.id.tv_restore_block_list, "field 'tvRestore'", TextView.class);
    view2131297470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ryBlockList = Utils.findRequiredViewAsType(source, R.id.rv_block_list, "field 'ryBlockList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlockListActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvDone = null;
    target.tvRestore = null;
    target.ryBlockList = null;

    // Removing the listeners stops them from holding on to the activity after unbinding.
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
    view2131297470.setOnClickListener(null);
    view2131297470 = null;
  }
}
