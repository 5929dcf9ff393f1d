/*
 * Lets the user edit a tag name, prefilled from the "tagName" intent extra. The new name is sent
 * back by posting a tagNameUpdate EventBus message before the screen closes. A text watcher keeps
 * the done button's clickable state and colour in step with the length rule. The done handler
 * reads that clickable state to decide whether to send the name or show a warning. The activity
 * also listens on EventBus and closes itself when a tagCreate message arrives.
 */
package com.alrera.im.push.activity.main.contacts.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrera.im.push.R;
import com.alrera.im.push.base.HTSimpleBaseActivity;
import com.alrera.im.push.databinding.ActivityTagNameUpdateBinding;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.widget.ToastShow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TagNameUpdateActivity extends HTSimpleBaseActivity<ActivityTagNameUpdateBinding> {
    @BindView(R.id.done)
    TextView tvDone;

    @BindView(R.id.title)
    TextView tv_title;

    @BindView(R.id.back_img)
    ImageView ivBack;

    private String tagName;

    @Override
    protected void initInject() {
        // Done starts disabled, and only the text watcher makes it clickable.
        tvDone.setTextColor(getResources().getColor(R.color.color60FFFFFF));
        tvDone.setClickable(false);

        tv_title.setText(R.string.tag_name_set);
        // Null when the caller passes no extra. The field then stays empty and the duplicate check
        // in OnClick is skipped.
        tagName = getIntent().getStringExtra("tagName");

        tvDone.setTextColor(getResources().getColor(R.color.crop__button_text));
        tvDone.setClickable(false);
        mBind.ivClear.setVisibility(View.GONE);

        if(tagName != null){
            mBind.etContent.setText(tagName);
            // Puts the cursor after the prefilled text.
            mBind.etContent.setSelection(mBind.etContent.getText().length());
        }
    }

    @Override
    protected void setListeners() {
        mBind.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBind.ivClear.setVisibility(View.VISIBLE);
                tvDone.setTextColor(getResources().getColor(R.color.color2CB1F0));
                // The limit counts bytes in the platform default encoding, not characters. With
                // UTF-8, ten Chinese characters take 30 bytes and break the limit, while 28 ASCII
                // letters pass.
                if (s.toString().getBytes().length > 28 || s.toString().getBytes().length == 0) {
                    // At 0 bytes this value is negative. The alert is then hidden and done is
                    // disabled.
                    int done_alert_num = s.toString().getBytes().length - 28;
                    // Example: a 30-byte name gives 30 - 28 = 2, and the alert reports that as how
                    // far over the limit the text is.
                    if (done_alert_num > 0) {
                        mBind.tvTagNameAlert.setVisibility(View.VISIBLE);
                        mBind.tvTagNameAlert.setText(String.format(getString(R.string.tag_name_alert), String.valueOf(done_alert_num)));
                        tvDone.setClickable(false);
                        tvDone.setTextColor(getResources().getColor(R.color.crop__button_text));
                    } else {
                        mBind.tvTagNameAlert.setVisibility(View.GONE);
                        tvDone.setClickable(false);
                        tvDone.setTextColor(getResources().getColor(R.color.crop__button_text));
                    }
                } else {
                    // Any length from 1 to 28 bytes enables done, keeping the colour set at the
                    // top of this method.
                    mBind.tvTagNameAlert.setVisibility(View.GONE);
                    tvDone.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tag_name_update;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * Tapping the root view hides the keyboard. iv_clear empties the field, which fires the
     * watcher and disables done.
     */
    @OnClick({R.id.iv_clear, R.id.tag_name_root_view, R.id.back_img, R.id.done})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tag_name_root_view:
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            case R.id.iv_clear:
                mBind.etContent.setText("");
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.done:

                // The clickable flag set by the watcher decides whether the name is sent or the
                // tag_name_alert_2 toast is shown.
                if(tvDone.isClickable()){

                    // A name equal to the original is rejected with a toast, and the screen stays
                    // open.
                    if(tagName !=null && tagName.equals(mBind.etContent.getText().toString())){
                        ToastShow.makeText(R.string.tag_name_dumplicate);
                        return;
                    }
                    EventBusMessage messageEvent = new EventBusMessage();
                    messageEvent.setType("tagNameUpdate");
                    messageEvent.setData(mBind.etContent.getText().toString());
                    // Subscribers to tagNameUpdate on the default bus receive the edited text as
                    // the message data.
                    EventBus.getDefault().post(messageEvent);
                    finish();
                }else {
                    ToastShow.makeText(R.string.tag_name_alert_2);
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Closes this screen when a tagCreate message is posted, so it does not stay behind once a tag
     * has been created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tagAction(EventBusMessage message) {
        if(message.getType().equals("tagCreate")){
            finish();
        }
    }
}
