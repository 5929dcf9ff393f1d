/*
 * Defines the typed view holder for R.layout.activity_personal_apply_preview. It has the same
 * views as the personal apply binding, plus the btnSave text view and the ivAmicopay rounded
 * image. Each view with an id gets one final field, which the protected constructor sets once. The
 * static inflate overloads create the view tree and bind it in one step. The bind overloads wrap a
 * tree already inflated from this layout. Overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms, so all of them end
 * in inflateInternal or the base bind with this layout id.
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
import com.alrera.im.push.widget.roundiv.RoundedImageView;

/**
 * Callers use this abstract type. ActivityPersonalApplyPreviewBindingImpl is the class that finds
 * the views and passes them to the constructor.
 */
public abstract class ActivityPersonalApplyPreviewBinding extends ViewDataBinding {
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
  public final ImageButton btnClearTotalPrecision;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etIdcard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final RoundedImageView ivAmicopay;

  @NonNull
  public final RoundedImageView ivIdcard1;

  @NonNull
  public final RoundedImageView ivIdcard2;

  @NonNull
  public final ImageView ivTake;

  @NonNull
  public final ImageView ivTakeBg;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final TextView tvCountry;

  protected ActivityPersonalApplyPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImg, ImageButton btnClearCirculationNum,
      ImageButton btnClearName, ImageButton btnClearNick, ImageButton btnClearPushTime,
      ImageButton btnClearTotal, ImageButton btnClearTotalPrecision, TextView btnNext,
      TextView btnSave, EditText etAddress, EditText etEmail, EditText etIdcard, EditText etName,
      EditText etPhone, RoundedImageView ivAmicopay, RoundedImageView ivIdcard1,
      RoundedImageView ivIdcard2, ImageView ivTake, ImageView ivTakeBg, RelativeLayout rlTitle,
      MyScrollView scrollView, TextView tvCountry) {
    // _localFieldCount tells the base class how many observable fields to track; the preview
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are final and set only here, so each keeps pointing at the same view while the
    // binding lives. The @NonNull markers depend on the subclass passing views it found by id.
    this.backImg = backImg;
    this.btnClearCirculationNum = btnClearCirculationNum;
    this.btnClearName = btnClearName;
    this.btnClearNick = btnClearNick;
    this.btnClearPushTime = btnClearPushTime;
    this.btnClearTotal = btnClearTotal;
    this.btnClearTotalPrecision = btnClearTotalPrecision;
    this.btnNext = btnNext;
    // btnSave and ivAmicopay are the two fields this binding has that ActivityPersonalApplyBinding
    // lacks. Their constructor parameters sit between the fields they follow alphabetically.
    this.btnSave = btnSave;
    this.etAddress = etAddress;
    this.etEmail = etEmail;
    this.etIdcard = etIdcard;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivAmicopay = ivAmicopay;
    this.ivIdcard1 = ivIdcard1;
    this.ivIdcard2 = ivIdcard2;
    this.ivTake = ivTake;
    this.ivTakeBg = ivTakeBg;
    this.rlTitle = rlTitle;
    this.scrollView = scrollView;
    this.tvCountry = tvCountry;
  }

  @NonNull
  public static ActivityPersonalApplyPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null. If root is non-null and attachToRoot is false, root only
    // provides layout params for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalApplyPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen together; the concrete class returned is chosen by
    // R.layout.activity_personal_apply_preview, not by the type argument.
    return ViewDataBinding.<ActivityPersonalApplyPreviewBinding>inflateInternal(inflater, R.layout.activity_personal_apply_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalApplyPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params until it is added to
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalApplyPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form called with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityPersonalApplyPreviewBinding>inflateInternal(inflater, R.layout.activity_personal_apply_preview, null, false, component);
  }

  public static ActivityPersonalApplyPreviewBinding bind(@NonNull View view) {
    // For a view tree already inflated from this layout, for example after setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalApplyPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind chooses the binding by layout id and returns a plain ViewDataBinding. The cast
    // is only valid for views inflated from R.layout.activity_personal_apply_preview.
    return (ActivityPersonalApplyPreviewBinding)bind(component, view, R.layout.activity_personal_apply_preview);
  }
}
