/*
 * Static wrappers over Glide. Each builds a request for a URL or a drawable resource and loads it
 * into the view, and some variants show one image both while loading and on failure. The GIF
 * loader also tells a listener when the request ends, whether it succeeded or failed.
 */
package com.alrera.im.push.utils;

import android.content.Context;
import android.widget.ImageView;

import com.alrera.im.push.R;
import com.alrera.im.push.base.interfaces.OnImageLoadListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Image loading through Glide.
 */
public class ImageLoad {

    public static void load(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Shows defaultRes while loading and when the load fails.
     */
    public static void load(Context context, String url, ImageView imageView, int defaultRes) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    public static void load(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void load(Context context, int resId, ImageView imageView, int defaultRes) {
        Glide.with(context).load(resId).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    /**
     * A chat picture or video frame, with the default picture while loading and the broken-file
     * icon on failure.
     */
    public static void loadChatImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.drawable.default_image).error(R.drawable.wenjian_bad_icon).into(imageView);
    }

    /**
     * Plays a GIF resource; the listener hears when the load has finished or failed.
     */
    public static void loadGif(Context context, int resId, ImageView imageView, final OnImageLoadListener listener) {
        // asGif makes the request fail, rather than show a still image, when the resource is not a
        // GIF.
        Glide.with(context).load(resId).asGif().listener(new RequestListener<Integer, GifDrawable>() {
            @Override
            public boolean onException(Exception e, Integer model, Target<GifDrawable> target, boolean isFirstResource) {
                if (listener != null) {
                    listener.onLoadFinish();
                }
                // Returning false lets Glide carry on with its own failure handling. The listener
                // gets the same onLoadFinish call on failure as on success.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Integer model, Target<GifDrawable> target,
                                           boolean isFromMemoryCache, boolean isFirstResource) {
                if (listener != null) {
                    listener.onLoadFinish();
                }
                // Returning false lets Glide put the GIF into the view itself.
                return false;
            }
        }).into(imageView);
    }
}
