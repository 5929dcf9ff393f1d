/*
 * Shows a merchant's message history one page at a time. Each pull-to-refresh loads the next page
 * and puts it above what is already shown. The presenter delivers pages to resultMessage and calls
 * resultRefreshFinish when there are no more. The screen registers on the EventBus and closes
 * itself when MerchantDetailsActivity posts an unfollow for the same merchant id. The logo button
 * opens the merchant's detail screen.
 */
package com.alrera.im.push.activity.chat.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.adapter.MerchantMessageAdapter;
import com.alrera.im.push.activity.chat.contract.MerchantMessageContract;
import com.alrera.im.push.activity.chat.model.BusinessAttentionModel;
import com.alrera.im.push.activity.chat.model.MerchantMessageChildeModel;
import com.alrera.im.push.activity.chat.persenter.MerchantMessagePresenter;
import com.alrera.im.push.base.HTBaseActivity;
import com.alrera.im.push.databinding.ActivityMerchantMessageBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商家消息
 */
public class MerchantMessageActivity extends HTBaseActivity<MerchantMessagePresenter, ActivityMerchantMessageBinding>
        implements MerchantMessageContract.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by MerchantMessageActivity_ViewBinding. initInject uses both views, so binding has to
     * happen before it runs.
     */
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.imgbt)
    public ImageView imgbt;

    public MerchantMessageAdapter merchantMessageAdapter;

    public String businessId, businessName, businessNameAvatar;

    /**
     * 1-based page number. onRefresh increments it before each request, and it is sent as a
     * string.
     */
    public int page = 1;

    /**
     * Set once resultRefreshFinish arrives and never reset. After that, refresh only stops the
     * spinner.
     */
    public boolean noData = false;

    public LinearLayoutManager linearLayoutManager;

    /**
     * Given to the adapter. resultMessage adds each page at the front and then calls
     * notifyDataSetChanged.
     */
    private List<MerchantMessageChildeModel> listData = new ArrayList<>();

    @Override
    protected MerchantMessagePresenter getPersenter() {
        return new MerchantMessagePresenter();
    }

    @Override
    protected void initInject() {
        // Paired with the unregister in onDestroy, so the subscriber stops receiving events once
        // the screen is gone.
        EventBus.getDefault().register(this);
        imgbt.setImageResource(R.drawable.ic_merchant_logo);
        businessId = getIntent().getStringExtra("businessId");
        businessName = getIntent().getStringExtra("businessName");
        businessNameAvatar = getIntent().getStringExtra("businessNameAvatar");
        title.setText(businessName);
    }

    @Override
    protected void initEventAndData() {
        merchantMessageAdapter = new MerchantMessageAdapter(this, businessNameAvatar, listData);
        linearLayoutManager = new LinearLayoutManager(this);
        mBind.messageList.setLayoutManager(linearLayoutManager);
        mBind.messageList.setAdapter(merchantMessageAdapter);
        mPresenter.getPageHistoryMessage(businessId, "" + page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_message;
    }

    @Override
    protected void setListeners() {
        mBind.merchantRefresh.setOnRefreshListener(this);
    }

    @Override
    protected String getPageName() {
        return "商家消息";
    }

    @Override
    public void resultMessage(List<MerchantMessageChildeModel> model) {
        // On the first page only, more than five items makes the list fill from the bottom. With 8
        // messages it opens at the end; with 3 it stays at the top.
        if (model.size() > 5 && page == 1) {
            linearLayoutManager.setStackFromEnd(true);
        }

        // The page is reversed and inserted at index 0. For example, page 1 [a,b,c] shows as
        // [c,b,a], and then page 2 [d,e] makes [e,d,c,b,a].
        Collections.reverse(model);

        mBind.merchantRefresh.setRefreshing(false);
        listData.addAll(0, model);
        merchantMessageAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAttent(BusinessAttentionModel merchantDetailsModel) {
        // Only an unfollow ("0") for this screen's merchant closes it. Follow events, or events
        // for other ids, are ignored. MAIN mode delivers the event on the UI thread, where finish
        // is called.
        if (merchantDetailsModel.data.attention.equals("0") && merchantDetailsModel.data.id.equals(businessId)) {
            finish();
        }
    }

    @Override
    public void resultRefreshFinish() {
        noData = true;
    }

    @OnClick({R.id.back_img, R.id.imgbt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.imgbt:
                // Without a merchant id the detail screen could not load, so the tap does nothing.
                if (!TextUtils.isEmpty(businessId)) {
                    Intent intent = new Intent(this, MerchantDetailsActivity.class);
                    intent.putExtra("businessId", businessId);
                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    public void onRefresh() {
        // After the last page, a pull only hides the spinner. Otherwise resultMessage hides it
        // when the next page arrives.
        if (noData) {
            mBind.merchantRefresh.setRefreshing(false);
        } else {
            page++;
            mPresenter.getPageHistoryMessage(businessId, "" + page);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
