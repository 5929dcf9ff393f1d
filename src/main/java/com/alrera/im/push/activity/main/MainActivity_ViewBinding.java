/*
 * Connects MainActivity's fields to views found by id under a root view, and sends clicks on the
 * scan button to the activity's onClick. Construction fills every field at once. unbind reverses
 * it by nulling those fields and removing the click listener. It can run only once per binding.
 */
package com.alrera.im.push.activity.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrera.im.push.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which is how a second unbind call is detected and rejected.
     */
    private MainActivity target;

    /**
     * Kept apart from target.scanBtn so the listener can still be removed after the activity's
     * fields are cleared.
     */
    private View scanBtnView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity activity) {
        // Uses the window's decor view as the search root, so ids are looked up across the
        // activity's whole view tree.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        View scanView = Utils.findRequiredView(source, R.id.scan_btn, "field 'scanBtn' and method 'onClick'");
        target.scanBtn = Utils.castView(scanView, R.id.scan_btn, "field 'scanBtn'", ImageView.class);
        this.scanBtnView = scanView;
        scanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view itself, letting the activity's onClick tell which view
                // fired.
                target.onClick(clicked);
            }
        });
        // Each required lookup fails at bind time if the id is absent or the view has a different
        // type, so the layout must keep these ids and classes.
        target.upTvVersion = Utils.findRequiredViewAsType(source, R.id.up_tv_version, "field 'upTvVersion'", TextView.class);
        target.upTvShuoming = Utils.findRequiredViewAsType(source, R.id.up_tv_shuoming, "field 'upTvShuoming'", TextView.class);
        target.upBtDown = Utils.findRequiredViewAsType(source, R.id.up_bt_down, "field 'upBtDown'", Button.class);
        target.mainUpbg = Utils.findRequiredViewAsType(source, R.id.main_upbg, "field 'mainUpbg'", RelativeLayout.class);
        target.upTvHuojian = Utils.findRequiredViewAsType(source, R.id.up_tv_huojian, "field 'upTvHuojian'", ImageView.class);
        target.mainRl = Utils.findRequiredViewAsType(source, R.id.main_rl, "field 'mainRl'", RelativeLayout.class);
        target.upTvState = Utils.findRequiredViewAsType(source, R.id.up_tv_state, "field 'upTvState'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.scanBtn = null;
            target.upTvVersion = null;
            target.upTvShuoming = null;
            target.upBtDown = null;
            target.mainUpbg = null;
            target.upTvHuojian = null;
            target.mainRl = null;
            target.upTvState = null;
            // Detaching the listener stops later clicks from reaching an activity whose bindings
            // are gone.
            this.scanBtnView.setOnClickListener(null);
            this.scanBtnView = null;
        }
    }
}
