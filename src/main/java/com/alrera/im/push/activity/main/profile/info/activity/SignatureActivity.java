/*
 * Screen for editing either the current user's personal signature or a group signature, chosen by
 * a type string from the launching intent. onCreate binds the views, reads the intent, then fills
 * the edit box either from the cached user JSON or from the group text passed in. It also caps the
 * length (30 or 500) and keeps a coloured "count/max" label in step with typing. Pressing done
 * compares the text with what was loaded. For a user signature, a changed value is uploaded
 * through Retrofit and Rx; on success the returned user JSON replaces the cached copy, an EventBus
 * "userDesc" message is posted and the screen closes.
 */
package com.alrera.im.push.activity.main.profile.info.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.widget.ToastShow;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改个人签名或群签名的activity
 */
public class SignatureActivity extends BaseActivity {

    //签名类型
    public static final String SIGNATURE_TYPE = "signature_type";

    //群签名数据
    public static final String SIGNATURE_GROUP_DATA = "signature_group_data";

    @BindView(R.id.back_img)
    ImageView backImg;

    @BindView(R.id.done)
    TextView done;

    @BindView(R.id.me_signature_edit)
    EditText meSignatureEdit;

    @BindView(R.id.me_signature_tv_num)
    TextView meSignatureTvNum;

    @BindView(R.id.title)
    public TextView title;

    /**
     * Compared with the literals "user_signature" and "group_signature" in initView, the text
     * watcher and onClick; a value matching neither leaves the screen unfilled, uncounted and
     * inert on done.
     */
    private String type;
    private String userId;
    /**
     * Signature as loaded from the cached user JSON; changeUserSignature compares against it so an
     * unchanged text makes no network call.
     */
    private String desc;
    /**
     * Group text from the intent, read only for the group type and used both to prefill the box
     * and to detect an unchanged edit.
     */
    private String group_data;
    /**
     * Upload subscription, kept so onDestroy can dispose it and the result callback does not run
     * after the screen is gone.
     */
    private Disposable subscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        // Views must be bound before initView writes to them, and getIntentData must run first
        // because initView branches on type.
        ButterKnife.bind(this);
        getIntentData();
        initView(HTApp.getInstance().getUserJson());
    }

    private void getIntentData() {
        type = getIntent().getStringExtra(SIGNATURE_TYPE);
        if (type.equals("group_signature")) {//获取群签名
            group_data = getIntent().getStringExtra(SIGNATURE_GROUP_DATA);
        }
    }

    private void initView(JSONObject userData) {
        if (type.equals("user_signature")) {//获取用户个人签名
            title.setText(getString(R.string.me_signature_change));
            userId = userData.getString("userId");
            desc = userData.getString("userDesc");
            meSignatureEdit.setText(desc);
            // The cursor goes to the end of the loaded text; for example desc "hello" gives
            // selection 5, while an empty desc falls back to the edit box's own length.
            int selection;
            if (!TextUtils.isEmpty(desc)){
                selection = desc.length();
            }else{
                selection = meSignatureEdit.getText().length();
            }
            meSignatureEdit.setSelection(selection);
            // Builds the label from the prefilled length, e.g. "5/30", before any typing happens.
            meSignatureTvNum.setText(meSignatureEdit.getText().length()+"/30");
            numTextColoSapn(meSignatureTvNum);
            // The filter is installed after setText, so it limits later typing rather than the
            // text already placed in the box.
            meSignatureEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        } else if (type.equals("group_signature")) {//获取群签名
            title.setText(getString(R.string.group_change_signature));
            meSignatureEdit.setText(group_data);
            int selection;
            if (!TextUtils.isEmpty(group_data)){
                selection = group_data.length();
            }else{
                selection = meSignatureEdit.getText().length();
            }
            meSignatureEdit.setSelection(selection);
            meSignatureTvNum.setText(meSignatureEdit.getText().length()+"/500");
            numTextColoSapn(meSignatureTvNum);
            meSignatureEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        }


        // Only afterTextChanged does work: it recounts the whole text after each edit and rebuilds
        // the label, which also drops the old colour span, so the span is reapplied.
        meSignatureEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = meSignatureEdit.getText().toString().length();
                if (type.equals("user_signature")) {//获取用户个人签名
                    meSignatureTvNum.setText(length + "/30");
                } else if (type.equals("group_signature")) {//获取群签名
                    meSignatureTvNum.setText(length + "/500");
                }
                numTextColoSapn(meSignatureTvNum);
            }
        });

        // 屏蔽回车键
        meSignatureEdit.setOnEditorActionListener((v, i, event) -> event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
    }

    @OnClick({R.id.back_img, R.id.done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.done://完成
                String signature = meSignatureEdit.getText().toString();
                if (type.equals("user_signature")) {//获取用户个人签名
                    changeUserSignature(signature);
                } else if (type.equals("group_signature")) {//获取群签名
                    changeGroupSignature(signature);
                }
                break;
        }
    }

    /**
     * 修改群签名
     *
     * @param signature
     */
    private void changeGroupSignature(String signature) {
        // An unchanged group text returns at once without any further step.
        if (signature.equals(group_data)) {
            return;
        }
        if (!TextUtils.isEmpty(signature)) {
        }
    }


    /**
     * 修改个人签名
     *
     * @param signature
     */
    private void changeUserSignature(String signature) {
        // An unchanged signature returns at once, so the screen stays open and nothing is sent.
        if (signature.equals(desc)) {
            return;
        }
        // The subscription is stored in the field so it can be disposed; threading comes from
        // RxUtil's scheduler transformer.
        subscribe = RetrofitHelper.getNetWorkApis()
                .uploadSignature(userId, signature)
                .compose(RxUtil.getFlowableScheduler())
                .subscribe(userSignModel -> {
                    // Only errorNo "0" counts as success; any other code shows the failure toast
                    // and keeps the screen open for another try.
                    if ("0".equals(userSignModel.errorNo)) {
                        JSONObject userJson = userSignModel.getData();
                        // The server's returned user JSON replaces the cached one, so later
                        // screens reading getUserJson see the new userDesc.
                        HTApp.getInstance().setUserJson(userJson);

                        EventBusMessage eventBusMessage = new EventBusMessage();
                        eventBusMessage.setType("userDesc");
                        eventBusMessage.setData(userJson.getString("userDesc"));
                        // Listeners registered on the default bus receive the new description
                        // tagged with type "userDesc".
                        EventBus.getDefault().post(eventBusMessage);
                        ToastShow.makeText(getString(R.string.update_success));
                        finish();
                    } else {
                        ToastShow.makeText(getString(R.string.update_failure));
                    }
                }, throwable -> {
                    // A network or parsing error shows the same failure toast and leaves the
                    // screen open.
                    ToastShow.makeText(getString(R.string.update_failure));
                });
    }

    /**
     * Colours the "/max" tail of the label; for "12/30", indexOf("/") is 2, so characters 2 to 5
     * ("/30") get the colour. Every label built in this class contains "/".
     */
    private void numTextColoSapn(TextView tv) {
        String content = tv.getText().toString();
        SpannableStringBuilder sp = new SpannableStringBuilder(content);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color2CB1F0)), content.indexOf("/"), content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(sp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops delivery of a pending upload result to a finished activity.
        if (subscribe != null) subscribe.dispose();
    }
}
