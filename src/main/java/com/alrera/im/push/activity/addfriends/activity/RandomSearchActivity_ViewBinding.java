/*
 * Looks up the random-search form's views under a given root and stores nine of them in the
 * activity's fields. It routes clicks on five other views to the activity's single onClick,
 * passing along the clicked view. Each listener is a ButterKnife debouncing listener, so a burst
 * of taps reaches onClick once. unbind reverses all of it: it clears the activity fields, detaches
 * the listeners and drops the kept views, and it may run only once per binding.
 */
package com.alrera.im.push.activity.addfriends.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

/**
 * Binds the random-search form of RandomSearchActivity and hands its back, search, gender, country
 * and done clicks to onClick.
 */
public class RandomSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws instead of touching cleared
   * views.
   */
  private RandomSearchActivity target;

  /**
   * This and the next four clickable views are held only so unbind can remove their listeners; the
   * activity never receives them as fields.
   */
  private View backImgView;

  private View randomSearchBgView;

  private View randomGenderEaseView;

  private View countrySelectView;

  private View doneView;

  @UiThread
  public RandomSearchActivity_ViewBinding(RandomSearchActivity target) {
    // Resolves views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is absent from source or has
   * another class. The layout must therefore contain every id below with the matching type.
   */
  @UiThread
  public RandomSearchActivity_ViewBinding(final RandomSearchActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each value is copied into its own field before the
    // next lookup replaces it.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.gender_text = Utils.findRequiredViewAsType(source, R.id.gender_text, "field 'gender_text'", TextView.class);
    target.male_radio = Utils.findRequiredViewAsType(source, R.id.male_radio, "field 'male_radio'", CheckBox.class);
    target.female_radio = Utils.findRequiredViewAsType(source, R.id.female_radio, "field 'female_radio'", CheckBox.class);
    target.all_radio = Utils.findRequiredViewAsType(source, R.id.all_radio, "field 'all_radio'", CheckBox.class);
    target.country_text = Utils.findRequiredViewAsType(source, R.id.country_text, "field 'country_text'", TextView.class);
    target.genderRadioGroup = Utils.findRequiredViewAsType(source, R.id.random_gender_radio_group, "field 'genderRadioGroup'", RelativeLayout.class);
    target.genderDivider = Utils.findRequiredViewAsType(source, R.id.random_gender_divider, "field 'genderDivider'", View.class);
    // The description string names the target method, so a missing back_img reports that onClick
    // could not be bound.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.random_search_bg, "method 'onClick'");
    randomSearchBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.random_gender_ease, "method 'onClick'");
    randomGenderEaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.country_select, "method 'onClick'");
    countrySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "method 'onClick'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RandomSearchActivity target = this.target;
    // Guards against a double unbind, which would otherwise dereference the already-nulled click
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields means the activity keeps no references into the old view tree
    // after unbind.
    target.title = null;
    target.et_search = null;
    target.gender_text = null;
    target.male_radio = null;
    target.female_radio = null;
    target.all_radio = null;
    target.country_text = null;
    target.genderRadioGroup = null;
    target.genderDivider = null;

    // Each listener is removed before its view is dropped, so a late click can no longer call back
    // into the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    randomSearchBgView.setOnClickListener(null);
    randomSearchBgView = null;
    randomGenderEaseView.setOnClickListener(null);
    randomGenderEaseView = null;
    countrySelectView.setOnClickListener(null);
    countrySelectView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
