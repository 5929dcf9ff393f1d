/*
 * A PhotoView that handles its own drag-to-dismiss in dispatchTouchEvent before PhotoView sees the
 * touch. A one-finger downward swipe past the touch slop starts a drag. Each move sets the offset,
 * scale and background alpha through drag, and onDraw applies them around the inherited drawing.
 * On release the exit listener is called when the photo is more than 500 pixels down; otherwise
 * springBack animates the photo back through drag.
 */
package com.alrera.im.push.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import uk.co.senab.photoview.PhotoView;

/**
 * A zoomable photo (PhotoView) that can be dragged away while it is not zoomed in. The photo
 * follows the finger, shrinks and its black background fades as it moves down; released far
 * enough down it reports onExit, otherwise it springs back. A tap that does not move reports
 * onTap.
 */
public class DragPhotoView extends PhotoView {

    private static final float EXIT_DISTANCE = 500f;
    private static final float MIN_SCALE = 0.5f;

    private final int touchSlop;
    private OnExitListener exitListener;
    private OnTapListener tapListener;

    private float downX;
    private float downY;
    private float translateX;
    private float translateY;
    private float scale = 1f;
    private int alpha = 255;
    private boolean dragging;
    private boolean moved;
    private boolean multiTouch;

    public DragPhotoView(Context context) {
        this(context, null);
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnExitListener(OnExitListener exitListener) {
        this.exitListener = exitListener;
    }

    public void setOnTapListener(OnTapListener tapListener) {
        this.tapListener = tapListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is drawn before the translation, so it fills the whole view while only
        // the photo moves and shrinks.
        canvas.drawColor(Color.argb(alpha, 0, 0, 0));
        canvas.save();
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // only a photo at its normal size can be dragged; a zoomed one pans as PhotoView does
        if (getScale() > 1.01f) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                moved = false;
                multiTouch = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger makes the gesture a pinch: until the next down it cannot start a
                // drag or count as a tap.
                multiTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    moved = true;
                }
                // A drag starts only with one finger that has moved down more than the slop and
                // more down than sideways. Once started, it follows the finger in any direction.
                if (!multiTouch && (dragging || (dy > touchSlop && dy > Math.abs(dx)))) {
                    if (!dragging) {
                        dragging = true;
                        // Keeps a scrolling parent from taking over the gesture while the photo is
                        // being dragged.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    drag(dx, dy);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    // translateY is the last dy clamped at 0, so an exit needs the finger to end
                    // more than 500 pixels below where it went down.
                    if (translateY > EXIT_DISTANCE && exitListener != null) {
                        exitListener.onExit(this, translateX, translateY, getWidth(), getHeight());
                    } else {
                        springBack();
                    }
                    return true;
                }
                // A tap is a gesture that never went past the slop on either axis and never had a
                // second finger.
                if (!moved && !multiTouch && tapListener != null) {
                    tapListener.onTap(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    springBack();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void drag(float dx, float dy) {
        translateX = dx;
        // Upward movement is clamped to 0, so only a downward drag shrinks and fades the photo;
        // e.g. dy 250 gives percent 0.5, scale 0.75 and alpha 127.
        translateY = Math.max(0, dy);
        float percent = Math.min(1f, translateY / EXIT_DISTANCE);
        scale = 1f - (1f - MIN_SCALE) * percent;
        alpha = (int) (255 * (1f - percent));
        invalidate();
    }

    private void springBack() {
        final float startX = translateX;
        final float startY = translateY;
        // Over 200 ms the factor runs from 1 to 0, and both offsets shrink by it, so scale and
        // alpha also return to 1 and 255.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            drag(startX * f, startY * f);
        });
        animator.start();
    }

    public interface OnExitListener {
        void onExit(DragPhotoView view, float x, float y, float width, float height);
    }

    public interface OnTapListener {
        void onTap(DragPhotoView view);
    }
}
