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
 * Binding for fragment_ht_conversation. No caller reads a view of this layout through it.
 */
public abstract class FragmentHtConversationBinding extends ViewDataBinding {

    /**
     * Only subclasses construct this.
     */
    protected FragmentHtConversationBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentHtConversationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHtConversationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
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
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHtConversationBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of fragment_ht_conversation, or the cast cannot hold.
        return (FragmentHtConversationBinding)bind(component, view, R.layout.fragment_ht_conversation);
    }
}
