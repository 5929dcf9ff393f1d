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
 * Binding for activity_transfer_owner. Its screens bind their views with ButterKnife, so no
 * caller reads a view through this class.
 */
public abstract class ActivityTransferOwnerBinding extends ViewDataBinding {

    /**
     * Only subclasses construct this.
     */
    protected ActivityTransferOwnerBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityTransferOwnerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTransferOwnerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTransferOwnerBinding>inflateInternal(inflater, R.layout.activity_transfer_owner, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTransferOwnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTransferOwnerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and never attached: the caller places the returned root.
        return ViewDataBinding.<ActivityTransferOwnerBinding>inflateInternal(inflater, R.layout.activity_transfer_owner, null, false, component);
    }

    public static ActivityTransferOwnerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTransferOwnerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_transfer_owner, or the cast cannot hold.
        return (ActivityTransferOwnerBinding)bind(component, view, R.layout.activity_transfer_owner);
    }
}
