/*
 * Lists group members with a role label and icon in a quick-adapter list, optionally with letter
 * headers. When showlogo is set, convert subtracts one from the layout position to get the data
 * index. It then uses getSectionForPosition and getPositionForSection to show a header only on the
 * first member of each letter. Selection arrays are filled with false states in the constructor,
 * and getSelectFriend hands out userArray.
 */
package com.alrera.im.push.activity.chat.adapter;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.model.GroupMemberModel;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.utils.LogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

public class GroupMemberAdapter extends BaseQuickAdapter<GroupMemberModel.DataBean.ListBean, BaseViewHolder> implements SectionIndexer {

    private final SparseBooleanArray cbArray;
    private final SparseArray<GroupMemberModel.DataBean.ListBean> userArray;

    /**
     * Whether letter headers are drawn; fixed by the constructor.
     */
    private boolean showlogo = false;
    public GroupMemberAdapter(int layoutResId, @Nullable List<GroupMemberModel.DataBean.ListBean> data, boolean showlogo) {
        super(layoutResId, data);
        cbArray = new SparseBooleanArray();
        userArray = new SparseArray<>();
        this.showlogo = showlogo;
        if(data!=null) {
            for (int i = 0; i < data.size(); ++i) {
                cbArray.put(i, false);
            }
        }
    }

    public SparseArray<GroupMemberModel.DataBean.ListBean> getSelectFriend() {
        return userArray;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberModel.DataBean.ListBean item) {
        TextView tv_letter = helper.getView(R.id.item_letter_forward);
        TextView textView = helper.getView(R.id.item_tv_name);
        textView.setText(item.getUserAsName());
        TextView roleName = helper.getView(R.id.item_role_name);
        ImageView roleIcon = helper.getView(R.id.item_role_icon);
        // Roles "1", "2" and "3" map to owner, admin and member; any other value leaves both views
        // as they were last bound.
        if(item.getRoleType().equals("1")){
            roleName.setText(R.string.owner);
            roleIcon.setImageResource(R.drawable.owner);
        } else if(item.getRoleType().equals("2")){
            roleName.setText(R.string.admin);
            roleIcon.setImageResource(R.drawable.admin);
        }else if(item.getRoleType().equals("3")){
            roleName.setText(R.string.member);
            roleIcon.setImageResource(R.drawable.member);
        }
        ImageLoad.load(mContext, item.getUserAvatarThumbnail(), (ImageView) helper.getView(R.id.item_rimg_icon), R.drawable.default_image);
        if(showlogo){
            LogUtil.e("getLayoutPosition",helper.getLayoutPosition()+"");
            // The header check runs on data indexes, so layout position 3 is checked against the
            // member at index 2.
            int section = getSectionForPosition(helper.getLayoutPosition()-1);
            if (helper.getLayoutPosition()-1 == getPositionForSection(section)) {
                tv_letter.setVisibility(View.VISIBLE);
                tv_letter.setText(item.getMemberLetter());
            } else {
                tv_letter.setVisibility(View.GONE);
            }
        }else{
            // With showlogo off, no letter headers appear at all.
            tv_letter.setVisibility(View.GONE);
        }
    }

    @Override
    public Object[] getSections() {
        // Returns an empty array, so no section labels are offered.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < mData.size(); i++) {
            // Returns the first index whose uppercased letter starts with the section character,
            // or -1, in which case convert shows no header.
            if (mData.get(i).getMemberLetter().toUpperCase(Locale.CHINESE).charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the raw first character of the letter, so a member lettered "B" falls in
        // section 66.
        return mData.get(position).getMemberLetter().charAt(0);
    }

}
