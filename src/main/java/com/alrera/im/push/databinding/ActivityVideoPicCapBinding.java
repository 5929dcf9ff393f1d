/*
 * Base binding for activity_video_pic_cap, exposing the camera view as a final field. The concrete
 * subclass passes that view in through the protected constructor, taking it from slot 1 of the
 * mapped array. The static inflate and bind overloads without a component substitute
 * DataBindingUtil.getDefaultComponent() and forward to their deprecated counterparts. Those
 * counterparts go through ViewDataBinding with R.layout.activity_video_pic_cap, so the result is
 * always cast from the binding the library builds for that layout id.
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
 * Holds the camera view of activity_video_pic_cap.
 */
public abstract class ActivityVideoPicCapBinding extends ViewDataBinding {

    /**
     * Filled with the view whose id is jcameraview, taken from slot 1 of the mapped array, and
     * non-null for a correctly inflated layout.
     */
    @NonNull
    public final com.alrera.im.push.widget.cameralibrary.JCameraView jcameraview;

    /**
     * Only subclasses construct this; the views come in field order.
     */
    protected ActivityVideoPicCapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.alrera.im.push.widget.cameralibrary.JCameraView jcameraview
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set after super returns, once per binding, so it cannot change later.
        this.jcameraview = jcameraview;
    }

    @NonNull
    public static ActivityVideoPicCapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVideoPicCapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityVideoPicCapBinding>inflateInternal(inflater, R.layout.activity_video_pic_cap, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVideoPicCapBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, which is null when none has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVideoPicCapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and never attached: the caller places the returned root.
        return ViewDataBinding.<ActivityVideoPicCapBinding>inflateInternal(inflater, R.layout.activity_video_pic_cap, null, false, component);
    }

    public static ActivityVideoPicCapBinding bind(@NonNull View view) {
        // Forwards to the component form with the default component; the view must be this
        // layout's root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVideoPicCapBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_video_pic_cap, or the cast cannot hold.
        return (ActivityVideoPicCapBinding)bind(component, view, R.layout.activity_video_pic_cap);
    }
}
