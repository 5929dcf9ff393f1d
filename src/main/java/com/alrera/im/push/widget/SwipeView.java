/*
 * Keeps a row with a hidden menu. The row's own scrollX is the reveal amount, from 0 (closed) to
 * menuWidth (fully open). onMeasure sizes the content to the row and the menu children beside it,
 * and onLayout places them left to right. On ACTION_DOWN, onInterceptTouchEvent records the
 * gesture state that later events read. onTouchEvent drags scrollX and on release starts a
 * Scroller animation, whose frames computeScroll applies.
 */
package com.alrera.im.push.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A list row whose first child is the content, as wide as the row, and whose other children are
 * a menu laid out to its right. Swiping left reveals the menu; on release it opens fully when more
 * than half is shown and closes otherwise. While the menu is open, a tap on the content closes it.
 */
public class SwipeView extends LinearLayout {

    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Sum of the visible menu children's widths, recomputed in each onMeasure. While it is 0,
     * startDrag never starts a drag.
     */
    private int menuWidth;
    private boolean leftEnabled = true;
    /**
     * When true, a tap on the content of an open row only closes the menu.
     */
    protected boolean consumeTapWhenOpen = true;

    private float downX;
    private float downY;
    /**
     * scrollX at touch down, so a drag moves the row relative to where it already was.
     */
    private int downScroll;
    private boolean dragging;
    private boolean tapOnOpenContent;

    public SwipeView(Context context) {
        this(context, null);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        // The system distance a finger must move before a move counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Turns swiping on or off; turning it off also closes the menu.
     */
    public void enableLeft(boolean enable) {
        leftEnabled = enable;
        if (!enable) {
            closeMenu(this);
        }
    }

    /**
     * Closes the menu at once. v is the view whose click asked for it.
     */
    public void closeMenu(View v) {
        // Stopping the Scroller first keeps a running snap animation from scrolling the row again
        // after it is closed.
        scroller.forceFinished(true);
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        View content = getChildAt(0);
        int height;
        // An exact height is used as given. Otherwise the content is measured first, and its
        // height is then forced on the menu children so they match the row.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            measureChild(content, exactWidth, heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        content.measure(exactWidth, exactHeight);
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getLayoutParams().width;
            // A fixed layout width is used exactly. MATCH_PARENT and WRAP_CONTENT, being negative,
            // are capped at the row width.
            child.measure(w >= 0 ? MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), exactHeight);
            menuWidth += child.getMeasuredWidth();
        }
        // Only the row width is reported, so the menu lies past the right edge until scrolled in.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children sit side by side from x 0, skipping GONE ones: the content fills [0, width) and
        // the menu starts at width.
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // If the menu shrank while open, e.g. scrolled to 120 with a new menuWidth of 80, the
        // scroll is clamped to 80.
        if (getScrollX() > menuWidth) {
            scrollTo(menuWidth, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downX = ev.getX();
                downY = ev.getY();
                downScroll = getScrollX();
                dragging = false;
                // The content shows on screen from x 0 to width - scrollX. Example: width 400,
                // scrollX 120, so a down at x < 280 is a tap on the content.
                tapOnOpenContent = getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
                // Intercepting the down keeps the tap from ever reaching the content's children.
                // Without consumeTapWhenOpen the child gets it, and ACTION_UP still closes the
                // row.
                return tapOnOpenContent && consumeTapWhenOpen;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tapOnOpenContent) {
                    smoothScrollTo(0);
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(ev)) {
                    // Moving left increases scrollX. Example: downScroll 0, finger moves from 300
                    // to 240, so x = 60, which is clamped to [0, menuWidth].
                    int x = downScroll - (int) (ev.getX() - downX);
                    scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Snaps at half the menu. Example: menuWidth 160, release at 90 opens fully,
                    // release at 70 closes.
                    smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0);
                } else if (tapOnOpenContent) {
                    smoothScrollTo(0);
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean startDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // A drag starts once per gesture, only when the horizontal move exceeds the slop and the
        // vertical move, swiping is enabled and a menu exists.
        if (!dragging && leftEnabled && menuWidth > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            // Keeps a scrolling parent such as a list from taking over the gesture once the row is
            // dragging.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    private void smoothScrollTo(int x) {
        // A 200 ms animation from the current scroll to x. invalidate makes the next draw call
        // computeScroll.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's position and requests another draw until the animation
        // ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
