/*
 * Abstract binding for activity_nasgo_success that declares no view fields, plus static factories
 * that inflate the layout or bind an existing root. Overloads without a component supply
 * DataBindingUtil's default and forward to their deprecated twins, which pass the layout id to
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
 * Binding for activity_nasgo_success. No caller reads a view of this layout through it.
 */
public abstract class ActivityNasgoSuccessBinding extends ViewDataBinding {

    /**
     * Only subclasses construct this.
     */
    protected ActivityNasgoSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // With nothing to store, this only forwards to ViewDataBinding; the subclass passes a
        // local field count of 0.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityNasgoSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null when none was installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityNasgoSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a null root the root element's layout params are dropped, and attachToRoot true
        // adds the inflated tree to root.
        return ViewDataBinding.<ActivityNasgoSuccessBinding>inflateInternal(inflater, R.layout.activity_nasgo_success, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNasgoSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityNasgoSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and never attached: the caller places the returned root.
        return ViewDataBinding.<ActivityNasgoSuccessBinding>inflateInternal(inflater, R.layout.activity_nasgo_success, null, false, component);
    }

    public static ActivityNasgoSuccessBinding bind(@NonNull View view) {
        // Uses the default component, as inflate does.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNasgoSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_nasgo_success, or the cast cannot hold.
        return (ActivityNasgoSuccessBinding)bind(component, view, R.layout.activity_nasgo_success);
    }
}
