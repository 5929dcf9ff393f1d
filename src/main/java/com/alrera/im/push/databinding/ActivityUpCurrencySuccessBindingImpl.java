/*
 * Concrete binding for the activity_up_currency_success layout. It finds the 29 id-bearing views
 * in one pass over the tree and passes them to the abstract parent, which exposes them as typed
 * fields. The static sViewsWithIds table gives each view id a slot in the array that mapBindings
 * fills; slot 0 holds the root RelativeLayout, which has no entry in the table. This class stores
 * no variables and watches no observable fields, so setVariable, onFieldChange and executeBindings
 * update no views, and only the dirty flag moves between set and cleared.
 */
package com.alrera.im.push.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrera.im.push.R;

public class ActivityUpCurrencySuccessBindingImpl extends ActivityUpCurrencySuccessBinding  {

    /**
     * Null tells mapBindings that there are no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its index in the bindings array. For example, R.id.back_img goes to
        // slot 29, and bindings[29] is the first view the private constructor passes on, which
        // becomes backImg. The indices run from 1 to 29 with no gaps, which is why the array size
        // below is 30.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.iv_logo_bg, 2);
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(R.id.et_btc_name, 4);
        sViewsWithIds.put(R.id.btn_clear_name, 5);
        sViewsWithIds.put(R.id.et_btc_nick, 6);
        sViewsWithIds.put(R.id.btn_clear_nick, 7);
        sViewsWithIds.put(R.id.et_public_time, 8);
        sViewsWithIds.put(R.id.btn_clear_push_time, 9);
        sViewsWithIds.put(R.id.et_btc_total, 10);
        sViewsWithIds.put(R.id.btn_clear_total, 11);
        sViewsWithIds.put(R.id.et_btc_total_liu, 12);
        sViewsWithIds.put(R.id.btn_clear_circulation_num, 13);
        sViewsWithIds.put(R.id.et_btc_total_precision, 14);
        sViewsWithIds.put(R.id.btn_clear_total_precision, 15);
        sViewsWithIds.put(R.id.et_website, 16);
        sViewsWithIds.put(R.id.btn_clear_official, 17);
        sViewsWithIds.put(R.id.btn_add_official, 18);
        sViewsWithIds.put(R.id.ll_website, 19);
        sViewsWithIds.put(R.id.rl_white_pager, 20);
        sViewsWithIds.put(R.id.ed_white_pager, 21);
        sViewsWithIds.put(R.id.btn_clear_white_paper, 22);
        sViewsWithIds.put(R.id.btn_up_white_paper, 23);
        sViewsWithIds.put(R.id.ed_introduction, 24);
        sViewsWithIds.put(R.id.tv_ward_num, 25);
        sViewsWithIds.put(R.id.btn_save, 26);
        sViewsWithIds.put(R.id.btn_submit, 27);
        sViewsWithIds.put(R.id.rl_title, 28);
        sViewsWithIds.put(R.id.back_img, 29);
    }
    /**
     * The layout's root view, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityUpCurrencySuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns 30 entries: index 0 for the root and 1 to 29 for
        // the ids in sViewsWithIds. The count has to be at least one more than the highest index
        // in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityUpCurrencySuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks its slot from the table above, in the parent constructor's parameter
        // order. The 0 passed as the local field count reflects that no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.EditText) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[16]
            , (com.alrera.im.push.widget.roundiv.RoundedImageView) bindings[3]
            , (com.alrera.im.push.widget.roundiv.RoundedImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[20]
            , (com.alrera.im.push.widget.MyScrollView) bindings[1]
            , (android.widget.TextView) bindings[25]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the root view carried from the layout, so that only the tag set by
        // setRootTag links root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings returns
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The dirty flag is read and written while holding this object's lock, so an invalidate on
        // one thread and a rebind on another do not lose an update.
        synchronized(this) {
                // The field's initializer sets all 64 bits, and it runs before this constructor
                // body. This line narrows the value to bit 0, the one flag this binding uses; any
                // nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // requestRebind leaves the actual pass to the base class, which later calls
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every variable id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so no change can mark this binding dirty, and the
     * method returns false for every call.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock. No view is updated afterwards, so the only
        // effect is that hasPendingBindings becomes false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
