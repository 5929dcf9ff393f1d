/*
 * Lists friend search results as rows showing a nickname and an avatar, and opens HTChatActivity
 * for the tapped friend. The owner sets the search term through setKeyword, and convert passes it
 * with each nickname to FindUtil.findSearch whenever a row is bound.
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
import com.alrera.im.push.activity.chat.activity.HTChatActivity;
import com.alrera.im.push.utils.FindUtil;
import com.alrera.im.push.utils.ImageLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchContactAdapter extends BaseQuickAdapter<SearchAllModel.FriendBean, BaseViewHolder> {

    /**
     * Search term passed to FindUtil.findSearch; it stays null until setKeyword is called.
     */
    private String keyword;

    public SearchContactAdapter(int layoutResId, @Nullable List<SearchAllModel.FriendBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAllModel.FriendBean item) {
        helper.setText(R.id.tv_name, FindUtil.findSearch(Color.parseColor("#11ACF6"), item.userNickName, keyword));
        ImageLoad.load(mContext, HTConstant.FileUrl + item.userAvatar, (ImageView) helper.getView(R.id.item_head), R.drawable.ic_coin_type);
        // Set again on every bind, so a recycled row's listener refers to the item it now shows
        // and not an earlier one.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HTChatActivity.class);
                intent.putExtra("userId", item.userId);
                intent.putExtra("userName", item.userNickName);
                intent.putExtra("avatar", HTConstant.FileUrl + item.userAvatar);
                mContext.startActivity(intent);
            }
        });
    }
    /**
     * Only stores the term, so rows already bound keep their text until they are bound again.
     */
    public void setKeyword(String key) {
        this.keyword = key;
    }
}
