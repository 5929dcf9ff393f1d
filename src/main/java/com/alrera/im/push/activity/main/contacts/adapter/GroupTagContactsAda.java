/*
 * Binds GroupBean rows with the group name, member count and picture. Layout positions are used
 * directly as data indexes. The letter header is shown only on the first group whose upper-cased
 * initial matches the row's section code.
 */
package com.alrera.im.push.activity.main.contacts.adapter;

import android.view.View;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.bean.GroupBean;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.widget.roundiv.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

public class GroupTagContactsAda extends BaseQuickAdapter<GroupBean, BaseViewHolder> implements SectionIndexer {

    private final List<GroupBean> data;

    public GroupTagContactsAda(int layoutResId, @Nullable List<GroupBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBean item) {
        TextView textView = helper.getView(R.id.item_letter_forward);
        helper.setText(R.id.item_tv_name, item.getGroupName()).setText(R.id.item_tv_peoples,
                item.getGroupMemberCount() + "  " + mContext.getString(R.string.groups_people)).setText(R.id.item_letter_forward, item.getInitialLetter());
        ImageLoad.load(mContext,  HTConstant.FileUrl + item.getGroupPic(), (RoundedImageView) helper.getView(R.id.item_rimg_icon),
                R.drawable.wenjian_bad_icon);
        // The section code is the first char of this group's initial letter, taken from data at
        // the layout position.
        final int section = getSectionForPosition(helper.getLayoutPosition());
        // Shows the header when this row is the first index with that letter. A -1 from
        // getPositionForSection never matches, so the header is hidden.
        if (helper.getLayoutPosition() == getPositionForSection(section)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getInitialLetter());
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < data.size(); i++) {
            // Returns the first index whose upper-cased initial begins with the section code, or
            // -1.
            if (data.get(i).getInitialLetter().toUpperCase(Locale.CHINESE).charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return data.get(position).getInitialLetter().charAt(0);
    }

}
