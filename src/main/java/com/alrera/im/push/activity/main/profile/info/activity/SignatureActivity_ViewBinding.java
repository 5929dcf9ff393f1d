/*
 * Butter Knife binder that looks up SignatureActivity's title, back, done, edit and counter views
 * under a root view and stores them in the activity's fields. The back and done views get
 * debouncing click listeners that forward to the activity's onClick. unbind reverses this by
 * clearing those fields and detaching both listeners, and a second call throws.
 */
package com.alrera.im.push.activity.main.profile.info.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity target;

  /**
   * The two clickable views are held here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View view2131296333;

  private View view2131296605;

  @UiThread
  public SignatureActivity_ViewBinding(SignatureActivity target) {
    // Without an explicit root, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Required lookup: a missing back view fails binding, and the found view serves both as the
    // field and as the click source.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onClick'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", TextView.class);
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.meSignatureEdit = Utils.findRequiredViewAsType(source, R.id.me_signature_edit, "field 'meSignatureEdit'", EditText.class);
    target.meSignatureTvNum = Utils.findRequiredViewAsType(source, R.id.me_signature_tv_num, "field 'meSignatureTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignatureActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.backImg = null;
    target.done = null;
    target.meSignatureEdit = null;
    target.meSignatureTvNum = null;

    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
  }
}
