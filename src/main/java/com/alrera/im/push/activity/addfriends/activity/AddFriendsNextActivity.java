/*
 * Sets up the add-friend search screen. After recreation it reuses the fragment already in the
 * content frame; otherwise it adds a new one, then wires a fresh presenter to it.
 */
package com.alrera.im.push.activity.addfriends.activity;

import android.os.Bundle;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.activity.addfriends.fragment.AddFriendNextFragment;
import com.alrera.im.push.activity.addfriends.presenter.AddFriendNextPrestener;

/**
 * Add friends: hosts AddFriendNextFragment, which searches users by name or account.
 */
public class AddFriendsNextActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        AddFriendNextFragment fragment = (AddFriendNextFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = new AddFriendNextFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.contentFrame, fragment).commit();
        }
        // The presenter's constructor calls setPresenter on the fragment, so the two link each
        // other and no reference needs keeping here.
        new AddFriendNextPrestener(fragment);
    }
}
