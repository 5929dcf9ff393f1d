/*
 * Concrete binding for activity_group_notice: one hierarchy walk resolves the root RelativeLayout
 * and nine id-bearing views. The constructor passes them to the parent in its parameter order.
 * Because no variables or observed fields exist, the dirty-flag methods only record and clear a
 * pending rebind. invalidateAll runs once at construction to schedule that first empty pass.
 */
package com.alrera.im.push.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrera.im.push.R;

public class ActivityGroupNoticeBindingImpl extends ActivityGroupNoticeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 1 to 9 to the views with ids and keeps slot 0 for the root, giving the 10
        // used by mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.info, 2);
        sViewsWithIds.put(R.id.goupinfo, 3);
        sViewsWithIds.put(R.id.group_icon, 4);
        sViewsWithIds.put(R.id.group_chat_name, 5);
        sViewsWithIds.put(R.id.notice_time, 6);
        sViewsWithIds.put(R.id.view_devider, 7);
        sViewsWithIds.put(R.id.notice_content, 8);
        sViewsWithIds.put(R.id.isMemberCanEdt, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * -1L sets all bits so the binding counts as pending from the start.
     */
    private long mDirtyFlags = -1L;

    public ActivityGroupNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 10-entry array indexed by the slots above, found in one pass over
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityGroupNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent constructor. For example, slot 3 (goupinfo) is
        // first, and the two plain Views come from slots 1 and 7.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.alrera.im.push.widget.roundiv.RoundedImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value, including the initial -1L, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags under the lock; with nothing to bind, no views are updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
