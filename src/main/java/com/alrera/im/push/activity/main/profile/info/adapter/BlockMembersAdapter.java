/*
 * Binds BlockModel.DataBean rows to a list, showing each user's nickname and avatar, with an
 * optional checkbox on every row. In checkbox mode, ticking or unticking a row adds or removes
 * that user's id in friendIdList. The whole list is then passed to the registered
 * MemberCheckListener. setShowChecked switches the mode, empties the selection and rebinds all
 * rows, so each mode change starts with nothing selected. Tapping an avatar opens
 * UserDetailsActivity for that row's user id.
 */
package com.alrera.im.push.activity.main.profile.info.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.main.details.activity.UserDetailsActivity;
import com.alrera.im.push.bean.BlockModel;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.widget.roundiv.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BlockMembersAdapter extends BaseQuickAdapter<BlockModel.DataBean, BaseViewHolder> {

    private boolean showChecked;
    /**
     * Goes up by one on each tick and down by one on each untick; setShowChecked resets it to
     * zero.
     */
    private int checkedSize = 0;
    /**
     * Ids of the ticked users, in tick order; the same list instance is what the listener
     * receives.
     */
    public ArrayList<String> friendIdList = new ArrayList<>();

    public BlockMembersAdapter(int layoutResId, @Nullable List<BlockModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlockModel.DataBean item) {
        CheckBox cb = (CheckBox) helper.getView(R.id.item_block_cb);
        // The old listener is detached first so that restoring a recycled checkbox's state below
        // does not fire it and add or remove ids.
        cb.setOnCheckedChangeListener(null);
        cb.setVisibility(showChecked ? View.VISIBLE : View.GONE);
        if (!showChecked) {
            cb.setChecked(false);
        } else {
            // The checked state comes from membership in friendIdList, so ticks survive scrolling
            // and view recycling.
            cb.setChecked(friendIdList.contains(item.getUserId()));
        }

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedSize++;
                    friendIdList.add(item.getUserId());
                } else {
                    checkedSize--;
                    friendIdList.remove(item.getUserId());
                }

                if (memberCheckListener != null)
                    memberCheckListener.checkMember(friendIdList);
            }
        });

        final TextView tvName = (TextView) helper.getView(R.id.item_block_name);
        tvName.setText(item.getUserNickName());

        // The avatar field is a path that is appended to the HTConstant.FileUrl prefix.
        String iconUrl = HTConstant.FileUrl + item.getUserAvatar();
        RoundedImageView ivIcon = (RoundedImageView) helper.getView(R.id.item_block_icon);
        ImageLoad.load(mContext, iconUrl, ivIcon, R.drawable.default_avatar);

        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, UserDetailsActivity.class)
                        .putExtra("userId", item.getUserId()));
            }
        });


    }


    /**
     * Clears the selection on both entering and leaving checkbox mode, then rebinds every row so
     * checkbox visibility and state match.
     */
    public void setShowChecked(boolean showChecked) {
        this.showChecked = showChecked;
        checkedSize = 0;
        friendIdList.clear();
        notifyDataSetChanged();
    }

    private MemberCheckListener memberCheckListener;

    public void setMemberCheckListener(MemberCheckListener memberCheckListener) {
        this.memberCheckListener = memberCheckListener;
    }

    public interface MemberCheckListener {

        void checkMember(ArrayList<String> userIds);
    }
}
