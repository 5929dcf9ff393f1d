/*
 * Shows chat history search results, one row per ChatMessageModel, whose data list holds the
 * matching messages of one conversation. A row with a single match shows that message with the
 * keyword tinted, and tapping it opens ChatRecordDetailActivity with the message body. A row with
 * several matches shows a count, and tapping it hands the whole list to the OnClickListenr set
 * through setOnClickListenr. The name and avatar always come from the first message.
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
import com.alrera.im.push.activity.addfriends.model.ChatMessageModel;
import com.alrera.im.push.utils.FindUtil;
import com.alrera.im.push.utils.ImageLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchChatAdapter extends BaseQuickAdapter<ChatMessageModel, BaseViewHolder> {
    private String keyword;
    private OnClickListenr onClickListenr;

    public interface OnClickListenr {
        void onClick(View v,List<AmicoMessage> amicoMessageList);
    }


    public SearchChatAdapter(int layoutResId, @Nullable List<ChatMessageModel> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ChatMessageModel item) {

        helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
        // The first message supplies the name and avatar in both cases, so data has to hold at
        // least one message.
        AmicoMessage amicoMessage = item.data.get(0);

        if(item.data.size() == 1){
            // Only single-match rows tint the keyword, using the keyword set through setKeyword.
            helper.setText(R.id.tv_content, FindUtil.findSearch(Color.parseColor("#11ACF6"), amicoMessage.getBody(), keyword));

            helper.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    mContext.startActivity(new Intent(mContext,ChatRecordDetailActivity.class).putExtra("body",amicoMessage.getBody()));
                }
            });
        }else{
            // The size is turned into a string and placed into the search_chat_record_size
            // template; for example, three matches insert "3".
            helper.setText(R.id.tv_content, String.format(mContext.getString(R.string.search_chat_record_size), ""+item.data.size()));

            helper.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    onClickListenr.onClick(view, item.data);
                }
            });
        }

        helper.setText(R.id.tv_name, amicoMessage.getName());
        // The avatar value is passed to ImageLoad as is, with no file server prefix, and
        // ic_coin_type is the default image.
        ImageLoad.load(mContext, amicoMessage.getAvatar(), (ImageView) helper.getView(R.id.item_head),R.drawable.ic_coin_type);

    }


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOnClickListenr(OnClickListenr onClickListenr){
        this.onClickListenr = onClickListenr;
    }
}
