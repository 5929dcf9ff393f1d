/*
 * Provides a typed binding for the activity_choose_merchant_apply layout that exposes no views
 * beyond the root kept by ViewDataBinding. Creation always goes through ViewDataBinding with this
 * one layout id. The inflate overloads build a new tree with or without a parent, bind wraps an
 * existing one, and the overloads without a component argument insert DataBindingUtil's default
 * component first.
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
 * Binding of R.layout.activity_choose_merchant_apply. No class reads any of its views, so it holds none.
 */
public abstract class ActivityChooseMerchantApplyBinding extends ViewDataBinding {
  protected ActivityChooseMerchantApplyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityChooseMerchantApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app set one with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityChooseMerchantApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseMerchantApplyBinding>inflateInternal(inflater, R.layout.activity_choose_merchant_apply, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseMerchantApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityChooseMerchantApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated without a parent and returned unattached.
    return ViewDataBinding.<ActivityChooseMerchantApplyBinding>inflateInternal(inflater, R.layout.activity_choose_merchant_apply, null, false, component);
  }

  public static ActivityChooseMerchantApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityChooseMerchantApplyBinding bind(@NonNull View view, @Nullable Object component) {
    // Only wraps views already under view; nothing is inflated, and the view must be a root of
    // this layout for the returned binding to be this type.
    return (ActivityChooseMerchantApplyBinding)bind(component, view, R.layout.activity_choose_merchant_apply);
  }
}
