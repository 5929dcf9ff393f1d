/*
 * Gives the activity_group_apply_list screen its list, a LuRecyclerView from the jdsjlzx
 * recyclerview library, as a final field that a subclass passes in once. The inflate overloads
 * create new views from the layout, while the bind overloads wrap an existing tree. Each short
 * overload adds DataBindingUtil's default component and calls a deprecated one, which passes the
 * layout id to ViewDataBinding. After creation, callers set up the list through this field.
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
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

/**
 * Holds the views of R.layout.activity_group_apply_list that the screen reads.
 */
public abstract class ActivityGroupApplyListBinding extends ViewDataBinding {
  /**
   * NonNull and final, so an adapter or layout manager can be set on it without a null check.
   */
  @NonNull
  public final LuRecyclerView groupApplyList;

  /**
   * Parameters follow alphabetical field order; a subclass passes its views in this order.
   */
  protected ActivityGroupApplyListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LuRecyclerView groupApplyList
  ) {
    // ViewDataBinding is set up before the list field is assigned; _localFieldCount sizes its
    // observed-field table.
    super(_bindingComponent, _root, _localFieldCount);
    this.groupApplyList = groupApplyList;
  }

  @NonNull
  public static ActivityGroupApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil is used when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityGroupApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params, and the caller decides where
    // the views go.
    return ViewDataBinding.<ActivityGroupApplyListBinding>inflateInternal(inflater, R.layout.activity_group_apply_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupApplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityGroupApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving getRoot() for the caller to attach.
    return ViewDataBinding.<ActivityGroupApplyListBinding>inflateInternal(inflater, R.layout.activity_group_apply_list, null, false, component);
  }

  public static ActivityGroupApplyListBinding bind(@NonNull View view) {
    // Use this for views already inflated from this layout rather than inflating them again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityGroupApplyListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting is needed because the base bind returns ViewDataBinding, and the layout id chooses
    // this binding class.
    return (ActivityGroupApplyListBinding)bind(component, view, R.layout.activity_group_apply_list);
  }
}
