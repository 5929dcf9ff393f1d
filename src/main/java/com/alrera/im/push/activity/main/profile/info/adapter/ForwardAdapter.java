/*
 * Shows a contact list for choosing forward targets, with letter headers and a checkbox on every
 * row. Selection is kept by layout position: cbArray holds flags, userArray the chosen users, and
 * checkBoxSparseArray the bound checkbox views so setCbListener2 can toggle a row from outside.
 * isSelect counts ticked rows and is reported to OnCheckBoxChangeListener after every change. A
 * letter header appears only on the first row of each initial, found through the SectionIndexer
 * methods.
 */
package com.alrera.im.push.activity.main.profile.info.adapter;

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

public class ForwardAdapter extends BaseQuickAdapter<User, BaseViewHolder> implements SectionIndexer {
    private String total;
    /**
     * Running count of ticked rows, raised or lowered on each toggle and passed to the listener.
     */
    private int isSelect = 0;
    /**
     * Set to 1 once any bound row has isShow other than "1", and never reset to 0; getTotalNumber
     * adds it to the selection size.
     */
    private int Groupmember=0;
    private OnCheckBoxChangeListener checkBoxChangeListener;
    private final SparseBooleanArray cbArray = new SparseBooleanArray();
    private final SparseArray<User> userArray = new SparseArray<>();
    private final SparseArray<CheckBox> checkBoxSparseArray = new SparseArray<>();


    public ForwardAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ForwardAdapter(int layoutResId, @Nullable List<User> data) {
        super(layoutResId, data);
        // Marks each initial position as unchecked.
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                cbArray.put(i, false);
            }
        }

    }
    /**
     * For example, three ticked users and Groupmember at 1 give 4.
     */
    public int getTotalNumber() {
        return getSelectFriend().size()+Groupmember;
    }


    public SparseArray<User> getSelectFriend() {
        return userArray;
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        TextView tvLetter = helper.getView(R.id.item_letter_forward);
        CheckBox cb = helper.getView(R.id.item_cb_forward);
        TextView tvClick = helper.getView(R.id.item_hasClick);
        helper.addOnClickListener(R.id.item_rl);
        if("1".equals(item.getIsShow())){
            tvClick.setVisibility(View.VISIBLE);
        }else {
            tvClick.setVisibility(View.GONE);
            // Binding such a row changes getTotalNumber.
            Groupmember = 1;
        }
        checkBoxSparseArray.put(helper.getLayoutPosition(), cb);
        final TextView tvName = (TextView) helper.getView(R.id.item_tv_name);

        tvName.setText(item.getNick());
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already flipped the checkbox, so its new state decides whether the
                // user is added at this position or removed.
                cbArray.put(helper.getLayoutPosition(), cb.isChecked());
                if (cbArray.get(helper.getLayoutPosition())) {
                    isSelect++;
                    userArray.put(helper.getLayoutPosition(), item);
                } else {
                    isSelect--;
                    userArray.remove(helper.getLayoutPosition());
                }
                if (checkBoxChangeListener != null)
                    checkBoxChangeListener.onChangeListener(isSelect);
            }
        });
        // setChecked does not fire the click listener, so restoring the state here leaves isSelect
        // and userArray unchanged.
        cb.setChecked(cbArray.get(helper.getLayoutPosition()));

        ImageLoad.load(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.item_rimg_icon),
                R.drawable.default_avatar);

        // The section is the first character of the initial letter, and the header shows only
        // where this position is the first match. For initials A, A, B, positions 0 and 2 show a
        // header and position 1 does not.
        int section = getSectionForPosition(helper.getLayoutPosition());
        if (helper.getLayoutPosition() == getPositionForSection(section)) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(item.getInitialLetter());
        } else {
            tvLetter.setVisibility(View.GONE);
        }


    }


    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Scans from the top for the first row whose uppercased initial equals the section character;
     * returns -1 if none matches.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < mData.size(); i++) {
            String l = mData.get(i).getInitialLetter();
            char firstChar = l.toUpperCase(Locale.CHINESE).charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public int getSectionForPosition(int i) {
        return mData.get(i).getInitialLetter().charAt(0);
    }

    public void setOnCheckboxChangeListener(OnCheckBoxChangeListener checkboxChangeListener) {
        this.checkBoxChangeListener = checkboxChangeListener;
    }

    /**
     * Flips the selection at a position, updates the count and the recorded checkbox, then
     * notifies the listener. The row must already be bound so its checkbox exists.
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

        if (checkBoxChangeListener != null)
            checkBoxChangeListener.onChangeListener(isSelect);
    }

    public interface OnCheckBoxChangeListener {
        void onChangeListener(int isSelect);
    }
}
