/*
 * Exposes four views of activity_add_tag_member as public final fields: a LinearLayout, a
 * RecyclerView, a SideBar and a TextView. The static inflate and bind overloads all route to
 * ViewDataBinding with this layout's resource id. Those with no component argument first fetch
 * DataBindingUtil's default component. A subclass gathers the views and passes them through the
 * protected constructor, which stores each one once.
 */
package com.alrera.im.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.im.push.R;
import com.alrera.im.push.widget.country.SideBar;

/**
 * Holds the views of R.layout.activity_add_tag_member that the screen reads.
 */
public abstract class ActivityAddTagMemberBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout importGroupEase;

  @NonNull
  public final RecyclerView rvMemberList;

  @NonNull
  public final SideBar tagSidebar;

  @NonNull
  public final TextView tvDialog;

  /**
   * Parameters follow alphabetical field order; a subclass passes its views in this order.
   */
  protected ActivityAddTagMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout importGroupEase
      , RecyclerView rvMemberList
      , SideBar tagSidebar
      , TextView tvDialog
  ) {
    // The base class is set up before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.importGroupEase = importGroupEase;
    this.rvMemberList = rvMemberList;
    this.tagSidebar = tagSidebar;
    this.tvDialog = tvDialog;
  }

  @NonNull
  public static ActivityAddTagMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both forms inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityAddTagMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only takes effect when root is non-null.
    return ViewDataBinding.<ActivityAddTagMemberBinding>inflateInternal(inflater, R.layout.activity_add_tag_member, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddTagMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityAddTagMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is unattached and gets no layout params from a
    // parent.
    return ViewDataBinding.<ActivityAddTagMemberBinding>inflateInternal(inflater, R.layout.activity_add_tag_member, null, false, component);
  }

  public static ActivityAddTagMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityAddTagMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches this binding type to an existing view of this layout; the cast narrows the base
    // result.
    return (ActivityAddTagMemberBinding)bind(component, view, R.layout.activity_add_tag_member);
  }
}
