package com.alrera.im.push.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrera.im.push.R;

/**
 * This class holds all of the {@link android.view.View} that have IDs in the layout file.  It
 * will be instantiated when using any of the inflate methods, or bind methods if a root View
 * is not involved.  One should use the Generated methods rather than directly constructing
 * this class, but the class may be used to store information such as the size of variable
 * Views, for example {@link android.widget.ScrollView}.
 */
public abstract class ActivityMobelContactsBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final com.github.jdsjlzx.recyclerview.LuRecyclerView contactList;

    /**
     * Subclasses pass the single contact list view after the base arguments. _localFieldCount sets
     * how many observable fields the base class tracks.
     */
    protected ActivityMobelContactsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.github.jdsjlzx.recyclerview.LuRecyclerView contactList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The only view field. It is final, so replacing the list view means building a new
        // binding.
        this.contactList = contactList;
    }

    //----------------------------------------------------------------------
    // INFLATE OVERLOADS BEGIN
    //----------------------------------------------------------------------
    @NonNull
    public static com.alrera.im.push.databinding.ActivityMobelContactsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Equivalent to passing DataBindingUtil's default component, which is null unless the app
        // installs one.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static com.alrera.im.push.databinding.ActivityMobelContactsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Returns the layout unattached. Callers add the root themselves, for example with
        // setContentView.
        return (com.alrera.im.push.databinding.ActivityMobelContactsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_mobel_contacts, null, false, bindingComponent);
    }

    @NonNull
    public static com.alrera.im.push.databinding.ActivityMobelContactsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Use this overload when a container exists, so the root's layout_ attributes get params
        // from it.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static com.alrera.im.push.databinding.ActivityMobelContactsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (com.alrera.im.push.databinding.ActivityMobelContactsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_mobel_contacts, parent, attachToParent, bindingComponent);
    }
    //----------------------------------------------------------------------
    // INFLATE OVERLOADS END
    //----------------------------------------------------------------------
    //----------------------------------------------------------------------
    // BINDING METHOD OVERLOADS BEGIN
    //----------------------------------------------------------------------
    public static com.alrera.im.push.databinding.ActivityMobelContactsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static com.alrera.im.push.databinding.ActivityMobelContactsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of activity_mobel_contacts.
        return (com.alrera.im.push.databinding.ActivityMobelContactsBinding)bind(bindingComponent, view, R.layout.activity_mobel_contacts);
    }
    //----------------------------------------------------------------------
    // BINDING METHOD OVERLOADS END
    //----------------------------------------------------------------------
}
