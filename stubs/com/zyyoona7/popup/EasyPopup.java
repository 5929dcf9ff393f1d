/*
 * Stand-in for EasyPopup (com.zyyoona7.popup), which no registry serves here.
 * Written from the app's callers: a PopupWindow built from a layout, optionally dismissed by an
 * outside touch, dimming the activity behind it while shown, and placed relative to an anchor view.
 */
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public class EasyPopup {

    private final PopupWindow popup = new PopupWindow();
    private View contentView;
    private boolean focusAndOutside;
    private boolean dimEnabled;
    private float dimValue = 0.7f;
    private ViewGroup dimmedRoot;
    private ColorDrawable dim;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, @LayoutRes int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        if (context instanceof Activity) {
            dimmedRoot = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
        }
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutside = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        dimEnabled = enable;
        return this;
    }

    /** 0 leaves the activity as it is, 1 blacks it out. */
    public EasyPopup setDimValue(float value) {
        dimValue = value;
        return this;
    }

    public EasyPopup apply() {
        popup.setContentView(contentView);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(focusAndOutside);
        popup.setOutsideTouchable(focusAndOutside);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOnDismissListener(() -> {
            if (dimmedRoot != null && dim != null) {
                dimmedRoot.getOverlay().remove(dim);
            }
        });
        return this;
    }

    public <T extends View> T findViewById(@IdRes int id) {
        return contentView.findViewById(id);
    }

    /**
     * Shows the popup at the anchor. Each gravity is 0 for centred on the anchor, 1 for before it
     * (above / to the left) and 2 for after it (below / to the right); x and y are added after.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        // showAsDropDown places the popup's top-left at the anchor's bottom-left.
        int offX = horizGravity == 1 ? -w : horizGravity == 2 ? anchor.getWidth() : (anchor.getWidth() - w) / 2;
        int offY = vertGravity == 1 ? -(anchor.getHeight() + h) : vertGravity == 2 ? 0 : -(anchor.getHeight() + h) / 2;
        if (dimEnabled && dimmedRoot != null && !popup.isShowing()) {
            dim = new ColorDrawable(Color.BLACK);
            dim.setBounds(0, 0, dimmedRoot.getWidth(), dimmedRoot.getHeight());
            dim.setAlpha((int) (255 * dimValue));
            dimmedRoot.getOverlay().add(dim);
        }
        popup.showAsDropDown(anchor, offX + x, offY + y);
    }

    public void dismiss() {
        popup.dismiss();
    }
}
