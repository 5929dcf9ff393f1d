/*
 * Shows a paged list of requests to join a group and lets the user approve one by clicking its
 * row. initInject reads the group id and wires the list to the adapter, initEventAndData asks the
 * presenter for page 1, and onLoadMore asks for each following page. Results come back through
 * resultApplyChild, which appends them, or through isLastPage, which stops further paging.
 * Approving a row calls AmicoClient directly and removes that row once the call succeeds.
 */
package com.alrera.im.push.activity.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alrera.im.mn.sdk.client.AmicoClient;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.adapter.GroupApplyListAdapter;
import com.alrera.im.push.activity.chat.contract.GroupApplyListContract;
import com.alrera.im.push.activity.chat.model.GroupApplyChildModel;
import com.alrera.im.push.activity.chat.persenter.GroupApplyListPresenter;
import com.alrera.im.push.base.HTBaseActivity;
import com.alrera.im.push.base.interfaces.OnClickListener;
import com.alrera.im.push.databinding.ActivityGroupApplyListBinding;
import com.alrera.im.push.widget.ToastShow;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupApplyListActivity extends HTBaseActivity<GroupApplyListPresenter, ActivityGroupApplyListBinding> implements GroupApplyListContract.View, OnLoadMoreListener, OnClickListener {

    @BindView(R.id.back_img) public ImageView backImage;
    @BindView(R.id.title) public TextView     title;

    private GroupApplyListAdapter groupApplyListAdapter;

    /**
     * The adapter is built on this same list, so every append or removal here must be followed by
     * a notify call on the adapter.
     */
    private List<GroupApplyChildModel> listData = new ArrayList<>();

    private String groupId;

    /**
     * One-based page counter sent as a string; it is raised before each load-more request, so two
     * load-more events request page "3".
     */
    private int pageNumber = 1;

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_apply_list;
    }

    @Override
    protected GroupApplyListPresenter getPersenter() {
        return new GroupApplyListPresenter();
    }

    @Override
    protected void initInject() {
        // getStringExtra returns null if the starting intent carries no "groupId" extra.
        groupId = getIntent().getStringExtra("groupId");
        title.setText(getString(R.string.apply_list));
        mBind.groupApplyList.setLayoutManager(new LinearLayoutManager(this));

        groupApplyListAdapter = new GroupApplyListAdapter(this, listData);
        // The recycler is given this wrapper rather than groupApplyListAdapter itself.
        LuRecyclerViewAdapter lRecyclerViewAdapter = new LuRecyclerViewAdapter(groupApplyListAdapter);
        mBind.groupApplyList.setAdapter(lRecyclerViewAdapter);
        mBind.groupApplyList.setOnLoadMoreListener(this);
    }

    @Override
    protected void initEventAndData() {
        // Relies on initInject having already set groupId.
        mPresenter.findGroupReqList(groupId, pageNumber + "");
    }

    @Override
    protected void setListeners() {
        // Relies on initInject having already created the adapter.
        groupApplyListAdapter.setOnClickListener(this);
        backImage.setOnClickListener(v -> finish());
    }

    @Override
    public void resultApplyChild(List<GroupApplyChildModel> resultApplyChild) {
        // Each page is appended to the rows already shown rather than replacing them, and
        // refreshComplete receives the size of this page only.
        listData.addAll(resultApplyChild);
        groupApplyListAdapter.notifyDataSetChanged();
        mBind.groupApplyList.refreshComplete(resultApplyChild.size());
    }

    @Override
    public void isLastPage() {
        // Marks the list as having no more pages to load.
        mBind.groupApplyList.setNoMore(true);
    }

    @Override
    public void onLoadMore() {
        pageNumber = pageNumber + 1;
        mPresenter.findGroupReqList(groupId, pageNumber + "");
    }

    @Override
    public void onClick(View view, int position) {
        showLoading(getString(R.string.setting));
        // Sends the current username, the clicked applicant's userId, an empty string, the group
        // id and "1" to the server.
        AmicoClient.newInstance().groupReqApprove(HTApp.getInstance().getUsername(), listData.get(position).userId, "", groupId, "1", new AmicoClient.AmicoCallBack() {
            @Override
            public void onSuccess(String jsonResult, String dataResult) {
                closeLoading();
                // The row is removed by the index captured at click time.
                listData.remove(position);
                groupApplyListAdapter.notifyItemRemoved(position);
            }

            @Override
            public void onError(String jsonResult, String dataResult) {
                closeLoading();
                ToastShow.makeText(getString(R.string.network_request_error));
            }
        });

    }
}
