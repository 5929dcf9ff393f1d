/*
 * Exposes an ImageView and a TextView of activity_block_list as public final fields. Each static
 * inflate and bind overload ends in a ViewDataBinding call with this layout's resource id. The
 * overloads without a component argument look up DataBindingUtil's default component and delegate.
 * A subclass collects the two views and passes them through the protected constructor.
 */
package com.alrera.im.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrera.im.push.R;

/**
 * Holds the views of R.layout.activity_block_list that the screen reads.
 */
public abstract class ActivityBlockListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView noBlackImg;

  @NonNull
  public final TextView noBlackTxt;

  /**
   * Parameters follow alphabetical field order; a subclass passes its views in this order.
   */
  protected ActivityBlockListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView noBlackImg
      , TextView noBlackTxt
  ) {
    // Base setup runs first; the two fields are then set once.
    super(_bindingComponent, _root, _localFieldCount);
    this.noBlackImg = noBlackImg;
    this.noBlackTxt = noBlackTxt;
  }

  @NonNull
  public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only takes effect when root is non-null.
    return ViewDataBinding.<ActivityBlockListBinding>inflateInternal(inflater, R.layout.activity_block_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the caller attaches the returned root.
    return ViewDataBinding.<ActivityBlockListBinding>inflateInternal(inflater, R.layout.activity_block_list, null, false, component);
  }

  public static ActivityBlockListBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityBlockListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return (ActivityBlockListBinding)bind(component, view, R.layout.activity_block_list);
  }
}
