/*
 * Builds the emoji panel in code as a GridView with no layout file. It has one cell per entry of
 * Emoji.getEmojiList() plus one extra cell at the end. The adapter and the click handler both
 * index into the same list read in onCreateView, so a position means the same emoji in both. The
 * listener comes from setListener or, failing that, from the host context in onAttach; if neither
 * supplies one, taps do nothing.
 */
package com.alrera.im.push.widget.emoji;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * The emoji panel under the chat input: a grid of all emojis with a delete key as the last cell.
 * A tap on an emoji gives it to the listener, the delete key asks the listener to remove one.
 */
public class FaceFragment extends Fragment {

    /**
     * With STRETCH_COLUMN_WIDTH each of the seven columns gets an equal share of the grid width.
     */
    private static final int COLUMNS = 7;

    /**
     * Stays null until setListener or onAttach fills it, so the click handler checks it on every
     * tap.
     */
    private OnEmojiClickListener listener;

    public static FaceFragment Instance() {
        return new FaceFragment();
    }

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the host as listener when it implements OnEmojiClickListener and none was set.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A listener set before attach wins, because the host is used only while the field is
        // still null.
        if (listener == null && context instanceof OnEmojiClickListener) {
            listener = (OnEmojiClickListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // Converts the dp sizes below to pixels: at density 2.0 the 200 dp grid is 400 px high and
        // each 44 dp row is 88 px.
        float density = context.getResources().getDisplayMetrics().density;
        List<Emoji> emojis = Emoji.getEmojiList();
        GridView grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        grid.setGravity(Gravity.CENTER);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // The height is fixed, so rows beyond it scroll inside the grid.
        grid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (200 * density)));
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The extra count is the delete cell; with an empty emoji list the grid shows only
                // that cell, at position 0.
                return emojis.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return position < emojis.size() ? emojis.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled views are always the TextViews made below, so the cast holds. Only new
                // cells get the style, and recycled ones keep it.
                TextView cell = (TextView) convertView;
                if (cell == null) {
                    cell = new TextView(context);
                    cell.setGravity(Gravity.CENTER);
                    cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
                }
                // The position equal to emojis.size() is the last one and shows the delete symbol.
                cell.setText(position < emojis.size() ? emojis.get(position).getUnicode() : "\u232B");
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (listener == null) {
                return;
            }
            // This uses the same position test as getView, so a tap on the delete cell calls
            // onEmojiDelete.
            if (position < emojis.size()) {
                listener.onEmojiClick(emojis.get(position));
            } else {
                listener.onEmojiDelete();
            }
        });
        return grid;
    }

    public interface OnEmojiClickListener {
        void onEmojiClick(Emoji emoji);

        void onEmojiDelete();
    }
}
