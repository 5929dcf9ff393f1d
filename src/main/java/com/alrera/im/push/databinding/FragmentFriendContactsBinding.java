/*
 * Gives typed access to the friend list, the letter sidebar, the empty-state layout and the
 * tvUnread2 badge of fragment_friend_contacts. The constructor sets each final field once from the
 * views the concrete subclass finds, so the fields point at the views of a single inflation for
 * the binding's life. The inflate and bind overloads without a component fill in DataBindingUtil's
 * default component and pass the layout id to ViewDataBinding, which returns the binding built for
 * that layout.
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
 * Views of fragment_friend_contacts: the friend list with its letter bar, and the empty state with
 * its new-request badge.
 */
public abstract class FragmentFriendContactsBinding extends ViewDataBinding {

    /**
     * From id friend_list; if the view there is not a ListView, the cast fails when the binding is
     * built.
     */
    @NonNull
    public final android.widget.ListView friendList;

    @NonNull
    public final android.widget.LinearLayout noFriendTip;

    /**
     * The project's own SideBar view, from id sidebar.
     */
    @NonNull
    public final com.alrera.im.push.widget.country.SideBar sidebar;

    @NonNull
    public final android.widget.TextView tvUnread2;

    /**
     * Only subclasses construct this; the views come in field order.
     */
    protected FragmentFriendContactsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ListView friendList
        , android.widget.LinearLayout noFriendTip
        , com.alrera.im.push.widget.country.SideBar sidebar
        , android.widget.TextView tvUnread2
        ) {
        // Registers the root and the local field count before the view fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.friendList = friendList;
        this.noFriendTip = noFriendTip;
        this.sidebar = sidebar;
        this.tvUnread2 = tvUnread2;
    }

    @NonNull
    public static FragmentFriendContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; attachToRoot then has no parent to attach to.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFriendContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentFriendContactsBinding>inflateInternal(inflater, R.layout.fragment_friend_contacts, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFriendContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFriendContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and never attached: the caller places the returned root.
        return ViewDataBinding.<FragmentFriendContactsBinding>inflateInternal(inflater, R.layout.fragment_friend_contacts, null, false, component);
    }

    public static FragmentFriendContactsBinding bind(@NonNull View view) {
        // Wraps a root inflated elsewhere instead of inflating a new copy.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFriendContactsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of fragment_friend_contacts, or the cast cannot hold.
        return (FragmentFriendContactsBinding)bind(component, view, R.layout.fragment_friend_contacts);
    }
}
