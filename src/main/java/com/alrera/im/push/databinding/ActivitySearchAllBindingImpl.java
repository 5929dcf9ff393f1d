/*
 * Builds the concrete binding for activity_search_all. The public constructor has mapBindings walk
 * the inflated tree into a 23-entry array: the root goes in slot 0, and each view whose id appears
 * in sViewsWithIds goes in its listed slot. The private constructor casts those entries into the
 * superclass fields, keeps the root LinearLayout and marks the binding dirty. With no variables or
 * observed fields, the dirty flag is the only state: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it, each under the instance lock.
 */
package com.alrera.im.push.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrera.im.push.R;

/**
 * Maps the ids of activity_search_all to the parent's fields. There are no variables, so
 * there is nothing to bind.
 */
public class ActivitySearchAllBindingImpl extends ActivitySearchAllBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the ids take slots 1 to 22.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots must stay unique and below the array size given to mapBindings, so adding an id
        // means raising 23 and adding a cast in the private constructor.
        sViewsWithIds.put(R.id.search_content, 1);
        sViewsWithIds.put(R.id.btn_clear, 2);
        sViewsWithIds.put(R.id.ll_search_text, 3);
        sViewsWithIds.put(R.id.ll_contact, 4);
        sViewsWithIds.put(R.id.rv_contact, 5);
        sViewsWithIds.put(R.id.ll_group, 6);
        sViewsWithIds.put(R.id.rv_group, 7);
        sViewsWithIds.put(R.id.ll_chat, 8);
        sViewsWithIds.put(R.id.rv_chat, 9);
        sViewsWithIds.put(R.id.ll_collect, 10);
        sViewsWithIds.put(R.id.rv_collect, 11);
        sViewsWithIds.put(R.id.ll_business, 12);
        sViewsWithIds.put(R.id.rv_business, 13);
        sViewsWithIds.put(R.id.rv_contact_list, 14);
        sViewsWithIds.put(R.id.rv_group_list, 15);
        sViewsWithIds.put(R.id.rv_chat_list, 16);
        sViewsWithIds.put(R.id.rv_collect_list, 17);
        sViewsWithIds.put(R.id.rv_business_list, 18);
        sViewsWithIds.put(R.id.ll_chat_record, 19);
        sViewsWithIds.put(R.id.item_head, 20);
        sViewsWithIds.put(R.id.tv_name, 21);
        sViewsWithIds.put(R.id.rv_chat_record, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySearchAllBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the highest slot listed in sViewsWithIds, 22, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view's type in the layout; a mismatch fails with ClassCastException
     * when the binding is built.
     */
    private ActivitySearchAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[21]
            );
        // Slot 0 holds the root that mapBindings was given, so this cast requires the layout's
        // root to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout marker tag that mapBindings used to recognise the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Starts with one pending bind; requestRebind schedules executeBindings instead of running
        // it here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; 0x1 is the single flag listed in the mapping
                // below.
                mDirtyFlags = 0x1L;
        }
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
        // The layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever asks for a rebind; the layout observes no
        // fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The copied flags are not used afterwards: there are no expressions to evaluate, so
            // clearing them is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
