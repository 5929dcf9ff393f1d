/*
 * Hosts the password-reset fragment in one content frame, sets the title from the isReset intent
 * extra, and attaches a new PasswordPrester to it.
 */
package com.alrera.im.push.activity.main.password;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;

public class PwdResetActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        getData();
        initView();

    }

    private void initView() {
        // Reuses a fragment already in the frame, such as one restored after recreation, so only a
        // missing fragment is created, with the intent extras as its arguments.
        PwdResetFragment fragment = (PwdResetFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        //传入参数
        if (fragment == null) {
            fragment = new PwdResetFragment();
            fragment.setArguments(getIntent().getExtras());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.contentFrame, fragment);
            transaction.commit();
        }

        // A new presenter is made on every creation, even for a reused fragment, so the fragment
        // talks to a presenter made for this activity.
        PasswordPrester prester = new PasswordPrester(fragment);
        fragment.setPresenter(prester);
    }

    private void getData() {
        if (getIntent().getBooleanExtra("isReset", false)) {
            setTitle(R.string.resetPassword);
        } else setTitle(R.string.find_pwd);
    }

}
