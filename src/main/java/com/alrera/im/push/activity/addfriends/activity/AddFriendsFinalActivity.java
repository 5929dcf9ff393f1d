/*
 * Sends a friend request to the user whose id arrives in the "userId" extra. The reason box is
 * prefilled with a greeting plus the signed-in user's nickname. Tapping send first calls
 * reCoverUserFriend on the server, and only when that reply's errorNo is not "0" does it fall back
 * to addContact. addContact sends the request through AmicoClient while a progress dialog is
 * showing. A restored friendship is announced with an action_contact_changed broadcast through
 * LocalBroadcastManager before the screen closes.
 */
package com.alrera.im.push.activity.addfriends.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.mn.sdk.client.AmicoClient;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.ToolKits;
import com.alrera.im.push.widget.ToastShow;

public class AddFriendsFinalActivity extends BaseActivity implements View.OnClickListener {
    private EditText etReason;
    private ImageView inputCancelImg;
    private String friendId;
    private ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addfriends_final);
        inputCancelImg = (ImageView) findViewById(R.id.input_cancel_img);
        etReason = (EditText) findViewById(R.id.et_reason);
        inputCancelImg.setOnClickListener(this);
        friendId = getIntent().getStringExtra("userId");
        // Without the extra, initView is skipped, so the reason stays empty and the send button
        // gets no listener.
        if (friendId != null) {
            initView(friendId);
        }
    }

    private void initView(final String userId) {
        etReason.setText(getString(R.string.i_am) + HTApp.getInstance().getUserJson().getString("userNickName"));
        // Moves the cursor to the end of the prefilled text, so typing continues after the
        // nickname.
        if (etReason.getText() instanceof Spannable) {
            Selection.setSelection((Spannable) etReason.getText(), etReason.getText().length());
        }
        findViewById(R.id.tv_send).setOnClickListener(view -> {
            // The current username is passed as the first argument and the target id as the
            // second.
            reCoverUserFriend(HTApp.getInstance().getUsername(), userId);
        });

    }

    public void reCoverUserFriend(String userId, String userId2) {
        // A null target ends the call with no request and no message.
        if (userId2 == null) {
            return;
        }
        RetrofitHelper.getNetWorkApis().reCoverUserFriend(userId, userId2)
                .compose(RxUtil.getFlowableScheduler())
                .subscribe(
                        dataBean -> {
                            // Only errorNo "0" counts as restored. Every other value falls through
                            // to a new friend request carrying the trimmed reason.
                            if (dataBean.errorNo.equals("0")) {
                                // 更新通讯录
                                Intent intent = new Intent("action_contact_changed");
                                LocalBroadcastManager.getInstance(AddFriendsFinalActivity.this)
                                        .sendBroadcast(intent);
                                //隐藏软键盘
                                ToolKits.hideInputMethod(this);
                                ToastShow.makeText(R.string.add_success);
                                finish();
                            } else {
                                // 发送好友请求
                                addContact(userId2, etReason.getText().toString().trim());

                            }
                        },
                        throwable -> {
                            // A stream error shows a failure toast and leaves the screen open, so
                            // send can be tapped again.
                            ToastShow.makeText(R.string.send_failure);
                        }
                );
    }


    /**
     * 添加contact
     *
     * @param alias
     * @param reason
     */
    public void addContact(final String alias, String reason) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.Is_sending_a_request));
        // Keeps a tap outside from closing the dialog while the request is pending; both callbacks
        // dismiss it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        JSONObject jsonObject = HTApp.getInstance().getUserJson();
        JSONObject jsonData = new JSONObject();
        jsonData.put("ADD_REASON", reason);
        jsonData.put("userId", jsonObject.getString("userId"));
        jsonData.put("nick", jsonObject.getString("nick"));
        jsonData.put("avatar", jsonObject.getString("avatar"));
        jsonData.put("role", jsonObject.getString("role"));
        jsonData.put("teamId", jsonObject.getString("teamId"));
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("action", 1000);
        jsonObject1.put("data", jsonData);
        // The sender id comes from the stored user JSON, not from the username used by
        // reCoverUserFriend.
        AmicoClient.newInstance().sendAddFriend(jsonObject.getString("userId"), alias, reason, new AmicoClient.AmicoCallBack() {
            @Override
            public void onSuccess(String message, String data) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToolKits.hideInputMethod(AddFriendsFinalActivity.this);
                ToastShow.makeText(R.string.send_successful);
                finish();
            }

            @Override
            public void onError(String message, String code) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToolKits.hideInputMethod(AddFriendsFinalActivity.this);
                // Code 100005 gets the same success toast as onSuccess, and any other code shows
                // the failure text. Both paths hide the keyboard and close the screen.
                if (code.equals("100005")) {
                    ToastShow.makeText(R.string.send_successful);
                } else {
                    ToastShow.makeText(R.string.Request_add_buddy_failure_2);
                }
                finish();
            }
        });
    }

    /**
     * Only inputCancelImg registers this listener, so any click that arrives here clears the
     * reason box.
     */
    @Override
    public void onClick(View view) {
        //清空输入框
        etReason.setText("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
