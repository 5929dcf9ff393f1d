/*
 * Turns an inflated chat-screen tree into an ActivityChatBinding by collecting the root plus
 * twelve id'd views into one array and handing them to the parent constructor. The layout observes
 * nothing, so the rebind cycle is only bookkeeping. invalidateAll marks a pass pending,
 * requestRebind schedules it, and executeBindings clears the mark, with the dirty flags read and
 * written under the object's lock.
 */
package com.alrera.im.push.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alrera.im.push.R;

/**
 * Binds activity_chat, which declares no variables or expressions. The only work is
 * collecting the views once.
 */
public class ActivityChatBindingImpl extends ActivityChatBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; each id below has its own slot in the array mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_title, 1);
        sViewsWithIds.put(R.id.chat_refresh, 2);
        sViewsWithIds.put(R.id.chatting_list, 3);
        sViewsWithIds.put(R.id.ll_new_message, 4);
        sViewsWithIds.put(R.id.tv_upward, 5);
        sViewsWithIds.put(R.id.ll_bottom_menu, 6);
        sViewsWithIds.put(R.id.chatting_voice_recordBtn, 7);
        sViewsWithIds.put(R.id.chat_msg_edit, 8);
        sViewsWithIds.put(R.id.chatting_plusBtn, 9);
        sViewsWithIds.put(R.id.ll_chat_function, 10);
        sViewsWithIds.put(R.id.chatting_send_img, 11);
        sViewsWithIds.put(R.id.chatting_send_camera, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 13 is slot 0 for the root plus slots 1 to 12 from sViewsWithIds; a new id
        // needs both a map entry and a larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order, not slot order: chatMsgEdit comes
        // first but is taken from slot 8, the slot R.id.chat_msg_edit maps to.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, which served only to locate it during mapBindings.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding later from the root view.
        setRootTag(root);
        // Schedules the first pass at once, so hasPendingBindings reports true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has no variables or fields to track
                // separately.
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
        // No observable fields are registered, since the local field count is 0, so no change can
        // require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no expressions; a pass only takes and clears the dirty flags.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
