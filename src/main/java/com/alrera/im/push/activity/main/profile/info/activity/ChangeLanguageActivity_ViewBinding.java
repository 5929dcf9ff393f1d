/*
 * Wires ChangeLanguageActivity's views for Butterknife. The constructor looks up the back image,
 * the title and both language check boxes and stores them in the activity's fields. It also
 * attaches a debouncing click listener to the back image, both check boxes and both language rows;
 * each listener passes the clicked view to onViewClicked, which tells them apart by id. The
 * binding keeps its own references to the five clickable views so unbind can detach their
 * listeners and clear the activity's fields, and unbind may run only once.
 */
package com.alrera.im.push.activity.main.profile.info.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

/**
 * Binds the back view, title and the two language check boxes of ChangeLanguageActivity and hands
 * the back, row and check-box clicks to onViewClicked.
 */
public class ChangeLanguageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings were already cleared.
   */
  private ChangeLanguageActivity target;

  private View backImgView;

  /**
   * The two row views have no field in the activity, so these references are the only way unbind
   * can reach their listeners.
   */
  private View languageBtrlCnView;

  private View languageBtrlEnView;

  private View meSettingsLanguageCbCnView;

  private View meSettingsLanguageCbEnView;

  @UiThread
  public ChangeLanguageActivity_ViewBinding(ChangeLanguageActivity target) {
    // Resolves views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeLanguageActivity_ViewBinding(final ChangeLanguageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread has
    // handled the first, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.me_settings_language_cb_cn, "field 'meSettingsLanguageCbCn' and method 'onViewClicked'");
    target.meSettingsLanguageCbCn = Utils.castView(view, R.id.me_settings_language_cb_cn, "field 'meSettingsLanguageCbCn'", CheckBox.class);
    meSettingsLanguageCbCnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_settings_language_cb_en, "field 'meSettingsLanguageCbEn' and method 'onViewClicked'");
    target.meSettingsLanguageCbEn = Utils.castView(view, R.id.me_settings_language_cb_en, "field 'meSettingsLanguageCbEn'", CheckBox.class);
    meSettingsLanguageCbEnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.language_btrl_cn, "method 'onViewClicked'");
    languageBtrlCnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.language_btrl_en, "method 'onViewClicked'");
    languageBtrlEnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLanguageActivity target = this.target;
    // A second call throws instead of passing quietly, because the fields below were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.title = null;
    target.meSettingsLanguageCbCn = null;
    target.meSettingsLanguageCbEn = null;

    // Removing each listener releases its anonymous class, which holds the activity through
    // target.
    backImgView.setOnClickListener(null);
    backImgView = null;
    languageBtrlCnView.setOnClickListener(null);
    languageBtrlCnView = null;
    languageBtrlEnView.setOnClickListener(null);
    languageBtrlEnView = null;
    meSettingsLanguageCbCnView.setOnClickListener(null);
    meSettingsLanguageCbCnView = null;
    meSettingsLanguageCbEnView.setOnClickListener(null);
    meSettingsLanguageCbEnView = null;
  }
}
