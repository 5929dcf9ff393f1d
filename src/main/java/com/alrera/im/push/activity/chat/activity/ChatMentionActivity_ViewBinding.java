/*
 * Connects ChatMentionActivity to its layout. The source view is searched for title and back_img,
 * which are cast into tvTitle and ivBack. Each view gets a debouncing click listener that forwards
 * to the activity's onClick. unbind clears those fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.alrera.im.push.activity.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class ChatMentionActivity_ViewBinding implements Unbinder {
  private ChatMentionActivity target;

  private View view7f090458;

  private View view7f09004d;

  @UiThread
  public ChatMentionActivity_ViewBinding(ChatMentionActivity target) {
    // Uses the window's decor view as the root, so the ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatMentionActivity_ViewBinding(final ChatMentionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.title, "field 'tvTitle'", TextView.class);
    view7f090458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.back_img, "field 'ivBack'", ImageView.class);
    view7f09004d = view;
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
    ChatMentionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the "already cleared" check.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;

    view7f090458.setOnClickListener(null);
    view7f090458 = null;
    view7f09004d.setOnClickListener(null);
    view7f09004d = null;
  }
}
