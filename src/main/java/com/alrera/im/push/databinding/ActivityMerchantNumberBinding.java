package com.alrera.im.push.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrera.im.push.R;

/**
 * This class holds all of the {@link android.view.View} that have IDs in the layout file.  It
 * will be instantiated when using any of the inflate methods, or bind methods if a root View
 * is not involved.  One should use the Generated methods rather than directly constructing
 * this class, but the class may be used to store information such as the size of variable
 * Views, for example {@link android.widget.ScrollView}.
 */
public abstract class ActivityMerchantNumberBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final com.github.jdsjlzx.recyclerview.LuRecyclerView merchantList;
    @NonNull
    public final com.alrera.im.push.widget.country.SideBar merchantSidebar;
    @NonNull
    public final android.widget.TextView merchantTvDialog;

    /**
     * Argument order is list, side bar, then dialog text. Subclasses must pass the views in
     * exactly this order, because all three are assigned by position.
     */
    protected ActivityMerchantNumberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.jdsjlzx.recyclerview.LuRecyclerView merchantList
        , com.alrera.im.push.widget.country.SideBar merchantSidebar
        , android.widget.TextView merchantTvDialog
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.merchantList = merchantList;
        this.merchantSidebar = merchantSidebar;
        this.merchantTvDialog = merchantTvDialog;
    }

    //----------------------------------------------------------------------
    // INFLATE OVERLOADS BEGIN
    //----------------------------------------------------------------------
    @NonNull
    public static com.alrera.im.push.databinding.ActivityMerchantNumberBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates with the default component. The result is a detached root with no parent
        // layout params.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static com.alrera.im.push.databinding.ActivityMerchantNumberBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The layout id passed here decides which binding class comes back, which is what makes
        // the cast hold.
        return (com.alrera.im.push.databinding.ActivityMerchantNumberBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_number, null, false, bindingComponent);
    }

    @NonNull
    public static com.alrera.im.push.databinding.ActivityMerchantNumberBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // With a null parent this behaves like the single-argument inflate, because attachToParent
        // is then ignored.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static com.alrera.im.push.databinding.ActivityMerchantNumberBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The component is taken as Object and handed on unchanged. A null component is allowed.
        return (com.alrera.im.push.databinding.ActivityMerchantNumberBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_number, parent, attachToParent, bindingComponent);
    }
    //----------------------------------------------------------------------
    // INFLATE OVERLOADS END
    //----------------------------------------------------------------------
    //----------------------------------------------------------------------
    // BINDING METHOD OVERLOADS BEGIN
    //----------------------------------------------------------------------
    public static com.alrera.im.push.databinding.ActivityMerchantNumberBinding bind(@NonNull View view) {
        // view must be the root of activity_merchant_number, not one of its children.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static com.alrera.im.push.databinding.ActivityMerchantNumberBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id given here must match the one used by the inflate overloads above.
        return (com.alrera.im.push.databinding.ActivityMerchantNumberBinding)bind(bindingComponent, view, R.layout.activity_merchant_number);
    }
    //----------------------------------------------------------------------
    // BINDING METHOD OVERLOADS END
    //----------------------------------------------------------------------
}
