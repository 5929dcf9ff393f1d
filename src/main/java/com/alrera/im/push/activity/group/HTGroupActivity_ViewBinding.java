/*
 * Connects the group chat screen's views to HTGroupActivity. The constructor fills the title,
 * navMoreIcon and allUnReadText fields and gives twelve views a click listener. Every listener
 * forwards to the activity's single onClick, which has to tell the views apart by id. Each clicked
 * view is also kept in a field of this class so that unbind can detach its listener later. Every
 * lookup is required, so the binding only works after the activity's layout has been set, and
 * unbind may run once.
 */
package com.alrera.im.push.activity.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class HTGroupActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the binding as already released.
   */
  private HTGroupActivity target;

  /**
   * These fields hold the clicked views only so that unbind can remove their listeners. The
   * navMoreIcon view is also stored on the activity, but the others are not.
   */
  private View view2131296467;

  private View view2131296656;

  private View view2131296462;

  private View view2131296386;

  private View view2131296459;

  private View view2131296461;

  private View view2131296470;

  private View view2131296454;

  private View view2131296655;

  private View view2131296659;

  private View view2131296660;

  private View view2131296661;

  @UiThread
  public HTGroupActivity_ViewBinding(HTGroupActivity target) {
    // Uses the window's decor view as the search root, so any view in the window's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HTGroupActivity_ViewBinding(final HTGroupActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view has another type, so a layout
    // change shows up here at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // One lookup serves both the navMoreIcon field and the click listener, and its description
    // names both for the error message.
    view = Utils.findRequiredView(source, R.id.imgbt, "field 'navMoreIcon' and method 'onClick'");
    target.navMoreIcon = Utils.castView(view, R.id.imgbt, "field 'navMoreIcon'", ImageView.class);
    view2131296467 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // and passes the rest on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.allUnReadText = Utils.findRequiredViewAsType(source, R.id.all_un_read, "field 'allUnReadText'", TextView.class);
    // From here on, views are looked up only to receive clicks, and none of them is stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_chatting_emoji, "method 'onClick'");
    view2131296656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatting_send_camera, "method 'onClick'");
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatting_voice_recordBtn, "method 'onClick'");
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatting_send_img, "method 'onClick'");
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_file_choose, "method 'onClick'");
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatting_view_send, "method 'onClick'");
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatting_plusBtn, "method 'onClick'");
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upward, "method 'onClick'");
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upward, "method 'onClick'");
    view2131296661 = view;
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
    HTGroupActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    // Nulling the activity's fields lets those views be released along with the activity.
    target.title = null;
    target.navMoreIcon = null;
    target.allUnReadText = null;

    // Removing each listener drops the anonymous class that refers to the activity, so the views
    // no longer keep the activity reachable.
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296656.setOnClickListener(null);
    view2131296656 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296661.setOnClickListener(null);
    view2131296661 = null;
  }
}
