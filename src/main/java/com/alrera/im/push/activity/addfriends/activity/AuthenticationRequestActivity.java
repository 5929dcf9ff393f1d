/*
 * Shows an incoming friend verification request and lets the user accept it or open a chat.
 * initInject reads the requester id, request id and reason JSON from the intent. It then asks the
 * presenter for the requester's details and shows the ADD_REASON text. The presenter answers
 * through resultUserDetails, which fills in the profile and stores the bean. The agree and message
 * buttons do nothing until that bean is set; agree hands it, with reqId, to acceptInvitation.
 */
package com.alrera.im.push.activity.addfriends.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.addfriends.contract.AuthenticationRequestContract;
import com.alrera.im.push.activity.addfriends.presenter.AuthenticationRequestPresenter;
import com.alrera.im.push.activity.chat.activity.HTChatActivity;
import com.alrera.im.push.base.HTBaseActivity;
import com.alrera.im.push.bean.UserDetailsBean;
import com.alrera.im.push.databinding.ActivityAuthRequestBinding;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.widget.country.CountryCodeUtil;
import com.alrera.im.push.widget.country.CountrySortModel;
import com.google.gson.Gson;

import java.util.List;

/**
 * 验证请求
 */
public class AuthenticationRequestActivity extends HTBaseActivity<AuthenticationRequestPresenter, ActivityAuthRequestBinding> implements AuthenticationRequestContract.View, View.OnClickListener {
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.back_img)
    public ImageView imageBack;
    private List<CountrySortModel> countryList;

    public Gson gson;

    public UserDetailsBean userDetailsBean;

    public String userId;
    public String reqId;
    public String reason;

    @Override
    protected AuthenticationRequestPresenter getPersenter() {
        return new AuthenticationRequestPresenter();
    }

    @Override
    protected void initInject() {
        gson = new Gson();
        // Loaded before the details request, so getCountyName has a list to search whenever
        // resultUserDetails runs.
        countryList = CountryCodeUtil.getCountryList(this);
        title.setText(getString(R.string.verification_request));
        userId = getIntent().getStringExtra("userId");
        reqId = getIntent().getStringExtra("reqId");
        reason = getIntent().getStringExtra("reason");
        mPresenter.getUserDeatil(userId);
        // The reason extra must be JSON text, and only its ADD_REASON field is displayed.
        JSONObject jsonObject = JSON.parseObject(reason);
        mBind.authRequestContent.setText(jsonObject.getString("ADD_REASON"));
    }

    @Override
    public void resultUserDetails(UserDetailsBean bean) {
        userDetailsBean = bean;
        ImageLoad.load(this, HTConstant.FileUrl + bean.data.userAvatar, mBind.userImage,
                R.drawable.default_avatar);
        // userSex 0 picks ic_male_logo; any other value picks ic_men_logo.
        if (bean.data.userSex == 0) {
            mBind.userSex.setImageResource(R.drawable.ic_male_logo);
        } else {
            mBind.userSex.setImageResource(R.drawable.ic_men_logo);
        }
        // Example: areaCode "86" with a list entry "+86" shows that country's name, then " ID:",
        // then the inner account. With no match the text starts with " ID:".
        mBind.country.setText(getCountyName(bean.data.areaCode) + " ID:" + bean.data.innerAccount);
        mBind.name.setText(bean.data.userNickName);
    }

    /**
     * agree_btn and message_btn reach this through the annotation binding, and back_img reaches it
     * through setListeners.
     */
    @OnClick({R.id.agree_btn, R.id.message_btn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.message_btn:
                // Both buttons wait for resultUserDetails, since the chat intent and the
                // acceptance both need the requester's data.
                if (userDetailsBean == null) break;
                Intent intent = new Intent(this, HTChatActivity.class);
                intent.putExtra("userId", userDetailsBean.data.userId);
                intent.putExtra("userName", userDetailsBean.data.userNickName);
                intent.putExtra("userJson", gson.toJson(userDetailsBean.data));
                this.startActivity(intent);
                break;
            case R.id.agree_btn:
                if (userDetailsBean == null) break;
                mPresenter.acceptInvitation(userDetailsBean, this, reqId);
                break;
        }
    }

    /**
     * A linear search that compares each countryNumber with the code plus a leading "+". The first
     * match wins, and an empty string comes back when none matches.
     */
    public String getCountyName(String countryNumber) {
        for (int i = 0; i < countryList.size(); i++) {
            if (countryList.get(i).countryNumber.equals("+" + countryNumber)) {
                return countryList.get(i).countryName;
            }
        }
        return "";
    }

    @Override
    protected void setListeners() {
        imageBack.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_request;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
