/*
 * Concrete binding for the preview layout. It locates every view with an id in one tree walk and
 * passes them to the parent's final fields. It has no variables, so its binding pass only clears a
 * flag. sViewsWithIds assigns fixed slots, mapBindings fills a 23-entry array, and the private
 * constructor reorders the entries to match the parent's parameters. The rebind methods share
 * mDirtyFlags under this object's lock: invalidateAll sets it, hasPendingBindings tests it, and
 * executeBindings resets it.
 */
package com.alrera.im.push.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrera.im.push.R;

public class ActivityPersonalApplyPreviewBindingImpl extends ActivityPersonalApplyPreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include tags appear in the layout, so no included-binding table is built.
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root view. The other slots, 1 to 22, must each be distinct
        // and smaller than the array size given to mapBindings.
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.et_name, 2);
        sViewsWithIds.put(R.id.btn_clear_name, 3);
        sViewsWithIds.put(R.id.et_phone, 4);
        sViewsWithIds.put(R.id.btn_clear_nick, 5);
        sViewsWithIds.put(R.id.et_email, 6);
        sViewsWithIds.put(R.id.btn_clear_push_time, 7);
        sViewsWithIds.put(R.id.tv_country, 8);
        sViewsWithIds.put(R.id.btn_clear_total, 9);
        sViewsWithIds.put(R.id.et_address, 10);
        sViewsWithIds.put(R.id.btn_clear_circulation_num, 11);
        sViewsWithIds.put(R.id.et_idcard, 12);
        sViewsWithIds.put(R.id.btn_clear_total_precision, 13);
        sViewsWithIds.put(R.id.iv_take_bg, 14);
        sViewsWithIds.put(R.id.iv_idcard1, 15);
        sViewsWithIds.put(R.id.iv_take, 16);
        sViewsWithIds.put(R.id.iv_idcard2, 17);
        // iv_amicopay at 18 and btn_save at 19 push btn_next, rl_title and back_img to 20, 21 and
        // 22. So these slot numbers differ from the ones in the non-preview binding.
        sViewsWithIds.put(R.id.iv_amicopay, 18);
        sViewsWithIds.put(R.id.btn_save, 19);
        sViewsWithIds.put(R.id.btn_next, 20);
        sViewsWithIds.put(R.id.rl_title, 21);
        sViewsWithIds.put(R.id.back_img, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPersonalApplyPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the slot count: the root at 0 plus the 22 table ids. A new id added to the table
        // also needs this count raised, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalApplyPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. For example, backImg comes first from
        // slot 22, ivAmicopay is fifteenth from slot 18, and ivIdcard1 follows from slot 15. The
        // leading 0 means there are no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (com.alrera.im.push.widget.roundiv.RoundedImageView) bindings[18]
            , (com.alrera.im.push.widget.roundiv.RoundedImageView) bindings[15]
            , (com.alrera.im.push.widget.roundiv.RoundedImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[21]
            , (com.alrera.im.push.widget.MyScrollView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag left on the root at inflation. setRootTag then stores this binding
        // on the root, so a later lookup on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. A nonzero value keeps hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        // Schedules the pass rather than running it now, so repeated invalidations before the next
        // frame lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, any id is accepted and ignored, and true is always returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroes the flags under the lock. Since nothing is applied, the only effect is that
            // hasPendingBindings reports false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
