/*
 * Attaches a debouncing click listener to ten views of the search screen. Each listener forwards
 * the clicked view to SearchAllActivity.onClick, which must tell the views apart itself. No
 * activity fields are assigned; this binding keeps the only references to the ten views, solely so
 * unbind can detach them. unbind must run once: it nulls the target first and throws if called
 * again.
 */
package com.alrera.im.push.activity.addfriends.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

/**
 * Hands the search screen's category, more, cancel and clear clicks to SearchAllActivity.onClick.
 */
public class SearchAllActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which is how a repeated unbind is detected.
   */
  private SearchAllActivity target;

  /**
   * Each of the ten view fields below pairs with one listener installed in the constructor and
   * removed in unbind; adding a click means updating both places.
   */
  private View tvContactView;

  private View llMoreGroupView;

  private View llMoreChatView;

  private View llMoreContactView;

  private View llMoreCollectView;

  private View llMoreBusinessView;

  private View tvBusinessView;

  private View tvCancelView;

  private View tvChatView;

  private View btnClearView;

  @UiThread
  public SearchAllActivity_ViewBinding(SearchAllActivity target) {
    // Resolves views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view is looked up with findRequiredView, so a layout lacking any of the ten ids fails
   * here with an exception rather than at click time.
   */
  @UiThread
  public SearchAllActivity_ViewBinding(final SearchAllActivity target, View source) {
    this.target = target;

    // Holds each looked-up view only until it is stored in its field and given a listener.
    View view;
    // Every anonymous listener captures the final target, so clicks keep reaching this activity
    // instance until unbind removes the listeners.
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onClick'");
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five "more" rows are bound the same way as the tabs; onClick receives the row view and
    // must branch on its id.
    view = Utils.findRequiredView(source, R.id.ll_more_group, "method 'onClick'");
    llMoreGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_chat, "method 'onClick'");
    llMoreChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_contact, "method 'onClick'");
    llMoreContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_collect, "method 'onClick'");
    llMoreCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_business, "method 'onClick'");
    llMoreBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_business, "method 'onClick'");
    tvBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel and clear go through the same onClick as the category views; no separate handler
    // exists.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onClick'");
    tvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onClick'");
    btnClearView = view;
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
    SearchAllActivity target = this.target;
    // Throws on a second call; callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed in the same order they were added, and each reference is dropped after
    // its listener is cleared.
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    llMoreGroupView.setOnClickListener(null);
    llMoreGroupView = null;
    llMoreChatView.setOnClickListener(null);
    llMoreChatView = null;
    llMoreContactView.setOnClickListener(null);
    llMoreContactView = null;
    llMoreCollectView.setOnClickListener(null);
    llMoreCollectView = null;
    llMoreBusinessView.setOnClickListener(null);
    llMoreBusinessView = null;
    tvBusinessView.setOnClickListener(null);
    tvBusinessView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvChatView.setOnClickListener(null);
    tvChatView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
