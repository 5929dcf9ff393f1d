/*
 * Lists the members of one tag as swipeable contact rows grouped under initial-letter headers, and
 * backs an alphabetical side index through SectionIndexer. getView fills each row from the shared
 * data list and hides the header when the previous user has the same initial letter. It wires two
 * delete buttons through a confirmation dialog into deleteContact, and a row tap opens user
 * details. getSections must run before getPositionForSection or getSectionForPosition, because it
 * rebuilds the two maps they read. Deleting removes the user from the list passed in and posts a
 * "tagMemberDelete" event on the default EventBus.
 */
package com.alrera.im.push.activity.main.contacts.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.main.details.activity.UserDetailsActivity;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.widget.IosDialog;
import com.alrera.im.push.widget.SwipeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TagSelectedAda extends BaseAdapter implements SectionIndexer {

    /**
     * Applied to every row's SwipeView on each bind, so a recycled row always takes the current
     * value.
     */
    private boolean isEnableLeft = true;

    private final Activity activity;

    /**
     * Kept by reference, so removals in deleteContact also change the caller's list; adapter
     * positions index straight into it.
     */
    private List<User> data;

    private String tagId;
    private String tagName;


    public TagSelectedAda(Activity activity, List<User> data, String name, String tagId) {
        this.activity = activity;
        this.data = data;
        this.tagId = tagId;
        this.tagName = name;
        notifyDataSetChanged();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Rows are recycled: the ViewHolder is cached in the view's tag, so the findViewById
        // lookups run once per inflated view.
        if (convertView == null)
            convertView = View.inflate(activity, R.layout.item_tag_contact_list, null);

        ViewHolder holder = (ViewHolder) convertView.getTag();

        if (holder == null) {
            holder = new ViewHolder();
            holder.swipeView = convertView.findViewById(R.id.swipeview);
            holder.tvHeader = convertView.findViewById(R.id.header);
            holder.iv_avatar = convertView.findViewById(R.id.iv_avatar);
            holder.nameTextview = convertView.findViewById(R.id.tv_name);
            holder.contact_delete_ease = convertView.findViewById(R.id.btn_delete_ease);
            holder.contact_delete = convertView.findViewById(R.id.btn_delete);
            holder.contact_ease = convertView.findViewById(R.id.contact_ease);
            convertView.setTag(holder);
        }
        holder.swipeView.enableLeft(isEnableLeft);

        final User user = data.get(position);

        holder.tvHeader.setVisibility(View.VISIBLE);

        String username = user.getNick();
        String headerPic = user.getAvatar();
        String header = user.getInitialLetter();

        // For position 0 the previous letter is null and equals(null) is false, so the first row
        // always shows its header; with initials A, A, B, rows 0 and 2 show headers and row 1
        // hides its one. getInitialLetter must not return null here.
        if (header.equals(getPreHeaderLeeter(position))) {
            holder.tvHeader.setVisibility(View.GONE);
        } else {
            holder.tvHeader.setVisibility(View.VISIBLE);
            holder.tvHeader.setText(header);
        }

        holder.nameTextview.setText(user.getNick());

        ImageLoad.load(activity,headerPic,holder.iv_avatar,R.drawable.default_avatar);

        // 更多 侧滑删除
        final ViewHolder finalHolder1 = holder;
        holder.contact_delete_ease.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finalHolder1.swipeView.closeMenu(v);

                // The button labelled with app_no does nothing, and only the button labelled with
                // app_yes runs the deletion.
                new IosDialog(activity).init().setTitle(
                        activity.getString(R.string.delete)).setMsg(
                        activity.getString(R.string.delete_friend_tip)).setPositiveButton(
                        activity.getText(R.string.app_no).toString(), v1 -> {
                        }).setNegativeButton(
                        activity.getText(R.string.app_yes).toString(), v1 -> {
                            deleteContact(position);
                            notifyDataSetChanged();
                        }).show();

            }
        });
        // Second delete control, with the same confirm-then-delete flow as the one above.
        holder.contact_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finalHolder1.swipeView.closeMenu(v);

                new IosDialog(activity).init().setTitle(
                        activity.getString(R.string.delete)).setMsg(
                        activity.getString(R.string.delete_friend_tip)).setPositiveButton(
                        activity.getText(R.string.app_no).toString(), v1 -> {
                        }).setNegativeButton(
                        activity.getText(R.string.app_yes).toString(), v1 -> {
                            deleteContact(position);
                            notifyDataSetChanged();
                        }).show();
            }
        });

        // 打开用户详情
        holder.contact_ease.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The user is looked up again by position when the tap happens, not taken from
                // bind time.
                User user = data.get(position);
                activity.startActivity(new Intent(activity, UserDetailsActivity.class)
                        .putExtra("userInfo",user.getUserInfo()));
            }
        });

        return convertView;
    }

    /**
     * Section titles built by getSections; entry 0 is always the search header.
     */
    private List<String> list;

    private class ViewHolder {
        SwipeView swipeView;
        TextView tvHeader;
        ImageView iv_avatar;
        TextView nameTextview;
        FrameLayout contact_delete_ease;
        ImageView contact_delete;
        RelativeLayout contact_ease;
    }

    /**
     * Maps each section index to the adapter position where that section starts.
     */
    private SparseIntArray positionOfSection;
    /**
     * Maps each adapter position to its section index.
     */
    private SparseIntArray sectionOfPosition;

    @Override
    public Object[] getSections() {
        // Both maps and the title list are rebuilt from scratch on every call.
        positionOfSection = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        int count = getCount();

        list = new ArrayList<>();
        list.add(activity.getString(R.string.search_header));
        // 第一个表头 在0位置
        positionOfSection.put(0, 0);
        sectionOfPosition.put(0, 0);

        // 根据个数确定 表头
        for (int i = 1; i < count; i++) {
            String letter = getItem(i).getInitialLetter();
            int section = list.size() - 1;

            // A new section opens only when the letter differs from the last title, so the data
            // must be sorted by initial letter; otherwise letters repeat as separate sections.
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
        // 这里加1，因为加了一个搜索头部
        return positionOfSection.get(section) + 1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Positions not in the map return SparseIntArray's default of 0, the search-header
        // section.
        return sectionOfPosition.get(position);
    }

    /**
     * Returns null at position 0, so the first row never matches a previous letter.
     */
    private String getPreHeaderLeeter(int position) {
        if (position > 0) {
            User preContact = getItem(position - 1);
            return preContact.getInitialLetter();
        }
        return null;
    }

    /**
     * 从列表中删除标签成员并发送 tagMemberDelete 事件
     */
    public void deleteContact(final int position) {

        // The dialog is shown and dismissed within this same synchronous call, with no
        // asynchronous work in between.
        final ProgressDialog pd = new ProgressDialog(activity);
        pd.setMessage(activity.getResources().getString(R.string.deleting));
        pd.setCanceledOnTouchOutside(false);

        final EventBusMessage message = new EventBusMessage();

        pd.show();

        // The position must be within the list, or remove throws IndexOutOfBoundsException.
        data.remove(position);

        // The event carries only its type, not the removed user or the tag, so receivers must work
        // from the type alone.
        message.setType("tagMemberDelete");
        EventBus.getDefault().post(message);

        notifyDataSetChanged();

        pd.dismiss();


    }




}
