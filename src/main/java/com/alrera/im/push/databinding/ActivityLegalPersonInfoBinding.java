/*
 * Holds typed references to the fourteen views of the legal-person info layout. The constructor
 * sets them once and they stay final afterwards. Callers read fields such as etName or btnNext
 * directly instead of looking views up by id. Static methods either inflate
 * activity_legal_person_info or attach to a view already built from it. Overloads without a
 * component fall back to the library default, while the deprecated ones take a component
 * explicitly.
 */
package com.alrera.im.push.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrera.im.push.R;

public abstract class ActivityLegalPersonInfoBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView backImg;
    @NonNull
    public final android.widget.ImageButton btnClearName;
    @NonNull
    public final android.widget.ImageButton btnClearNick;
    @NonNull
    public final android.widget.ImageButton btnClearTotalPrecision;
    @NonNull
    public final android.widget.TextView btnNext;
    @NonNull
    public final android.widget.EditText etIdcard;
    @NonNull
    public final android.widget.EditText etName;
    @NonNull
    public final android.widget.EditText etPhone;
    /**
     * This field and idcard2 use an image view type from the app's own widget package; the view in
     * the layout must be of this type, or the cast in the subclass fails.
     */
    @NonNull
    public final com.alrera.im.push.widget.roundiv.RoundedImageView idcard1;
    @NonNull
    public final com.alrera.im.push.widget.roundiv.RoundedImageView idcard2;
    @NonNull
    public final android.widget.ImageView ivTake;
    @NonNull
    public final android.widget.ImageView ivTakeBg;
    @NonNull
    public final android.widget.RelativeLayout rlTitle;
    /**
     * The scroll view is likewise an app widget type, so the layout and this field type must
     * agree.
     */
    @NonNull
    public final com.alrera.im.push.widget.MyScrollView scrollView;

    /**
     * Parameters follow the field order; the subclass maps each one from its own slot in the
     * bindings array, which is not the same order.
     */
    protected ActivityLegalPersonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backImg
        , android.widget.ImageButton btnClearName
        , android.widget.ImageButton btnClearNick
        , android.widget.ImageButton btnClearTotalPrecision
        , android.widget.TextView btnNext
        , android.widget.EditText etIdcard
        , android.widget.EditText etName
        , android.widget.EditText etPhone
        , com.alrera.im.push.widget.roundiv.RoundedImageView idcard1
        , com.alrera.im.push.widget.roundiv.RoundedImageView idcard2
        , android.widget.ImageView ivTake
        , android.widget.ImageView ivTakeBg
        , android.widget.RelativeLayout rlTitle
        , com.alrera.im.push.widget.MyScrollView scrollView
    ) {
        // The library state is set up by super before any field is assigned, and these final
        // fields are written only here.
        super(_bindingComponent, _root, _localFieldCount);
        this.backImg = backImg;
        this.btnClearName = btnClearName;
        this.btnClearNick = btnClearNick;
        this.btnClearTotalPrecision = btnClearTotalPrecision;
        this.btnNext = btnNext;
        this.etIdcard = etIdcard;
        this.etName = etName;
        this.etPhone = etPhone;
        this.idcard1 = idcard1;
        this.idcard2 = idcard2;
        this.ivTake = ivTake;
        this.ivTakeBg = ivTakeBg;
        this.rlTitle = rlTitle;
        this.scrollView = scrollView;
    }

    @NonNull
    public static ActivityLegalPersonInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers that need no component use this form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLegalPersonInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates by layout resource id and casts the result; the library creates the concrete
        // subclass registered for that layout.
        return (ActivityLegalPersonInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_legal_person_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLegalPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLegalPersonInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The view is created without a parent and not attached, so layout params from a parent
        // are not applied.
        return (ActivityLegalPersonInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_legal_person_info, null, false, bindingComponent);
    }
    public static ActivityLegalPersonInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLegalPersonInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if the view was inflated from activity_legal_person_info.
        return (ActivityLegalPersonInfoBinding)bind(bindingComponent, view, R.layout.activity_legal_person_info);
    }
}
