/*
 * Lists groups as rows for picking forward targets, with one running selection. The row body, its
 * checkbox and setCbListener2 all change that selection the same way: they flip the bean's isCheck
 * flag, add the bean to or remove it from userArray, move the isSelect counter and report that
 * counter to the registered listener. convert binds each row, restores its tick from userArray by
 * group id, and caches the row's checkbox by layout position so setCbListener2 can tick it later.
 * It also shows an extra marker that opens a dialog when getChatSwitch holds for the group. The
 * SectionIndexer methods map between list positions and the first character of each group's
 * initial letter.
 */
package com.alrera.im.push.activity.main.profile.info.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.bean.GroupBean;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.utils.LogUtil;
import com.alrera.im.push.widget.IosDialog;
import com.alrera.im.push.widget.roundiv.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GroupForwardAdapter extends BaseQuickAdapter<GroupBean, BaseViewHolder> implements SectionIndexer {

    /**
     * Count of selections. Every toggle moves it together with userArray, so it tracks
     * userArray.size(), and it is the value the listener receives.
     */
    private int isSelect = 0;

    /**
     * Selected groups in the order they were picked. getSelectGroup returns this same list, so
     * callers see later changes.
     */
    private List<GroupBean> userArray = new ArrayList<>();

    /**
     * Checkbox views keyed by the layout position they were last bound at. A recycled view is
     * stored again under its new position, and the old key is not removed.
     */
    private final SparseArray<CheckBox> checkBoxSparseArray;

    private GroupForwardAdapter.OnCheckBoxChangeListener checkBoxChangeListener;

    public List<GroupBean> getSelectGroup() {
        return userArray;
    }

    public GroupForwardAdapter(int layoutResId) {
        super(layoutResId);
        checkBoxSparseArray = new SparseArray<>();
    }

    public GroupForwardAdapter(int layoutResId, @Nullable List<GroupBean> data) {
        super(layoutResId, data);
        checkBoxSparseArray = new SparseArray<>();
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupBean item) {
        TextView txtLetter = holder.getView(R.id.item_letter_forward);
        CheckBox checkBox = holder.getView(R.id.item_cb_forward);
        TextView hasClick = holder.getView(R.id.item_hasClick);
        RelativeLayout ryt = holder.getView(R.id.item_rl);

        // The marker shows only for role "3" with a switch value other than "off" or empty; see
        // getChatSwitch.
        boolean statue = getChatSwitch(item.getDisChatSwitch(), item.getRoleType());
        if (statue) {
            hasClick.setVisibility(View.VISIBLE);
        } else {
            hasClick.setVisibility(View.GONE);
        }

        // Re-ticks a bean that matches a selected group by id, even if it is a different instance.
        // This loop only ever sets the flag and never clears it.
        for (int i = 0; i < userArray.size(); i++) {
            if (userArray.get(i).getGroupId().equals(item.getGroupId())) {
                item.isCheck = true;
            }
        }

        // Tapping the marker shows a dialog carrying the stop_group_chat message and a single yes
        // button.
        hasClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new IosDialog(mContext).init().setMsg(mContext.getString(R.string.stop_group_chat))
                        .setPositiveButton(mContext.getText(R.string.app_yes).toString(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
            }
        });

        holder.addOnClickListener(R.id.item_rl);

        // Cached so setCbListener2 can set this row's checkbox by position without a rebind.
        checkBoxSparseArray.put(holder.getLayoutPosition(), checkBox);

        TextView name = holder.getView(R.id.item_tv_name);
        TextView count = holder.getView(R.id.item_tv_count);

        name.setText(item.getGroupName());
        // Member count followed by the groups_people string, e.g. 12 followed by that suffix.
        count.setText(item.getGroupMemberCount() + mContext.getString(R.string.groups_people));

        // The checkbox has already toggled its own checked state when this runs, so only the bean,
        // the list and the counter are updated here.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isCheck = !item.isCheck;
                if (item.isCheck) {
                    isSelect++;
                    userArray.add(item);
                } else {
                    isSelect--;
                    userArray.remove(item);
                }
                if (checkBoxChangeListener != null) {
                    checkBoxChangeListener.onChangeListener(isSelect);
                }
            }
        });

        // A tap on the row body does not reach the checkbox, so this handler sets the checkbox
        // from the flipped flag before doing the same bookkeeping as the checkbox handler.
        ryt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isCheck = !item.isCheck;
                checkBox.setChecked(item.isCheck);
                if (item.isCheck) {
                    isSelect++;
                    userArray.add(item);
                } else {
                    isSelect--;
                    userArray.remove(item);
                }
                if (checkBoxChangeListener != null) {
                    checkBoxChangeListener.onChangeListener(isSelect);
                }
            }
        });

        // Applied after the id match above so a recycled checkbox shows this bean's state rather
        // than the previous bean's.
        checkBox.setChecked(item.isCheck);

        LogUtil.e("item.getGroupId() == " + item.getGroupId());

        // The picture URL is the FileUrl prefix joined to the group's picture path, and
        // default_avatar is passed along as well.
        ImageLoad.load(mContext, HTConstant.FileUrl + item.getGroupPic(), (RoundedImageView) holder.getView(R.id.item_rimg_icon), R.drawable.default_avatar);

        getSectionForPosition(holder.getLayoutPosition());
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Linear scan for the first group whose initial letter, upper-cased with the Chinese locale,
     * starts with the character whose code is sectionIndex. For example, sectionIndex 65 matches
     * an initial "a" or "A". Returns -1 when no group matches, including on an empty list.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        int position;
        for (int i = 0; i < mData.size(); i++) {
            position = i;
            if (mData.get(position).getInitialLetter().toUpperCase(Locale.CHINESE).charAt(0) == sectionIndex) {
                return position;
            }
        }
        return -1;
    }

    /**
     * Returns the first character of the initial letter as its char code, without upper-casing, so
     * "b" yields 98. The item at position must have a non-empty initial letter.
     */
    @Override
    public int getSectionForPosition(int position) {
        return mData.get(position).getInitialLetter().charAt(0);
    }

    /**
     * Only one listener is kept: a later call replaces it, and null stops notifications.
     */
    public void setOnCheckboxChangeListener(GroupForwardAdapter.OnCheckBoxChangeListener listener) {
        checkBoxChangeListener = listener;
    }

    public interface OnCheckBoxChangeListener {

        /**
         * Receives the current isSelect count after each toggle.
         */
        void onChangeListener(int isSelect);
    }

    /**
     * Toggles the bean exactly as the row handlers do, then sets the checkbox cached under
     * position. convert must already have bound a row at that position, because an unbound key
     * yields no checkbox.
     */
    public void setCbListener2(int position, GroupBean item) {
        item.isCheck = !item.isCheck;
        if (item.isCheck) {
            LogUtil.e("itemUserArrayGroupId() == " + item.getGroupId());
            isSelect++;
            userArray.add(item);
            checkBoxSparseArray.get(position).setChecked(true);
        } else {
            isSelect--;
            userArray.remove(item);
            checkBoxSparseArray.get(position).setChecked(false);
        }
        if (checkBoxChangeListener != null) {
            checkBoxChangeListener.onChangeListener(isSelect);
        }
    }

    /**
     * Returns true only when disChatSwitch is neither "off" nor empty and roleType is "3". A null
     * disChatSwitch counts as neither, so null with role "3" gives true, and any other role gives
     * false.
     */
    public boolean getChatSwitch(String disChatSwitch, String roleType) {
        boolean stateS = "off".equals(disChatSwitch) || "".equals(disChatSwitch);

        boolean stateF;
        if ("3".equals(roleType)) {
            stateF = true;
        } else {
            stateF = false;
        }
        return stateS == false && stateF == true;
    }

}
