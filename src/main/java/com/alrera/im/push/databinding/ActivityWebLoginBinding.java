/*
 * Base binding for activity_web_login, exposing one TextView as a final field. The concrete
 * subclass passes that TextView in through the protected constructor, taking it from slot 1 of the
 * mapped array. The inflate and bind overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those overloads
 * call ViewDataBinding with R.layout.activity_web_login, and the results are cast to this class.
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
 * Holds the log-out button of activity_web_login.
 */
public abstract class ActivityWebLoginBinding extends ViewDataBinding {

    /**
     * Filled with the view whose id is login_out_amico, taken from slot 1 of the mapped array.
     */
    @NonNull
    public final android.widget.TextView loginOutAmico;

    /**
     * Only subclasses construct this; the views come in field order.
     */
    protected ActivityWebLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView loginOutAmico
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once, after super, and never reassigned.
        this.loginOutAmico = loginOutAmico;
    }

    @NonNull
    public static ActivityWebLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated layout to root; false uses root only for layout
        // parameters.
        return ViewDataBinding.<ActivityWebLoginBinding>inflateInternal(inflater, R.layout.activity_web_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWebLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and never attached: the caller places the returned root.
        return ViewDataBinding.<ActivityWebLoginBinding>inflateInternal(inflater, R.layout.activity_web_login, null, false, component);
    }

    public static ActivityWebLoginBinding bind(@NonNull View view) {
        // Forwards with the default component; the view has to be the root of this layout for the
        // cast to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_web_login, or the cast cannot hold.
        return (ActivityWebLoginBinding)bind(component, view, R.layout.activity_web_login);
    }
}
