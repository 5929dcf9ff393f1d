/*
 * Shows the user's tags in a list, or an empty-state panel when there are none, and lets the user
 * open the screen for creating a new tag. In initInject the presenter is asked for all tags, and
 * it is asked again on every EventBus message. The result comes back through showData, which
 * switches panels and builds a fresh adapter. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy, so tag events posted by other screens reach it only between those two
 * calls.
 */
package com.alrera.im.push.activity.main.contacts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.main.contacts.adapter.TagListAdapter;
import com.alrera.im.push.activity.main.contacts.contract.TagContract;
import com.alrera.im.push.activity.main.contacts.model.TagListModel;
import com.alrera.im.push.activity.main.contacts.presenter.TagPresenter;
import com.alrera.im.push.base.HTBaseActivity;
import com.alrera.im.push.databinding.ActivityTagListBinding;
import com.alrera.im.push.event.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TagListActivity extends HTBaseActivity<TagPresenter, ActivityTagListBinding> implements TagContract.View {

    @BindView(R.id.title)
    TextView tvTitle;

    private TagListAdapter tagListAdapter;

    /**
     * Starts as a new model so the field is never null before the first showData call replaces it.
     */
    private TagListModel tagListModel = new TagListModel();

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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tag_list;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected String getPageName() {
        return null;
    }

    //创建MVP的子类Presenter并与当前View绑定
    @Override
    protected TagPresenter getPersenter() {
        return new TagPresenter(this);
    }

    @Override
    protected void initInject() {
        // The presenter's answer to findAllTag is delivered to showData.
        tvTitle.setText(R.string.new_tag);
        mPresenter.findAllTag(this);
    }


    @Override
    public void showData(TagListModel tagListModel) {
        this.tagListModel = tagListModel;

        // Empty data shows only the hasNoTag panel and leaves any earlier adapter in place. A
        // non-empty list replaces the adapter with one built from the new model. If getData()
        // returns null, the isEmpty call throws a NullPointerException.
        if (this.tagListModel.getData().isEmpty()) {
            mBind.hasNoTag.setVisibility(View.VISIBLE);
            mBind.hasTag.setVisibility(View.GONE);
        } else {
            mBind.hasNoTag.setVisibility(View.GONE);
            mBind.hasTag.setVisibility(View.VISIBLE);
            // A new adapter is created for each non-empty result instead of updating the old one,
            // so the list always shows the model just received.
            tagListAdapter = new TagListAdapter(this, tagListModel);
            mBind.rvTagList.setAdapter(tagListAdapter);
            tagListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setListeners() {

    }

    /**
     * back_img closes the screen, while ll_new_tag and btn_new_tag share one branch, so either the
     * row or the button opens TagCreateActivity.
     */
    @OnClick({R.id.back_img, R.id.btn_new_tag, R.id.ll_new_tag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;

            case R.id.ll_new_tag:
            case R.id.btn_new_tag:
                Intent intent = new Intent(this, TagCreateActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Runs on the main thread because it changes view visibility. Every message triggers a reload
     * through findAllTag, whatever its type. The type branches then set the panels and refresh the
     * adapter currently attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tagAction(EventBusMessage message) {
        mPresenter.findAllTag(this);

        // the adapter only exists once a non-empty list has been shown
        if (message.getType().equals("tagDelete")) {
            // Checks the model stored by the most recent showData, not the reload requested just
            // above.
            if (tagListModel.getData() == null) {
                mBind.hasNoTag.setVisibility(View.VISIBLE);
                mBind.hasTag.setVisibility(View.GONE);
            } else {
                mBind.hasNoTag.setVisibility(View.GONE);
                mBind.hasTag.setVisibility(View.VISIBLE);
                mPresenter.findAllTag(this);
                if (tagListAdapter != null) {
                    tagListAdapter.notifyDataSetChanged();
                }
            }
        }else if(message.getType().equals("tagUpdate")){
            mPresenter.findAllTag(this);
            if (tagListAdapter != null) {
                tagListAdapter.notifyDataSetChanged();
            }
        }else if(message.getType().equals("tagCreate")){
            mPresenter.findAllTag(this);
            if (tagListAdapter != null) {
                tagListAdapter.notifyDataSetChanged();
            }
        }else if(message.getType().equals("tagMemberClear")){
            mPresenter.findAllTag(this);
            if (tagListAdapter != null) {
                tagListAdapter.notifyDataSetChanged();
            }
        }
    }

}
