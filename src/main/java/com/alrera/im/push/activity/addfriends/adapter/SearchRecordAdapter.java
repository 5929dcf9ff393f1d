/*
 * Binds matched chat messages to rows that show the sender name, message body, formatted time and
 * avatar. Tapping a row opens ChatRecordDetailActivity with the body. Only the body is passed with
 * the keyword through FindUtil.findSearch; the name is shown as given.
 */
package com.alrera.im.push.activity.addfriends.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.addfriends.activity.ChatRecordDetailActivity;
import com.alrera.im.push.utils.DateUtils;
import com.alrera.im.push.utils.FindUtil;
import com.alrera.im.push.utils.ImageLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchRecordAdapter extends BaseQuickAdapter<AmicoMessage, BaseViewHolder> {

    private String keyword;

    public SearchRecordAdapter(int layoutResId, @Nullable List<AmicoMessage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AmicoMessage item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_content, FindUtil.findSearch(Color.parseColor("#11ACF6"), item.getBody(), keyword));
        helper.setText(R.id.tv_time, DateUtils.getStringDate(item.getMsgTime()));
        // Unlike the friend and group adapters, this uses the avatar value as given, with no
        // HTConstant.FileUrl prefix.
        ImageLoad.load(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.item_head), R.drawable.ic_coin_type);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the body string reaches the detail screen, under the key "body"; no message
                // id or sender is passed with it.
                mContext.startActivity(new Intent(mContext, ChatRecordDetailActivity.class).putExtra("body", item.getBody()));
            }
        });
    }

    public void setKeyword(String key) {
        this.keyword = key;
    }
}
