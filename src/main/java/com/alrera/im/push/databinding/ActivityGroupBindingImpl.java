/*
 * Concrete binding for activity_group. A static table assigns each view id a slot; the public
 * constructor has mapBindings walk the root and fill a 20-slot array, and the private constructor
 * casts each slot into the parent's fields. The layout declares no variables and no observables,
 * so the dirty flag only records that a rebind was requested. The constructor calls invalidateAll,
 * which sets the flag and requests a rebind; executeBindings later clears the flag without
 * touching any view, and hasPendingBindings reports true in between.
 */
package com.alrera.im.push.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrera.im.push.R;

public class ActivityGroupBindingImpl extends ActivityGroupBinding  {

    /**
     * Null because the layout has no included layouts that carry their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so ids start at 1. Each number is the array index the
        // private constructor reads; for example, R.id.chat_msg_edit maps to 17, which becomes
        // bindings[17], which becomes chatMsgEdit.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_title, 1);
        sViewsWithIds.put(R.id.list_content, 2);
        sViewsWithIds.put(R.id.chat_refresh, 3);
        sViewsWithIds.put(R.id.chatting_list, 4);
        sViewsWithIds.put(R.id.ll_new_message, 5);
        sViewsWithIds.put(R.id.iv_upward, 6);
        sViewsWithIds.put(R.id.tv_upward, 7);
        sViewsWithIds.put(R.id.tv_close, 8);
        sViewsWithIds.put(R.id.chatting_edit_emoji, 9);
        sViewsWithIds.put(R.id.inputView, 10);
        sViewsWithIds.put(R.id.ll_chat_function, 11);
        sViewsWithIds.put(R.id.iv_chat_file_choose, 12);
        sViewsWithIds.put(R.id.chatting_send_img, 13);
        sViewsWithIds.put(R.id.chatting_send_camera, 14);
        sViewsWithIds.put(R.id.chatting_voice_recordBtn, 15);
        sViewsWithIds.put(R.id.chatting_plusBtn, 16);
        sViewsWithIds.put(R.id.chat_msg_edit, 17);
        sViewsWithIds.put(R.id.iv_chatting_emoji, 18);
        sViewsWithIds.put(R.id.chatting_view_send, 19);
    }

    public ActivityGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots cover the root plus the 19 mapped ids; adding an id to the table requires
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[17]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag on the root group view; setRootTag then stores this binding on the root
        // so it can later be looked up from that view.
        this.groupView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the only thing that can change is "everything".
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a pass is still due. Because the field starts with all bits
            // set, this reports true even before the constructor has called invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the value is ignored and true is returned for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no observable can report a change, so nothing ever triggers a
        // rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a rebind requested during this pass
        // sets a fresh flag instead of being lost. No binding expressions read the snapshot.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
