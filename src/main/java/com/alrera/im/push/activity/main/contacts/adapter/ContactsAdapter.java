/*
 * Backs the contacts ListView with a BaseAdapter. Each row has an avatar, a display name and a
 * swipe menu with delete, remark, video and voice actions. A letter header is shown whenever a
 * contact's initial letter differs from the previous contact's. Delete asks for confirmation and
 * then calls deleteContact, which posts to the server. If the server reports success, it clears
 * local invite messages, removes the contact from ContactsManager and posts the User on EventBus.
 * getSections builds the section tables that getPositionForSection and getSectionForPosition read
 * from, so it must run before either of them.
 */
package com.alrera.im.push.activity.main.contacts.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.main.details.activity.UserDetailsActivity;
import com.alrera.im.push.base.interfaces.OnClickVoiceVideoListener;
import com.alrera.im.push.domain.InviteMessgeDao;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.utils.OkHttpUtils;
import com.alrera.im.push.utils.Param;
import com.alrera.im.push.widget.IosDialog;
import com.alrera.im.push.widget.SwipeView;
import com.alrera.im.push.widget.ToastShow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 联系人列表
 */
public class ContactsAdapter extends BaseAdapter implements SectionIndexer {

    private Context context;
    private String userId;
    /**
     * Applied to every row's SwipeView in getView.
     */
    private boolean isEnableLeft = true;
    private List<User> data;
    private OnClickVoiceVideoListener onClickVoiceVideoListener;
    private List<String> list;
    /**
     * Section index to the first data position, filled by getSections.
     */
    private SparseIntArray positionOfSection;
    /**
     * Data position to section index, filled by getSections.
     */
    private SparseIntArray sectionOfPosition;

    public ContactsAdapter(Context context, List<User> data) {
        this.context = context;
        this.data = data;
        userId = HTApp.getInstance().getUsername();
    }

    public void setOnClickVoiceVideoListener(OnClickVoiceVideoListener onClickVoiceVideoListener) {
        this.onClickVoiceVideoListener = onClickVoiceVideoListener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public User getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Recycled views keep their ViewHolder as a tag, so child lookups run only for newly
        // inflated rows.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_contact_list, null);
        }
        holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.swipeView = convertView.findViewById(R.id.swipeview);
            holder.user_edit_ease = convertView.findViewById(R.id.user_edit_ease);
            holder.tvHeader = convertView.findViewById(R.id.header);
            holder.nameTextview = convertView.findViewById(R.id.tv_name);
            holder.iv_avatar = convertView.findViewById(R.id.iv_avatar);
            holder.contact_delete_ease = convertView.findViewById(R.id.btn_delete_ease);
            holder.contact_delete = convertView.findViewById(R.id.btn_delete);
            holder.contact_ease = convertView.findViewById(R.id.contact_ease);
            holder.chat_video = convertView.findViewById(R.id.chat_video);
            holder.chat_phone = convertView.findViewById(R.id.chat_phone);
            holder.menuView = convertView.findViewById(R.id.menu_view);
            convertView.setTag(holder);
        }
        final ViewHolder finalHolder = holder;
        User user = data.get(position);
        String header = user.getInitialLetter();

        // getPreHeaderLeeter returns null for position 0, so the first row always shows its
        // header. The header string itself must not be null.
        if (header.equals(getPreHeaderLeeter(position))) {
            holder.tvHeader.setVisibility(View.GONE);
        } else {
            holder.tvHeader.setVisibility(View.VISIBLE);
            holder.tvHeader.setText(header);
        }
        holder.swipeView.enableLeft(isEnableLeft);
        // Closes the menu on every bind, so a recycled row does not show a menu left open by
        // another contact.
        holder.swipeView.closeMenu(holder.menuView);

        holder.chat_video.setVisibility(View.VISIBLE);
        holder.chat_phone.setVisibility(View.VISIBLE);
        String name = user.getNick();
        String pic = user.getAvatar();
        ImageLoad.load(context, pic, holder.iv_avatar, R.drawable.default_avatar);
        // Only the button labelled "yes" deletes; the "no" button only closes the dialog.
        holder.contact_delete_ease.setOnClickListener(v -> new IosDialog(context).init().setTitle(context.getString(R.string.delete)).setMsg(context.getString(R.string.delete_friend_tip))
                .setPositiveButton(context.getText(R.string.app_no).toString(), v1 -> {
                }).setNegativeButton(context.getText(R.string.app_yes).toString(), v12 -> deleteContact(user, HTApp.getInstance().getUsername(), position)).show());
        holder.contact_delete.setOnClickListener(v -> new IosDialog(context).init().setTitle(context.getString(R.string.delete)).setMsg(context.getString(R.string.delete_friend_tip))
                .setPositiveButton(context.getText(R.string.app_no).toString(), v13 -> {
                }).setNegativeButton(context.getText(R.string.app_yes).toString(), v14 -> {
            finalHolder.swipeView.closeMenu(v);
            deleteContact(user, HTApp.getInstance().getUsername(), position);
        }).show());
        // Remark editing is passed to the listener with the row's position and user; nothing
        // happens when no listener is set.
        holder.user_edit_ease.setOnClickListener(v -> {
            finalHolder.swipeView.closeMenu(v);
            if (onClickVoiceVideoListener != null) {
                onClickVoiceVideoListener.onRemarkName(v, position, user);
            }
        });
        holder.contact_ease.setOnClickListener(v -> {
            // Reads the user again from data at click time rather than using the captured user.
            User user1 = data.get(position);
            context.startActivity(new Intent(context, UserDetailsActivity.class).putExtra("userInfo", user1.getUserInfo()));
        });
        holder.chat_video.setOnClickListener(v -> {
            if (onClickVoiceVideoListener != null) {
                onClickVoiceVideoListener.onVideoClick(v, position,user);
            }
        });
        holder.chat_phone.setOnClickListener(v -> {
            if (onClickVoiceVideoListener != null) {
                onClickVoiceVideoListener.onVoiceClick(v, position,user);
            }
        });
        // A non-null, non-empty remark takes the place of the nick.
        if (data.get(position).getRemark() == null || data.get(position).getRemark().equals("")) {
            holder.nameTextview.setText(name);
        } else {
            holder.nameTextview.setText(data.get(position).getRemark());
        }
        return convertView;
    }


    /**
     * Rebuilds both tables on each call. Entry 0 is the search header, and position 0 is always
     * mapped to section 0. From position 1 on, a new section starts whenever the letter differs
     * from the last one added. Example with letters A, A, B: position 1 starts section 1 with "A",
     * and position 2 starts section 2 with "B".
     */
    @Override
    public Object[] getSections() {
        positionOfSection = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        int count = getCount();
        list = new ArrayList<>();
        list.add(context.getString(R.string.search_header));
        positionOfSection.put(0, 0);
        sectionOfPosition.put(0, 0);
        for (int i = 1; i < count; i++) {
            String letter = getItem(i).getInitialLetter();
            int section = list.size() - 1;
            if (list.get(section) != null && !list.get(section).equals(letter)) {
                list.add(letter);
                section++;
                positionOfSection.put(section, i);
            }
            sectionOfPosition.put(i, section);
        }
        return list.toArray(new String[list.size()]);
    }


    @Override
    public int getPositionForSection(int section) {
        // Returns the recorded start plus one, so section 2 recorded at position 2 gives 2 + 1 =
        // 3. A section that was never recorded reads 0 from the SparseIntArray and gives 1.
        return positionOfSection.get(section) + 1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Positions never recorded read as section 0.
        return sectionOfPosition.get(position);
    }


    /**
     * Child views of one row, created once per inflated view and stored as its tag.
     */
    private class ViewHolder {
        /**
         * 上下左右循环手势
         */
        SwipeView swipeView;
        FrameLayout user_edit_ease;
        /**
         * 联系人首字母
         */
        TextView tvHeader;
        /**
         * 联系人名称
         */
        TextView nameTextview;
        /**
         * 联系人头像
         */
        ImageView iv_avatar;
        /**
         * 删除功能Button
         */
        FrameLayout contact_delete_ease;
        /**
         * 删除功能Button
         */
        ImageView contact_delete;
        /**
         * item de layout id
         */
        RelativeLayout contact_ease;
        /**
         * 点击展开 便捷功能item
         */
        ImageView chat_video;
        /**
         * 点击展开 便捷功能item
         */
        ImageView chat_phone;
        /**
         * SwipeView 展开 便捷功能Layout
         */
        LinearLayout menuView;

    }

    /**
     * 获取上一个联系人的首字母
     */
    private String getPreHeaderLeeter(int position) {
        // Position 0 has no previous contact and returns null.
        if (position > 0) {
            User user = getItem(position - 1);
            return user.getInitialLetter();
        }
        return null;
    }

    /**
     * The userId parameter, not the field, is sent as the requesting user; callers in this adapter
     * pass the current username.
     */
    public void deleteContact(final User tobeDeleteUser, String userId, int mPosition) {
        final ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage(context.getResources().getString(R.string.deleting));
        // The dialog stays up until the request finishes; both callbacks dismiss it.
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        List<Param> paramList = new ArrayList<>();
        paramList.add(new Param("userId", userId));
        paramList.add(new Param("friendId", tobeDeleteUser.getUsername()));
        new OkHttpUtils(context).post(paramList, HTConstant.URL_DELETE_FRIEND, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject object) {
                pd.dismiss();
                String errorNo = object.getString("errorNo");
                // Only errorNo "0" counts as success; any other value shows the failure toast and
                // changes no local data.
                if (errorNo.equals("0")) {
                    InviteMessgeDao dao = new InviteMessgeDao(context);
                    dao.deleteMessage(tobeDeleteUser.getUsername());
                    ContactsManager.getInstance().deleteContact(tobeDeleteUser.getUsername());
                    // Posts the deleted User so EventBus subscribers can update their lists.
                    EventBus.getDefault().post(tobeDeleteUser);
                    ToastShow.makeText(R.string.delete_sucess);
                } else {
                    ToastShow.makeText(R.string.Delete_failed);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                pd.dismiss();
                ToastShow.makeText(R.string.Delete_failed);
            }
        });
    }

}
