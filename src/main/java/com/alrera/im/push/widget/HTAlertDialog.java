package com.alrera.im.push.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * A list of choices in a dialog; the index of the tapped item goes to the listener and the dialog
 * closes. The title is left out when it is null or empty.
 */
public class HTAlertDialog {

    private final Context context;
    private final String title;
    private final String[] items;

    public HTAlertDialog(Context context, String title, String[] items) {
        this.context = context;
        this.title = title;
        this.items = items;
    }

    public void init(OnItemClickListner listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setItems(items, (dialog, which) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        builder.show();
    }

    public interface OnItemClickListner {
        void onClick(int which);
    }
}
