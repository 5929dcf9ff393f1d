/*
 * Adds input filters to EditText fields by appending each one to the filters already set. It can
 * also wire a clear view whose visibility follows both the text and the focus. For the types it
 * knows, the filter drops disallowed characters from each insertion and keeps the rest.
 */
package com.alrera.im.push.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;

/**
 * Input filters and clear buttons for text fields. Filter types: 3 no whitespace (accounts,
 * mail, search), 5 printable ASCII without spaces (passwords), 6 no emoji (names); any other
 * value (-1) filters nothing.
 */
public class EditTextUtils {

    /**
     * The context is not used, and an unknown type adds no filter.
     */
    public static void setEditTextInputFilter(Context context, EditText editText, int type) {
        InputFilter filter = createFilter(type);
        if (filter != null) {
            addFilter(editText, filter);
        }
    }

    /**
     * Limits the field to num characters.
     */
    public static void setEditTextClearNum(Context context, EditText editText, int num) {
        // Appended after the existing filters, so the filters before it run first and this limit
        // applies to their output.
        addFilter(editText, new InputFilter.LengthFilter(num));
    }

    /**
     * Applies the filter and shows the clear view while the focused field has text; a tap on it
     * empties the field.
     */
    public static void setEditTextClearAndFilter(Context context, final EditText editText, final View clearView, int type) {
        setEditTextInputFilter(context, editText, type);
        if (clearView == null) {
            return;
        }
        // Sets the starting state, because the listeners below react only to later changes.
        clearView.setVisibility(editText.hasFocus() && editText.length() > 0 ? View.VISIBLE : View.GONE);
        clearView.setOnClickListener(v -> editText.setText(""));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearView.setVisibility(editText.hasFocus() && s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // Any existing focus listener is kept and called after the visibility update; otherwise
        // setOnFocusChangeListener would replace it.
        View.OnFocusChangeListener old = editText.getOnFocusChangeListener();
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            clearView.setVisibility(hasFocus && editText.length() > 0 ? View.VISIBLE : View.GONE);
            if (old != null) {
                old.onFocusChange(v, hasFocus);
            }
        });
    }

    private static void addFilter(EditText editText, InputFilter filter) {
        InputFilter[] old = editText.getFilters();
        // Copies the array into one a slot longer and puts the new filter in the last slot.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }

    private static InputFilter createFilter(final int type) {
        // Types other than 3, 5 and 6 give no filter.
        if (type != 3 && type != 5 && type != 6) {
            return null;
        }
        return (source, start, end, dest, dstart, dend) -> {
            if (TextUtils.isEmpty(source)) {
                // Returning null keeps the source unchanged. An empty source, as in a deletion,
                // needs no filtering.
                return null;
            }
            StringBuilder kept = new StringBuilder();
            boolean changed = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                boolean keep;
                if (type == 3) {
                    keep = !Character.isWhitespace(c);
                } else if (type == 5) {
                    // Keeps printable ASCII from '!' (33) to '~' (126), so space, control
                    // characters and anything non-ASCII are dropped.
                    keep = c > ' ' && c < 127;
                } else {
                    // Drops both halves of any surrogate pair, which covers most emoji, and single
                    // characters of type OTHER_SYMBOL.
                    keep = !Character.isSurrogate(c) && Character.getType(c) != Character.OTHER_SYMBOL;
                }
                if (keep) {
                    kept.append(c);
                } else {
                    changed = true;
                }
            }
            // Returns null when nothing was dropped, so the input stays exactly as typed.
            // Otherwise it returns the kept characters: under type 3, typing "a b" gives "ab".
            return changed ? kept.toString() : null;
        };
    }
}
