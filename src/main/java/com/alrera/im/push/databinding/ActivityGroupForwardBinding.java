/*
 * Gives typed access to the three named views of the activity_group_forward layout: a
 * RecyclerView, the app's SideBar widget, and a TextView. It also provides static inflate and bind
 * factories. The overloads without a component use DataBindingUtil's default component and
 * delegate to the deprecated overloads, which call ViewDataBinding with
 * R.layout.activity_group_forward. The subclass supplies the view instances to the protected
 * constructor, which fills the final fields once.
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

public abstract class ActivityGroupForwardBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView forwarLrvFriend;

  /**
   * Uses the app's SideBar class; the view with this id in the layout must be that type or the
   * subclass cast fails.
   */
  @NonNull
  public final SideBar forwarSidebar;

  @NonNull
  public final TextView forwarTvDialog;

  /**
   * The subclass passes bindings[1], [2] and [3] in this order, with 0 local fields.
   */
  protected ActivityGroupForwardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView forwarLrvFriend, SideBar forwarSidebar, TextView forwarTvDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forwarLrvFriend = forwarLrvFriend;
    this.forwarSidebar = forwarSidebar;
    this.forwarTvDialog = forwarTvDialog;
  }

  @NonNull
  public static ActivityGroupForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the tree is added to the non-null root; otherwise it is only
    // parented for layout params.
    return ViewDataBinding.<ActivityGroupForwardBinding>inflateInternal(inflater, R.layout.activity_group_forward, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupForwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns a detached tree that the caller must attach.
    return ViewDataBinding.<ActivityGroupForwardBinding>inflateInternal(inflater, R.layout.activity_group_forward, null, false, component);
  }

  public static ActivityGroupForwardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupForwardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_group_forward for the cast to this type to succeed.
    return (ActivityGroupForwardBinding)bind(component, view, R.layout.activity_group_forward);
  }
}
