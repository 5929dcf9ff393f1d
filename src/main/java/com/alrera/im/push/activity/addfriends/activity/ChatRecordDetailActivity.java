/*
 * Displays the text passed in the "body" extra on a plain page whose only action is the back
 * button, wired through the annotation binding.
 */
package com.alrera.im.push.activity.addfriends.activity;

import android.view.View;

import butterknife.OnClick;

import com.alrera.im.push.R;
import com.alrera.im.push.base.HTSimpleBaseActivity;
import com.alrera.im.push.databinding.ActivityChatDetailBinding;

public class ChatRecordDetailActivity extends HTSimpleBaseActivity<ActivityChatDetailBinding> {

    @Override
    protected void initInject() {
        // A missing extra gives null, which TextView shows as empty text.
        String body = getIntent().getStringExtra("body");
        mBind.tvContent.setText(body);
    }

    @OnClick({R.id.back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_detail;
    }

    @Override
    protected String getPageName() {
        return null;
    }
}
