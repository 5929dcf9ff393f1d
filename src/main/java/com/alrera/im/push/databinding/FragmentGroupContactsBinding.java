/*
 * Gives typed access to five views of fragment_group_contacts: the layouts with ids
 * group_have_data and group_no_data, the RecyclerView, the project's SideBar and the TextView
 * group_tv_dialog. The constructor sets each final field once from what the concrete subclass
 * found, so the fields always point at views of one inflation. The inflate and bind overloads
 * without a component fill in DataBindingUtil's default component and hand the layout id to
 * ViewDataBinding, which returns the binding built for that layout.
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
 * Views of fragment_group_contacts: the group list with its letter bar and letter popup, and the
 * empty state.
 */
public abstract class FragmentGroupContactsBinding extends ViewDataBinding {

    /**
     * From id group_have_data; the subclass casts slot 1 to RelativeLayout.
     */
    @NonNull
    public final android.widget.RelativeLayout groupHaveData;

    /**
     * From id group_no_data, which sits in the last slot, 5.
     */
    @NonNull
    public final android.widget.LinearLayout groupNoData;

    /**
     * An androidx RecyclerView, so the app's recyclerview dependency must be on the classpath.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView groupRc;

    @NonNull
    public final com.alrera.im.push.widget.country.SideBar groupSidebar;

    /**
     * TextView from id group_tv_dialog, slot 4.
     */
    @NonNull
    public final android.widget.TextView groupTvDialog;

    /**
     * Only subclasses construct this; the views come in field order.
     */
    protected FragmentGroupContactsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout groupHaveData
        , android.widget.LinearLayout groupNoData
        , androidx.recyclerview.widget.RecyclerView groupRc
        , com.alrera.im.push.widget.country.SideBar groupSidebar
        , android.widget.TextView groupTvDialog
        ) {
        // Registers the root and the local field count before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.groupHaveData = groupHaveData;
        this.groupNoData = groupNoData;
        this.groupRc = groupRc;
        this.groupSidebar = groupSidebar;
        this.groupTvDialog = groupTvDialog;
    }

    @NonNull
    public static FragmentGroupContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot only matters when root is not null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGroupContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentGroupContactsBinding>inflateInternal(inflater, R.layout.fragment_group_contacts, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentGroupContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGroupContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and never attached: the caller places the returned root.
        return ViewDataBinding.<FragmentGroupContactsBinding>inflateInternal(inflater, R.layout.fragment_group_contacts, null, false, component);
    }

    public static FragmentGroupContactsBinding bind(@NonNull View view) {
        // Wraps a root inflated elsewhere instead of inflating a new copy.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGroupContactsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of fragment_group_contacts, or the cast cannot hold.
        return (FragmentGroupContactsBinding)bind(component, view, R.layout.fragment_group_contacts);
    }
}
