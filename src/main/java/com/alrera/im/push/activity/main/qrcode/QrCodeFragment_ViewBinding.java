/*
 * Wires QrCodeFragment's view fields to views in the inflated layout and routes back-button clicks
 * to onViewClicked. The constructor looks up each required id in source and fails if a view is
 * missing or has the wrong type. unbind clears every field and the click listener, and may run
 * only once.
 */
package com.alrera.im.push.activity.main.qrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;
import com.alrera.im.push.widget.roundiv.RoundedImageView;

public class QrCodeFragment_ViewBinding implements Unbinder {
    private QrCodeFragment target;

    /**
     * Kept so that unbind can detach the click listener set on it.
     */
    private View backImgView;

    @UiThread
    public QrCodeFragment_ViewBinding(QrCodeFragment target, View source) {
        this.target = target;

        View view;
        // Looks up back_img once, for both the field and the click listener; the description
        // string names both so a lookup error identifies them.
        target.backImg = Utils.castView(
                (view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'")),
                R.id.back_img, "field 'backImg'", ImageView.class);
        this.backImgView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so
        // onViewClicked is not fired repeatedly by a fast double tap.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked();
                    }
                });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'",
                TextView.class);
        target.qrinfoName = Utils.findRequiredViewAsType(source, R.id.qrinfo_name, "field 'qrinfoName'",
                TextView.class);
        target.qrinfoLocation = Utils.findRequiredViewAsType(source, R.id.qrinfo_location, "field 'qrinfoLocation'",
                TextView.class);
        target.qrinfoId = Utils.findRequiredViewAsType(source, R.id.qrinfo_id, "field 'qrinfoId'", TextView.class);
        target.qrinfoErweima = Utils.findRequiredViewAsType(source, R.id.qrinfo_erweima, "field 'qrinfoErweima'",
                ImageView.class);
        target.qrinfoTip = Utils.findRequiredViewAsType(source, R.id.qrinfo_tip, "field 'qrinfoTip'",
                TextView.class);
        target.qrinfoAvatar = Utils.findRequiredViewAsType(source, R.id.qrinfo_avatar, "field 'qrinfoAvatar'",
                RoundedImageView.class);
        target.qrinfoSex = Utils.findRequiredViewAsType(source, R.id.qrinfo_sex, "field 'qrinfoSex'",
                ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QrCodeFragment target = this.target;
        // A second unbind fails because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its references once its views are gone.
        target.backImg = null;
        target.title = null;
        target.qrinfoName = null;
        target.qrinfoLocation = null;
        target.qrinfoId = null;
        target.qrinfoErweima = null;
        target.qrinfoTip = null;
        target.qrinfoAvatar = null;
        target.qrinfoSex = null;

        this.backImgView.setOnClickListener(null);
        this.backImgView = null;


    }
}
