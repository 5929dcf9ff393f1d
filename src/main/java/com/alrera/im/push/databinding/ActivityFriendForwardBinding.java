/*
 * Exposes three views of activity_friend_forward as final fields: a RecyclerView, a SideBar and a
 * TextView. A subclass finds them in the inflated tree and passes them to the constructor. The
 * inflate overloads create new views, while the bind overloads wrap an existing tree. Each short
 * form adds DataBindingUtil's default component and calls a deprecated form that hands the layout
 * id to ViewDataBinding.
 */
package com.alrera.im.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.im.push.R;
import com.alrera.im.push.widget.country.SideBar;

/**
 * Holds the views of R.layout.activity_friend_forward that the screen reads.
 */
public abstract class ActivityFriendForwardBinding extends ViewDataBinding {
  /**
   * NonNull tells callers they need no null check before using this list.
   */
  @NonNull
  public final RecyclerView forwarLrvFriend;

  /**
   * The field type has to match the view class declared in the layout, or the subclass cast of its
   * slot fails.
   */
  @NonNull
  public final SideBar forwarSidebar;

  /**
   * Like the other two fields, it is final, so a reference taken once stays valid for this
   * binding.
   */
  @NonNull
  public final TextView forwarTvDialog;

  /**
   * Parameters follow alphabetical field order; a subclass passes its views in this order.
   */
  protected ActivityFriendForwardBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RecyclerView forwarLrvFriend
      , SideBar forwarSidebar
      , TextView forwarTvDialog
  ) {
    // The base class must be set up before the fields; _localFieldCount sizes its table of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.forwarLrvFriend = forwarLrvFriend;
    this.forwarSidebar = forwarSidebar;
    this.forwarTvDialog = forwarTvDialog;
  }

  @NonNull
  public static ActivityFriendForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityFriendForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new views are added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityFriendForwardBinding>inflateInternal(inflater, R.layout.activity_friend_forward, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFriendForwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityFriendForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so getRoot() must be attached by the caller.
    return ViewDataBinding.<ActivityFriendForwardBinding>inflateInternal(inflater, R.layout.activity_friend_forward, null, false, component);
  }

  public static ActivityFriendForwardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityFriendForwardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id decides which binding class ViewDataBinding.bind builds
    // for the view.
    return (ActivityFriendForwardBinding)bind(component, view, R.layout.activity_friend_forward);
  }
}
