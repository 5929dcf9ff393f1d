package com.alrera.im.push.activity.addfriends.activity;

import android.os.Bundle;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.activity.addfriends.fragment.NewFriendFragment;
import com.alrera.im.push.activity.addfriends.presenter.NewFriendPrestener;

/**
 * New friends: hosts NewFriendFragment, the list of friend requests. The presenter is set before
 * the fragment creates its view, which reads the requests through it.
 */
public class NewFriendsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        NewFriendFragment fragment = (NewFriendFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = new NewFriendFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.contentFrame, fragment).commit();
        }
        new NewFriendPrestener(fragment);
    }
}
