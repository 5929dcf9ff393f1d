/*
 * Shows a merchant's name, avatar and profile together with whether the current user follows that
 * merchant, and lets the user follow, unfollow or open the merchant's messages. On start it sends
 * two presenter requests. resultMerchant fills merchantDetailsModel, and resultAttention fills
 * businessAttentionModel. The click handler waits until both models are set. Follow and unfollow
 * results update the shared attention model in place and post it on the EventBus, where
 * MerchantMessageActivity listens for unfollows.
 */
package com.alrera.im.push.activity.chat.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.contract.MerchantDetailsContract;
import com.alrera.im.push.activity.chat.model.BusinessAttentionModel;
import com.alrera.im.push.activity.chat.model.MerchantDetailsModel;
import com.alrera.im.push.activity.chat.persenter.MerchantDetailsPresenter;
import com.alrera.im.push.base.HTBaseActivity;
import com.alrera.im.push.databinding.ActivityMerchantDetailsBinding;
import com.alrera.im.push.utils.ImageLoad;

import org.greenrobot.eventbus.EventBus;

/**
 * 商家详情
 */
public class MerchantDetailsActivity extends HTBaseActivity<MerchantDetailsPresenter, ActivityMerchantDetailsBinding> implements MerchantDetailsContract.View {

    /**
     * Taken from the launching intent's "businessId" extra. If the extra is absent this is null
     * and is still passed to every presenter call.
     */
    private String businessId;

    /**
     * Null until resultMerchant runs. getBussinessAvatar and attentionResult read its data without
     * checking.
     */
    private MerchantDetailsModel merchantDetailsModel;

    /**
     * Null until resultAttention runs. Its data.attention holds "1" when the merchant is followed
     * and any other value otherwise.
     */
    private BusinessAttentionModel businessAttentionModel;

    @Override
    protected MerchantDetailsPresenter getPersenter() {
        return new MerchantDetailsPresenter();
    }

    @Override
    protected void initInject() {
        businessId = getIntent().getStringExtra("businessId");
    }

    @Override
    protected void initEventAndData() {
        // A single loading dialog covers both requests, so whichever result arrives first closes
        // it.
        showLoading(getString(R.string.loading));
        mPresenter.getBusinessInfo(businessId);
        mPresenter.getBusinessInfoWithAttention(businessId, HTApp.getInstance().getUsername());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_details;
    }

    @Override
    public void resultMerchant(MerchantDetailsModel merchantDetailsModel) {
        this.merchantDetailsModel = merchantDetailsModel;
        // The avatar is stored as a path and shown with HTConstant.FileUrl in front of it.
        mBind.merchantName.setText(merchantDetailsModel.data.businessNickName);
        ImageLoad.load(this, HTConstant.FileUrl + merchantDetailsModel.data.avatar, mBind.merchantAvatar);
        mBind.merchantContent.setText(merchantDetailsModel.data.profile);
        closeLoading();
    }

    @Override
    public void cancelAttentionResult() {
        // The object from resultAttention is changed in place and then posted. A
        // MerchantMessageActivity for the same id finishes when it sees "0".
        businessAttentionModel.data.attention = "0";
        EventBus.getDefault().post(businessAttentionModel);
        updateAttention();
        closeLoading();
    }

    @Override
    public void attentionResult(String conversation) {
        // After following, the user is taken straight to the message screen. The raw avatar path
        // is passed, without the FileUrl prefix. The presenter is told to add the conversation,
        // and this screen finishes so it is not left beneath the message screen.
        businessAttentionModel.data.attention = "1";
        EventBus.getDefault().post(businessAttentionModel);
        closeLoading();
        Intent intent = new Intent(this, MerchantMessageActivity.class);
        intent.putExtra("businessId", businessId);
        intent.putExtra("businessName", mBind.merchantName.getText().toString());
        intent.putExtra("businessNameAvatar", merchantDetailsModel.data.avatar);
        startActivity(intent);
        mPresenter.addAmicoConversation(conversation);
        finish();
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected String getPageName() {
        return "商家详情";
    }


    @Override
    public void resultAttention(BusinessAttentionModel businessAttentionModel) {
        this.businessAttentionModel = businessAttentionModel;
        updateAttention();
        closeLoading();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
    }

    @Override
    public String getBussinessId() {
        return businessId;
    }

    @Override
    public String getBussinessName() {
        return mBind.merchantName.getText().toString();
    }

    @Override
    public String getBussinessAvatar() {
        // Unlike the intent extras, this returns the full URL. It requires resultMerchant to have
        // run first.
        return HTConstant.FileUrl + merchantDetailsModel.data.avatar;
    }

    @Override
    public void showNoData() {

    }

    /**
     * When attention is "1", the main button reads as entering the merchant and the unfollow
     * button is shown. Any other value shows the follow label and hides the unfollow button.
     * attention must be non-null.
     */
    public void updateAttention(){
        if (businessAttentionModel.data.attention.equals("1")) {
            mBind.attentionMerchant.setText(getString(R.string.into_merchant));
            mBind.cancelAttention.setVisibility(View.VISIBLE);
        } else {
            mBind.attentionMerchant.setText(getString(R.string.attention_merchant_btn));
            mBind.cancelAttention.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.back_img, R.id.attention_merchant, R.id.cancel_attention})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.attention_merchant:
                // Taps are ignored until both responses have arrived, because the branches below
                // read both models.
                if (businessAttentionModel == null || merchantDetailsModel == null) {
                    break;
                }
                // A followed merchant opens the message screen directly and this screen stays
                // open. Otherwise a follow request is sent, and its answer lands in
                // attentionResult.
                if (businessAttentionModel.data.attention.equals("1")) {
                    Intent intent = new Intent(this, MerchantMessageActivity.class);
                    intent.putExtra("businessId", businessId);
                    intent.putExtra("businessName", mBind.merchantName.getText().toString());
                    intent.putExtra("businessNameAvatar", merchantDetailsModel.data.avatar);
                    startActivity(intent);
                } else {
                    showLoading(getString(R.string.setting));
                    mPresenter.updateAttention(businessId, HTApp.getInstance().getUsername());
                }

                break;
            case R.id.cancel_attention:
                // The answer lands in cancelAttentionResult, which also closes this loading
                // dialog.
                showLoading(getString(R.string.setting));
                mPresenter.updateCancelAttention(businessId, HTApp.getInstance().getUsername());
                break;
        }
    }
}
