/*
 * Lets a host pass key presses to a fragment, which returns true when it handles them.
 */
package com.alrera.im.push.activity.wallrt;

import android.view.KeyEvent;

/**
 * 钱包事件分发去子
 */
public interface FragmentKeyDown {
    boolean onFragmentKeyDown(int keyCode, KeyEvent event);
}
