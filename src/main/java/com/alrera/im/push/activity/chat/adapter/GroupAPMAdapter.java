/*
 * Lets the user pick up to ten group members in a quick-adapter list with letter headers, and
 * admin rows can be preselected. Selection lives in parallel structures keyed by position: cbArray
 * holds each row's checked state, userArray the selected members, isSelect their count, and
 * checkBoxSparseArray the CheckBox last bound at each layout position. Checkbox taps and row taps
 * forwarded through setCbListener2 both go through changeCheckBox. That method enforces the limit
 * and reports the new count to the registered listener, and getSelectFriend exposes the selected
 * members.
 */
package com.alrera.im.push.activity.chat.adapter;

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

public class GroupAPMAdapter extends BaseQuickAdapter<GroupMemberModel.DataBean.ListBean, BaseViewHolder> implements SectionIndexer {

    /**
     * Number of checked rows, compared against the limit of ten in changeCheckBox.
     */
    private int isSelect = 0;

    /**
     * Receives the selected count after each call to changeCheckBox.
     */
    public interface OnCheckBoxChangeListener {
        void onChangeListener(int isSelect);

    }

    //为了 Checkbox 在列表中不会错乱
    private final SparseBooleanArray cbArray;
    private final SparseArray<GroupMemberModel.DataBean.ListBean> userArray;
    private final SparseArray<CheckBox> checkBoxSparseArray;
    /** Positions whose admin row has been preselected once. */
    private final SparseBooleanArray preset = new SparseBooleanArray();

    private OnCheckBoxChangeListener checkBoxChangeListener;

    public GroupAPMAdapter(int layoutResId, @Nullable List<GroupMemberModel.DataBean.ListBean> data) {
        super(layoutResId, data);
        cbArray = new SparseBooleanArray();
        userArray = new SparseArray<>();
        checkBoxSparseArray = new SparseArray<>();
        if(data!=null) {
            for (int i = 0; i < data.size(); ++i) {
                cbArray.put(i, false);
            }
        }
    }

    /**
     * Preselects every admin row not yet preselected, also the rows not bound yet, so the
     * selection holds all admins before any scrolling.
     */
    public void presetAdmins() {
        for (int i = 0; i < mData.size(); ++i) {
            // The preset flag stops repeated calls from counting the same admin twice. The flag is
            // never cleared, so an admin the user has unchecked stays unchecked when this runs
            // again.
            if ("2".equals(mData.get(i).getRoleType()) && !preset.get(i)) {
                preset.put(i, true);
                isSelect++;
                userArray.put(i, mData.get(i));
                cbArray.put(i, true);
            }
        }
    }

    public SparseArray<GroupMemberModel.DataBean.ListBean> getSelectFriend() {
        return userArray;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberModel.DataBean.ListBean item) {
        TextView tv_letter = helper.getView(R.id.item_letter_forward);
        CheckBox cb = helper.getView(R.id.item_cb_forward);
        helper.addOnClickListener(R.id.item_rl);
        TextView textView = helper.getView(R.id.item_tv_name);
        TextView hasClick = helper.getView(R.id.item_hasClick);
        textView.setText(item.getUserAsName());
        // Stored so setCbListener2 can toggle this row's box from a row click.
        checkBoxSparseArray.put(helper.getLayoutPosition(), cb);

        // Admin rows were preselected by presetAdmins; binding keeps the user's choice.
        if (item.getRoleType().equals("1")){
            helper.getView(R.id.item_rl).setVisibility(View.GONE);
        }
        // The box is reset from cbArray on every bind, because a recycled holder still carries the
        // checked state of its previous row.
        cb.setChecked(cbArray.get(helper.getLayoutPosition()));

        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The layout position is read at click time rather than at bind time, so the index
                // matches the row's current place.
                changeCheckBox(helper.getLayoutPosition(),item,cb);
            }
        });


        ImageLoad.load(mContext, item.getUserAvatarThumbnail(), (ImageView) helper.getView(R.id.item_rimg_icon), R.drawable.default_image);
        // The section is the first character of the member letter. The header shows only on the
        // first row with that character: letters A, A, B show headers at rows 0 and 2.
        int section = getSectionForPosition(helper.getLayoutPosition());
        if (helper.getLayoutPosition() == getPositionForSection(section)) {
            tv_letter.setVisibility(View.VISIBLE);
            tv_letter.setText(item.getMemberLetter());
        } else {
            tv_letter.setVisibility(View.GONE);
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < mData.size(); i++) {
            // Returns the first index whose uppercased letter starts with the section character,
            // or -1 when none matches, in which case convert hides the header.
            if (mData.get(i).getMemberLetter().toUpperCase(Locale.CHINESE).charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Unlike getPositionForSection, this takes the character without uppercasing it.
        return mData.get(position).getMemberLetter().charAt(0);
    }

    public void setOnCheckboxChangeListener(OnCheckBoxChangeListener listener) {
        checkBoxChangeListener = listener;
    }

    public void setCbListener2(int position, GroupMemberModel.DataBean.ListBean singleUser) {
        // Uses the CheckBox stored for this position by the latest convert call, so the position
        // must be one that has already been bound.
        changeCheckBox(position, singleUser, checkBoxSparseArray.get(position));
    }

    private void changeCheckBox(int position, GroupMemberModel.DataBean.ListBean singleUser, CheckBox cb) {
        // At ten selected, a checked row can still be unchecked, but an unchecked row is forced
        // back off with an alert. For example, tapping an eleventh member leaves isSelect at 10
        // and shows the toast.
        if (isSelect >= 10 ) {
            if (cbArray.get(position)) {
                isSelect--;
                userArray.remove(position);
                cb.setChecked(false);
                cbArray.put(position, false);
            } else {
                cb.setChecked(false);
                ToastShow.makeText(R.string.manager_set_alert);
            }
        } else {
            // Below the limit the tap toggles the row, and isSelect and userArray follow its new
            // state.
            cbArray.put(position, !cbArray.get(position));
            cb.setChecked(cbArray.get(position));
            if (cbArray.get(position)) {
                isSelect++;
                userArray.put(position, singleUser);
            } else {
                isSelect--;
                userArray.remove(position);
            }
        }
        // The listener receives the count after every tap, including refused ones.
        if (checkBoxChangeListener != null) {
            checkBoxChangeListener.onChangeListener(isSelect);
        }
    }
}
