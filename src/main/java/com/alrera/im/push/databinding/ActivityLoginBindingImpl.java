/*
 * Wraps an inflated activity_login tree as an ActivityLoginBinding. The static id table tells
 * mapBindings which array slot each id'd view goes in, and the private constructor casts those
 * slots into the superclass constructor. After that the only state is one dirty flag under the
 * instance lock: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package com.alrera.im.push.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrera.im.push.R;

/**
 * Binds activity_login, which declares no variables or expressions. The only work is
 * collecting the 23 id'd views once.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included binding layouts are registered, so mapBindings builds no nested bindings.
        sIncludes = null;
        // Slot 0 is the root; each id below has its own slot in the array mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_login, 1);
        sViewsWithIds.put(R.id.ll_login, 2);
        sViewsWithIds.put(R.id.ll_login_pwd, 3);
        sViewsWithIds.put(R.id.tv_login_pwd, 4);
        sViewsWithIds.put(R.id.tv_pwd_line, 5);
        sViewsWithIds.put(R.id.ll_login_vcode, 6);
        sViewsWithIds.put(R.id.tv_login_vcode, 7);
        sViewsWithIds.put(R.id.tv_vcode_line, 8);
        sViewsWithIds.put(R.id.ll_code, 9);
        sViewsWithIds.put(R.id.tv_country_code, 10);
        sViewsWithIds.put(R.id.et_usertel, 11);
        sViewsWithIds.put(R.id.btn_clear_phone, 12);
        sViewsWithIds.put(R.id.rl_pwd, 13);
        sViewsWithIds.put(R.id.et_password, 14);
        sViewsWithIds.put(R.id.password_show, 15);
        sViewsWithIds.put(R.id.btn_clear_login_pwd, 16);
        sViewsWithIds.put(R.id.rl_vcode, 17);
        sViewsWithIds.put(R.id.et_vcode, 18);
        sViewsWithIds.put(R.id.btn_clear_login_vcode, 19);
        sViewsWithIds.put(R.id.tv_send_vcode, 20);
        sViewsWithIds.put(R.id.btn_login, 21);
        sViewsWithIds.put(R.id.tv_find_password, 22);
        // The highest slot is 23, which is why the public constructor asks mapBindings for an
        // array of 24.
        sViewsWithIds.put(R.id.btn_qtlogin, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 24 covers slot 0 for the root plus slots 1 to 23 from the table, so any id
        // added to the table needs a slot below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter list, not slot order. For example, slot 16
        // (btn_clear_login_pwd) goes first as an ImageButton. Each cast must match that view's
        // type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            );
        // Slot 0 is the root view, held here because no superclass field names it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so a later lookup on the same view finds it.
        setRootTag(root);
        // The binding starts with a pass pending, so hasPendingBindings is true until
        // executeBindings first runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and setting it marks the whole layout for a pass.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; the base class schedules the pass that ends in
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and value and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable is watched and no change can mark
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no expressions; a pass only takes and clears the dirty flags.
        long dirtyFlags = 0;
        // Reading and zeroing in one locked step means a flag set by invalidateAll on another
        // thread is either taken here or left for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
