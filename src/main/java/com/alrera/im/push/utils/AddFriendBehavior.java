/*
 * Slides a child of a CoordinatorLayout below the parent's bottom edge while content scrolls with
 * a non-negative dy, and back to its resting place when dy turns negative. Two flags decide what
 * onNestedPreScroll may start: isShow records whether the child is at rest, and isAnimate blocks
 * new starts while a 200 ms translation runs. hide and show each attach a listener that updates
 * these flags when the animation ends and starts the opposite animation if it is cancelled.
 */
package com.alrera.im.push.utils;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class AddFriendBehavior extends CoordinatorLayout.Behavior<View> {

    private boolean isShow = true;
    private boolean isAnimate;

    /**
     * Distance from the child's top to the parent's bottom. For example, a parent height of 1920
     * and a child top of 1700 give 220; zero means not yet measured.
     */
    private float viewY;
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();
    public AddFriendBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Measured once, at the first nested scroll start while the child is visible, so later
        // translations do not change it.
        if (child.getVisibility() == View.VISIBLE && viewY == 0){
            viewY = coordinatorLayout.getHeight() - child.getY();
        }

        // Returning false for horizontal scrolls keeps the pre-scroll callback from firing for
        // them.
        return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        LogUtil.e(dy+"");
        // A dy of zero counts as upward. A dy of 15 with the child shown starts hide, a dy of -15
        // with it hidden starts show, and both are skipped while an animation runs.
        if (dy >= 0 && !isAnimate && isShow){
            hide(child);
            LogUtil.e("up");
        }
        else if (dy < 0 && !isAnimate && !isShow){
            show(child);
            LogUtil.e("down");
        }
    }

    private void hide(View child){
        ViewPropertyAnimator animator = child.animate().translationY(viewY).
                setInterpolator(INTERPOLATOR).setDuration(200);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimate = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimate = false;
                isShow = false;
            }

            // A cancelled hide starts show, so the child heads back to rest instead of stopping
            // part way.
            @Override
            public void onAnimationCancel(Animator animation) {
                show(child);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    private void show(View child){
        ViewPropertyAnimator animator = child.animate().translationY(0).
                setInterpolator(INTERPOLATOR).setDuration(200);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimate = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimate = false;
                isShow = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled show starts hide, the mirror of hide's cancel handling.
                hide(child);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }
}
