/*
 * Hosts the contacts screen, switching between a friends list and a groups list inside one
 * container and opening the add-friend screen. selectTab keeps both child fragments alive once
 * created and only hides or shows them, so each list keeps its loaded data across tab switches. A
 * permission result for request code 1 opens the phone-contacts screen when granted.
 */
package com.alrera.im.push.activity.main.contacts.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.addfriends.activity.AddFriendsNextActivity;
import com.alrera.im.push.activity.main.contacts.activity.MobileContactsActivity;
import com.alrera.im.push.widget.ToastShow;

public class HTFragmentContracts extends Fragment implements View.OnClickListener {

    private RelativeLayout friends_ease;
    private RelativeLayout group_ease;

    private ImageView friends_logo;
    private TextView friends_tv;
    private ImageView groups_logo;
    private TextView groups_tv;
    /**
     * Both child fragments are cached here and also registered under the tags "friends" and
     * "groups", which is how selectTab recovers them when these fields are null.
     */
    private FriendFragmentContacts friendFragmentContacts;
    private GroupFragmentContract groupFragmentContract;
    private RelativeLayout rlAddFriendsEase;


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults array counts as denied, so the toast appears instead of
                // the contacts screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(getActivity(), MobileContactsActivity.class));
                } else {
                    ToastShow.makeText(getString(R.string.no_permission));
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ht_contracts, container, false);

        friends_ease = view.findViewById(R.id.friends_ease);
        group_ease = view.findViewById(R.id.groups_ease);

        friends_logo = view.findViewById(R.id.friends_logo);
        friends_tv = view.findViewById(R.id.friends_tv);
        groups_logo = view.findViewById(R.id.groups_logo);
        groups_tv = view.findViewById(R.id.groups_tv);

        rlAddFriendsEase = view.findViewById(R.id.add_friend_ease);

        friends_ease.setOnClickListener(this);
        group_ease.setOnClickListener(this);
        rlAddFriendsEase.setOnClickListener(this);

        // Every creation of this view selects the friends tab, which also sets the icons and text
        // colors of both tabs.
        selectTab(0);//init first fragment

        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.friends_ease) {
            selectTab(0);
        } else if (id == R.id.groups_ease) {
            selectTab(1);
        } else if (id == R.id.add_friend_ease) {
            startActivity(new Intent(getActivity(), AddFriendsNextActivity.class));
        }
    }

    //set and change fragments
    public void selectTab(int i) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Looking fragments up by tag first reuses instances the child FragmentManager restored
        // after recreation, so a second copy is not added into contact_content.
        if (friendFragmentContacts == null) {
            friendFragmentContacts = (FriendFragmentContacts) getChildFragmentManager().findFragmentByTag("friends");
        }
        if (groupFragmentContract == null) {
            groupFragmentContract = (GroupFragmentContract) getChildFragmentManager().findFragmentByTag("groups");
        }
        // Hiding both before showing one leaves only the selected list visible; a tab index other
        // than 0 or 1 leaves both hidden.
        hideFragment(transaction);//先隐藏所有的fragment
        switch (i) {
            case 0:
                friends_logo.setImageResource(R.drawable.ic_contract_friend_check);
                friends_tv.setTextColor(getResources().getColor(R.color.color2CB1F0));
                groups_logo.setImageResource(R.drawable.ic_contract_group);
                groups_tv.setTextColor(getResources().getColor(R.color.white));
                // The first visit creates and adds the fragment under its tag; later visits just
                // show it, keeping its state.
                if (friendFragmentContacts == null) {
                    friendFragmentContacts = new FriendFragmentContacts();
                    transaction.add(R.id.contact_content, friendFragmentContacts, "friends");
                } else {
                    transaction.show(friendFragmentContacts);
                }

                break;
            case 1:
                friends_logo.setImageResource(R.drawable.ic_contract_friend);
                friends_tv.setTextColor(getResources().getColor(R.color.white));
                groups_logo.setImageResource(R.drawable.ic_contract_group_check);
                groups_tv.setTextColor(getResources().getColor(R.color.color2CB1F0));
                if (groupFragmentContract == null) {
                    groupFragmentContract = new GroupFragmentContract();
                    transaction.add(R.id.contact_content, groupFragmentContract, "groups");
                } else {
                    transaction.show(groupFragmentContract);
                }
                break;
        }
        // The commit is scheduled to run afterwards rather than applied at once.
        transaction.commit();
    }

    public void hideFragment(FragmentTransaction transaction) {//隐藏fragment
        // Null checks skip any tab that has not been created yet.
        if (friendFragmentContacts != null) {
            transaction.hide(friendFragmentContacts);
        }
        if (groupFragmentContract != null) {
            transaction.hide(groupFragmentContract);
        }
    }
}
