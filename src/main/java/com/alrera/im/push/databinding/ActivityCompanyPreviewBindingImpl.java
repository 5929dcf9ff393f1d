/*
 * Binds the views of the company-preview layout to the typed fields of
 * ActivityCompanyPreviewBinding. A static id-to-slot table tells mapBindings where each view goes
 * in a 42-slot array. The private constructor then casts every slot into the parent constructor's
 * parameter order. There are no variables and no observed fields, so binding state is a single
 * dirty flag. invalidateAll raises the flag and executeBindings lowers it.
 */
package com.alrera.im.push.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrera.im.push.R;

public class ActivityCompanyPreviewBindingImpl extends ActivityCompanyPreviewBinding  {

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
        // Slot 0 is kept for the root and the ids use 1 to 41. The Cont-prefixed views, the
        // legal-name and id-card inputs, and their images take 23 to 37. They are followed by
        // btn_save (38), btn_next (39), rl_title (40) and back_img (41).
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
        sViewsWithIds.put(R.id.tv_jynr, 17);
        sViewsWithIds.put(R.id.btn_clear_total_precision, 18);
        sViewsWithIds.put(R.id.cb_app, 19);
        sViewsWithIds.put(R.id.cb_pc, 20);
        sViewsWithIds.put(R.id.cb_web, 21);
        sViewsWithIds.put(R.id.cb_other, 22);
        sViewsWithIds.put(R.id.et_legal_name, 23);
        sViewsWithIds.put(R.id.et_idcard, 24);
        sViewsWithIds.put(R.id.iv_take_bg, 25);
        sViewsWithIds.put(R.id.idcard1, 26);
        sViewsWithIds.put(R.id.iv_take, 27);
        sViewsWithIds.put(R.id.idcard2, 28);
        sViewsWithIds.put(R.id.et_cont_name, 29);
        sViewsWithIds.put(R.id.et_cont_phone, 30);
        sViewsWithIds.put(R.id.btn_cont_clear_nick, 31);
        sViewsWithIds.put(R.id.et_cont_email, 32);
        sViewsWithIds.put(R.id.btn_cont_clear_push_time, 33);
        sViewsWithIds.put(R.id.tv_cont_country, 34);
        sViewsWithIds.put(R.id.btn_cont_clear_total, 35);
        sViewsWithIds.put(R.id.et_cont_address, 36);
        sViewsWithIds.put(R.id.btn_cont_clear_circulation_num, 37);
        sViewsWithIds.put(R.id.btn_save, 38);
        sViewsWithIds.put(R.id.btn_next, 39);
        sViewsWithIds.put(R.id.rl_title, 40);
        sViewsWithIds.put(R.id.back_img, 41);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCompanyPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 is the highest slot (41, back_img) plus one. If a new id is given a higher slot, this
        // size must grow to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ActivityCompanyPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical parameter order, not slot order. For
        // example, etIdcard takes slot 24 before etLegalName takes slot 23, and tvJynr comes last
        // from slot 17. A view whose type differs from its cast makes construction throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[37]
            , (android.widget.ImageButton) bindings[31]
            , (android.widget.ImageButton) bindings[33]
            , (android.widget.ImageButton) bindings[35]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.CheckBox) bindings[22]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[36]
            , (android.widget.EditText) bindings[32]
            , (android.widget.EditText) bindings[29]
            , (android.widget.EditText) bindings[30]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[13]
            , (com.alrera.im.push.widget.roundiv.RoundedImageView) bindings[26]
            , (com.alrera.im.push.widget.roundiv.RoundedImageView) bindings[28]
            , (com.alrera.im.push.widget.roundiv.RoundedImageView) bindings[3]
            , (com.alrera.im.push.widget.roundiv.RoundedImageView) bindings[2]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[40]
            , (com.alrera.im.push.widget.MyScrollView) bindings[1]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            );
        // Slot 0 is the layout root and has no table entry. Its plain tag is cleared after
        // mapping, and setRootTag ties this binding to the root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the lock shared with executeBindings, then requestRebind schedules
        // executeBindings.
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
        // The 0 passed to the super constructor means no fields are observed, so no change is ever
        // reported.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock, so hasPendingBindings turns false. No view
        // is written afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
