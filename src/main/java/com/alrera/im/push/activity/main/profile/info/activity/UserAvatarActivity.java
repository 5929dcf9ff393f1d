/*
 * Opens the avatar screen by placing UserAvatarFragment in the base layout's content frame.
 */
package com.alrera.im.push.activity.main.profile.info.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.activity.main.profile.info.fragment.UserAvatarFragment;

/**
 * Hosts UserAvatarFragment; the fragment reads the "avatar" and "isFriend" extras itself.
 */
public class UserAvatarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // After recreation the fragment manager has already restored the fragment, so a new one is
        // added only on first creation. Adding it every time would stack two fragments.
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.contentFrame, new UserAvatarFragment());
            transaction.commit();
        }
    }
}
