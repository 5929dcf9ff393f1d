/*
 * Declares nine view fields for activity_manage_group, plus static factories that either inflate
 * the layout or bind an existing root. Each overload without a component passes DataBindingUtil's
 * default component to its deprecated twin, and only that twin calls into ViewDataBinding with the
 * layout id. ActivityManageGroupBindingImpl fills the fields through the protected constructor
 * from its slot array.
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
 * Views of activity_manage_group that ManageGroupActivity shows or hides by role: the switch rows,
 * the apply-list row, the transfer and admin rows and the dividers between them.
 */
public abstract class ActivityManageGroupBinding extends ViewDataBinding {

    /**
     * Every field is final and set once in the constructor, so it names the same view for the
     * binding's whole life.
     */
    @NonNull
    public final android.widget.LinearLayout llAnonymousMode;

    @NonNull
    public final android.widget.LinearLayout llApplyList;

    @NonNull
    public final android.widget.LinearLayout llGroupChatBan;

    @NonNull
    public final android.widget.LinearLayout llGroupInvitation;

    /**
     * The dividers are typed as plain View, so only View methods such as setVisibility apply
     * without a cast.
     */
    @NonNull
    public final android.view.View manageGroupDivider1;

    @NonNull
    public final android.view.View manageGroupDivider2;

    @NonNull
    public final android.view.View manageGroupDivider3;

    @NonNull
    public final android.widget.TextView tvAppAdmin;

    @NonNull
    public final android.widget.TextView tvTransOwn;

    /**
     * Only subclasses construct this; the views come in field order.
     */
    protected ActivityManageGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llAnonymousMode
        , android.widget.LinearLayout llApplyList
        , android.widget.LinearLayout llGroupChatBan
        , android.widget.LinearLayout llGroupInvitation
        , android.view.View manageGroupDivider1
        , android.view.View manageGroupDivider2
        , android.view.View manageGroupDivider3
        , android.widget.TextView tvAppAdmin
        , android.widget.TextView tvTransOwn
        ) {
        // The local field count tells the base class how many observables it may track; the
        // implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.llAnonymousMode = llAnonymousMode;
        this.llApplyList = llApplyList;
        this.llGroupChatBan = llGroupChatBan;
        this.llGroupInvitation = llGroupInvitation;
        this.manageGroupDivider1 = manageGroupDivider1;
        this.manageGroupDivider2 = manageGroupDivider2;
        this.manageGroupDivider3 = manageGroupDivider3;
        this.tvAppAdmin = tvAppAdmin;
        this.tvTransOwn = tvTransOwn;
    }

    @NonNull
    public static ActivityManageGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component DataBindingUtil.setDefaultComponent last installed, which may be
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityManageGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // LayoutInflater rules hold here: with root null the root element's layout params are
        // dropped, and with attachToRoot true the tree is added to root.
        return ViewDataBinding.<ActivityManageGroupBinding>inflateInternal(inflater, R.layout.activity_manage_group, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityManageGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with no parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityManageGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and never attached: the caller places the returned root.
        return ViewDataBinding.<ActivityManageGroupBinding>inflateInternal(inflater, R.layout.activity_manage_group, null, false, component);
    }

    public static ActivityManageGroupBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityManageGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_manage_group, or the cast cannot hold.
        return (ActivityManageGroupBinding)bind(component, view, R.layout.activity_manage_group);
    }
}
