/*
 * Exposes the views of R.layout.activity_up_currency_success as typed public final fields, so
 * screen code can reach them without findViewById. The static inflate overloads build a new view
 * tree from that layout, and the bind overloads wrap a tree that already exists. Both paths end in
 * ViewDataBinding, which creates the concrete subclass and hands it the views through the
 * protected constructor. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which name the
 * layout id.
 */
package com.alrera.im.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Abstract, so only a subclass that knows where each view sits in the tree can build it; callers
 * get instances from inflate or bind rather than from a constructor call.
 */
public abstract class ActivityUpCurrencySuccessBinding extends ViewDataBinding {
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
  public final ImageButton btnClearOfficial;

  @NonNull
  public final ImageButton btnClearPushTime;

  @NonNull
  public final ImageButton btnClearTotal;

  @NonNull
  public final ImageButton btnClearTotalPrecision;

  @NonNull
  public final ImageButton btnClearWhitePaper;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ImageButton btnUpWhitePaper;

  @NonNull
  public final EditText edIntroduction;

  @NonNull
  public final TextView edWhitePager;

  @NonNull
  public final EditText etBtcName;

  @NonNull
  public final EditText etBtcNick;

  @NonNull
  public final EditText etBtcTotal;

  @NonNull
  public final EditText etBtcTotalLiu;

  @NonNull
  public final EditText etBtcTotalPrecision;

  @NonNull
  public final TextView etPublicTime;

  @NonNull
  public final EditText etWebsite;

  @NonNull
  public final RoundedImageView ivLogo;

  @NonNull
  public final RoundedImageView ivLogoBg;

  @NonNull
  public final LinearLayout llWebsite;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final LinearLayout rlWhitePager;

  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final TextView tvWardNum;

  /**
   * Fields are assigned in the order the parameters are declared, so a subclass must pass the
   * views in exactly this order. Many parameters share a type, such as the nine ImageButtons, so a
   * swapped argument still compiles but points a field at the wrong widget. _localFieldCount is
   * passed to the base class as the number of observable fields it has to track.
   */
  protected ActivityUpCurrencySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, ImageButton btnAddOfficial, ImageButton btnClearCirculationNum,
      ImageButton btnClearName, ImageButton btnClearNick, ImageButton btnClearOfficial,
      ImageButton btnClearPushTime, ImageButton btnClearTotal, ImageButton btnClearTotalPrecision,
      ImageButton btnClearWhitePaper, TextView btnSave, TextView btnSubmit,
      ImageButton btnUpWhitePaper, EditText edIntroduction, TextView edWhitePager,
      EditText etBtcName, EditText etBtcNick, EditText etBtcTotal, EditText etBtcTotalLiu,
      EditText etBtcTotalPrecision, TextView etPublicTime, EditText etWebsite,
      RoundedImageView ivLogo, RoundedImageView ivLogoBg, LinearLayout llWebsite,
      RelativeLayout rlTitle, LinearLayout rlWhitePager, MyScrollView scrollView,
      TextView tvWardNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.btnAddOfficial = btnAddOfficial;
    this.btnClearCirculationNum = btnClearCirculationNum;
    this.btnClearName = btnClearName;
    this.btnClearNick = btnClearNick;
    this.btnClearOfficial = btnClearOfficial;
    this.btnClearPushTime = btnClearPushTime;
    this.btnClearTotal = btnClearTotal;
    this.btnClearTotalPrecision = btnClearTotalPrecision;
    this.btnClearWhitePaper = btnClearWhitePaper;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.btnUpWhitePaper = btnUpWhitePaper;
    this.edIntroduction = edIntroduction;
    this.edWhitePager = edWhitePager;
    this.etBtcName = etBtcName;
    this.etBtcNick = etBtcNick;
    this.etBtcTotal = etBtcTotal;
    this.etBtcTotalLiu = etBtcTotalLiu;
    this.etBtcTotalPrecision = etBtcTotalPrecision;
    this.etPublicTime = etPublicTime;
    this.etWebsite = etWebsite;
    this.ivLogo = ivLogo;
    this.ivLogoBg = ivLogoBg;
    this.llWebsite = llWebsite;
    this.rlTitle = rlTitle;
    this.rlWhitePager = rlWhitePager;
    this.scrollView = scrollView;
    this.tvWardNum = tvWardNum;
  }

  /**
   * Builds the layout with no parent, using the default binding component. The result is not
   * attached anywhere, so the caller must add binding.getRoot() to a window or parent, for example
   * with setContentView.
   */
  @NonNull
  public static ActivityUpCurrencySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityUpCurrencySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no parent's layout params are applied to the
    // root element when it is inflated.
    return ViewDataBinding.<ActivityUpCurrencySuccessBinding>inflateInternal(inflater, R.layout.activity_up_currency_success, null, false, component);
  }

  /**
   * Use this overload when root's layout params should apply to the new tree. When attachToRoot is
   * true, the tree is also added to root.
   */
  @NonNull
  public static ActivityUpCurrencySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityUpCurrencySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This call and the one above both name the layout id, and so does bind below. A layout change
    // therefore means updating each of those calls in this class.
    return ViewDataBinding.<ActivityUpCurrencySuccessBinding>inflateInternal(inflater, R.layout.activity_up_currency_success, root, attachToRoot, component);
  }

  /**
   * Wraps a view tree that was inflated elsewhere instead of creating a new one, filling in the
   * default component as inflate does.
   */
  public static ActivityUpCurrencySuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityUpCurrencySuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call looks up the binding for this layout id on the given view, and the cast
    // narrows its ViewDataBinding result to this type.
    return (ActivityUpCurrencySuccessBinding)bind(component, view, R.layout.activity_up_currency_success);
  }
}
