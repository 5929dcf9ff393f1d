/*
 * Exposes three views of activity_add_from_group, a SideBar, a TextView and a RecyclerView, as
 * public final fields so a screen can read them directly. Each inflate and bind overload ends in a
 * ViewDataBinding call that carries this layout's resource id. The forms without a component
 * argument look up DataBindingUtil's default component and delegate to the forms that take one. A
 * subclass collects the views and passes them through the protected constructor.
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
 * Holds the views of R.layout.activity_add_from_group that the screen reads.
 */
public abstract class ActivityAddFromGroupBinding extends ViewDataBinding {
  @NonNull
  public final SideBar groupSidebar;

  @NonNull
  public final TextView groupTvDialog;

  @NonNull
  public final RecyclerView rvGroupList;

  /**
   * Parameters follow alphabetical field order; a subclass passes its views in this order.
   */
  protected ActivityAddFromGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
      , SideBar groupSidebar
      , TextView groupTvDialog
      , RecyclerView rvGroupList
  ) {
    // The base constructor runs first; the views are then stored once in final fields and never
    // reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.groupSidebar = groupSidebar;
    this.groupTvDialog = groupTvDialog;
    this.rvGroupList = rvGroupList;
  }

  @NonNull
  public static ActivityAddFromGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, so this call and the four-argument form build
    // the same binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityAddFromGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is null, attachToRoot has no effect and the returned root is left unattached.
    return ViewDataBinding.<ActivityAddFromGroupBinding>inflateInternal(inflater, R.layout.activity_add_from_group, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddFromGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityAddFromGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityAddFromGroupBinding>inflateInternal(inflater, R.layout.activity_add_from_group, null, false, component);
  }

  public static ActivityAddFromGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityAddFromGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (ActivityAddFromGroupBinding)bind(component, view, R.layout.activity_add_from_group);
  }
}
