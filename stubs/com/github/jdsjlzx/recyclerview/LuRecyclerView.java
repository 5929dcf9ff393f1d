/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx), which no registry serves here.
 * Written from the app's callers: a RecyclerView that, when scrolled to its last row, shows a
 * "loading" footer and asks its OnLoadMoreListener for the next page, until setNoMore(true).
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

public class LuRecyclerView extends RecyclerView {

    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean loading;
    private boolean noMore;
    private LuRecyclerViewAdapter luAdapter;
    private TextView footer;

    private final AdapterDataObserver pageObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            loading = false;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            loading = false;
        }
    };

    public LuRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 || dx > 0) {
                    checkLoadMore();
                }
            }
        });
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (luAdapter != null) {
            luAdapter.unregisterAdapterDataObserver(pageObserver);
        }
        luAdapter = adapter instanceof LuRecyclerViewAdapter ? (LuRecyclerViewAdapter) adapter : null;
        super.setAdapter(adapter);
        if (luAdapter != null) {
            luAdapter.registerAdapterDataObserver(pageObserver);
            updateFooter();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        updateFooter();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        if (!enabled) {
            loading = false;
        }
        updateFooter();
    }

    /** With true, the footer says there is nothing more and no further pages are asked for. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        this.loading = false;
        updateFooter();
    }

    /** A page of pageSize rows has arrived: the next scroll to the end asks for another. */
    public void refreshComplete(int pageSize) {
        this.loading = false;
        updateFooter();
    }

    private void checkLoadMore() {
        if (loadMoreListener == null || !loadMoreEnabled || loading || noMore || luAdapter == null
                || luAdapter.getInnerItemCount() == 0) {
            return;
        }
        if (lastVisiblePosition() >= luAdapter.getItemCount() - 1) {
            loading = true;
            updateFooter();
            loadMoreListener.onLoadMore();
        }
    }

    private int lastVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int p : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
            return last;
        }
        return -1;
    }

    private void updateFooter() {
        if (luAdapter == null) {
            return;
        }
        if (!loadMoreEnabled || loadMoreListener == null) {
            luAdapter.setFooterView(null);
            return;
        }
        if (footer == null) {
            // This footer is a plain TextView with fixed English text, while the library's default
            // load-more footer is its own loading view with a progress indicator.
            footer = new TextView(getContext());
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            footer.setPadding(pad, pad, pad, pad);
            footer.setGravity(Gravity.CENTER);
            footer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        footer.setText(noMore ? "No more" : loading ? "Loading…" : "Pull up to load more");
        luAdapter.setFooterView(footer);
    }
}
