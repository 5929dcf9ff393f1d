/*
 * Wraps AlertDialog.Builder in a chain that has to begin with init. The button setters give the
 * builder null listeners; show then attaches the real click listeners once the dialog exists.
 */
package com.alrera.im.push.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * Confirmation dialog with a title, a message and up to two buttons, built in a chain:
 * {@code new IosDialog(ctx).init().setTitle(..).setMsg(..).setPositiveButton(..).show()}.
 * A button closes the dialog and then runs its listener with the button as the view.
 */
public class IosDialog {

    private final Context context;
    private AlertDialog.Builder builder;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    public IosDialog(Context context) {
        this.context = context;
    }

    /**
     * Each setter and show write to the builder created here, so init must come first.
     */
    public IosDialog init() {
        builder = new AlertDialog.Builder(context);
        return this;
    }

    public IosDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public IosDialog setMsg(String msg) {
        builder.setMessage(msg);
        return this;
    }

    public IosDialog setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public IosDialog setPositiveButton(String text, View.OnClickListener listener) {
        builder.setPositiveButton(text, null);
        positiveListener = listener;
        return this;
    }

    public IosDialog setNegativeButton(String text, View.OnClickListener listener) {
        builder.setNegativeButton(text, null);
        negativeListener = listener;
        return this;
    }

    public void show() {
        // The dialog's buttons can only be fetched after builder.show(), so binding has to follow
        // it.
        AlertDialog dialog = builder.show();
        bind(dialog, dialog.getButton(AlertDialog.BUTTON_POSITIVE), positiveListener);
        bind(dialog, dialog.getButton(AlertDialog.BUTTON_NEGATIVE), negativeListener);
    }

    private static void bind(AlertDialog dialog, Button button, View.OnClickListener listener) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            // The dialog closes before the caller's listener runs, and it closes even when no
            // listener was given.
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
