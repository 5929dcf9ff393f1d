/*
 * Lists group applications in a RecyclerView, each row showing the applicant's avatar, nickname
 * and formatted account id. Click listeners are attached once per view holder, in its constructor.
 * They look up the row through getAdapterPosition when tapped, so they follow the holder across
 * rebinds. The agree button is forwarded to the OnClickListener set by setOnClickListener, while
 * tapping the avatar opens the applicant's user details.
 */
package com.alrera.im.push.activity.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.model.GroupApplyChildModel;
import com.alrera.im.push.activity.main.details.activity.UserDetailsActivity;
import com.alrera.im.push.base.interfaces.OnClickListener;
import com.alrera.im.push.utils.ImageLoad;

import java.util.List;

public class GroupApplyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater layoutInflater;
    private Context context;
    private List<GroupApplyChildModel> listData;

    private OnClickListener onClickListener;

    public GroupApplyListAdapter(Context context, List<GroupApplyChildModel> listData) {
        layoutInflater = LayoutInflater.from(context);
        this.context=context;
        this.listData=listData;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupApplyListItem(layoutInflater.inflate(R.layout.layout_group_apply_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GroupApplyListItem vh = (GroupApplyListItem) holder;
        // The stored avatar value is appended to HTConstant.FileUrl, and the app logo is passed as
        // the fallback image.
        ImageLoad.load(context,HTConstant.FileUrl+listData.get(position).userAvatar,vh.applyImg, R.drawable.app_logo);
        vh.applyName.setText(listData.get(position).userNickName);
        // The id_tip string is a format pattern that receives the applicant's innerAccount.
        vh.applyId.setText(String.format(context.getString(R.string.id_tip),listData.get(position).innerAccount));
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class GroupApplyListItem extends RecyclerView.ViewHolder {

        public ImageView applyImg;
        public TextView applyName, applyId;
        public TextView agreeBtn;
        public GroupApplyListItem(@NonNull View itemView) {
            super(itemView);
            applyImg = itemView.findViewById(R.id.apply_img);
            applyName = itemView.findViewById(R.id.apply_name);
            applyId = itemView.findViewById(R.id.apply_id);
            agreeBtn = itemView.findViewById(R.id.agree_btn);

            agreeBtn.setOnClickListener(view -> {
                int pos = getAdapterPosition();
                // NO_POSITION is skipped because a holder that is being removed has no adapter
                // position. If no listener is set, the tap does nothing.
                if (pos != RecyclerView.NO_POSITION && onClickListener != null) onClickListener.onClick(view, pos);
            });

            applyImg.setOnClickListener(view -> {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                // The userId extra carries the applicant's id to UserDetailsActivity.
                context.startActivity(new Intent(context, UserDetailsActivity.class).putExtra("userId", listData.get(pos).userId));
            });
        }
    }

    /**
     * The listener is read at click time, so it may be set after holders have been created.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
