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
 * Views of activity_tag_list: the tag list (a ListView for TagListAdapter) in its container, and
 * the empty state shown when there is no tag.
 */
public abstract class ActivityTagListBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout hasNoTag;

    @NonNull
    public final android.widget.LinearLayout hasTag;

    @NonNull
    public final android.widget.ListView rvTagList;

    /**
     * Only subclasses construct this; the views come in field order.
     */
    protected ActivityTagListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout hasNoTag
        , android.widget.LinearLayout hasTag
        , android.widget.ListView rvTagList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hasNoTag = hasNoTag;
        this.hasTag = hasTag;
        this.rvTagList = rvTagList;
    }

    @NonNull
    public static ActivityTagListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTagListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTagListBinding>inflateInternal(inflater, R.layout.activity_tag_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTagListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTagListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and never attached: the caller places the returned root.
        return ViewDataBinding.<ActivityTagListBinding>inflateInternal(inflater, R.layout.activity_tag_list, null, false, component);
    }

    public static ActivityTagListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTagListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_tag_list, or the cast cannot hold.
        return (ActivityTagListBinding)bind(component, view, R.layout.activity_tag_list);
    }
}
