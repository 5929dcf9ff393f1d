/*
 * Fixed list of seven cells: position 6 uses the add layout and positions 0 to 5 use the plain
 * image layout. Both layouts share one holder class that binds no data.
 */
package com.alrera.im.push.activity.main.profile.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alrera.im.push.R;

public class UserImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater layoutInflater;

    private Context context;

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int ADD = 1;
    private final int NUMAL = 2;

    public UserImageAdapter(Context context) {

        this.context = context;

        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ADD) {
            // Inflated with no parent, so the root's layout parameters are not resolved against
            // the recycler view.
            return new UserImageViewHolder(layoutInflater.inflate(R.layout.layout_user_imag_add, null));
        } else {
            return new UserImageViewHolder(layoutInflater.inflate(R.layout.layout_image_use, null));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserImageViewHolder viewHolder = (UserImageViewHolder) holder;
    }

    @Override
    public int getItemCount() {
        // Always seven cells, whatever data exists.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last of the seven cells, index 6, gets the add type.
        if (position == 6) {
            return ADD;
        } else {
            return NUMAL;
        }
    }

    class UserImageViewHolder extends RecyclerView.ViewHolder {


        public UserImageViewHolder(View itemView) {
            super(itemView);
        }
    }

}
