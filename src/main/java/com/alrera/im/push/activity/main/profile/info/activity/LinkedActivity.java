/*
 * Shows a screen that only sets the activity_linked layout and binds no views or listeners.
 */
package com.alrera.im.push.activity.main.profile.info.activity;

import android.os.Bundle;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;

/**
 * 关联账号
 */
public class LinkedActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linked);
    }
}
