/*
 * Base binding for activity_video_show, exposing its JzvdStd player as a final field. The concrete
 * subclass passes that player in through the protected constructor, taking it from slot 1 of the
 * mapped array. The inflate and bind overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated forms. Those forms call
 * ViewDataBinding with R.layout.activity_video_show, so each factory yields the binding that the
 * library maps to this layout id.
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
 * Holds the video player of activity_video_show.
 */
public abstract class ActivityVideoShowBinding extends ViewDataBinding {

    /**
     * Filled with the view whose id is video_player, the only child view this binding exposes.
     */
    @NonNull
    public final cn.jzvd.JzvdStd videoPlayer;

    /**
     * Only subclasses construct this; the views come in field order.
     */
    protected ActivityVideoShowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.jzvd.JzvdStd videoPlayer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assigned once, after super, so the field is final for the life of the binding.
        this.videoPlayer = videoPlayer;
    }

    @NonNull
    public static ActivityVideoShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; passing a null root is allowed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVideoShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; otherwise root only shapes
        // its layout parameters.
        return ViewDataBinding.<ActivityVideoShowBinding>inflateInternal(inflater, R.layout.activity_video_show, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVideoShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVideoShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and never attached: the caller places the returned root.
        return ViewDataBinding.<ActivityVideoShowBinding>inflateInternal(inflater, R.layout.activity_video_show, null, false, component);
    }

    public static ActivityVideoShowBinding bind(@NonNull View view) {
        // Uses the default component; the view must be this layout's inflated root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVideoShowBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_video_show, or the cast cannot hold.
        return (ActivityVideoShowBinding)bind(component, view, R.layout.activity_video_show);
    }
}
