/*
 * Exposes seven views of activity_big_file_view as public final fields: a Button, two ImageViews,
 * a LinearLayout, two TextViews and a ProgressBar. The static inflate and bind methods all end in
 * ViewDataBinding calls that carry this layout's resource id. The overloads without a component
 * argument supply DataBindingUtil's default component before delegating. A subclass finds the
 * views and passes them through the protected constructor, which stores each one once.
 */
package com.alrera.im.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrera.im.push.R;

/**
 * Holds the views of R.layout.activity_big_file_view that the screen reads.
 */
public abstract class ActivityBigFileViewBinding extends ViewDataBinding {
  @NonNull
  public final Button downloadBtn;

  @NonNull
  public final ImageView downloadCancel;

  @NonNull
  public final LinearLayout downloadShow;

  @NonNull
  public final TextView downloadTip;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView fileType;

  @NonNull
  public final ProgressBar progressFile;

  /**
   * Parameters follow alphabetical field order; a subclass passes its views in this order.
   */
  protected ActivityBigFileViewBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button downloadBtn
      , ImageView downloadCancel
      , LinearLayout downloadShow
      , TextView downloadTip
      , TextView fileName
      , ImageView fileType
      , ProgressBar progressFile
  ) {
    // The base class is set up before the seven fields are assigned; none is reassigned later.
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadBtn = downloadBtn;
    this.downloadCancel = downloadCancel;
    this.downloadShow = downloadShow;
    this.downloadTip = downloadTip;
    this.fileName = fileName;
    this.fileType = fileType;
    this.progressFile = progressFile;
  }

  @NonNull
  public static ActivityBigFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the result matches the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityBigFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot then has no effect and the root comes back unattached.
    return ViewDataBinding.<ActivityBigFileViewBinding>inflateInternal(inflater, R.layout.activity_big_file_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBigFileViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityBigFileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the caller to attach the returned root.
    return ViewDataBinding.<ActivityBigFileViewBinding>inflateInternal(inflater, R.layout.activity_big_file_view, null, false, component);
  }

  public static ActivityBigFileViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityBigFileViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast narrows the base result to this
    // type.
    return (ActivityBigFileViewBinding)bind(component, view, R.layout.activity_big_file_view);
  }
}
