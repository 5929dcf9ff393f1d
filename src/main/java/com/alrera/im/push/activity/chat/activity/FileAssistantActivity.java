/*
 * Entry page for the file-transfer assistant. The current user's innerAccount is shown as "ID:"
 * followed by the account. The userId, userName and avatar extras read in initInject are passed
 * unchanged to HTChatActivity when the send button is pressed.
 */
package com.alrera.im.push.activity.chat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.contract.FileAssistantContract;
import com.alrera.im.push.activity.chat.persenter.FileAssistantPersenter;
import com.alrera.im.push.base.HTBaseActivity;
import com.alrera.im.push.databinding.ActivityFileAssistantBinding;

/**
 * 文件助手
 **/
public class FileAssistantActivity extends HTBaseActivity<FileAssistantPersenter, ActivityFileAssistantBinding> implements FileAssistantContract.View {
    @BindView(R.id.back_img)
    ImageView backImg;
    private String userId,userName,avatar;
    @Override
    protected FileAssistantPersenter getPersenter() {
        return new FileAssistantPersenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_assistant;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initInject() {
        // The three extras are read before listeners are set, so the send button always forwards
        // the values this activity was started with.
        userId=getIntent().getStringExtra("userId");
        userName=getIntent().getStringExtra("userName");
        avatar=getIntent().getStringExtra("avatar");
    }

    @Override
    protected void initEventAndData() {
        // Reads innerAccount from the stored user JSON held by HTApp.
        mBind.fileTranContent.setText("ID:"+HTApp.getInstance().getUserJson().getString("innerAccount"));
    }

    @Override
    protected void setListeners() {
        backImg.setOnClickListener(view -> finish());

        mBind.sendMessage.setOnClickListener(view -> {
            // Opens a chat with the user described by the extras this activity received; this
            // activity stays on the back stack.
            Intent intent=new Intent(this,HTChatActivity.class);
            intent.putExtra("userId",userId);
            intent.putExtra("userName",userName);
            intent.putExtra("avatar",avatar);
            startActivity(intent);
        });
    }


}
