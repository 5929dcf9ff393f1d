/*
 * Builds a sorted group-member list in which the user ticks members, either many at once when type
 * is "delete" or at most one otherwise. Selection state lives in three position-keyed structures:
 * cbArray holds the checked flags, userArray holds the chosen items (read back through
 * getSelectFriend), and isSelect counts them. Both a direct checkbox click and setCbListener2
 * change that state, and every change reports the new count to OnCheckBoxChangeListener. convert
 * also shows a letter header on the first row of each initial-letter group, using the
 * SectionIndexer lookups.
 */
package com.alrera.im.push.activity.chat.adapter;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.model.GroupMemberModel;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.widget.ToastShow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

public class GroupOwnerTransAdapter extends BaseQuickAdapter<GroupMemberModel.DataBean.ListBean, BaseViewHolder>
        implements SectionIndexer {

    private final String type;
    /**
     * Checked flag per layout position; the constructor seeds it with false for each item in the
     * initial list.
     */
    private final SparseBooleanArray cbArray;
    /**
     * Selected members keyed by layout position; convert reads it to restore each recycled
     * checkbox.
     */
    private final SparseArray<GroupMemberModel.DataBean.ListBean> userArray;
    /**
     * Last checkbox bound at each position, so setCbListener2 can tick a row's box from outside;
     * that row must already have been bound, otherwise the lookup returns null.
     */
    private final SparseArray<CheckBox> checkBoxSparseArray;
    private OnCheckBoxChangeListener checkBoxChangeListener;
    /**
     * Number of currently selected members, passed to the listener after each change.
     */
    private int isSelect = 0;

    public GroupOwnerTransAdapter(int layoutResId, @Nullable List<GroupMemberModel.DataBean.ListBean> data, String type) {
        super(layoutResId, data);
        this.type = type;
        cbArray = new SparseBooleanArray();
        userArray = new SparseArray<>();
        checkBoxSparseArray = new SparseArray<>();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                cbArray.put(i, false);
            }
        }
    }

    public SparseArray<GroupMemberModel.DataBean.ListBean> getSelectFriend() {
        return userArray;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberModel.DataBean.ListBean item) {
        TextView letter = (TextView) helper.getView(R.id.item_letter_forward);
        CheckBox checkBox = (CheckBox) helper.getView(R.id.item_cb_forward);
        // A drawable with colour 0 is fully transparent, which hides the default checkbox glyph
        // and leaves the row layout to show the state.
        checkBox.setButtonDrawable(new ColorDrawable(0));
        checkBoxSparseArray.put(helper.getLayoutPosition(), checkBox);
        TextView item_hasClick = (TextView) helper.getView(R.id.item_hasClick);
        helper.addOnClickListener(R.id.item_rl);
        // In delete mode, rows whose role is "1" show the item_hasClick label. In other modes
        // those rows are hidden completely, so they cannot be chosen.
        if (type.equals("delete")) {
            if (item.getRoleType().equals("1")) {
                item_hasClick.setVisibility(View.VISIBLE);
            } else {
                item_hasClick.setVisibility(View.GONE);
            }
        } else {
            if (item.getRoleType().equals("1")) {
                helper.getView(R.id.item_rl).setVisibility(View.GONE);
            }
        }
        ((TextView) helper.getView(R.id.item_tv_name)).setText(item.getUserAsName());
        helper.addOnClickListener(R.id.item_rl);
        // Delete mode flips the flag and adds or removes the member freely. Other modes go through
        // changeCheckBox, which allows only a single selection.
        checkBox.setOnClickListener(v -> {
            if (type.equals("delete")) {
                cbArray.put(helper.getLayoutPosition(), checkBox.isChecked());
                if (cbArray.get(helper.getLayoutPosition())) {
                    isSelect++;
                    userArray.put(helper.getLayoutPosition(), item);
                } else {
                    isSelect--;
                    userArray.remove(helper.getLayoutPosition());
                }
                if (checkBoxChangeListener != null) {
                    checkBoxChangeListener.onChangeListener(isSelect);
                }
            } else {
                changeCheckBox(helper.getLayoutPosition(), item, checkBox);
            }
        });
        // Sets the checked state from userArray on every bind, because the view may have been
        // recycled from another position.
        checkBox.setChecked(userArray.get(helper.getLayoutPosition()) != null);
        ImageLoad.load(mContext, item.getUserAvatarThumbnail(), (ImageView) helper.getView(R.id.item_rimg_icon),
                R.drawable.default_image);
        // A row shows its letter only when it is the first row whose initial matches its own. For
        // initials A, A, B, row 1 has section 65, getPositionForSection(65) returns 0, and so row
        // 1 hides its letter while row 2 shows B.
        int section = getSectionForPosition(helper.getLayoutPosition());
        if (helper.getLayoutPosition() == getPositionForSection(section)) {
            letter.setVisibility(View.VISIBLE);
            letter.setText(item.getMemberLetter());
        } else {
            letter.setVisibility(View.GONE);
        }
    }

    @Override
    public Object[] getSections() {
        // Sections are identified only by character codes in the two methods below, so no section
        // array is supplied.
        return null;
    }

    @Override
    public int getPositionForSection(int i) {
        // Scans from the top and returns the first row whose upper-cased initial equals the code
        // i, or -1 when no row matches.
        for (int position = 0; position < mData.size(); position++) {
            if (mData.get(position).getMemberLetter().toUpperCase(Locale.CHINESE).charAt(0) == i) {
                return position;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int i) {
        // Returns the initial exactly as stored, without upper-casing it.
        return mData.get(i).getMemberLetter().charAt(0);
    }

    public void setOnCheckboxChangeListener(OnCheckBoxChangeListener checkBoxChangeListener) {
        this.checkBoxChangeListener = checkBoxChangeListener;
    }


    /**
     * Row-tap counterpart of the checkbox click: it flips the stored flag and then mirrors the
     * result onto the cached checkbox.
     */
    public void setCbListener2(int position, GroupMemberModel.DataBean.ListBean item) {
        if (type.equals("delete")) {
            boolean flag = cbArray.get(position);
            cbArray.put(position, !flag);
            if (cbArray.get(position)) {
                isSelect++;
                userArray.put(position, item);
                checkBoxSparseArray.get(position).setChecked(true);
            } else {
                isSelect--;
                userArray.remove(position);
                checkBoxSparseArray.get(position).setChecked(false);
            }
            if (checkBoxChangeListener != null) {
                checkBoxChangeListener.onChangeListener(isSelect);
            }
        } else {
            changeCheckBox(position, item, checkBoxSparseArray.get(position));
        }

    }


    private void changeCheckBox(int position, GroupMemberModel.DataBean.ListBean item, CheckBox box) {
        // Keeps the selection to at most one member. With member A selected (isSelect 1), tapping
        // B leaves B unticked, shows a toast and keeps the count at 1; tapping A again clears it
        // and brings the count to 0.
        if (isSelect >= 1) {
            if (cbArray.get(position)) {
                //解除选择
                isSelect--;
                userArray.remove(position);
                box.setChecked(false);
                cbArray.put(position, false);
            } else {
                box.setChecked(false);
                ToastShow.makeText(R.string.owner_setting_alert);
            }
        } else {
            boolean flag = cbArray.get(position);
            cbArray.put(position, !flag);
            box.setChecked(cbArray.get(position));
            if (cbArray.get(position)) {
                isSelect++;
                userArray.put(position, item);
            } else {
                isSelect--;
                userArray.remove(position);
            }
        }
        // The listener is called even when a tap was rejected, and then receives the unchanged
        // count.
        if (checkBoxChangeListener != null) {
            checkBoxChangeListener.onChangeListener(isSelect);
        }
    }

    /**
     * Receives the number of selected members after each change.
     */
    public interface OnCheckBoxChangeListener {
        void onChangeListener(int n);
    }
}
