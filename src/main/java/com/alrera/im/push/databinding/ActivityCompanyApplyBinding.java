/*
 * Holds typed references to twenty-six views of the activity_company_apply layout, so callers read
 * fields instead of looking views up. A subclass maps the layout, casts each view and passes them
 * all to the protected constructor, which assigns them once. The static inflate and bind overloads
 * return instances by forwarding to ViewDataBinding with R.layout.activity_company_apply, and the
 * plain forms add DataBindingUtil's default component.
 */
package com.alrera.im.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrera.im.push.R;
import com.alrera.im.push.widget.MyScrollView;
import com.alrera.im.push.widget.roundiv.RoundedImageView;

/**
 * Holds the views of R.layout.activity_company_apply, each non-null once constructed.
 */
public abstract class ActivityCompanyApplyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageButton btnAddOfficial;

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
  public final ImageButton btnClearTotalPrecision;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final CheckBox cbApp;

  @NonNull
  public final CheckBox cbOther;

  @NonNull
  public final CheckBox cbPc;

  @NonNull
  public final CheckBox cbWeb;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etWebsite;

  /**
   * RoundedImageView and MyScrollView come from the app's own widget package, so the layout must
   * declare those classes for the casts to succeed.
   */
  @NonNull
  public final RoundedImageView ivLogo;

  @NonNull
  public final RoundedImageView ivLogoBg;

  @NonNull
  public final LinearLayout llWebsite;

  @NonNull
  public final RelativeLayout rlJynr;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvDocumentInfo;

  @NonNull
  public final TextView tvJynr;

  /**
   * Parameters follow alphabetical field order; a subclass passes its views in this order.
   */
  protected ActivityCompanyApplyBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView backImg
      , ImageButton btnAddOfficial
      , ImageButton btnClearCirculationNum
      , ImageButton btnClearName
      , ImageButton btnClearNick
      , ImageButton btnClearPushTime
      , ImageButton btnClearTotal
      , ImageButton btnClearTotalPrecision
      , TextView btnNext
      , CheckBox cbApp
      , CheckBox cbOther
      , CheckBox cbPc
      , CheckBox cbWeb
      , EditText etAddress
      , EditText etName
      , EditText etPhone
      , EditText etWebsite
      , RoundedImageView ivLogo
      , RoundedImageView ivLogoBg
      , LinearLayout llWebsite
      , RelativeLayout rlJynr
      , RelativeLayout rlTitle
      , MyScrollView scrollView
      , TextView tvCountry
      , TextView tvDocumentInfo
      , TextView tvJynr
  ) {
    // Java requires the super call first; ViewDataBinding takes the component, root and field
    // count before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment only stores the reference passed in; nothing is checked for null here.
    this.backImg = backImg;
    this.btnAddOfficial = btnAddOfficial;
    this.btnClearCirculationNum = btnClearCirculationNum;
    this.btnClearName = btnClearName;
    this.btnClearNick = btnClearNick;
    this.btnClearPushTime = btnClearPushTime;
    this.btnClearTotal = btnClearTotal;
    this.btnClearTotalPrecision = btnClearTotalPrecision;
    this.btnNext = btnNext;
    this.cbApp = cbApp;
    this.cbOther = cbOther;
    this.cbPc = cbPc;
    this.cbWeb = cbWeb;
    this.etAddress = etAddress;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etWebsite = etWebsite;
    this.ivLogo = ivLogo;
    this.ivLogoBg = ivLogoBg;
    this.llWebsite = llWebsite;
    this.rlJynr = rlJynr;
    this.rlTitle = rlTitle;
    this.scrollView = scrollView;
    this.tvCountry = tvCountry;
    this.tvDocumentInfo = tvDocumentInfo;
    this.tvJynr = tvJynr;
  }

  /**
   * Delegates with DataBindingUtil's default component, which is null unless one was registered
   * for the whole app.
   */
  @NonNull
  public static ActivityCompanyApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityCompanyApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the tree to root only if attachToRoot is true; a root that is given still supplies
    // layout parameters.
    return ViewDataBinding.<ActivityCompanyApplyBinding>inflateInternal(inflater, R.layout.activity_company_apply, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompanyApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityCompanyApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is built with no parent and stays detached until the caller adds it.
    return ViewDataBinding.<ActivityCompanyApplyBinding>inflateInternal(inflater, R.layout.activity_company_apply, null, false, component);
  }

  /**
   * For a view already inflated, for instance by setContentView, without inflating again.
   */
  public static ActivityCompanyApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityCompanyApplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view roots an activity_company_apply tree; a view from another layout does
    // not produce this type.
    return (ActivityCompanyApplyBinding)bind(component, view, R.layout.activity_company_apply);
  }
}
