/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx), which no registry serves here.
 * Written from the app's callers: asked by LuRecyclerView for the next page.
 */
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
