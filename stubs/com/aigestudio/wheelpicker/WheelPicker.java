/*
 * Stand-in for WheelPicker (com.aigestudio.wheelpicker), which no registry serves here.
 * Written from the app's callers: a vertical wheel of text items that scrolls and flings under the
 * finger, settles on one item in the middle row and reports it to its OnItemSelectedListener.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    /** Rows shown at once; the middle one is the selected item. */
    private static final int VISIBLE_ROWS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int minFling;
    private final int maxFling;
    private VelocityTracker tracker;

    private List<?> data = new ArrayList<>();
    private int itemTextColor = Color.GRAY;
    private int selectedItemTextColor = Color.BLACK;
    private int itemHeight;

    /** Scroll offset in pixels; item i sits at i * itemHeight. */
    private int offset;
    private float lastY;
    private int currentPosition;
    private OnItemSelectedListener listener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(18 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (40 * density);
        scroller = new Scroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        minFling = config.getScaledMinimumFlingVelocity();
        maxFling = config.getScaledMaximumFlingVelocity();
    }

    public void setData(List data) {
        // A null list gives an empty wheel in this stub, unlike WheelPicker, which throws
        // NullPointerException when setData gets null.
        this.data = data == null ? new ArrayList<>() : data;
        if (currentPosition >= this.data.size()) {
            currentPosition = Math.max(0, this.data.size() - 1);
        }
        scroller.forceFinished(true);
        offset = currentPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return currentPosition;
    }

    /** Moves to the item without telling the listener. */
    protected void setSelectedItemPosition(int position) {
        if (data.isEmpty()) {
            return;
        }
        position = Math.max(0, Math.min(position, data.size() - 1));
        scroller.forceFinished(true);
        currentPosition = position;
        offset = position * itemHeight;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object o : data) {
            widest = Math.max(widest, paint.measureText(String.valueOf(o)));
        }
        int w = (int) widest + getPaddingLeft() + getPaddingRight() + itemHeight;
        int h = itemHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float textOffset = (paint.descent() + paint.ascent()) / 2f;
        int first = Math.max(0, offset / itemHeight - VISIBLE_ROWS / 2 - 1);
        int last = Math.min(data.size() - 1, offset / itemHeight + VISIBLE_ROWS / 2 + 1);
        for (int i = first; i <= last; i++) {
            float y = centerY + i * itemHeight - offset;
            float distance = Math.abs(y - centerY);
            boolean selected = distance < itemHeight / 2f;
            paint.setColor(selected ? selectedItemTextColor : itemTextColor);
            paint.setAlpha(selected ? 255 : (int) Math.max(60, 255 - 255 * distance / (itemHeight * (VISIBLE_ROWS / 2f + 0.5f))));
            canvas.drawText(String.valueOf(data.get(i)), centerX, y - textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                removeCallbacks(settle);
                scroller.forceFinished(true);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset = clamp(offset + (int) (lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                tracker.computeCurrentVelocity(1000, maxFling);
                int velocity = (int) tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                if (Math.abs(velocity) > minFling) {
                    scroller.fling(0, offset, 0, -velocity, 0, 0, 0, (data.size() - 1) * itemHeight);
                    // End the fling on a row.
                    int end = Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight;
                    scroller.setFinalY(clamp(end));
                } else {
                    int target = clamp(Math.round(offset / (float) itemHeight) * itemHeight);
                    scroller.startScroll(0, offset, 0, target - offset, 200);
                }
                removeCallbacks(settle);
                post(settle);
                break;
        }
        return true;
    }

    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                offset = clamp(scroller.getCurrY());
                invalidate();
                postOnAnimation(this);
                return;
            }
            offset = clamp(Math.round(offset / (float) itemHeight) * itemHeight);
            invalidate();
            int position = offset / itemHeight;
            if (position != currentPosition) {
                currentPosition = position;
                if (listener != null) {
                    listener.onItemSelected(WheelPicker.this, data.get(position), position);
                }
            }
        }
    };

    private int clamp(int value) {
        return Math.max(0, Math.min(value, (data.size() - 1) * itemHeight));
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
