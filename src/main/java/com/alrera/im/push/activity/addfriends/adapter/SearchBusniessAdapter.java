package com.alrera.im.push.activity.addfriends.adapter;

import androidx.annotation.Nullable;

import com.alrera.im.push.activity.addfriends.model.SearchAllModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Holds the search keyword for business results. convert binds nothing, so rows show only the
 * layout's own content.
 */
public class SearchBusniessAdapter extends BaseQuickAdapter<SearchAllModel.BusinessBean, BaseViewHolder> {

    private String keyword;

    public SearchBusniessAdapter(int layoutResId, @Nullable List<SearchAllModel.BusinessBean> data) {
        super(layoutResId, data);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAllModel.BusinessBean item) {


    }
}
