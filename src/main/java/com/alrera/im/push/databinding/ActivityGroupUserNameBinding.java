/*
 * Exposes the three views of the group user-name layout as public final fields. Static methods
 * return a binding either by inflating activity_group_user_name or by attaching to a view already
 * inflated from it. Every overload that takes no component passes the library's default component.
 */
package com.alrera.im.push.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alrera.im.push.R;

public abstract class ActivityGroupUserNameBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivClear;
    @NonNull
    public final android.widget.EditText nickname;
    @NonNull
    public final android.widget.TextView tvLength;

    protected ActivityGroupUserNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClear
        , android.widget.EditText nickname
        , android.widget.TextView tvLength
    ) {
        // The local field count goes to the library, which sizes its table of observed fields from
        // it; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClear = ivClear;
        this.nickname = nickname;
        this.tvLength = tvLength;
    }

    @NonNull
    public static ActivityGroupUserNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new view is added to root; when root is given it still
        // supplies the layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGroupUserNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityGroupUserNameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_group_user_name, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGroupUserNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGroupUserNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attach set to false, the caller must add the returned root view to a
        // hierarchy itself.
        return (ActivityGroupUserNameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_group_user_name, null, false, bindingComponent);
    }
    public static ActivityGroupUserNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityGroupUserNameBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from activity_group_user_name, because the
        // library picks the binding class by that layout id.
        return (ActivityGroupUserNameBinding)bind(bindingComponent, view, R.layout.activity_group_user_name);
    }
}
