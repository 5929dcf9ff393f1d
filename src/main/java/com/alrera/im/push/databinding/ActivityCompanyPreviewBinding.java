/*
 * Holds a non-null reference to each view of the company-preview layout and offers the factory
 * methods that produce such a binding. The inflate overloads build a new view tree from
 * activity_company_preview, and bind wraps a tree that has already been inflated. Both hand the
 * work to ViewDataBinding, which creates the concrete subclass and fills these fields through the
 * protected constructor. Overloads without a component argument pass DataBindingUtil's default
 * component. Because every field is final, the set of views is fixed once construction returns.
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

public abstract class ActivityCompanyPreviewBinding extends ViewDataBinding {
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

  /**
   * The views whose names contain Cont form a second group of clear buttons and inputs, separate
   * from the unprefixed name, phone, address and website views.
   */
  @NonNull
  public final ImageButton btnContClearCirculationNum;

  @NonNull
  public final ImageButton btnContClearNick;

  @NonNull
  public final ImageButton btnContClearPushTime;

  @NonNull
  public final ImageButton btnContClearTotal;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnSave;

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
  public final EditText etContAddress;

  @NonNull
  public final EditText etContEmail;

  @NonNull
  public final EditText etContName;

  @NonNull
  public final EditText etContPhone;

  /**
   * Together with etLegalName, this sits beside the idcard1 and idcard2 image views and the ivTake
   * and ivTakeBg views.
   */
  @NonNull
  public final EditText etIdcard;

  @NonNull
  public final EditText etLegalName;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etWebsite;

  @NonNull
  public final RoundedImageView idcard1;

  @NonNull
  public final RoundedImageView idcard2;

  @NonNull
  public final RoundedImageView ivLogo;

  @NonNull
  public final RoundedImageView ivLogoBg;

  @NonNull
  public final ImageView ivTake;

  @NonNull
  public final ImageView ivTakeBg;

  @NonNull
  public final LinearLayout llWebsite;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final TextView tvContCountry;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvDocumentInfo;

  @NonNull
  public final TextView tvJynr;

  /**
   * Parameters come in alphabetical order of field name, and a subclass must pass the views in
   * exactly this order. Swapping two arguments of the same type still compiles but stores the
   * wrong view in both fields. _localFieldCount goes to ViewDataBinding as the number of
   * observable fields to track.
   */
  protected ActivityCompanyPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, ImageButton btnAddOfficial, ImageButton btnClearCirculationNum,
      ImageButton btnClearName, ImageButton btnClearNick, ImageButton btnClearPushTime,
      ImageButton btnClearTotal, ImageButton btnClearTotalPrecision,
      ImageButton btnContClearCirculationNum, ImageButton btnContClearNick,
      ImageButton btnContClearPushTime, ImageButton btnContClearTotal, TextView btnNext,
      TextView btnSave, CheckBox cbApp, CheckBox cbOther, CheckBox cbPc, CheckBox cbWeb,
      EditText etAddress, EditText etContAddress, EditText etContEmail, EditText etContName,
      EditText etContPhone, EditText etIdcard, EditText etLegalName, EditText etName,
      EditText etPhone, EditText etWebsite, RoundedImageView idcard1, RoundedImageView idcard2,
      RoundedImageView ivLogo, RoundedImageView ivLogoBg, ImageView ivTake, ImageView ivTakeBg,
      LinearLayout llWebsite, RelativeLayout rlTitle, MyScrollView scrollView,
      TextView tvContCountry, TextView tvCountry, TextView tvDocumentInfo, TextView tvJynr) {
    // The super call must come first. After it, each final field is assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.btnAddOfficial = btnAddOfficial;
    this.btnClearCirculationNum = btnClearCirculationNum;
    this.btnClearName = btnClearName;
    this.btnClearNick = btnClearNick;
    this.btnClearPushTime = btnClearPushTime;
    this.btnClearTotal = btnClearTotal;
    this.btnClearTotalPrecision = btnClearTotalPrecision;
    this.btnContClearCirculationNum = btnContClearCirculationNum;
    this.btnContClearNick = btnContClearNick;
    this.btnContClearPushTime = btnContClearPushTime;
    this.btnContClearTotal = btnContClearTotal;
    this.btnNext = btnNext;
    this.btnSave = btnSave;
    this.cbApp = cbApp;
    this.cbOther = cbOther;
    this.cbPc = cbPc;
    this.cbWeb = cbWeb;
    this.etAddress = etAddress;
    this.etContAddress = etContAddress;
    this.etContEmail = etContEmail;
    this.etContName = etContName;
    this.etContPhone = etContPhone;
    this.etIdcard = etIdcard;
    this.etLegalName = etLegalName;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etWebsite = etWebsite;
    this.idcard1 = idcard1;
    this.idcard2 = idcard2;
    this.ivLogo = ivLogo;
    this.ivLogoBg = ivLogoBg;
    this.ivTake = ivTake;
    this.ivTakeBg = ivTakeBg;
    this.llWebsite = llWebsite;
    this.rlTitle = rlTitle;
    this.scrollView = scrollView;
    this.tvContCountry = tvContCountry;
    this.tvCountry = tvCountry;
    this.tvDocumentInfo = tvDocumentInfo;
    this.tvJynr = tvJynr;
  }

  @NonNull
  public static ActivityCompanyPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the default component. If attachToRoot is true, the new tree is added to root; if
    // false, root only supplies layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCompanyPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding built for it. component
    // is handed on to that binding.
    return ViewDataBinding.<ActivityCompanyPreviewBinding>inflateInternal(inflater, R.layout.activity_company_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompanyPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the new root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCompanyPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCompanyPreviewBinding>inflateInternal(inflater, R.layout.activity_company_preview, null, false, component);
  }

  public static ActivityCompanyPreviewBinding bind(@NonNull View view) {
    // This is for a view tree already inflated from activity_company_preview, for example one
    // passed to setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompanyPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the matching binding subclass. The cast assumes the view
    // really came from this layout.
    return (ActivityCompanyPreviewBinding)bind(component, view, R.layout.activity_company_preview);
  }
}
