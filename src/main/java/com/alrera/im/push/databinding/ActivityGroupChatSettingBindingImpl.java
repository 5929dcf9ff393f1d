/*
 * Concrete binding for activity_group_chat_setting. A static table maps 23 view ids to array slots
 * 1 to 23, and mapBindings fills a 24-slot array from the root. The private constructor casts
 * those slots into the parent's fields and keeps the LinearLayout root, slot 0, in a private
 * field. Because the layout has no variables or observables, the dirty flag only tracks that a
 * rebind was requested. The constructor's invalidateAll sets the flag, and executeBindings clears
 * it without updating any view.
 */
package com.alrera.im.push.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrera.im.push.R;

public class ActivityGroupChatSettingBindingImpl extends ActivityGroupChatSettingBinding  {

    /**
     * Null because no included layouts contribute bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number is an index into the bindings array and must match the index read in the
        // private constructor. For example, R.id.cb_notification maps to 21, which becomes
        // bindings[21], which becomes cbNotification. Slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_icon, 1);
        sViewsWithIds.put(R.id.group_chat_name, 2);
        sViewsWithIds.put(R.id.chg_group_name, 3);
        sViewsWithIds.put(R.id.chat_members, 4);
        sViewsWithIds.put(R.id.groupMemberList, 5);
        sViewsWithIds.put(R.id.group_members, 6);
        sViewsWithIds.put(R.id.gm_five_tvnum, 7);
        sViewsWithIds.put(R.id.gm_right_arrow, 8);
        sViewsWithIds.put(R.id.group_members_rv, 9);
        sViewsWithIds.put(R.id.groupNotice, 10);
        sViewsWithIds.put(R.id.group_notice, 11);
        sViewsWithIds.put(R.id.group_notice_short, 12);
        sViewsWithIds.put(R.id.manageGroup, 13);
        sViewsWithIds.put(R.id.manage_group, 14);
        sViewsWithIds.put(R.id.userAlias, 15);
        sViewsWithIds.put(R.id.my_alias_note, 16);
        sViewsWithIds.put(R.id.my_alias, 17);
        sViewsWithIds.put(R.id.rightiv, 18);
        sViewsWithIds.put(R.id.muteNotific, 19);
        sViewsWithIds.put(R.id.tvmuteNotific, 20);
        sViewsWithIds.put(R.id.cb_notification, 21);
        sViewsWithIds.put(R.id.clear_chat_history, 22);
        sViewsWithIds.put(R.id.delete_group_chat, 23);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityGroupChatSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots hold the root plus the 23 mapped ids, so the count must grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityGroupChatSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields; the casts follow the parent constructor's parameter order, not slot
        // order.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (com.alrera.im.push.widget.roundiv.RoundedImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[15]
            );
        // Slot 0 is always the root passed to mapBindings.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it, so the binding
        // can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind so that the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit represents "rebind everything", the only state this layout has.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it synchronously.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still due. The all-ones initial value makes this
            // true even before the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout; every id is reported as accepted and the value is
        // dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because, with no observed fields, there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting under the lock ensures a rebind requested during this pass is kept
        // for the next one. No view is updated from the snapshot.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
