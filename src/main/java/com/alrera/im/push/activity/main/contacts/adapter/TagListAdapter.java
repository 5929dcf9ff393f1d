/*
 * Lists every tag as a swipeable row that shows the tag name and its members' nicknames joined by
 * commas. Tapping a row opens `TagCreateActivity` with that tag's id and name. Either delete
 * button asks for confirmation and then calls `deleteContact`, which sends the delete request and
 * waits for the reply. Only when the server returns `errorNo` "0" does `deletItem` remove the row
 * and a "tagDelete" event get posted, so a failed delete leaves the list unchanged.
 */
package com.alrera.im.push.activity.main.contacts.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.main.contacts.activity.TagCreateActivity;
import com.alrera.im.push.activity.main.contacts.model.TagListModel;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.widget.IosDialog;
import com.alrera.im.push.widget.SwipeView;
import com.alrera.im.push.widget.ToastShow;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TagListAdapter extends BaseAdapter {
    private Context context;
    private TagListModel tagListModel;
    private boolean isEnableLeft = true;
    private List<TagListModel.DataBean.TagInfoBean> tagList;

    public TagListAdapter(Context context, TagListModel tagListModel) {
        this.context = context;
        this.tagListModel = tagListModel;
    }

    @Override
    public int getCount() {
        // Each `DataBean` is one tag, so the row count is the number of beans.
        return tagListModel.getData().size();
    }

    @Override
    public TagListModel.DataBean getItem(int position) {
        return tagListModel.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Removes the tag at the given index and refreshes; the index must be within the current list
     * or `remove` throws.
     */
    public void deletItem(int index) {
        tagListModel.getData().remove(index);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_tag_list, null);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.swipeView = (SwipeView) convertView.findViewById(R.id.tag_swipeview);
            holder.nameTextview = (TextView) convertView.findViewById(R.id.tv_tag_name);
            holder.nameListview = (TextView) convertView.findViewById(R.id.tv_tag_member);
            holder.contact_delete_ease = (FrameLayout) convertView.findViewById(R.id.btn_delete_ease);
            holder.contact_delete = (ImageView) convertView.findViewById(R.id.btn_delete);
            holder.contact_ease = (LinearLayout) convertView.findViewById(R.id.contact_ease);
            convertView.setTag(holder);
        }
        //设置是否能向左滑动
        holder.swipeView.enableLeft(isEnableLeft);
        holder.nameTextview.setText(tagListModel.getData().get(position).getTagInfo().getTagName());

        // The array is sized to the member count, so a tag with no members produces an empty
        // array.
        String[] memberLists = new String[tagListModel.getData().get(position).getFriendInfo().size()];

        for (int n = 0; n < tagListModel.getData().get(position).getFriendInfo().size(); n++) {
            memberLists[n] = tagListModel.getData().get(position).getFriendInfo().get(n).getUserNickName();
        }
        Gson gson = new Gson();
        // Gson turns the names into a JSON array and the quotes are stripped. For members Ann and
        // Bo this gives ["Ann","Bo"], then [Ann,Bo].
        String lists = gson.toJson(memberLists).replace("\"", "");
        // Dropping the first and last characters removes the brackets, leaving "Ann,Bo"; an empty
        // tag gives "[]" and then an empty string.
        holder.nameListview.setText(lists.substring(1, lists.length() - 1));

        final ViewHolder finalHolder = holder;
        holder.contact_delete_ease.setOnClickListener(view -> {
            new IosDialog(context).init()
                    .setTitle(context.getString(R.string.delete))
                    .setMsg(context.getString(R.string.delete_tag_tip))
                    .setPositiveButton(context.getText(R.string.app_yes).toString(), view14 -> {
                        finalHolder.swipeView.closeMenu(view);
                        // The tag id is read from the list at the bound position when the button
                        // is pressed, and that same position is later passed to `deletItem`.
                        deleteContact(tagListModel.getData().get(position).getTagInfo().getTagId(), position);
                    })
                    .setNegativeButton(context.getText(R.string.app_no).toString(), view13 -> {

                    }).show();
        });
        holder.contact_delete.setOnClickListener(view -> {
            new IosDialog(context).init()
                    .setTitle(context.getString(R.string.delete))
                    .setMsg(context.getString(R.string.delete_tag_tip))
                    .setPositiveButton(context.getText(R.string.app_yes).toString(), view12 -> {
                        finalHolder.swipeView.closeMenu(view);
                        deleteContact(tagListModel.getData().get(position).getTagInfo().getTagId(), position);
                    })
                    .setNegativeButton(context.getText(R.string.app_no).toString(), view1 -> {

                    }).show();
        });

        // Opens the tag editor for this row, passing the extras "tagId" and "tagName".
        holder.contact_ease.setOnClickListener(view -> {
            context.startActivity(new Intent(context, TagCreateActivity.class)
                    .putExtra("tagId", tagListModel.getData().get(position).getTagInfo().getTagId())
                    .putExtra("tagName", tagListModel.getData().get(position).getTagInfo().getTagName()));
        });
        return convertView;
    }

    private class ViewHolder {
        SwipeView swipeView;
        TextView nameTextview;
        TextView nameListview;
        FrameLayout contact_delete_ease;
        ImageView contact_delete;
        LinearLayout contact_ease;
    }

    /**
     * Unlike the local-first removal in the member list, this waits for the server before changing
     * the list, and the progress dialog blocks outside touches meanwhile.
     */
    public void deleteContact(String tagId, int index) {
        //删除标签
        ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage(context.getResources().getString(R.string.deleting));
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        RetrofitHelper.getNetWorkApis().deleteTag(tagId)
                .compose(RxUtil.getScheduler())
                .subscribe(model -> {
                    pd.dismiss();
                    if (model.errorNo.equals("0")) {
                        // The row is removed only after the server confirms, and the event is
                        // posted after the list has already changed.
                        deletItem(index);

                        EventBusMessage mEventBus = new EventBusMessage();
                        mEventBus.setType("tagDelete");
                        EventBus.getDefault().post(mEventBus);
                        ToastShow.makeText(R.string.tag_delete_success);
                    } else {
                        ToastShow.makeText(R.string.tag_delete_failed);
                    }
                }, throwable -> {
                    // On a request error the dialog is closed and the tag stays in the list.
                    pd.dismiss();
                    ToastShow.makeText(R.string.tag_delete_failed);
                });
    }
}
