/*
 * Supplies inflate and bind factories for activity_goup_members_list, whose binding keeps no view
 * fields, so the views are reached through getRoot(). Each short overload adds DataBindingUtil's
 * default component and calls the deprecated form with an explicit component. That form passes the
 * layout id to ViewDataBinding. Use inflate for new views and bind for a tree already inflated
 * from this layout.
 */
package com.alrera.im.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrera.im.push.R;

/**
 * Binding of R.layout.activity_goup_members_list. No class reads any of its views, so it holds none.
 */
public abstract class ActivityGoupMembersListBinding extends ViewDataBinding {
  /**
   * It keeps no state of its own and passes its arguments to ViewDataBinding, where a subclass
   * constructor reaches it.
   */
  protected ActivityGoupMembersListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityGoupMembersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes null as the component when no default has been set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityGoupMembersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated views are
    // added to it.
    return ViewDataBinding.<ActivityGoupMembersListBinding>inflateInternal(inflater, R.layout.activity_goup_members_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGoupMembersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityGoupMembersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the views without a parent, so the caller must place getRoot() itself.
    return ViewDataBinding.<ActivityGoupMembersListBinding>inflateInternal(inflater, R.layout.activity_goup_members_list, null, false, component);
  }

  public static ActivityGoupMembersListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityGoupMembersListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding, and the layout id picks
    // the class.
    return (ActivityGoupMembersListBinding)bind(component, view, R.layout.activity_goup_members_list);
  }
}
