/*
 * Abstract binding for activity_nasgo_up_currency with no view fields, plus static factories that
 * inflate the layout or bind an existing root. Each overload without a component adds
 * DataBindingUtil's default and delegates to its deprecated twin, which passes the layout id to
 * ViewDataBinding.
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
 * Binding for activity_nasgo_up_currency. No caller reads a view of this layout through it.
 */
public abstract class ActivityNasgoUpCurrencyBinding extends ViewDataBinding {

    /**
     * Only subclasses construct this.
     */
    protected ActivityNasgoUpCurrencyBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // There are no views to assign, and the subclass passes a local field count of 0.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityNasgoUpCurrencyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null if none was installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityNasgoUpCurrencyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root means the root element's layout params are dropped, and attachToRoot true
        // adds the tree to root.
        return ViewDataBinding.<ActivityNasgoUpCurrencyBinding>inflateInternal(inflater, R.layout.activity_nasgo_up_currency, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNasgoUpCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityNasgoUpCurrencyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and never attached: the caller places the returned root.
        return ViewDataBinding.<ActivityNasgoUpCurrencyBinding>inflateInternal(inflater, R.layout.activity_nasgo_up_currency, null, false, component);
    }

    public static ActivityNasgoUpCurrencyBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNasgoUpCurrencyBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_nasgo_up_currency, or the cast cannot hold.
        return (ActivityNasgoUpCurrencyBinding)bind(component, view, R.layout.activity_nasgo_up_currency);
    }
}
