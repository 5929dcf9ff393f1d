/*
 * Gives typed access to three views of R.layout.activity_upload_amipay_pic: backImg, btnSubmit and
 * ivAmicopay. Callers get an instance from inflate, which builds a new view tree from that layout,
 * or from bind, which wraps a tree that already exists. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which call into
 * ViewDataBinding with the layout id. A concrete subclass supplies the views through the protected
 * constructor.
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
import com.alrera.im.push.widget.roundiv.RoundedImageView;

public abstract class ActivityUploadAmipayPicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final RoundedImageView ivAmicopay;

  /**
   * A subclass must pass the views in parameter order. _localFieldCount goes to the base class as
   * the number of observable fields it watches.
   */
  protected ActivityUploadAmipayPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, TextView btnSubmit, RoundedImageView ivAmicopay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.btnSubmit = btnSubmit;
    this.ivAmicopay = ivAmicopay;
  }

  /**
   * Produces a tree that is not attached to anything; add getRoot() to a parent or window before
   * the views are shown.
   */
  @NonNull
  public static ActivityUploadAmipayPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityUploadAmipayPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no parent's layout params are applied to the
    // root element.
    return ViewDataBinding.<ActivityUploadAmipayPicBinding>inflateInternal(inflater, R.layout.activity_upload_amipay_pic, null, false, component);
  }

  /**
   * Applies root's layout params to the new tree, and also adds the tree to root when attachToRoot
   * is true.
   */
  @NonNull
  public static ActivityUploadAmipayPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityUploadAmipayPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUploadAmipayPicBinding>inflateInternal(inflater, R.layout.activity_upload_amipay_pic, root, attachToRoot, component);
  }

  /**
   * For a tree inflated elsewhere. The cast in the overload below narrows the base class result to
   * this type.
   */
  public static ActivityUploadAmipayPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityUploadAmipayPicBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityUploadAmipayPicBinding)bind(component, view, R.layout.activity_upload_amipay_pic);
  }
}
