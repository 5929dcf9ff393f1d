/*
 * Holds five views of activity_merchant_details, plus static factories that inflate the layout or
 * bind an existing root. Overloads without a component forward DataBindingUtil's default component
 * to their deprecated twins, which hand the layout id to ViewDataBinding. A subclass supplies the
 * views through the protected constructor, typed to match the layout.
 */
package com.alrera.im.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrera.im.push.R;

/**
 * Views of activity_merchant_details: the merchant's avatar, name and description, and the follow
 * and unfollow buttons.
 */
public abstract class ActivityMerchantDetailsBinding extends ViewDataBinding {

    /**
     * The fields are final and assigned once, so each keeps naming the same view while the binding
     * lives.
     */
    @NonNull
    public final android.widget.TextView attentionMerchant;

    @NonNull
    public final android.widget.TextView cancelAttention;

    /**
     * Typed as RoundedImageView, so a subclass must cast its slot to that class for the
     * constructor to accept it.
     */
    @NonNull
    public final com.alrera.im.push.widget.roundiv.RoundedImageView merchantAvatar;

    @NonNull
    public final android.widget.TextView merchantContent;

    @NonNull
    public final android.widget.TextView merchantName;

    /**
     * Only subclasses construct this; the views come in field order.
     */
    protected ActivityMerchantDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView attentionMerchant
        , android.widget.TextView cancelAttention
        , com.alrera.im.push.widget.roundiv.RoundedImageView merchantAvatar
        , android.widget.TextView merchantContent
        , android.widget.TextView merchantName
        ) {
        // The local field count is the number of observables the subclass may watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.attentionMerchant = attentionMerchant;
        this.cancelAttention = cancelAttention;
        this.merchantAvatar = merchantAvatar;
        this.merchantContent = merchantContent;
        this.merchantName = merchantName;
    }

    @NonNull
    public static ActivityMerchantDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null if none was installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMerchantDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // LayoutInflater rules apply: a null root drops the root element's layout params, and
        // attachToRoot true adds the tree to root.
        return ViewDataBinding.<ActivityMerchantDetailsBinding>inflateInternal(inflater, R.layout.activity_merchant_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMerchantDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMerchantDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and never attached: the caller places the returned root.
        return ViewDataBinding.<ActivityMerchantDetailsBinding>inflateInternal(inflater, R.layout.activity_merchant_details, null, false, component);
    }

    public static ActivityMerchantDetailsBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMerchantDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_merchant_details, or the cast cannot hold.
        return (ActivityMerchantDetailsBinding)bind(component, view, R.layout.activity_merchant_details);
    }
}
