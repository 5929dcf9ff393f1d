/*
 * Holds a non-null reference to each view of the contact-info layout: the inputs, their clear
 * buttons, the submit button, the title bar and the scroll view. The inflate overloads build a
 * fresh tree from activity_contact_info, and bind wraps an existing one. Both go through
 * ViewDataBinding, which creates the concrete subclass and passes the views into the protected
 * constructor. Overloads without a component argument use DataBindingUtil's default component.
 */
package com.alrera.im.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrera.im.push.R;
import com.alrera.im.push.widget.MyScrollView;

public abstract class ActivityContactInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageButton btnClearCirculationNum;

  @NonNull
  public final ImageButton btnClearName;

  @NonNull
  public final ImageButton btnClearNick;

  @NonNull
  public final ImageButton btnClearPushTime;

  @NonNull
  public final ImageButton btnClearTotal;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final TextView tvCountry;

  /**
   * Views must be passed in alphabetical order of field name. Two arguments of the same type
   * swapped by mistake still compile but store the wrong view in both fields. _localFieldCount
   * goes to ViewDataBinding as the number of observable fields it tracks.
   */
  protected ActivityContactInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, ImageButton btnClearCirculationNum, ImageButton btnClearName,
      ImageButton btnClearNick, ImageButton btnClearPushTime, ImageButton btnClearTotal,
      TextView btnSubmit, EditText etAddress, EditText etEmail, EditText etName, EditText etPhone,
      RelativeLayout rlTitle, MyScrollView scrollView, TextView tvCountry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.btnClearCirculationNum = btnClearCirculationNum;
    this.btnClearName = btnClearName;
    this.btnClearNick = btnClearNick;
    this.btnClearPushTime = btnClearPushTime;
    this.btnClearTotal = btnClearTotal;
    this.btnSubmit = btnSubmit;
    this.etAddress = etAddress;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPhone = etPhone;
    this.rlTitle = rlTitle;
    this.scrollView = scrollView;
    this.tvCountry = tvCountry;
  }

  @NonNull
  public static ActivityContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the default component. If attachToRoot is true, the tree is added to root; if
    // false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding built for it.
    return ViewDataBinding.<ActivityContactInfoBinding>inflateInternal(inflater, R.layout.activity_contact_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the new root is not attached and gets no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContactInfoBinding>inflateInternal(inflater, R.layout.activity_contact_info, null, false, component);
  }

  public static ActivityContactInfoBinding bind(@NonNull View view) {
    // This is for a tree already inflated from activity_contact_info, such as an activity's
    // content view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library build the matching subclass. The cast holds only for a view
    // that came from this layout.
    return (ActivityContactInfoBinding)bind(component, view, R.layout.activity_contact_info);
  }
}
