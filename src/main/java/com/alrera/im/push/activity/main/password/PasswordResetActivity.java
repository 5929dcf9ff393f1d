package com.alrera.im.push.activity.main.password;

import android.os.Bundle;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;

/**
 * Sets a new password after a reset code was checked (LoginSmsActivity, EmailActivity): hosts
 * PasswordResetFragment with the caller's extras ("phone") as its arguments.
 */
public class PasswordResetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        PasswordResetFragment fragment = (PasswordResetFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = new PasswordResetFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.contentFrame, fragment).commit();
        }
        fragment.setPresenter(new PasswordPrester(fragment));
    }
}
