/*
 * Shows a contact list for choosing forward targets, with letter headers and checkboxes. Selection
 * lives on each User's isCheck flag and in userArray, the list of chosen users, so it follows the
 * user objects rather than positions. A tap on the checkbox or anywhere on the row flips isCheck,
 * adds or removes the user, adjusts isSelect and notifies OnCheckBoxChangeListener. On bind, a row
 * whose username matches any chosen user is marked checked, so the selection carries over to user
 * objects supplied again. Letter headers work as in ForwardAdapter.
 */
package com.alrera.im.push.activity.main.profile.info.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alrera.im.push.R;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.utils.LogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FriendForwardAdapter extends BaseQuickAdapter<User, BaseViewHolder> implements SectionIndexer {
    private String total;
    /**
     * Running count of selected users, reported to the listener after each toggle.
     */
    private int isSelect = 0;
    /**
     * Set to 1 once any bound row has isShow other than "1"; getTotalNumber adds it to the number
     * of chosen users.
     */
    private int Groupmember=0;
    private OnCheckBoxChangeListener checkBoxChangeListener;
    /**
     * Chosen users in selection order; remove(item) drops the first element equal to item under
     * User.equals.
     */
    private final List<User> userArray = new ArrayList<>();
    private final SparseArray<CheckBox> checkBoxSparseArray = new SparseArray<>();


    public FriendForwardAdapter(int layoutResId) {
        super(layoutResId);
    }

    public FriendForwardAdapter(int layoutResId, @Nullable List<User> data) {
        super(layoutResId, data);

    }
    public int getTotalNumber() {
        return getSelectFriend().size()+Groupmember;
    }


    public List<User> getSelectFriend() {
        return userArray;
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        TextView tvLetter = helper.getView(R.id.item_letter_forward);
        CheckBox cb = helper.getView(R.id.item_cb_forward);
        TextView tvClick = helper.getView(R.id.item_hasClick);
        RelativeLayout rl = helper.getView(R.id.item_rl);
        helper.addOnClickListener(R.id.item_rl);
        LogUtil.e("item.check == "+item.isCheck);
        if("1".equals(item.getIsShow())){
            tvClick.setVisibility(View.VISIBLE);
        }else {
            tvClick.setVisibility(View.GONE);
            Groupmember = 1;
        }
        //判断初始化的时候是否在选择列表里面，如果是同步一下的选中状态
        for (int i = 0; i < userArray.size(); i++) {
           if (userArray.get(i).getUsername().equals(item.getUsername())){
               item.isCheck = true;
           }
        }
        checkBoxSparseArray.put(helper.getLayoutPosition(), cb);
        final TextView tvName = (TextView) helper.getView(R.id.item_tv_name);
        // A non-empty remark is shown in place of the nickname.
        if(!TextUtils.isEmpty(item.getRemark())){
            tvName.setText(item.getRemark());
        }else {
            tvName.setText(item.getNick());
        }

        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already flipped its own display, so only the model flag, the
                // list and the count are updated here.
                item.isCheck=!item.isCheck;
                if (item.isCheck) {
                    isSelect++;
                    userArray.add(item);
                } else {
                    isSelect--;
                    userArray.remove(item);
                }
                if (checkBoxChangeListener != null)
                    checkBoxChangeListener.onChangeListener(isSelect);
            }
        });
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isCheck=!item.isCheck;
                // A tap on the row does not reach the checkbox, so the checkbox is set from the
                // flipped flag.
                cb.setChecked(item.isCheck);
                if (item.isCheck) {
                    isSelect++;
                    userArray.add(item);
                } else {
                    isSelect--;
                    userArray.remove(item);
                }
                if (checkBoxChangeListener != null)
                    checkBoxChangeListener.onChangeListener(isSelect);
            }
        });
        // The tick is restored from isCheck, which both the username sync above and the click
        // handlers keep up to date.
        cb.setChecked(item.isCheck);

        ImageLoad.load(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.item_rimg_icon),
                R.drawable.default_avatar);

        // Shows the initial only on the first row whose uppercased initial matches this row's
        // first character.
        int section = getSectionForPosition(helper.getLayoutPosition());
        if (helper.getLayoutPosition() == getPositionForSection(section)) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(item.getInitialLetter());
        } else {
            tvLetter.setVisibility(View.GONE);
        }


    }


    @Override
    public Object[] getSections() {
        return null;
    }

    public int getPositionForSection(int section) {
        for (int i = 0; i < mData.size(); i++) {
            String l = mData.get(i).getInitialLetter();
            char firstChar = l.toUpperCase(Locale.CHINESE).charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public int getSectionForPosition(int i) {
        return mData.get(i).getInitialLetter().charAt(0);
    }

    public void setOnCheckboxChangeListener(OnCheckBoxChangeListener checkboxChangeListener) {
        this.checkBoxChangeListener = checkboxChangeListener;
    }

    /**
     * Has no body; row toggling is done by the row click listener set in convert.
     */
    public void setCbListener2(int position, User user) {

    }

    public interface OnCheckBoxChangeListener {
        void onChangeListener(int isSelect);
    }
}
