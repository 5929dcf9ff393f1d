/*
 * Binds friend search results to rows the same way SearchContactAdapter does. The nickname goes
 * through FindUtil.findSearch with the keyword, and the avatar is loaded from HTConstant.FileUrl
 * plus userAvatar, but rows get no click handler.
 */
package com.alrera.im.push.activity.addfriends.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.addfriends.model.SearchAllModel;
import com.alrera.im.push.utils.FindUtil;
import com.alrera.im.push.utils.ImageLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchContactsAdapter extends BaseQuickAdapter<SearchAllModel.FriendBean, BaseViewHolder> {

    private String keyword;

    public SearchContactsAdapter(int layoutResId, @Nullable List<SearchAllModel.FriendBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAllModel.FriendBean item) {
        helper.setText(R.id.tv_name, FindUtil.findSearch(Color.parseColor("#11ACF6"), item.userNickName, keyword));
        ImageLoad.load(mContext, HTConstant.FileUrl + item.userAvatar, (ImageView) helper.getView(R.id.item_head), R.drawable.ic_coin_type);
    }

    /**
     * Nothing here refreshes the list, so rows already on screen keep their text until they are
     * bound again.
     */
    public void setKeyword(String key) {
        this.keyword = key;
    }
}
