/*
 * A full-screen loading dialog whose image and message pulse in scale through endlessly repeating
 * AnimatorSets. The constructor builds the view and starts both animations, and the dialog is its
 * own cancel listener, so a user cancel stops the animations and dismisses it. The showLoading
 * overloads dismiss any tracked dialog that is showing, then build, track and show a new one.
 * stopLoading cancels this instance's animations and dismisses whichever dialog is tracked.
 * currentDialog is the state these paths share, and the public methods that change it are
 * synchronized on the instance.
 */
package com.alrera.im.push.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrera.im.push.R;

import java.lang.ref.WeakReference;

public class CustomProgressDialog extends Dialog implements DialogInterface.OnCancelListener {
    private volatile AnimatorSet imageAnimatorSet;
    private volatile AnimatorSet textAnimatorSet;
    private WeakReference<Context> mContext = null;
    private volatile  CustomProgressDialog currentDialog;

    public CustomProgressDialog(Context context, CharSequence message) {
        super(context, R.style.CustomProgressDialog);
        mContext = new WeakReference<>(context);
        // The dialog tracks itself at first, so onCancel and stopLoading dismiss it when no other
        // dialog has been created through it.
        this.currentDialog = this;
        View v = LayoutInflater.from(context).inflate(R.layout.layout_loading_view, null);
        TextView messageTv = v.findViewById(R.id.tv_message);
        ImageView loadImg = v.findViewById(R.id.load_image);
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
        addContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        startImageAnimator(loadImg);
        startTextAnimator(messageTv);
        setOnCancelListener(this);
    }

    public void startImageAnimator(ImageView imageView) {
        imageAnimatorSet = new AnimatorSet();
        // Each pass scales from 1.0 down to 0.80 at about 1500 ms and back to 1.0 at 3000 ms, then
        // repeats. The text animation below does the same with 0.90.
        ObjectAnimator xAnim = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 0.80f, 1.0f).setDuration(3000);
        xAnim.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator yAnim = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 0.80f, 1.0f).setDuration(3000);
        yAnim.setRepeatCount(ValueAnimator.INFINITE);

        imageAnimatorSet.playTogether(xAnim, yAnim);
        imageAnimatorSet.start();
    }

    public void startTextAnimator(TextView textView) {
        textAnimatorSet = new AnimatorSet();
        ObjectAnimator xAnim = ObjectAnimator.ofFloat(textView, "scaleX", 1.0f, 0.90f, 1.0f).setDuration(3000);
        xAnim.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator yAnim = ObjectAnimator.ofFloat(textView, "scaleY", 1.0f, 0.90f, 1.0f).setDuration(3000);
        yAnim.setRepeatCount(ValueAnimator.INFINITE);

        textAnimatorSet.playTogether(xAnim, yAnim);
        textAnimatorSet.start();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (imageAnimatorSet != null) {
            imageAnimatorSet.cancel();
            imageAnimatorSet = null;
        }
        if(textAnimatorSet != null) {
            textAnimatorSet.cancel();
            textAnimatorSet = null;
        }
        if(currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }



    public synchronized void showLoading(Context context) {
        showLoading(context, "加载中...");
    }

    public synchronized void showLoading(Context context, CharSequence message) {
        showLoading(context, message, true);
    }

    /**
     * A tracked dialog that is showing is dismissed before the context is checked, so a null or
     * non-Activity context only closes the old dialog. The new dialog is shown only while its
     * Activity is not finishing.
     */
    public synchronized void showLoading(Context context, CharSequence message, boolean cancelable) {
        if(currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
        if (context == null || !(context instanceof Activity)) {
           return;
        }
        // The new dialog then tracks itself, while this instance keeps a reference to it so that
        // stopLoading can close it later.
        currentDialog = new CustomProgressDialog(context, message);
        currentDialog.setCancelable(cancelable);
        if (currentDialog != null && !currentDialog.isShowing() && !((Activity)context).isFinishing()) {
            currentDialog.show();
        }

    }


    /**
     * Only this instance's own animator sets are cancelled here. Those of a tracked dialog are
     * stopped through its onCancel.
     */
    public synchronized void stopLoading() {
        if (imageAnimatorSet != null) {
            imageAnimatorSet.cancel();
            imageAnimatorSet = null;
        }
        if(textAnimatorSet != null) {
            textAnimatorSet.cancel();
            textAnimatorSet = null;
        }
        if (currentDialog != null && currentDialog.isShowing()) {
            // When the tracked dialog is this one, its animations were already cancelled above, so
            // it only needs to be dismissed.
            if (currentDialog != this) {
                currentDialog.onCancel(currentDialog);
            }
            currentDialog.dismiss();
            currentDialog = null;
        }
    }
}
