/*
 * Gives code typed access to three views of the activity_chat_mention layout: a ListView, a
 * SideBar from the app's country widget package, and a LinearLayout. A subclass passes the views
 * through the protected constructor in alphabetical order of field name. The static inflate and
 * bind overloads create or wrap a binding for R.layout.activity_chat_mention, using
 * DataBindingUtil's default component when none is passed.
 */
package com.alrera.im.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrera.im.push.R;
import com.alrera.im.push.widget.country.SideBar;

/**
 * Holds the views of R.layout.activity_chat_mention that the screen reads.
 */
public abstract class ActivityChatMentionBinding extends ViewDataBinding {
  @NonNull
  public final ListView groupLrvFriend;

  /**
   * SideBar is an app class, so the layout must declare this view with that exact type or the
   * subclass's cast fails.
   */
  @NonNull
  public final SideBar groupSidebar;

  @NonNull
  public final LinearLayout llAtAllEase;

  /**
   * Parameters follow alphabetical field order; a subclass passes its views in this order.
   */
  protected ActivityChatMentionBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ListView groupLrvFriend
      , SideBar groupSidebar
      , LinearLayout llAtAllEase
  ) {
    // The three views are stored as given and never reassigned, as the fields are final.
    super(_bindingComponent, _root, _localFieldCount);
    this.groupLrvFriend = groupLrvFriend;
    this.groupSidebar = groupSidebar;
    this.llAtAllEase = llAtAllEase;
  }

  @NonNull
  public static ActivityChatMentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityChatMentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding of the inflated layout even when attachToRoot adds the tree to root.
    return ViewDataBinding.<ActivityChatMentionBinding>inflateInternal(inflater, R.layout.activity_chat_mention, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatMentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityChatMentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // must attach it.
    return ViewDataBinding.<ActivityChatMentionBinding>inflateInternal(inflater, R.layout.activity_chat_mention, null, false, component);
  }

  public static ActivityChatMentionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityChatMentionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChatMentionBinding)bind(component, view, R.layout.activity_chat_mention);
  }
}
