/*
 * Edits the remark shown for one contact. It reads friendId, remark and nickName from the intent,
 * fills the input with the remark, or with the nickname when there is no remark, and passes typing
 * through CustomCoinNameFilter(32). Done sends the text to updateRemarks for the logged-in user;
 * on success it posts a UserRemarkMessage, which UserDetailsSettingActivity shows, and closes.
 * Cancel empties the input, and a touch outside the focused field hides the keyboard.
 */
package com.alrera.im.push.activity.main.details.activity;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.base.HTSimpleBaseActivity;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.databinding.ActivityUserRemarkBinding;
import com.alrera.im.push.event.UserRemarkMessage;
import com.alrera.im.push.utils.CustomCoinNameFilter;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.ToastShow;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户备注
 * 此页面针对于联系人有效
 */
public class UserRemarkActivity extends HTSimpleBaseActivity<ActivityUserRemarkBinding> {

    private String friendId;
    private String remark;
    private String nickName;

    @Override
    protected void initInject() {
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.edit_contact));

        // These keys are the ones UserDetailsSettingActivity puts into its intent.
        friendId = getIntent().getStringExtra("friendId");
        remark = getIntent().getStringExtra("remark");
        nickName = getIntent().getStringExtra("nickName");

        /**
         * 自定义的filter：最多输入多少个字符
         */
        mBind.remarkEt.setFilters(new InputFilter[]{new CustomCoinNameFilter(32)});


    }

    @Override
    protected void initEventAndData() {

        if (!TextUtils.isEmpty(nickName)){
            mBind.remarkEt.setText(nickName);
        }

        // Set after the nickname, so a non-empty remark replaces it in the input.
        if (!TextUtils.isEmpty(remark)){
            mBind.remarkEt.setText(remark);
        }
        // Places the cursor after the prefilled text, or at 0 when both values were empty.
        mBind.remarkEt.setSelection(mBind.remarkEt.getText().length());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_remark;
    }

    @Override
    protected String getPageName() {
        return "修改用户备注";
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Checked only on ACTION_DOWN; returning false leaves the event unconsumed.
            if (SystemUtil.isShouldHideInput(v, event)) {
                SystemUtil.hideInputMethod(this, v);
            }
        }
        return false;
    }

    @OnClick({R.id.remark_cancel,R.id.back_img,R.id.done})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.remark_cancel:
                // After clearing, Done sends the nickname in place of an empty remark.
                mBind.remarkEt.setText("");
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.done:
                String remarksStr = mBind.remarkEt.getText().toString();
                if (TextUtils.isEmpty(remarksStr)){
                    /**
                     * 设置为nickName的值
                     */
                    remarksStr = nickName;
                }
                // E.g. empty input with nickName "Tom" sends "Tom", and with no nickname either
                // the value passed is null.
                changeRemark(HTApp.getInstance().getUsername(),friendId,remarksStr);
                break;
        }
    }

    /**
     * 修改备注信息
     */
    public void changeRemark(String userId,String friendId,String remarks){
        // A reply with errorNo "0" counts as success, and any other reply or a request error shows
        // a toast and keeps the page open.
        RetrofitHelper.getNetWorkApis().updateRemarks(userId,friendId,remarks).compose(RxUtil.getScheduler()).subscribe(model -> {
            if (model.errorNo.equals("0")){
                ToastShow.makeText(R.string.setting_success);
                // The event carries the value sent. After an empty input that is nickName.
                UserRemarkMessage message = new UserRemarkMessage(friendId,remarks,nickName);
                // Posted before finish so the settings page, which receives it on the main thread,
                // shows the new name.
                EventBus.getDefault().post(message);
                finish();
            }else {
                showToast(getString(R.string.setting_fails));
            }
        },e -> showToast(getString(R.string.server_is_busy_try_again)));

    }
}
