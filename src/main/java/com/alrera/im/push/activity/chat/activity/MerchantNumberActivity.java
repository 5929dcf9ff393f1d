/*
 * Shows the merchant list sorted by pinyin, with a letter sidebar for jumping through it. Tapping
 * a row opens either a chat screen or a details screen. Tapping a row's status view asks the user
 * to confirm cancelling the follow. initInject registers with EventBus and sets up the list, and
 * initEventAndData starts loading through the presenter. The result arrives in resultMerchantData,
 * which builds the adapter chain. listData is the state everything else shares: updateAttention,
 * the EventBus handler updateStatus and onClick all read or change entries in it by index.
 * EventBus registration in initInject is paired with unregistering in onDestroy.
 */
package com.alrera.im.push.activity.chat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.adapter.MerchantNumberAdapter;
import com.alrera.im.push.activity.chat.contract.MerchantNumberContract;
import com.alrera.im.push.activity.chat.model.BusinessAttentionModel;
import com.alrera.im.push.activity.chat.model.MerchantMumberModel;
import com.alrera.im.push.activity.chat.persenter.MerchantNumberPresenter;
import com.alrera.im.push.base.HTBaseActivity;
import com.alrera.im.push.base.interfaces.OnClickListener;
import com.alrera.im.push.databinding.ActivityMerchantNumberBinding;
import com.alrera.im.push.utils.LogUtil;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.DialogShow;
import com.alrera.im.push.widget.StickyHeaderDecoration;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商家号码界面
 */
public class MerchantNumberActivity extends HTBaseActivity<MerchantNumberPresenter, ActivityMerchantNumberBinding> implements MerchantNumberContract.View, OnClickListener {
    @BindView(R.id.title)
    public TextView title;

    /**
     * Rows as the adapter shows them after sorting; onClick and updateAttention index into it with
     * the adapter positions they are given.
     */
    private List<MerchantMumberModel.DataBean> listData = new ArrayList<>();
    /**
     * Stays null until the first result arrives, which is why the sidebar listener checks it
     * before use.
     */
    private MerchantNumberAdapter merchantNumberAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_number;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected MerchantNumberPresenter getPersenter() {
        return new MerchantNumberPresenter();
    }

    @Override
    protected void initInject() {
        title.setText(R.string.merchant);
        // Needed so updateStatus receives follow-state events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mBind.merchantList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initEventAndData() {
        showLoading(getString(R.string.loading));
        mPresenter.getAllBusinessWithAttention();
    }

    @Override
    public void resultMerchantData(List<MerchantMumberModel.DataBean> listData) {
        // Appends to whatever the list already holds, then sorts the combined list with the
        // presenter's pinyin comparator.
        this.listData.addAll(listData);
        //对数据按拼音进行排序
        Collections.sort(this.listData, mPresenter.getPinyinComparator());

        // The RecyclerView gets the LuRecyclerViewAdapter wrapper rather than this adapter; the
        // divider decoration is built from that wrapper.
        merchantNumberAdapter = new MerchantNumberAdapter(this, this.listData);
        merchantNumberAdapter.setOnClickListener(this);
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(merchantNumberAdapter);
        LuRecyclerViewAdapter lAdapter = new LuRecyclerViewAdapter(merchantNumberAdapter);
        mBind.merchantList.addItemDecoration(SystemUtil.getDividerDecoration(this, lAdapter));
        mBind.merchantList.setAdapter(lAdapter);
        // Index 1 puts the sticky header after the divider added above in the decoration list.
        mBind.merchantList.addItemDecoration(decoration, 1);
        mBind.merchantList.setLoadMoreEnabled(false);

        // Closes the loading dialog opened in initEventAndData once the list is in place.
        closeLoading();
    }

    @Override
    public void updateAttention(int position) {
        // "0" marks the merchant as not followed, so the next tap on the row opens the details
        // screen instead of chat (onClick checks for "1").
        listData.get(position).attention = "0";
        merchantNumberAdapter.notifyDataSetChanged();
    }


    //监听到关注状态变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStatus(BusinessAttentionModel sortModel) {
        // Matches on merchant id and stops at the first hit; an unknown id changes nothing. Before
        // any data arrives the list is empty, so the loop never reaches the still-null adapter.
        for (int i = 0; i < listData.size(); i++) {
            MerchantMumberModel.DataBean mt = listData.get(i);
            if (mt.id.equals(sortModel.data.id)) {
                listData.get(i).attention = sortModel.data.attention;
                merchantNumberAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    protected void setListeners() {
        mBind.merchantSidebar.setTextView(mBind.merchantTvDialog);
        mBind.merchantSidebar.setOnTouchingLetterChangedListener(s -> {
            if (merchantNumberAdapter == null) {
                return;
            }
            //该字母首次出现的位置
            int position = merchantNumberAdapter.getPositionForSection(s.charAt(0));
            LogUtil.e(position+"");
            if (position != -1) {
                // Scrolls one past the adapter's index in the wrapped list: if the adapter reports
                // 3 for "B", the list scrolls to 4.
                mBind.merchantList.smoothScrollToPosition(position + 1);
            }
        });
    }

    @Override
    public void onClick(View view, int position) {
        // The confirm callback sends the merchant id, the current username and the row position.
        // The position comes back through updateAttention once the cancel is done.
        if (view.getId() == R.id.merchant_status) {
            DialogShow.showMerchantAttention(this, listData.get(position).businessNickName, listData.get(position).avatar, (dialogView, which) -> {
                mPresenter.updateCancelAttention(listData.get(position).id, HTApp.getInstance().getUsername(), position);
            });
        } else {
            // Only the exact value "1" opens chat; any other value opens the details screen. Both
            // screens get the same three extras.
            if (listData.get(position).attention.equals("1")) {
                Intent intent = new Intent(this, MerchantMessageActivity.class);
                intent.putExtra("businessId", listData.get(position).id);
                intent.putExtra("businessName", listData.get(position).businessNickName);
                intent.putExtra("businessNameAvatar", listData.get(position).avatar);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, MerchantDetailsActivity.class);
                intent.putExtra("businessId", listData.get(position).id);
                intent.putExtra("businessName", listData.get(position).businessNickName);
                intent.putExtra("businessNameAvatar", listData.get(position).avatar);
                startActivity(intent);
            }
        }
    }

    /**
     * Called through the generated binding's debounced listener on the back image.
     */
    @OnClick({R.id.back_img})
    public void onClick(View view) {
        if (view.getId() == R.id.back_img) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showError(String msg) {
        // Hides the loading dialog first so a failed load does not leave it showing.
        closeLoading();
        super.showError(msg);
    }
}
