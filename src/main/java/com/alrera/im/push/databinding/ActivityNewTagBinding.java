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
 * Views of activity_new_tag: the tag name, the member count and the member list, which is a
 * ListView because TagSelectedAda is a BaseAdapter.
 */
public abstract class ActivityNewTagBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ListView rvTagMemberList;

    @NonNull
    public final android.widget.TextView tvTagMemberCount;

    @NonNull
    public final android.widget.TextView tvTagName;

    /**
     * Only subclasses construct this; the views come in field order.
     */
    protected ActivityNewTagBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ListView rvTagMemberList
        , android.widget.TextView tvTagMemberCount
        , android.widget.TextView tvTagName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvTagMemberList = rvTagMemberList;
        this.tvTagMemberCount = tvTagMemberCount;
        this.tvTagName = tvTagName;
    }

    @NonNull
    public static ActivityNewTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityNewTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityNewTagBinding>inflateInternal(inflater, R.layout.activity_new_tag, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNewTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityNewTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and never attached: the caller places the returned root.
        return ViewDataBinding.<ActivityNewTagBinding>inflateInternal(inflater, R.layout.activity_new_tag, null, false, component);
    }

    public static ActivityNewTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNewTagBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_new_tag, or the cast cannot hold.
        return (ActivityNewTagBinding)bind(component, view, R.layout.activity_new_tag);
    }
}
