/*
 * Connects the group settings screen's views to typed fields. The static table gives each view id
 * a slot from 1 to 22, and the constructor has the library fill a 23-slot array by walking the
 * inflated root. Each slot is then cast and passed to the parent constructor in that class's field
 * order. No observed fields are registered, since the local field count is 0, so a rebind pass
 * only resets the dirty flag.
 */
package com.alrera.im.push.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrera.im.push.R;

public class ActivityGroupSettingBindingImpl extends ActivityGroupSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root LinearLayout, so ids start at 1; the order here fixes which
        // array index each cast in the constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.group_icon, 1);
        sViewsWithIds.put(R.id.group_chat_name, 2);
        sViewsWithIds.put(R.id.img_update_name, 3);
        sViewsWithIds.put(R.id.tv_count, 4);
        sViewsWithIds.put(R.id.rl_member, 5);
        sViewsWithIds.put(R.id.gm_five_tvnum, 6);
        sViewsWithIds.put(R.id.gm_right_arrow, 7);
        sViewsWithIds.put(R.id.group_members_rv, 8);
        sViewsWithIds.put(R.id.rl_notice, 9);
        sViewsWithIds.put(R.id.group_notice, 10);
        sViewsWithIds.put(R.id.group_notice_short, 11);
        sViewsWithIds.put(R.id.manageGroup, 12);
        sViewsWithIds.put(R.id.manage_group, 13);
        sViewsWithIds.put(R.id.userAlias, 14);
        sViewsWithIds.put(R.id.my_alias_note, 15);
        sViewsWithIds.put(R.id.my_alias, 16);
        sViewsWithIds.put(R.id.rightiv, 17);
        sViewsWithIds.put(R.id.muteNotific, 18);
        sViewsWithIds.put(R.id.tvmuteNotific, 19);
        sViewsWithIds.put(R.id.cb_notification, 20);
        sViewsWithIds.put(R.id.clear_chat_history, 21);
        sViewsWithIds.put(R.id.delete_group_chat, 22);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGroupSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 23 is the 22 id slots above plus the root in slot 0; a smaller size would leave
        // the higher-numbered views out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityGroupSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order: the first one, a CheckBox, is
        // read from slot 20 because cb_notification was put there.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.alrera.im.push.widget.roundiv.RoundedImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, then records this binding on the root so it can later be
        // looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so a new object starts with one pending
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; setting it is enough for hasPendingBindings to report true
                // until the next pass.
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
        synchronized(this) {
            // The flags are read and cleared under the same lock, so an invalidateAll running at
            // the same time is not lost; no view property is written, so a pass only makes
            // hasPendingBindings false again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
