/*
 * Holds typed references to the three views of the activity_group_name_update layout: an EditText,
 * an ImageView and a TextView. Static inflate and bind methods create or attach the binding.
 * Overloads without a component use DataBindingUtil's default component and delegate to deprecated
 * versions, which pass the layout id to ViewDataBinding.
 */
package com.alrera.im.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrera.im.push.R;

public abstract class ActivityGroupNameUpdateBinding extends ViewDataBinding {
  @NonNull
  public final EditText groupName;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvLength;

  /**
   * The three views arrive already resolved and in this order, and are stored in final fields.
   */
  protected ActivityGroupNameUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText groupName, ImageView ivClear, TextView tvLength) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupName = groupName;
    this.ivClear = ivClear;
    this.tvLength = tvLength;
  }

  @NonNull
  public static ActivityGroupNameUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupNameUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout parameters, and becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<ActivityGroupNameUpdateBinding>inflateInternal(inflater, R.layout.activity_group_name_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupNameUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupNameUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, leaving the caller to place the returned root
    // view.
    return ViewDataBinding.<ActivityGroupNameUpdateBinding>inflateInternal(inflater, R.layout.activity_group_name_update, null, false, component);
  }

  public static ActivityGroupNameUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupNameUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding registered for activity_group_name_update on the given view and casts
    // it to this type.
    return (ActivityGroupNameUpdateBinding)bind(component, view, R.layout.activity_group_name_update);
  }
}
