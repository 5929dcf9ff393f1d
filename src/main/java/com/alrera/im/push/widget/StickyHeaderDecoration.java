/*
 * Lays group headers over a RecyclerView. getItemOffsets leaves a header-high gap above each row
 * that starts a group, and onDrawOver draws headers into those gaps plus a pinned header for the
 * topmost visible row. Header holders are cached per header id, then re-bound and re-measured on
 * every getHeader call, so the gap and the drawn header use the same measured height. The adapter
 * passed in must also be a RecyclerView.Adapter, since isValid casts it to read the item count.
 */
package com.alrera.im.push.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws the group headers of a StickyHeaderAdapter: a header above the first row of each group,
 * and the current group's header pinned to the top of the list until the next one pushes it up.
 * Positions the adapter does not know (for example a wrapping adapter's footer) get no header.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderAdapter adapter;
    /**
     * One holder per header id, reused for every row with that id and never removed; getHeader
     * re-binds it to whichever position asks last.
     */
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (isValid(position) && startsGroup(position)) {
            // The gap must equal the header's measured height, because onDrawOver places the
            // header at the child's y minus that same height.
            outRect.top = getHeader(parent, position).itemView.getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The -1 is never compared: drawnId is only read once first is false, and by then a real
        // id has been stored.
        long drawnId = -1;
        boolean first = true;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isValid(position)) {
                continue;
            }
            long id = adapter.getHeaderId(position);
            // The first valid child is always drawn, as the pinned header. Later children are
            // drawn only if they start a group and their id differs from the last drawn one, so a
            // group whose start is the pinned row is not drawn twice.
            if (!(first || startsGroup(position)) || (!first && id == drawnId)) {
                continue;
            }
            View header = getHeader(parent, position).itemView;
            int top = (int) child.getY() - header.getHeight();
            if (first) {
                // Clamping to 0 keeps the pinned header at the top when its row is scrolled partly
                // off or sits mid-group.
                top = Math.max(0, top);
                // the next group's header pushes the pinned one up
                for (int j = i + 1; j < parent.getChildCount(); j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (isValid(nextPosition) && adapter.getHeaderId(nextPosition) != id) {
                        int nextTop = (int) next.getY() - getHeader(parent, nextPosition).itemView.getHeight();
                        // Example: header 40 px, pinned top 0, next group's row at y 60, so
                        // nextTop is 20 and top = min(0, 20 - 40) = -20. The pinned header slides
                        // 20 px up as the next header arrives.
                        top = Math.min(top, nextTop - header.getHeight());
                        break;
                    }
                }
            }
            c.save();
            // getHeader lays the header out at 0,0, so this translation alone places it.
            c.translate(child.getLeft(), top);
            header.draw(c);
            c.restore();
            drawnId = id;
            first = false;
        }
    }

    private boolean isValid(int position) {
        // NO_POSITION covers children being removed or animated, and the count check drops rows
        // beyond the adapter, e.g. a wrapper's footer.
        return position != RecyclerView.NO_POSITION && position < ((RecyclerView.Adapter) adapter).getItemCount();
    }

    private boolean startsGroup(int position) {
        // A row starts a group when it is row 0 or its header id differs from the row above.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            headers.put(id, holder);
        }
        // Binding on every call keeps a shared holder showing the position being measured or
        // drawn.
        adapter.onBindHeaderViewHolder(holder, position);
        View header = holder.itemView;
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Width is the larger of laid-out and measured width, since getWidth can still be 0 before
        // the first layout, minus horizontal padding. The header gets exactly that width.
        int width = Math.max(parent.getWidth(), parent.getMeasuredWidth()) - parent.getPaddingLeft() - parent.getPaddingRight();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        // Against an UNSPECIFIED parent spec, WRAP_CONTENT gives the header its natural height,
        // and a fixed layout height is used exactly.
        int heightSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(parent.getHeight(),
                View.MeasureSpec.UNSPECIFIED), 0, header.getLayoutParams().height);
        header.measure(widthSpec, heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return holder;
    }
}
