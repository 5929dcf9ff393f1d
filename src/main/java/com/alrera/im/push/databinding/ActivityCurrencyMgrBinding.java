/*
 * Wraps the activity_currency_mgr layout in a binding type that holds no views and only supplies
 * factories. The plain inflate and bind overloads forward to the deprecated ones that take the
 * component as Object, passing DataBindingUtil's default component, which is null unless one was
 * set for the whole app. Those deprecated forms call ViewDataBinding with
 * R.layout.activity_currency_mgr.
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
 * Binding of R.layout.activity_currency_mgr. No class reads any of its views, so it holds none.
 */
public abstract class ActivityCurrencyMgrBinding extends ViewDataBinding {
  /**
   * The field count is handed to ViewDataBinding untouched; ActivityCurrencyMgrBindingImpl passes
   * 0.
   */
  protected ActivityCurrencyMgrBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCurrencyMgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityCurrencyMgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses whether the new tree is added to root; the binding comes back cast to
    // this type.
    return ViewDataBinding.<ActivityCurrencyMgrBinding>inflateInternal(inflater, R.layout.activity_currency_mgr, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCurrencyMgrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityCurrencyMgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the tree detached, with no layout parameters
    // from a container.
    return ViewDataBinding.<ActivityCurrencyMgrBinding>inflateInternal(inflater, R.layout.activity_currency_mgr, null, false, component);
  }

  public static ActivityCurrencyMgrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityCurrencyMgrBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for the root view of an activity_currency_mgr tree, as the result is cast to this
    // type.
    return (ActivityCurrencyMgrBinding)bind(component, view, R.layout.activity_currency_mgr);
  }
}
