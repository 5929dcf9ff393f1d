/*
 * Binds the views of the company-apply layout to typed fields. A static table gives each view id a
 * slot number. mapBindings walks the inflated tree and fills a 27-slot array, and the private
 * constructor casts those slots into the parent's view fields. The class declares no variables and
 * watches no fields, so the dirty-flag methods only record whether a rebind is pending.
 * executeBindings clears that flag and writes nothing to any view.
 */
package com.alrera.im.push.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrera.im.push.R;

public class ActivityCompanyApplyBindingImpl extends ActivityCompanyApplyBinding  {

    /**
     * There are no included layouts, so this stays null and mapBindings fills slots only from this
     * layout's own views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to a slot in the bindings array, from 1 to 26. Slot 0 is kept for the
        // root. For example, R.id.et_name maps to slot 5, which the constructor later casts to
        // EditText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.iv_logo_bg, 2);
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(R.id.tv_document_info, 4);
        sViewsWithIds.put(R.id.et_name, 5);
        sViewsWithIds.put(R.id.btn_clear_name, 6);
        sViewsWithIds.put(R.id.et_phone, 7);
        sViewsWithIds.put(R.id.btn_clear_nick, 8);
        sViewsWithIds.put(R.id.tv_country, 9);
        sViewsWithIds.put(R.id.btn_clear_push_time, 10);
        sViewsWithIds.put(R.id.et_address, 11);
        sViewsWithIds.put(R.id.btn_clear_total, 12);
        sViewsWithIds.put(R.id.et_website, 13);
        sViewsWithIds.put(R.id.btn_clear_circulation_num, 14);
        sViewsWithIds.put(R.id.btn_add_official, 15);
        sViewsWithIds.put(R.id.ll_website, 16);
        sViewsWithIds.put(R.id.rl_jynr, 17);
        sViewsWithIds.put(R.id.tv_jynr, 18);
        sViewsWithIds.put(R.id.btn_clear_total_precision, 19);
        sViewsWithIds.put(R.id.cb_app, 20);
        sViewsWithIds.put(R.id.cb_pc, 21);
        sViewsWithIds.put(R.id.cb_web, 22);
        sViewsWithIds.put(R.id.cb_other, 23);
        sViewsWithIds.put(R.id.btn_next, 24);
        sViewsWithIds.put(R.id.rl_title, 25);
        sViewsWithIds.put(R.id.back_img, 26);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCompanyApplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the highest slot (26, back_img) plus one. A new id added to the table with a
        // higher slot needs this size raised to match, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityCompanyApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order, so back_img
        // from slot 26 comes first. The 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false. If a view of another type carries one of these ids,
        // its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[13]
            , (com.alrera.im.push.widget.roundiv.RoundedImageView) bindings[3]
            , (com.alrera.im.push.widget.roundiv.RoundedImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[25]
            , (com.alrera.im.push.widget.MyScrollView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            );
        // Slot 0 is the layout root and has no entry in the table. Its plain tag is cleared once
        // mapping has read it, and setRootTag links this binding to the root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the same lock that executeBindings uses, so a concurrent rebind
        // cannot lose this request. requestRebind then schedules executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still owed. Only executeBindings resets the flags
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so both arguments are ignored and true is returned for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock, so hasPendingBindings turns false. Nothing
        // after that writes to a view.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
