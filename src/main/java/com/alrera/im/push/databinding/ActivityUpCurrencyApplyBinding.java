/*
 * Base binding for activity_up_currency_apply, with no view fields and only static factories. The
 * inflate overloads that take no component fill in DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads. Those pass the layout id to
 * ViewDataBinding.inflateInternal, and bind goes through bind(component, view, layoutId) in the
 * same way. Callers get the binding that the library creates for this layout id, typed as this
 * class.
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
 * Binding for activity_up_currency_apply. No caller reads a view of this layout through it.
 */
public abstract class ActivityUpCurrencyApplyBinding extends ViewDataBinding {

    /**
     * Only subclasses construct this.
     */
    protected ActivityUpCurrencyApplyBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // The subclass passes 0 here, which matches its onFieldChange that observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityUpCurrencyApplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component, which is null when none has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUpCurrencyApplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ActivityUpCurrencyApplyBinding>inflateInternal(inflater, R.layout.activity_up_currency_apply, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityUpCurrencyApplyBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument component form, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUpCurrencyApplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and never attached: the caller places the returned root.
        return ViewDataBinding.<ActivityUpCurrencyApplyBinding>inflateInternal(inflater, R.layout.activity_up_currency_apply, null, false, component);
    }

    public static ActivityUpCurrencyApplyBinding bind(@NonNull View view) {
        // Same as the two-argument form, using the default component; the view is expected to be
        // the inflated root of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpCurrencyApplyBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_up_currency_apply, or the cast cannot hold.
        return (ActivityUpCurrencyApplyBinding)bind(component, view, R.layout.activity_up_currency_apply);
    }
}
