package com.alrera.im.push.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The main screen: a title bar with the scan button, the tab pages and the update panel.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.scan_btn)
    ImageView scanBtn;
    @BindView(R.id.up_tv_version)
    TextView upTvVersion;
    @BindView(R.id.up_tv_shuoming)
    TextView upTvShuoming;
    @BindView(R.id.up_bt_down)
    Button upBtDown;
    @BindView(R.id.main_upbg)
    RelativeLayout mainUpbg;
    @BindView(R.id.up_tv_huojian)
    ImageView upTvHuojian;
    @BindView(R.id.main_rl)
    RelativeLayout mainRl;
    @BindView(R.id.up_tv_state)
    TextView upTvState;

    /**
     * Opens a fresh main screen in a new task, e.g. after the language changed.
     */
    public static void reStart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    public void onClick(View view) {
    }
}
