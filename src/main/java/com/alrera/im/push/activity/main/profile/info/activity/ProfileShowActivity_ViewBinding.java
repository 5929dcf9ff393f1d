/*
 * Binds ProfileShowActivity's views and clicks. The constructor looks up each view under the given
 * root, casts it and stores it in the matching target field, and for the five clickable views it
 * attaches a debouncing listener that calls onViewClicked. The view fields keep those clickable
 * views so that unbind can detach their listeners after nulling every bound field.
 */
package com.alrera.im.push.activity.main.profile.info.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class ProfileShowActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private ProfileShowActivity target;

  /**
   * Kept only so unbind can remove the listener set on it; the same holds for the other view
   * fields.
   */
  private View view2131296333;

  private View view2131296605;

  private View view2131297124;

  private View view2131297123;

  private View view2131296505;

  @UiThread
  public ProfileShowActivity_ViewBinding(ProfileShowActivity target) {
    // The one-argument form binds against the window's decor view, so every id is searched in the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileShowActivity_ViewBinding(final ProfileShowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing, and castView checks
    // the type the same way, so layout mismatches show up at bind time.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view2131296333 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onViewClicked'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", TextView.class);
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.profileImg = Utils.findRequiredViewAsType(source, R.id.profile_img, "field 'profileImg'", RecyclerView.class);
    target.photoLlBottommenu = Utils.findRequiredViewAsType(source, R.id.photo_ll_bottommenu, "field 'photoLlBottommenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.photo_bttv_forward, "field 'photoBttvForward' and method 'onViewClicked'");
    target.photoBttvForward = Utils.castView(view, R.id.photo_bttv_forward, "field 'photoBttvForward'", TextView.class);
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_bttv_delete, "field 'photoBttvDelete' and method 'onViewClicked'");
    target.photoBttvDelete = Utils.castView(view, R.id.photo_bttv_delete, "field 'photoBttvDelete'", TextView.class);
    view2131297123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_all_btn, "field 'checkAllBtn' and method 'onViewClicked'");
    target.checkAllBtn = Utils.castView(view, R.id.check_all_btn, "field 'checkAllBtn'", TextView.class);
    view2131296505 = view;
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
    ProfileShowActivity target = this.target;
    // Clearing target first makes any repeated unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.title = null;
    target.done = null;
    target.profileImg = null;
    target.photoLlBottommenu = null;
    target.photoBttvForward = null;
    target.photoBttvDelete = null;
    target.checkAllBtn = null;

    // Listeners are detached so the views stop referring to the activity.
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131297123.setOnClickListener(null);
    view2131297123 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
  }
}
