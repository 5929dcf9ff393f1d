/*
 * Shows the members of one tag in a ListView with swipe-to-reveal delete buttons, always reading
 * the first `DataBean` of the model. `getView` recycles row views and keeps their child views in a
 * `ViewHolder` stored as the view's tag. Either delete button asks for confirmation, closes the
 * swipe menu and calls `deleteContact`. `deleteContact` removes the member from the local list at
 * once and then asks the server to drop it from the tag. After `deleteContact` returns, the click
 * handler refreshes the list, and a rejected or failed request puts the member back through
 * `restoreMember`.
 */
package com.alrera.im.push.activity.main.contacts.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.main.contacts.model.TagListModel;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.widget.IosDialog;
import com.alrera.im.push.widget.SwipeView;
import com.alrera.im.push.widget.ToastShow;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class TagContactsAdapter extends BaseAdapter {
    private Context context;
    private TagListModel tagListModel;
    /**
     * Only assigned here, so every row is bound with left swiping enabled.
     */
    private boolean isEnableLeft = true;

    public TagContactsAdapter(Context contex, TagListModel tagListModel) {
        this.context = contex;
        this.tagListModel = tagListModel;
    }

    @Override
    public int getCount() {
        // Counts only the first tag's members; `getData()` must hold at least one entry or
        // `get(0)` throws `IndexOutOfBoundsException`.
        return tagListModel.getData().get(0).getFriendInfo().size();
    }

    @Override
    public TagListModel.DataBean.FriendInfoBean getItem(int position) {
        return tagListModel.getData().get(0).getFriendInfo().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift for every row after a deleted member.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; a fresh one is inflated without a parent.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_tag_contact_list, null);
        }
        // A reused view already carries its holder in its tag, so the child lookups below run once
        // per inflated view.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.swipeView = (SwipeView) convertView.findViewById(R.id.swipeview);
            holder.tvHeader = (TextView) convertView.findViewById(R.id.header);
            holder.nameTextview = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.contact_delete_ease = (FrameLayout) convertView.findViewById(R.id.btn_delete_ease);
            holder.contact_delete = (ImageView) convertView.findViewById(R.id.btn_delete);
            holder.contact_ease = (RelativeLayout) convertView.findViewById(R.id.contact_ease);

            convertView.setTag(holder);
        }

        // Every row reads from the same first `DataBean`, matching `getCount` and `getItem`.
        TagListModel.DataBean bean = tagListModel.getData().get(0);

        //设置是否能向左滑动
        holder.swipeView.enableLeft(isEnableLeft);

        String username = bean.getFriendInfo().get(position).getUserNickName();
        String headUrl = bean.getFriendInfo().get(position).getUserAvatar();

        // The section header view in the row layout is always hidden in this list.
        holder.tvHeader.setVisibility(View.GONE);
        holder.nameTextview.setText(username);
        ImageLoad.load(context, headUrl, holder.iv_avatar, R.drawable.default_avatar);

        final ViewHolder finalHolder = holder;
        // The full-width delete area and the delete icon below run the same confirm-then-delete
        // flow.
        holder.contact_delete_ease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new IosDialog(context).init()
                        .setTitle(context.getString(R.string.delete))
                        .setMsg(context.getString(R.string.delete_friend_tip))
                        .setPositiveButton(context.getText(R.string.app_no).toString(), view2 -> {

                        })
                        .setNegativeButton(context.getText(R.string.app_yes).toString(), view1 -> {
                            // The menu is closed before the row is removed, so the swipe state is
                            // not left open on whatever member moves into this position.
                            finalHolder.swipeView.closeMenu(view);
                            deleteContact(position);
                            // `deleteContact` has already removed the member synchronously, so
                            // this refresh shows the shorter list before the server replies.
                            notifyDataSetChanged();
                        }).show();
            }
        });
        holder.contact_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new IosDialog(context).init()
                        .setTitle(context.getString(R.string.delete))
                        .setMsg(context.getString(R.string.delete_friend_tip))
                        .setPositiveButton(context.getText(R.string.app_no).toString(), view2 -> {

                        })
                        .setNegativeButton(context.getText(R.string.app_yes).toString(), view1 -> {
                            finalHolder.swipeView.closeMenu(view);
                            deleteContact(position);
                            notifyDataSetChanged();
                        }).show();
            }
        });
        holder.contact_ease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return convertView;
    }

    private class ViewHolder {
        SwipeView swipeView;
        TextView tvHeader;
        TextView nameTextview;
        ImageView iv_avatar;
        FrameLayout contact_delete_ease;
        ImageView contact_delete;
        RelativeLayout contact_ease;
    }

    /**
     * Removal is optimistic: the member leaves the local list before the request is sent, and the
     * request callbacks either keep that change or undo it.
     */
    public void deleteContact(int positon) {
        //删除标签成员
        ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage(context.getResources().getString(R.string.deleting));
        // Touches outside the progress dialog do not dismiss it while the request is running.
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // `remove(int)` returns the removed member, which is kept for the request and for a
        // possible restore; for members [A, B, C] and position 1 it removes and returns B.
        TagListModel.DataBean.FriendInfoBean removed = tagListModel.getData().get(0).getFriendInfo().remove(positon);

        // The request pairs the removed member's user id with the tag id of the first `DataBean`,
        // and goes through the shared `RxUtil` scheduler transformer before subscribing.
        RetrofitHelper.getNetWorkApis().deleteFriendTag(removed.getUserId(), tagListModel.getData().get(0).getTagInfo().getTagId())
                .compose(RxUtil.getScheduler())
                .subscribe(model -> {
                    pd.dismiss();
                    // Success is errorNo "0" and posts a "tagMemberDelete" event. Any other code,
                    // or a failed request, shows a failure toast and puts the member back in the
                    // local list.
                    if (model.errorNo.equals("0")) {
                        EventBusMessage mEventBus = new EventBusMessage();
                        mEventBus.setType("tagMemberDelete");
                        EventBus.getDefault().post(mEventBus);
                        ToastShow.makeText(R.string.delete_sucess);
                    } else {
                        restoreMember(positon, removed);
                        ToastShow.makeText(R.string.Delete_failed);
                    }
                }, throwable -> {
                    // A network or parsing error takes the same path as a non-zero `errorNo`: the
                    // member is restored and a failure toast is shown.
                    pd.dismiss();
                    restoreMember(positon, removed);
                    ToastShow.makeText(R.string.Delete_failed);
                });
    }

    /**
     * Puts a member back at its old index and refreshes. `Math.min` clamps the index: if the
     * member was at 4 but the list now has 3 entries, it is appended at 3 instead of throwing.
     */
    private void restoreMember(int positon, TagListModel.DataBean.FriendInfoBean member) {
        List<TagListModel.DataBean.FriendInfoBean> list = tagListModel.getData().get(0).getFriendInfo();
        list.add(Math.min(positon, list.size()), member);
        notifyDataSetChanged();
    }
}
