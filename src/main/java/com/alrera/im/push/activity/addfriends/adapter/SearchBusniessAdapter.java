/*
 * Binds SearchAllModel.BusinessBean rows through BaseQuickAdapter's convert callback, so
 * setKeyword has to be called before rows are bound if the highlight is to match the current
 * search text.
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

/**
 * Business (merchant) search results: each row shows the merchant's name, the keyword marked, and
 * avatar.
 */
public class SearchBusniessAdapter extends BaseQuickAdapter<SearchAllModel.BusinessBean, BaseViewHolder> {

    /**
     * Read on every convert, so a new keyword affects only rows bound after it is set.
     */
    private String keyword;

    public SearchBusniessAdapter(int layoutResId, @Nullable List<SearchAllModel.BusinessBean> data) {
        super(layoutResId, data);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAllModel.BusinessBean item) {
        // FindUtil.findSearch tints the keyword in the nickname with a fixed blue.
        helper.setText(R.id.tv_name, FindUtil.findSearch(Color.parseColor("#11ACF6"), item.businessNickName, keyword));
        // The avatar is a relative path joined to the file server prefix, with ic_coin_type as the
        // default image.
        ImageLoad.load(mContext, HTConstant.FileUrl + item.avatar, (ImageView) helper.getView(R.id.item_head), R.drawable.ic_coin_type);
    }
}
