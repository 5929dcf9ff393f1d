/*
 * Shows short Snackbars styled by a custom layout. Each call hides the soft keyboard and makes a
 * Snackbar with empty text on the given view. It then inflates snackbar_text into the Snackbar and
 * colours it, writing the message into a text view. The success and error variants differ only in
 * text colour and share the dark background. setSnackbarColor finds its text view by the id
 * snackbar_text_diy inside the Snackbar's view. So that id must be present there, which the layout
 * added by SnackbarAddView is meant to provide; otherwise findViewById returns null.
 */
package com.alrera.im.push.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrera.im.push.R;
import com.google.android.material.snackbar.Snackbar;

public class SnackbarUtil {
    public static void showTrueSnackbar(Activity activity, View view, String content) {
        ToolKits.hideInputMethod(activity);
        // The built-in text is empty, so only the message set in the custom view shows.
        Snackbar snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT);
        SnackbarAddView(snackbar, R.layout.snackbar_text, 0);
        setSnackbarColor(snackbar, content, activity.getResources().getColor(R.color.color2CB1F0), activity.getResources().getColor(R.color.color222A36));
        snackbar.show();

    }
    public static void showErrorSnackbar(Activity activity, View view, String content) {
        ToolKits.hideInputMethod(activity);
        Snackbar snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT);
        SnackbarAddView(snackbar, R.layout.snackbar_text, 0);
        setSnackbarColor(snackbar, content, activity.getResources().getColor(R.color.colorF05522), activity.getResources().getColor(R.color.color222A36));
        snackbar.show();
    }


    /**
     * Casts the Snackbar's root view to SnackbarLayout and inserts the inflated layout at the
     * given index. It fills both dimensions and is centred vertically.
     */
    public static void SnackbarAddView(Snackbar snackbar, int resId, int index) {
        View snackbarview = snackbar.getView();
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbarview;
        View add_view = LayoutInflater.from(snackbarview.getContext()).inflate(resId, null);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        p.gravity = Gravity.CENTER_VERTICAL;
        // Index 0 places the custom view before the Snackbar's own content.
        snackbarLayout.addView(add_view, index, p);
    }

    /**
     * 设置snackbar背景颜色
     * @param snackbar
     * @param content
     * @param contentColor
     * @param backgroundColor
     */
    public static void setSnackbarColor(Snackbar snackbar, String content, int contentColor, int backgroundColor) {
        View view = snackbar.getView();
        // Sets the background on the Snackbar's root, then the colour and the text on the custom
        // text view found by id.
        if (view != null) {
            view.setBackgroundColor(backgroundColor);
            ((TextView) view.findViewById(R.id.snackbar_text_diy))
                    .setTextColor(contentColor);
            ((TextView) view.findViewById(R.id.snackbar_text_diy))
                    .setText(content);

        }
    }
}
