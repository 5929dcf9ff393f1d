/*
 * Exposes five views of activity_auth_request as public final fields for the screen to fill: three
 * TextViews, a RoundedImageView and an ImageView. Every static inflate and bind path reaches
 * ViewDataBinding with this layout's resource id. The overloads that take no component look up
 * DataBindingUtil's default one first. A subclass finds the views and hands them to the protected
 * constructor, where each is stored once.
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

/**
 * Holds the views of R.layout.activity_auth_request that the screen reads.
 */
public abstract class ActivityAuthRequestBinding extends ViewDataBinding {
  @NonNull
  public final TextView authRequestContent;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView name;

  @NonNull
  public final RoundedImageView userImage;

  @NonNull
  public final ImageView userSex;

  /**
   * Parameters follow alphabetical field order; a subclass passes its views in this order.
   */
  protected ActivityAuthRequestBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView authRequestContent
      , TextView country
      , TextView name
      , RoundedImageView userImage
      , ImageView userSex
  ) {
    // Base setup comes first; the view fields are assigned after it and never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.authRequestContent = authRequestContent;
    this.country = country;
    this.name = name;
    this.userImage = userImage;
    this.userSex = userSex;
  }

  @NonNull
  public static ActivityAuthRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityAuthRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the new view is added to root before it is
    // returned.
    return ViewDataBinding.<ActivityAuthRequestBinding>inflateInternal(inflater, R.layout.activity_auth_request, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityAuthRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached root; the caller adds it to a parent.
    return ViewDataBinding.<ActivityAuthRequestBinding>inflateInternal(inflater, R.layout.activity_auth_request, null, false, component);
  }

  public static ActivityAuthRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityAuthRequestBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view already inflated from this layout and casts the base result to this type.
    return (ActivityAuthRequestBinding)bind(component, view, R.layout.activity_auth_request);
  }
}
