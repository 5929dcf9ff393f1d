/*
 * Gives typed access to five views of R.layout.activity_user_details_setting, among them the
 * CheckBox userDetailsSetting and the RelativeLayout userSettingEase. inflate builds a new tree
 * from the layout, and bind wraps one that already exists. The short overloads add
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated overloads, which pass the
 * layout id to ViewDataBinding. The views arrive through the protected constructor from a concrete
 * subclass.
 */
package com.alrera.im.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrera.im.push.R;

public abstract class ActivityUserDetailsSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView detailsMore;

  @NonNull
  public final TextView remarkName;

  @NonNull
  public final CheckBox userDetailsSetting;

  @NonNull
  public final TextView userRemark;

  @NonNull
  public final RelativeLayout userSettingEase;

  /**
   * Parameters are assigned in declared order. remarkName and userRemark are both TextView, so
   * swapping them at a call site would compile but bind the wrong views.
   */
  protected ActivityUserDetailsSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView detailsMore, TextView remarkName,
      CheckBox userDetailsSetting, TextView userRemark, RelativeLayout userSettingEase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsMore = detailsMore;
    this.remarkName = remarkName;
    this.userDetailsSetting = userDetailsSetting;
    this.userRemark = userRemark;
    this.userSettingEase = userSettingEase;
  }

  /**
   * The result is not attached to any parent; the caller must attach getRoot().
   */
  @NonNull
  public static ActivityUserDetailsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityUserDetailsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserDetailsSettingBinding>inflateInternal(inflater, R.layout.activity_user_details_setting, null, false, component);
  }

  /**
   * Use this overload when root's layout params should govern the new tree's root element.
   */
  @NonNull
  public static ActivityUserDetailsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityUserDetailsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserDetailsSettingBinding>inflateInternal(inflater, R.layout.activity_user_details_setting, root, attachToRoot, component);
  }

  /**
   * Wraps a view tree that was inflated elsewhere, using the default component.
   */
  public static ActivityUserDetailsSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityUserDetailsSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding.
    return (ActivityUserDetailsSettingBinding)bind(component, view, R.layout.activity_user_details_setting);
  }
}
