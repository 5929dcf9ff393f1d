/*
 * Binds group search results to rows. The group name goes through FindUtil.findSearch against the
 * current keyword, and the group picture is loaded from HTConstant.FileUrl plus groupPic. Tapping
 * a row opens HTGroupActivity, with that group's groupId as the only extra.
 */
package com.alrera.im.push.activity.addfriends.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.addfriends.model.SearchAllModel;
import com.alrera.im.push.activity.group.HTGroupActivity;
import com.alrera.im.push.utils.FindUtil;
import com.alrera.im.push.utils.ImageLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchGroupAdapter extends BaseQuickAdapter<SearchAllModel.GroupBean, BaseViewHolder> {
    private String keyword;

    public SearchGroupAdapter(int layoutResId, @Nullable List<SearchAllModel.GroupBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAllModel.GroupBean item) {
        helper.setText(R.id.tv_name, FindUtil.findSearch(Color.parseColor("#11ACF6"), item.groupName, keyword));
        ImageLoad.load(mContext, HTConstant.FileUrl + item.groupPic, (ImageView) helper.getView(R.id.item_head), R.drawable.ic_coin_type);
        // Reassigned on each bind so the listener refers to the group that a recycled row now
        // shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HTGroupActivity.class);
                intent.putExtra("groupId", item.groupId);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Takes effect only at the next bind, because no refresh is triggered here.
     */
    public void setKeyword(String key) {
        this.keyword = key;
    }
}
