/*
 * Shows merchant accounts sorted by initial letter, with sticky letter headers. It implements
 * StickyHeaderAdapter: getHeaderId turns each row's initial letter into a numeric id through the
 * SystemUtil.getHeaderKey map, rows with equal ids share one header, and onBindHeaderViewHolder
 * writes that letter into the header. Taps on a row or on its status icon go to a single
 * OnClickListener along with the adapter position, and getPositionForSection finds the first row
 * for a given letter.
 */
package com.alrera.im.push.activity.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.model.MerchantMumberModel;
import com.alrera.im.push.base.interfaces.OnClickListener;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.StickyHeaderAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MerchantNumberAdapter extends RecyclerView.Adapter<MerchantNumberAdapter.MerchantNumberItem> implements StickyHeaderAdapter<MerchantNumberAdapter.MerchantNumberHeaderItem> {

    /**
     * Maps each initial letter to a header id. Every letter that appears in the data must be a
     * key, because getHeaderId unboxes the looked-up value and a missing key throws
     * NullPointerException.
     */
    private HashMap<String, Integer> getHeaderKey = SystemUtil.getHeaderKey();
    private LayoutInflater layoutInflater;
    private List<MerchantMumberModel.DataBean> listData;
    private Context context;
    private OnClickListener onClickListener;


    public MerchantNumberAdapter(Context context, List<MerchantMumberModel.DataBean> listData) {
        layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
        this.context = context;
    }

    @NonNull
    @Override
    public MerchantNumberItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MerchantNumberItem(layoutInflater.inflate(R.layout.layout_merchant_number_item, parent, false));
    }


    @Override
    public MerchantNumberHeaderItem onCreateHeaderViewHolder(ViewGroup parent) {
        return new MerchantNumberHeaderItem(layoutInflater.inflate(R.layout.layout_merchant_number_header, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MerchantNumberItem holder, int position) {
        holder.merchantName.setText(listData.get(position).businessNickName);
        // The avatar URL is built by putting HTConstant.FileUrl in front of the stored path on
        // every bind, with no check for an existing prefix.
        ImageLoad.load(context, HTConstant.FileUrl + listData.get(position).avatar, holder.merchantAvatar);
        // The status icon appears only when attention is "1"; any other value hides it, including
        // on recycled rows.
        holder.merchantStatus.setVisibility(listData.get(position).attention.equals("1") ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBindHeaderViewHolder(MerchantNumberHeaderItem holder, int position) {
        // The header text is the initial letter of the first row in its group, the position the
        // sticky-header widget passes in.
        holder.merchantHeader.setText(listData.get(position).getInitialLetter());
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public long getHeaderId(int position) {
        // Rows whose letters map to the same id are grouped under one header, so the map decides
        // how the list is split into groups.
        return getHeaderKey.get(listData.get(position).getInitialLetter());
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public class MerchantNumberHeaderItem extends RecyclerView.ViewHolder {

        private TextView merchantHeader;

        public MerchantNumberHeaderItem(@NonNull View itemView) {
            super(itemView);
            merchantHeader = (TextView) itemView.findViewById(R.id.merchant_header);
        }
    }

    public class MerchantNumberItem extends RecyclerView.ViewHolder {

        public ImageView merchantAvatar;
        public TextView merchantName;
        public ImageView merchantStatus;

        public MerchantNumberItem(@NonNull View itemView) {
            super(itemView);
            this.merchantAvatar = (ImageView) itemView.findViewById(R.id.merchant_avatar);
            this.merchantName = (TextView) itemView.findViewById(R.id.merchant_name);
            this.merchantStatus = (ImageView) itemView.findViewById(R.id.merchant_status);
            // The row and its status icon report to the same listener, and the receiver tells them
            // apart by the view passed in. getAdapterPosition can be RecyclerView.NO_POSITION (-1)
            // while a layout change is pending.
            itemView.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onClick(view, getAdapterPosition());
                }
            });
            merchantStatus.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onClick(view, getAdapterPosition());
                }
            });
        }
    }

    /**
     * Returns the index of the first row whose upper-cased initial equals section, or -1 if none
     * does. For initials a, B, b, asking for 'B' returns 1, because 'a' becomes 'A' and does not
     * match.
     */
    public int getPositionForSection(char section) {
        for (int j = 0; j < listData.size(); j++) {
            if (listData.get(j).getInitialLetter().toUpperCase(Locale.CHINESE).charAt(0) == section) {
                return j;
            }
        }
        return -1;
    }
}
