/*
 * Binds the fragment_company_commercial layout through the data binding library, either by
 * inflating it or by wrapping a view that was already inflated. Each overload without a component
 * argument fills in DataBindingUtil's default component and forwards to its deprecated twin. That
 * twin hands the layout id to ViewDataBinding, and the library builds the binding object that maps
 * the root.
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
 * Binding for fragment_company_commercial. No caller reads a view of this layout through it.
 */
public abstract class FragmentCompanyCommercialBinding extends ViewDataBinding {

    /**
     * Only subclasses construct this.
     */
    protected FragmentCompanyCommercialBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // Subclasses pass 0 here, as the layout has no observable fields to watch.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentCompanyCommercialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component stays null unless the app installs one through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCompanyCommercialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // As with LayoutInflater, attachToRoot true adds the view to root, while a root with false
        // only lends its layout params.
        return ViewDataBinding.<FragmentCompanyCommercialBinding>inflateInternal(inflater, R.layout.fragment_company_commercial, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCompanyCommercialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCompanyCommercialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and never attached: the caller places the returned root.
        return ViewDataBinding.<FragmentCompanyCommercialBinding>inflateInternal(inflater, R.layout.fragment_company_commercial, null, false, component);
    }

    /**
     * Wraps a root that was inflated elsewhere, without inflating it again.
     */
    public static FragmentCompanyCommercialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCompanyCommercialBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of fragment_company_commercial, or the cast cannot hold.
        return (FragmentCompanyCommercialBinding)bind(component, view, R.layout.fragment_company_commercial);
    }
}
