package com.alrera.im.push.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A SwipeView set up in a chain. setLeftSwipe turns swiping left to the menu on or off. setIos
 * chooses what a tap on the content of an open row does: with true it only closes the menu, with
 * false it closes the menu and reaches the content as well.
 */
public class SwipeMenuView extends SwipeView {

    public SwipeMenuView(Context context) {
        super(context);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuView setIos(boolean ios) {
        consumeTapWhenOpen = ios;
        return this;
    }

    public SwipeMenuView setLeftSwipe(boolean leftSwipe) {
        enableLeft(leftSwipe);
        return this;
    }
}
