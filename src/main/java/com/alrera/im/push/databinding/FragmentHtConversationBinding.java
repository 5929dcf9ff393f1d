/*
 * Gives typed access to seven views of fragment_ht_conversation: the search TextView, the network
 * tip layout, a ProgressBar, an error ImageView, a message TextView, the web-login TextView and
 * the RecyclerView. The constructor assigns each final field once from the views the concrete
 * subclass found, so all seven refer to one inflation. The inflate and bind overloads without a
 * component use DataBindingUtil's default component and give the layout id to ViewDataBinding,
 * which returns the binding built for that layout.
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
 * Holds the search entry, network tip, web-login banner and list of fragment_ht_conversation.
 */
public abstract class FragmentHtConversationBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView conversationSearch;

    /**
     * From id conversation_net_tip, cast to LinearLayout in slot 2.
     */
    @NonNull
    public final android.widget.LinearLayout conversationNetTip;

    /**
     * From id conversation_progress; the subclass casts slot 3 to ProgressBar.
     */
    @NonNull
    public final android.widget.ProgressBar conversationProgress;

    @NonNull
    public final android.widget.ImageView conversationNetError;

    @NonNull
    public final android.widget.TextView conversationNetMessage;

    @NonNull
    public final android.widget.TextView conversationWebLogin;

    /**
     * An androidx RecyclerView from id conversation_list, the last of seven slots after the root.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView conversationList;

    /**
     * Only subclasses construct this; the views come in field order.
     */
    protected FragmentHtConversationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView conversationSearch
        , android.widget.LinearLayout conversationNetTip
        , android.widget.ProgressBar conversationProgress
        , android.widget.ImageView conversationNetError
        , android.widget.TextView conversationNetMessage
        , android.widget.TextView conversationWebLogin
        , androidx.recyclerview.widget.RecyclerView conversationList
        ) {
        // Registers the root and the local field count before the seven view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.conversationSearch = conversationSearch;
        this.conversationNetTip = conversationNetTip;
        this.conversationProgress = conversationProgress;
        this.conversationNetError = conversationNetError;
        this.conversationNetMessage = conversationNetMessage;
        this.conversationWebLogin = conversationWebLogin;
        this.conversationList = conversationList;
    }

    @NonNull
    public static FragmentHtConversationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null, in which case nothing is attached whatever attachToRoot says.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHtConversationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the view to root; false with a root only borrows its layout
        // params.
        return ViewDataBinding.<FragmentHtConversationBinding>inflateInternal(inflater, R.layout.fragment_ht_conversation, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHtConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHtConversationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and never attached: the caller places the returned root.
        return ViewDataBinding.<FragmentHtConversationBinding>inflateInternal(inflater, R.layout.fragment_ht_conversation, null, false, component);
    }

    public static FragmentHtConversationBinding bind(@NonNull View view) {
        // Wraps a root inflated elsewhere instead of inflating a new copy.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHtConversationBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of fragment_ht_conversation, or the cast cannot hold.
        return (FragmentHtConversationBinding)bind(component, view, R.layout.fragment_ht_conversation);
    }
}
