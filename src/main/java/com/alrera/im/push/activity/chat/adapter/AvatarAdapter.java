/*
 * Binds each invited user into a quick-adapter row, putting the nickname in the name view and
 * loading the avatar into the icon view.
 */
package com.alrera.im.push.activity.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.model.InvitedModel;
import com.alrera.im.push.utils.ImageLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AvatarAdapter extends BaseQuickAdapter<InvitedModel.DataBean, BaseViewHolder> {
    public AvatarAdapter(int layoutResId, @Nullable List<InvitedModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitedModel.DataBean item) {
        TextView item_five_name = helper.getView(R.id.item_five_name);
        item_five_name.setText(item.getUserNickName());
        // The default avatar drawable goes to ImageLoad as the fallback image, next to the user's
        // avatar value.
        ImageLoad.load(mContext, item.getUserAvatar(), (ImageView) helper.getView(R.id.item_five_icon), R.drawable.default_avatar);
    }
}
