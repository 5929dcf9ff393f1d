/*
 * Exposes the three views of activity_tag_name_update as public final fields and supplies the
 * static inflate and bind factories for that layout. The protected constructor takes the views
 * already cast by a subclass and stores each one, so the references are fixed once the binding
 * exists. Factory overloads without a component fetch DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads. Those pass the layout id to ViewDataBinding.inflateInternal
 * or bind.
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
 * Views of activity_tag_name_update: the name field, its clear button and the alert line.
 */
public abstract class ActivityTagNameUpdateBinding extends ViewDataBinding {

    /**
     * Set once in the constructor, like the other two fields, and never reassigned.
     */
    @NonNull
    public final android.widget.EditText etContent;

    @NonNull
    public final android.widget.ImageView ivClear;

    @NonNull
    public final android.widget.TextView tvTagNameAlert;

    /**
     * Only subclasses construct this; the views come in field order.
     */
    protected ActivityTagNameUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etContent
        , android.widget.ImageView ivClear
        , android.widget.TextView tvTagNameAlert
        ) {
        // The local field count goes to ViewDataBinding unchanged; it is the number of fields the
        // binding observes.
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.ivClear = ivClear;
        this.tvTagNameAlert = tvTagNameAlert;
    }

    @NonNull
    public static ActivityTagNameUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTagNameUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters; with true, the inflated
        // tree is also added to root.
        return ViewDataBinding.<ActivityTagNameUpdateBinding>inflateInternal(inflater, R.layout.activity_tag_name_update, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTagNameUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTagNameUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and never attached: the caller places the returned root.
        return ViewDataBinding.<ActivityTagNameUpdateBinding>inflateInternal(inflater, R.layout.activity_tag_name_update, null, false, component);
    }

    public static ActivityTagNameUpdateBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated; nothing is inflated here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTagNameUpdateBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_tag_name_update, or the cast cannot hold.
        return (ActivityTagNameUpdateBinding)bind(component, view, R.layout.activity_tag_name_update);
    }
}
