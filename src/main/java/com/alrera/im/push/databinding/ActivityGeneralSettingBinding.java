/*
 * Holds the three CheckBox views of activity_general_setting as final fields, passed in once by a
 * subclass constructor, which the settings screen reads or toggles. The inflate overloads build
 * the layout from scratch, while the bind overloads wrap a tree already inflated from it. Each
 * overload without a component adds DataBindingUtil's default one and calls the deprecated
 * variant, which passes R.layout.activity_general_setting to ViewDataBinding.
 */
package com.alrera.im.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrera.im.push.R;

/**
 * Holds the views of R.layout.activity_general_setting that the screen reads.
 */
public abstract class ActivityGeneralSettingBinding extends ViewDataBinding {
  /**
   * Final and NonNull, so callers can read its checked state without a null check once the binding
   * exists.
   */
  @NonNull
  public final CheckBox cbMsgAlert;

  /**
   * This is the second constructor argument because the parameters are ordered by field name, not
   * by position in the layout.
   */
  @NonNull
  public final CheckBox cbSpkSwitch;

  /**
   * Last in the alphabetical order, so a subclass passes it as the third view.
   */
  @NonNull
  public final CheckBox cbStranger;

  /**
   * Parameters follow alphabetical field order; a subclass passes its views in this order.
   */
  protected ActivityGeneralSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
      , CheckBox cbMsgAlert
      , CheckBox cbSpkSwitch
      , CheckBox cbStranger
  ) {
    // The parent is built first; only then are the checkbox fields assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbMsgAlert = cbMsgAlert;
    this.cbSpkSwitch = cbSpkSwitch;
    this.cbStranger = cbStranger;
  }

  @NonNull
  public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the views are not added to root, which only supplies layout params.
    return ViewDataBinding.<ActivityGeneralSettingBinding>inflateInternal(inflater, R.layout.activity_general_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false, getRoot() is left detached for the caller to place.
    return ViewDataBinding.<ActivityGeneralSettingBinding>inflateInternal(inflater, R.layout.activity_general_setting, null, false, component);
  }

  public static ActivityGeneralSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityGeneralSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class, which makes the narrowing cast hold.
    return (ActivityGeneralSettingBinding)bind(component, view, R.layout.activity_general_setting);
  }
}
