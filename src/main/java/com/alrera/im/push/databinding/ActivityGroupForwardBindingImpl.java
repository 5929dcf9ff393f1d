/*
 * Concrete binding for activity_group_forward. A static table maps three view ids to slots 1 to 3,
 * and mapBindings fills a four-slot array from the root, with slot 0 holding the LinearLayout
 * root. The private constructor casts the slots into the parent's fields and keeps the root
 * privately. With no variables or observables, invalidateAll only sets a dirty flag and requests a
 * rebind, and executeBindings just clears that flag.
 */
package com.alrera.im.push.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrera.im.push.R;

public class ActivityGroupForwardBindingImpl extends ActivityGroupForwardBinding  {

    /**
     * Null because the layout has no included layouts with bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indices into the bindings array. For example, R.id.forwar_sidebar maps
        // to 2, which becomes bindings[2], which becomes forwarSidebar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.forwar_lrv_friend, 1);
        sViewsWithIds.put(R.id.forwar_sidebar, 2);
        sViewsWithIds.put(R.id.forwar_tv_dialog, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityGroupForwardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three ids, so adding an id requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityGroupForwardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.alrera.im.push.widget.country.SideBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is the root view, which the parent class exposes only through getRoot().
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because the layout has no individual expressions to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag starts all ones, so this reports true from construction until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id is reported as set and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observed fields to change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a rebind requested during this pass is kept for
        // the next one. No view depends on the snapshot.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
