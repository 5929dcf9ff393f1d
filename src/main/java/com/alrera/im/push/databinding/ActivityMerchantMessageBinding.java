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
public abstract class ActivityMerchantMessageBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout merchantRefresh;
    /**
     * Set once from the constructor and final afterwards, like the refresh layout above it.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView messageList;

    /**
     * Only subclasses construct this. _localFieldCount tells the base class how many observable
     * fields it tracks, and _root is the root of the inflated layout.
     */
    protected ActivityMerchantMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout merchantRefresh
        , androidx.recyclerview.widget.RecyclerView messageList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.merchantRefresh = merchantRefresh;
        this.messageList = messageList;
    }

    //----------------------------------------------------------------------
    // INFLATE OVERLOADS BEGIN
    //----------------------------------------------------------------------
    @NonNull
    public static com.alrera.im.push.databinding.ActivityMerchantMessageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Falls back to the default binding component from DataBindingUtil, which stays null
        // unless the app sets one.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static com.alrera.im.push.databinding.ActivityMerchantMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // There is no parent and no attach, so the root comes back detached and its layout_
        // attributes are not resolved against a container.
        return (com.alrera.im.push.databinding.ActivityMerchantMessageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_message, null, false, bindingComponent);
    }

    @NonNull
    public static com.alrera.im.push.databinding.ActivityMerchantMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, parent only supplies layout params. With true, the root is
        // also added to it.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static com.alrera.im.push.databinding.ActivityMerchantMessageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (com.alrera.im.push.databinding.ActivityMerchantMessageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_merchant_message, parent, attachToParent, bindingComponent);
    }
    //----------------------------------------------------------------------
    // INFLATE OVERLOADS END
    //----------------------------------------------------------------------
    //----------------------------------------------------------------------
    // BINDING METHOD OVERLOADS BEGIN
    //----------------------------------------------------------------------
    public static com.alrera.im.push.databinding.ActivityMerchantMessageBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static com.alrera.im.push.databinding.ActivityMerchantMessageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of activity_merchant_message, not one of its children.
        return (com.alrera.im.push.databinding.ActivityMerchantMessageBinding)bind(bindingComponent, view, R.layout.activity_merchant_message);
    }
    //----------------------------------------------------------------------
    // BINDING METHOD OVERLOADS END
    //----------------------------------------------------------------------
}
