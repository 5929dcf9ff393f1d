/*
 * Lists contact tags as forward targets, using the same selection scheme as the group list.
 * Tapping a row or its checkbox flips the bean's isCheck flag, adds the bean to or removes it from
 * userArray, moves the isSelect counter and reports that counter to the listener. convert shows
 * each tag's name and its friend count. It also re-ticks any bean whose tag id matches one already
 * in userArray, so the tick survives rebinding.
 */
package com.alrera.im.push.activity.main.profile.info.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.main.contacts.model.TagListModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TagForwardAdapter extends BaseQuickAdapter<TagListModel.DataBean, BaseViewHolder> {

    /**
     * Count of selections, moved together with userArray on every toggle and passed to the
     * listener.
     */
    private int isSelect = 0;

    /**
     * Selected tags in pick order; getSelectGroup returns this same list.
     */
    private final List<TagListModel.DataBean> userArray = new ArrayList<>();
    /**
     * Checkbox views keyed by the layout position they were bound at.
     */
    private final SparseArray<CheckBox> checkBoxSparseArray = new SparseArray<>();

    private OnCheckBoxChangeListener checkBoxChangeListener;

    public TagForwardAdapter(int layoutResId) {
        super(layoutResId);
    }

    public TagForwardAdapter(int layoutResId, @Nullable List<TagListModel.DataBean> data) {
        super(layoutResId, data);
    }

    public List<TagListModel.DataBean> getSelectGroup() {
        return userArray;
    }

    @Override
    protected void convert(BaseViewHolder holder, TagListModel.DataBean item) {
        TextView txtLetter = holder.getView(R.id.item_letter_forward);
        CheckBox checkBox = holder.getView(R.id.item_cb_forward);

        holder.addOnClickListener(R.id.item_rl);

        checkBoxSparseArray.put(holder.getLayoutPosition(), checkBox);

        TextView name = holder.getView(R.id.item_tv_name);
        TextView count = holder.getView(R.id.item_tv_count);
        RelativeLayout ryt = holder.getView(R.id.item_rl);

        name.setText(item.getTagInfo().getTagName());
        // The count is the size of the tag's friend list followed by the groups_people string.
        count.setText(item.getFriendInfo().size() + mContext.getString(R.string.groups_people));

        // Matches by tag id rather than by instance, so a rebound or reloaded bean for a selected
        // tag is ticked again. The loop never clears the flag.
        for (int i = 0; i < userArray.size(); i++) {
            if (userArray.get(i).getTagInfo().getTagId().equals(item.getTagInfo().getTagId())) {
                item.isCheck = true;
            }
        }

        // The checkbox toggles itself on click, so this handler only updates the bean, the list
        // and the counter.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isCheck = !item.isCheck;
                if (item.isCheck) {
                    isSelect++;
                    userArray.add(item);
                } else {
                    isSelect--;
                    userArray.remove(item);
                }
                if (checkBoxChangeListener != null) {
                    checkBoxChangeListener.onChangeListener(isSelect);
                }
            }
        });

        // Row taps do not reach the checkbox, so this handler sets the checkbox from the flipped
        // flag before the same bookkeeping.
        ryt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isCheck = !item.isCheck;
                checkBox.setChecked(item.isCheck);
                if (item.isCheck) {
                    isSelect++;
                    userArray.add(item);
                } else {
                    isSelect--;
                    userArray.remove(item);
                }
                if (checkBoxChangeListener != null) {
                    checkBoxChangeListener.onChangeListener(isSelect);
                }
            }
        });

        // Set last so a recycled checkbox reflects this bean rather than the previous one.
        checkBox.setChecked(item.isCheck);

    }


    public interface OnCheckBoxChangeListener {

        void onChangeListener(int isSelect);
    }

    /**
     * A later call replaces the listener, and null stops notifications.
     */
    public void setOnCheckboxChangeListener(TagForwardAdapter.OnCheckBoxChangeListener listener) {
        checkBoxChangeListener = listener;
    }

    public void setCbListener2(int position, TagListModel.DataBean item) {

    }

}
