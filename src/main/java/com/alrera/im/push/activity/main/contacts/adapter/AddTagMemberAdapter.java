/*
 * Binds User rows into a checkable list, used to pick members to add. Check states are kept in
 * cbArray by layout position. Checked users are kept in userArray, and the running count in
 * isSelect is passed to the listener after each change. A row can be changed either by tapping it,
 * which fires the CheckBox listener set in convert, or through setCbListener2. Users whose
 * username maps to a non-empty value in userMap are shown greyed out and cannot be selected. The
 * letter header is shown only on the first row of each initial letter.
 */
package com.alrera.im.push.activity.main.contacts.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alrera.im.push.R;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.utils.ImageLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AddTagMemberAdapter extends BaseQuickAdapter<User, BaseViewHolder> implements SectionIndexer {
    private Map<String, String> userMap;
    private int Groupmember = 0;
    private int isSelect = 0;
    /**
     * Check state per layout position; a key that was never put reads as false, so unbound rows
     * count as unchecked.
     */
    private final SparseBooleanArray cbArray = new SparseBooleanArray();
    private OnCheckBoxChangeListener checkBoxChangeListener;
    /**
     * Selected users keyed by layout position; returned as is by getSelectFriend, so callers see
     * later changes.
     */
    private final SparseArray<User> userArray = new SparseArray<>();
    /**
     * Last CheckBox bound at each position; rebinding overwrites entries but never removes them.
     */
    private final SparseArray<CheckBox> checkBoxSparseArray;

    public AddTagMemberAdapter(int layoutResId, @Nullable List<User> data, Map<String, String> userMap) {
        super(layoutResId, data);
        this.userMap = userMap;
        checkBoxSparseArray = new SparseArray<>();
        // With null data nothing is pre-filled, which gives the same result because missing keys
        // read false.
        if (null != data) {
            for (int i = 0; i < data.size(); i++) {
                cbArray.put(i, false);
            }
        }
    }

    public AddTagMemberAdapter(int layoutResId, Map<String, String> userMap) {
        super(layoutResId);
        this.userMap = userMap;
        checkBoxSparseArray = new SparseArray<>();
    }

    public SparseArray<User> getSelectFriend() {
        return userArray;
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        TextView textView = helper.getView(R.id.item_letter_forward);
        CheckBox checkBox = helper.getView(R.id.item_cb_forward);
        TextView tv_hasadd = helper.getView(R.id.item_hasClick);
        TextView tv_name = helper.getView(R.id.item_tv_name);
        if ("1".equals(item.getIsShow())) {
            tv_hasadd.setVisibility(View.VISIBLE);
        } else {
            tv_hasadd.setVisibility(View.GONE);
            Groupmember = 1;
        }


        // Recorded so setCbListener2 can later update this row's CheckBox directly.
        checkBoxSparseArray.put(helper.getLayoutPosition(), checkBox);

        tv_name.setText(item.getNick());
        // The old listener is cleared first, so restoring the saved state on a recycled CheckBox
        // does not fire the previous row's listener and alter cbArray, userArray or the count.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(cbArray.get(helper.getLayoutPosition()));
        ImageLoad.load(mContext, item.getAvatar(),
                (ImageView) helper.getView(R.id.item_rimg_icon), R.drawable.default_avatar);
        // The section is the first char of the initial letter as an int; the header shows only
        // when this row is the first index with that letter.
        final int section = getSectionForPosition(helper.getLayoutPosition());
        if (helper.getLayoutPosition() == getPositionForSection(section)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getInitialLetter());
        } else {
            textView.setVisibility(View.GONE);
        }
        // A non-empty userMap entry for this username disables the row: no click handler, no
        // CheckBox clicks and grey text.
        if (!TextUtils.isEmpty(userMap.get(getData().get(helper.getLayoutPosition()).getUsername()))) {
            //TODO 已存在
            helper.itemView.setOnClickListener(null);
            checkBox.setClickable(false);
            checkBox.setBackgroundResource(R.drawable.ic_no_can_check);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.gray));
        } else {
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });
            tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
            checkBox.setClickable(true);
            checkBox.setBackgroundResource(R.drawable.photo_select);
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Returns early when cbArray already holds the new state. setCbListener2 updates
                // cbArray before calling setChecked, so without this check one change would be
                // counted twice.
                if (cbArray.get(helper.getLayoutPosition()) == isChecked) {
                    return;
                }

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
            });
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < mData.size(); i++) {
            // Compares the upper-cased first char of each initial letter with the section code;
            // returns the first match, or -1 when none matches.
            if (mData.get(i).getInitialLetter().toUpperCase(Locale.CHINESE).charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return mData.get(position).getInitialLetter().charAt(0);
    }


    /**
     * 改变listener接口
     */
    public void setOnCheckboxChangeListener(OnCheckBoxChangeListener l) {
        checkBoxChangeListener = l;
    }

    public interface OnCheckBoxChangeListener {
        void onChangeListener(int count);
    }

    /**
     * Toggles the state at position and then mirrors it onto the stored CheckBox. The position
     * must already have been bound by convert, because checkBoxSparseArray has no entry until
     * then.
     */
    public void setCbListener2(int position, User user) {
        cbArray.put(position, !cbArray.get(position));
        if (cbArray.get(position)) {
            isSelect++;
            userArray.put(position, user);
            checkBoxSparseArray.get(position).setChecked(true);
        } else {
            isSelect--;
            userArray.remove(position);
            checkBoxSparseArray.get(position).setChecked(false);
        }
        if (checkBoxChangeListener != null) {
            checkBoxChangeListener.onChangeListener(isSelect);
        }
    }

}
