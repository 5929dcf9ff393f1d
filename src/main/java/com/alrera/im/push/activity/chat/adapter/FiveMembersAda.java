/*
 * Binds a small grid of group members, where entries whose userName is "invite" or "delete" are
 * action tiles drawn from a drawable resource with an empty label. The group record is read from
 * DBManager once, in the constructor, so later changes to it are not seen by this adapter
 * instance. When that record's nickSwitch is "1" and its roleType is "3", ordinary members show
 * the default chat avatar and their sectName instead of their own picture and user name.
 */
package com.alrera.im.push.activity.chat.adapter;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alrera.im.mn.sdk.sql.DBManager;
import com.alrera.im.push.R;
import com.alrera.im.push.bean.FiveInfoBean;
import com.alrera.im.push.bean.GroupBean;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.widget.roundiv.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FiveMembersAda  extends BaseQuickAdapter<FiveInfoBean, BaseViewHolder> {

    private GroupBean groupBean;
    private String groupId;
    private Activity activity;
    public FiveMembersAda(int layoutResId, @Nullable List<FiveInfoBean> data,String groupId,Activity activity) {
        super(layoutResId, data);
        this.groupId=groupId;
        this.groupBean = DBManager.getInstance().getMyGroup(groupId);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, FiveInfoBean item) {

        // Both branches draw invite and delete tiles the same way; they differ only in how
        // ordinary members are shown.
        if(groupBean.getNickSwitch().equals("1") && groupBean.getRoleType().equals("3")){
            String type=item.getUserName();
            if(type.equals("invite") || type.equals("delete")){
                ImageLoad.load(activity, item.getDrawableInt(), (RoundedImageView) helper.getView(R.id.item_five_icon));
                helper.setText(R.id.item_five_name, "");
            }else{
                ImageLoad.load(activity, R.drawable.ic_chat_default_avatar, (RoundedImageView) helper.getView(R.id.item_five_icon));
                helper.setText(R.id.item_five_name, item.getSectName());

            }
        }else{
            String type =item.getUserName();
            if(type.equals("invite") || type.equals("delete")){
                Integer objIcon = item.getDrawableInt();
                helper.setText(R.id.item_five_name, "");
                ImageLoad.load(mContext, objIcon.intValue(), (ImageView) helper.getView(R.id.item_five_icon), R.drawable.default_image);
            }else{
                String url = item.getAvatarUrl();
                helper.setText(R.id.item_five_name, item.getUserName());
                // Members without an avatar URL get the default image loaded directly as their
                // picture.
                if (url != null) {
                    ImageLoad.load(mContext, url.toString(), (ImageView) helper.getView(R.id.item_five_icon), R.drawable.default_image);
                } else {
                    ImageLoad.load(mContext, R.drawable.default_image, (ImageView) helper.getView(R.id.item_five_icon));
                }
            }
        }


    }
}
