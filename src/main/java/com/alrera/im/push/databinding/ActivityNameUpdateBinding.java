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
public abstract class ActivityNameUpdateBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final android.widget.EditText etContent;
    /**
     * ivClear and the other view fields are final and set once from the constructor.
     */
    @NonNull
    public final android.widget.ImageView ivClear;
    @NonNull
    public final android.widget.TextView tvCaption;

    /**
     * Parameter order is etContent, ivClear, tvCaption. Subclasses map their slots onto this
     * order, not onto layout order.
     */
    protected ActivityNameUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etContent
        , android.widget.ImageView ivClear
        , android.widget.TextView tvCaption
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.ivClear = ivClear;
        this.tvCaption = tvCaption;
    }

    //----------------------------------------------------------------------
    // INFLATE OVERLOADS BEGIN
    //----------------------------------------------------------------------
    @NonNull
    public static com.alrera.im.push.databinding.ActivityNameUpdateBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same as passing DataBindingUtil's default component, which is null unless it is set
        // app-wide.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static com.alrera.im.push.databinding.ActivityNameUpdateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // parent is null and attach is false, so the root comes back detached, with no layout
        // params from a container.
        return (com.alrera.im.push.databinding.ActivityNameUpdateBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_name_update, null, false, bindingComponent);
    }

    @NonNull
    public static com.alrera.im.push.databinding.ActivityNameUpdateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Attach true also adds the root to parent. A null parent makes the attach flag
        // meaningless.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static com.alrera.im.push.databinding.ActivityNameUpdateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (com.alrera.im.push.databinding.ActivityNameUpdateBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_name_update, parent, attachToParent, bindingComponent);
    }
    //----------------------------------------------------------------------
    // INFLATE OVERLOADS END
    //----------------------------------------------------------------------
    //----------------------------------------------------------------------
    // BINDING METHOD OVERLOADS BEGIN
    //----------------------------------------------------------------------
    public static com.alrera.im.push.databinding.ActivityNameUpdateBinding bind(@NonNull View view) {
        // view must be the root inflated from activity_name_update.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static com.alrera.im.push.databinding.ActivityNameUpdateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (com.alrera.im.push.databinding.ActivityNameUpdateBinding)bind(bindingComponent, view, R.layout.activity_name_update);
    }
    //----------------------------------------------------------------------
    // BINDING METHOD OVERLOADS END
    //----------------------------------------------------------------------
}
