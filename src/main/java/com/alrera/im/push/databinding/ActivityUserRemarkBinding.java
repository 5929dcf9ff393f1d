/*
 * Gives typed access to the two id-bearing views of R.layout.activity_user_remark, the ImageView
 * remarkCancel and the EditText remarkEt. inflate creates a new tree from the layout, and bind
 * wraps one that already exists. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call into
 * ViewDataBinding. A concrete subclass hands the views in through the protected constructor.
 */
package com.alrera.im.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrera.im.push.R;

public abstract class ActivityUserRemarkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView remarkCancel;

  @NonNull
  public final EditText remarkEt;

  /**
   * Views are stored in parameter order and never reassigned. _localFieldCount is passed up as the
   * number of observable fields the base class tracks.
   */
  protected ActivityUserRemarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView remarkCancel, EditText remarkEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remarkCancel = remarkCancel;
    this.remarkEt = remarkEt;
  }

  /**
   * Builds a tree with no parent; attach getRoot() before the views are shown.
   */
  @NonNull
  public static ActivityUserRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityUserRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false applies no parent's layout params.
    return ViewDataBinding.<ActivityUserRemarkBinding>inflateInternal(inflater, R.layout.activity_user_remark, null, false, component);
  }

  @NonNull
  public static ActivityUserRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this overload when root's layout params should apply; the tree is added to root only if
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityUserRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserRemarkBinding>inflateInternal(inflater, R.layout.activity_user_remark, root, attachToRoot, component);
  }

  public static ActivityUserRemarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityUserRemarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned for this layout id to this type.
    return (ActivityUserRemarkBinding)bind(component, view, R.layout.activity_user_remark);
  }
}
