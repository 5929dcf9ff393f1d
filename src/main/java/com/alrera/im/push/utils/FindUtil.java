/*
 * Colours every case-insensitive match of a keyword in a text with ForegroundColorSpans.
 */
package com.alrera.im.push.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

public class FindUtil {

    /**
     * The text with every occurrence of the keyword (ignoring case) shown in the given colour.
     */
    public static SpannableString findSearch(int color, String text, String keyword) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        // A null text gives an empty span, and an empty keyword leaves the text uncoloured.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return span;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        String key = keyword.toLowerCase(Locale.ROOT);
        int start = lower.indexOf(key);
        while (start >= 0) {
            span.setSpan(new ForegroundColorSpan(color), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the end of each match, so matches never overlap: in "aaa"
            // the keyword "aa" colours only the first two letters.
            start = lower.indexOf(key, start + key.length());
        }
        return span;
    }
}
