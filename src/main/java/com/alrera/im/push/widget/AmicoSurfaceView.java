/*
 * A VideoView whose measured width can be fixed through setMeasure, while its height always takes
 * the parent's offered size. The stored width is only read during the next measure pass, because
 * setMeasure does not request a new layout.
 */
package com.alrera.im.push.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.VideoView;

public class AmicoSurfaceView  extends VideoView {

    public float width1;
    public float height1;

    public void setMeasure(float width,float height){
        this.width1=width;
        this.height1=height;

    }
    public AmicoSurfaceView(Context context) {
        super(context);
    }

    public AmicoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AmicoSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AmicoSurfaceView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int adjustWidth = MeasureSpec.getSize(widthMeasureSpec);
        int adjustHeight = MeasureSpec.getSize(heightMeasureSpec);
        // The size is taken from the spec whatever its mode. A width1 of 0 or less falls back to
        // the spec width. Otherwise the float is truncated, so setMeasure(320.7f, h) measures 320
        // pixels wide.
        setMeasuredDimension(width1>0?(int)width1:adjustWidth,adjustHeight);
    }
}
