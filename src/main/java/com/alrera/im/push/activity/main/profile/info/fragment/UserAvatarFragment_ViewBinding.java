/*
 * Binds UserAvatarFragment's avatar image, back button, title and change button from its layout,
 * and routes clicks on the back and change buttons to its onViewClicked. unbind clears the four
 * fields and removes both listeners, and it throws if called a second time.
 */
package com.alrera.im.push.activity.main.profile.info.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

import uk.co.senab.photoview.PhotoView;

public class UserAvatarFragment_ViewBinding implements Unbinder {
    private UserAvatarFragment target;
    /**
     * These hold the two clickable views so unbind can remove their listeners.
     */
    private View backImgView;
    private View imgbtView;

    @UiThread
    public UserAvatarFragment_ViewBinding(UserAvatarFragment target, View source) {
        this.target = target;

        // A missing id or a view of another type throws here, at bind time.
        target.meIvAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'meIvAvatar'", PhotoView.class);
        View view = Utils.findRequiredView(source, R.id.back_img, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.back_img, "field 'ivBack'", ImageView.class);
        backImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imgbt, "field 'imgbt' and method 'onViewClicked'");
        target.imgbt = Utils.castView(view, R.id.imgbt, "field 'imgbt'", ImageView.class);
        imgbtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * this.target is cleared first, so a repeated call fails instead of clearing the bindings
     * twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserAvatarFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.meIvAvatar = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.imgbt = null;

        // Each listener captures the fragment, so it is removed before the view reference is
        // dropped.
        backImgView.setOnClickListener(null);
        backImgView = null;
        imgbtView.setOnClickListener(null);
        imgbtView = null;

    }
}
