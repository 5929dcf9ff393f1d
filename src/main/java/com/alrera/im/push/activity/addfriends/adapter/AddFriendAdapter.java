/*
 * Shows friend search results as RecyclerView rows, each with a nickname, an avatar, a sex icon,
 * the inner account ID, a country name and an add button. The country name is looked up by dialing
 * code in a country list that is loaded once in the constructor. The add button's look comes from
 * whether the user ID is already in ContactsManager's contact map. Taps on the add button go to
 * the listener set through setOnClickListener, along with the row position. Taps on the avatar or
 * the whole row open UserDetailsActivity with the row's model as JSON under "userInfo".
 */
package com.alrera.im.push.activity.addfriends.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.addfriends.model.FriendModel;
import com.alrera.im.push.activity.main.details.activity.UserDetailsActivity;
import com.alrera.im.push.base.interfaces.OnClickListener;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.widget.country.CountryCodeUtil;
import com.alrera.im.push.widget.country.CountrySortModel;
import com.google.gson.Gson;

import java.util.List;

public class AddFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor stores the caller's list reference as is, so the caller can change it and
     * then notify the adapter; every bind and click indexes it by adapter position.
     */
    private List<FriendModel> friendModelList;
    private LayoutInflater layoutInflater;
    private Context context;
    private OnClickListener onClickListener;
    /**
     * Loaded once at construction, so getCountyName only ever searches this snapshot.
     */
    private List<CountrySortModel> countryList;

    public AddFriendAdapter(Context context, List<FriendModel> friendModelList) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.friendModelList = friendModelList;
        countryList = CountryCodeUtil.getCountryList(context);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddFriendView(layoutInflater.inflate(R.layout.layout_friend_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddFriendView addFriendView = (AddFriendView) holder;

        addFriendView.name.setText(friendModelList.get(position).userNickName);
        // The thumbnail is a relative path joined to the file server prefix; default_avatar is
        // passed as the default image.
        ImageLoad.load(context, HTConstant.FileUrl + friendModelList.get(position).userAvatarThumbnail, addFriendView.user_image, R.drawable.default_avatar);
        // A sex value of 2 selects ic_male_logo; every other value, including 0 or an unset field,
        // selects ic_men_logo.
        if (friendModelList.get(position).userSex == 2) {
            addFriendView.user_sex.setImageResource(R.drawable.ic_male_logo);
        } else {
            addFriendView.user_sex.setImageResource(R.drawable.ic_men_logo);
        }
        addFriendView.user_id.setText("ID:" + friendModelList.get(position).innerAccount);

        addFriendView.country.setText(getCountyName(friendModelList.get(position).areaCode));

        // Both branches set text, clickability and background, so a recycled holder never keeps
        // the previous row's button state.
        if (isFriends(friendModelList.get(position).userId)) {

            addFriendView.friend_add.setText(R.string.has_add);
            addFriendView.friend_add.setClickable(false);
            addFriendView.friend_add.setBackgroundResource(R.drawable.drawable_user_btn_bg3);
        } else {
            addFriendView.friend_add.setText(R.string.add);
            addFriendView.friend_add.setClickable(true);
            addFriendView.friend_add.setBackgroundResource(R.drawable.drawable_user_btn_bg2);
        }
    }

    @Override
    public int getItemCount() {
        return friendModelList.size();
    }

    /**
     * Finds the row's views and installs the click listeners once per holder; the listeners read
     * getAdapterPosition() at tap time, so they follow whichever row the holder currently shows.
     */
    class AddFriendView extends RecyclerView.ViewHolder {
        public ImageView user_image, user_sex;
        public TextView name, user_id, friend_add, country;

        public AddFriendView(View itemView) {
            super(itemView);
            user_image = itemView.findViewById(R.id.user_image);
            user_sex = itemView.findViewById(R.id.user_sex);
            name = itemView.findViewById(R.id.name);
            user_id = itemView.findViewById(R.id.user_id);
            friend_add = itemView.findViewById(R.id.friend_add);
            country = itemView.findViewById(R.id.country);

            // Passes the tap on with the current adapter position; nothing happens if no listener
            // has been set.
            friend_add.setOnClickListener(view -> {
                if (onClickListener != null)
                    onClickListener.onClick(view, getAdapterPosition());
            });

            // Avatar clicks and row clicks act the same way: the whole FriendModel at this
            // position is turned into JSON with Gson and sent as the "userInfo" extra.
            user_image.setOnClickListener(view -> {
                context.startActivity(new Intent(context, UserDetailsActivity.class).putExtra("userInfo", new Gson().toJson(friendModelList.get(getAdapterPosition()))));
            });
            itemView.setOnClickListener(view -> {
                context.startActivity(new Intent(context, UserDetailsActivity.class).putExtra("userInfo", new Gson().toJson(friendModelList.get(getAdapterPosition()))));
            });
        }
    }

    // 获取国家
    public String getCountyName(String s) {
        // Starts empty, so a code with no match, including null (which becomes "+null"), yields an
        // empty name.
        String countryName = "";
        for (int i = 0; i < countryList.size(); i++) {
            // Codes in the list carry a leading plus sign but the model's areaCode does not, so
            // "44" is compared with "+44"; the first match ends the scan.
            if (countryList.get(i).countryNumber.equals("+" + s)) {
                countryName = countryList.get(i).countryName;
                break;
            }
        }
        return countryName;
    }

    /**
     * Returns true when ContactsManager's contact map has an entry for userId; the lookup runs
     * again on every bind.
     */
    public boolean isFriends(String userId) {
        User user = ContactsManager.getInstance().getContactList().get(userId);
        return user != null;
    }


}
