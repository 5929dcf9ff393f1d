/*
 * Exposes the views of activity_search_all as public final fields and supplies the static inflate
 * and bind factories for that layout. The protected constructor receives each view already cast by
 * the subclass and stores it once, so the set of references is fixed from construction on. Factory
 * overloads without a component fetch DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads. Those pass the layout id to ViewDataBinding.inflateInternal or bind.
 * Callers then reach the search field, the section containers and the RecyclerViews directly from
 * the returned object.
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
 * Views of activity_search_all: the search box, the overview sections with their short lists,
 * the full per-category lists and the one-sender chat-record panel.
 */
public abstract class ActivitySearchAllBinding extends ViewDataBinding {

    /**
     * Filled from slot 2 of the subclass's binding array, the view with id btn_clear.
     */
    @NonNull
    public final android.widget.ImageButton btnClear;

    @NonNull
    public final android.widget.ImageView itemHead;

    /**
     * The seven LinearLayout fields are ordered by name, not by slot; llBusiness, for example, is
     * slot 12, while llContact is slot 4.
     */
    @NonNull
    public final android.widget.LinearLayout llBusiness;

    @NonNull
    public final android.widget.LinearLayout llChat;

    @NonNull
    public final android.widget.LinearLayout llChatRecord;

    @NonNull
    public final android.widget.LinearLayout llCollect;

    @NonNull
    public final android.widget.LinearLayout llContact;

    @NonNull
    public final android.widget.LinearLayout llGroup;

    @NonNull
    public final android.widget.LinearLayout llSearchText;

    /**
     * Each result kind has a RecyclerView in its section (odd slots 5 to 13) and one whose name
     * ends in List (slots 14 to 18).
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvBusiness;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvBusinessList;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvChat;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvChatList;

    /**
     * Slot 22, the last mapped id, right after item_head (20) and tv_name (21).
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvChatRecord;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCollect;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCollectList;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvContact;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvContactList;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvGroup;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvGroupList;

    /**
     * Slot 1, ahead of every other mapped view.
     */
    @NonNull
    public final android.widget.EditText searchContent;

    @NonNull
    public final android.widget.TextView tvName;

    /**
     * Only subclasses construct this; the views come in field order.
     */
    protected ActivitySearchAllBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton btnClear
        , android.widget.ImageView itemHead
        , android.widget.LinearLayout llBusiness
        , android.widget.LinearLayout llChat
        , android.widget.LinearLayout llChatRecord
        , android.widget.LinearLayout llCollect
        , android.widget.LinearLayout llContact
        , android.widget.LinearLayout llGroup
        , android.widget.LinearLayout llSearchText
        , androidx.recyclerview.widget.RecyclerView rvBusiness
        , androidx.recyclerview.widget.RecyclerView rvBusinessList
        , androidx.recyclerview.widget.RecyclerView rvChat
        , androidx.recyclerview.widget.RecyclerView rvChatList
        , androidx.recyclerview.widget.RecyclerView rvChatRecord
        , androidx.recyclerview.widget.RecyclerView rvCollect
        , androidx.recyclerview.widget.RecyclerView rvCollectList
        , androidx.recyclerview.widget.RecyclerView rvContact
        , androidx.recyclerview.widget.RecyclerView rvContactList
        , androidx.recyclerview.widget.RecyclerView rvGroup
        , androidx.recyclerview.widget.RecyclerView rvGroupList
        , android.widget.EditText searchContent
        , android.widget.TextView tvName
        ) {
        // The local field count is forwarded unchanged; the subclass passes 0 because the layout
        // observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        // The assignments follow parameter order, so a new parameter also needs its assignment
        // here and a matching cast in the subclass.
        this.btnClear = btnClear;
        this.itemHead = itemHead;
        this.llBusiness = llBusiness;
        this.llChat = llChat;
        this.llChatRecord = llChatRecord;
        this.llCollect = llCollect;
        this.llContact = llContact;
        this.llGroup = llGroup;
        this.llSearchText = llSearchText;
        this.rvBusiness = rvBusiness;
        this.rvBusinessList = rvBusinessList;
        this.rvChat = rvChat;
        this.rvChatList = rvChatList;
        this.rvChatRecord = rvChatRecord;
        this.rvCollect = rvCollect;
        this.rvCollectList = rvCollectList;
        this.rvContact = rvContact;
        this.rvContactList = rvContactList;
        this.rvGroup = rvGroup;
        this.rvGroupList = rvGroupList;
        this.searchContent = searchContent;
        this.tvName = tvName;
    }

    @NonNull
    public static ActivitySearchAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns the component set globally through DataBindingUtil, or null
        // when none was set, and the binding carries that value.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySearchAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters; with true, the inflated
        // tree is also added to root.
        return ViewDataBinding.<ActivitySearchAllBinding>inflateInternal(inflater, R.layout.activity_search_all, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySearchAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySearchAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and never attached: the caller places the returned root.
        return ViewDataBinding.<ActivitySearchAllBinding>inflateInternal(inflater, R.layout.activity_search_all, null, false, component);
    }

    public static ActivitySearchAllBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated; nothing is inflated here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySearchAllBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_search_all, or the cast cannot hold.
        return (ActivitySearchAllBinding)bind(component, view, R.layout.activity_search_all);
    }
}
