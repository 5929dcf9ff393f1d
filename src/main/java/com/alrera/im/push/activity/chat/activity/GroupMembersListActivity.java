/*
 * Lists every member of a group, sorted by initial letter, under a header that shows the member
 * count, and opens a member's details on tap. initInject reads the groupId, sectName, roleType and
 * disChatSwitch extras and sets up the list. initEventAndData then fetches the members with
 * findMember, assigns each a letter, sorts them and refreshes the list. The side bar scrolls to
 * the first member of a letter, offset by the header row. A tap resolves the user id through
 * findUserDetail before opening UserDetailsActivity.
 */
package com.alrera.im.push.activity.chat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.adapter.GroupMemberAdapter;
import com.alrera.im.push.activity.chat.model.GroupMemberModel;
import com.alrera.im.push.activity.main.details.activity.UserDetailsActivity;
import com.alrera.im.push.base.HTSimpleBaseActivity;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.databinding.ActivityGoupMembersListBinding;
import com.alrera.im.push.utils.CommonUtils;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.ToastShow;
import com.alrera.im.push.widget.country.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description:群全部成员，按首字母排序，显示角色
 */
public class GroupMembersListActivity extends HTSimpleBaseActivity<ActivityGoupMembersListBinding> {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.group_lrv_friend)
    RecyclerView groupLrvFriend;
    @BindView(R.id.group_tv_dialog)
    TextView groupTvDialog;
    @BindView(R.id.group_sidebar)
    SideBar groupSidebar;

    /**
     * The adapter shares this list, so it is cleared and refilled in place on load rather than
     * replaced.
     */
    private final List<GroupMemberModel.DataBean.ListBean> members = new ArrayList<>();
    private GroupMemberAdapter adapter;
    private TextView tvCount;
    /**
     * Read once in initInject. sectName is sent along with the tapped member's own sectName when
     * looking up details.
     */
    private String groupId, sectName, roleType, disChatSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goup_members_list;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * Uses title and groupLrvFriend, so the bound view fields must already be set when this runs.
     */
    @Override
    protected void initInject() {
        groupId = getIntent().getStringExtra("groupId");
        sectName = getIntent().getStringExtra("sectName");
        roleType = getIntent().getStringExtra("roleType");
        disChatSwitch = getIntent().getStringExtra("disChatSwitch");
        title.setText(R.string.group_members_title);
        groupLrvFriend.setLayoutManager(new LinearLayoutManager(this));
        // showlogo: the adapter reads its rows one position after the header added here.
        adapter = new GroupMemberAdapter(R.layout.item_group_member, members, true);
        tvCount = new TextView(this);
        // Converts 12dp to pixels; for example, a density of 3.0 gives 36 px of padding on every
        // side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tvCount.setPadding(pad, pad, pad, pad);
        adapter.addHeaderView(tvCount);
        groupLrvFriend.setAdapter(adapter);
        groupSidebar.setTextView(groupTvDialog);
    }

    @Override
    protected void initEventAndData() {
        // Without a connection no request is made, and the list stays empty with an empty header.
        if (!SystemUtil.isNetworkConnected()) {
            ToastShow.makeText(R.string.no_network_tip);
            return;
        }
        addSubscribe(RetrofitHelper.getNetWorkApis().findMember(groupId, "0", "10000", null)
                .compose(RxUtil.getScheduler())
                .subscribe(model -> {
                    // A nonzero errorNo is ignored silently, leaving whatever list was shown
                    // before.
                    if ("0".equals(model.getErrorNo())) {
                        members.clear();
                        for (GroupMemberModel.DataBean.ListBean bean : model.getData().getList()) {
                            // Fills in the member letter that the comparator below sorts on.
                            CommonUtils.setGroupMemberLetter(bean);
                            members.add(bean);
                        }
                        // By letter, "#" last, then by name.
                        Collections.sort(members, (o1, o2) -> {
                            String l1 = o1.getMemberLetter(), l2 = o2.getMemberLetter();
                            if (l1.equals(l2)) {
                                return o1.getUserAsName().compareTo(o2.getUserAsName());
                            }
                            // Example: letters "B", "#", "A" sort to A, B, #. Two members sharing
                            // "A" are then ordered by getUserAsName, and that comparison is
                            // case-sensitive.
                            return "#".equals(l1) ? 1 : "#".equals(l2) ? -1 : l1.compareTo(l2);
                        });
                        tvCount.setText(members.size() + " " + getString(R.string.groups_people));
                        adapter.notifyDataSetChanged();
                    }
                }, e -> ToastShow.makeText(R.string.network_request_error)));
    }

    @Override
    protected void setListeners() {
        groupSidebar.setOnTouchingLetterChangedListener(s -> {
            // -1 means no member has that letter, and then the list does not scroll.
            int i = adapter.getPositionForSection(s.charAt(0));
            if (i != -1) {
                // One header row precedes the members.
                groupLrvFriend.smoothScrollToPosition(i + 1);
            }
        });
        // Indexes the same list the adapter displays.
        adapter.setOnItemClickListener((a, view, position) -> toDetails(members.get(position)));
    }

    /**
     * Same rules as the member tiles of GroupChatSettingActivity: a plain member may not open
     * profiles while the group is muted.
     */
    private void toDetails(GroupMemberModel.DataBean.ListBean member) {
        // Blocks only the combination of disChatSwitch "on" with roleType "3"; any other role or
        // switch value goes on to the lookup.
        if ("on".equals(disChatSwitch) && "3".equals(roleType)) {
            ToastShow.makeText(R.string.group_forbidden_group);
            return;
        }
        addSubscribe(RetrofitHelper.getNetWorkApis()
                .findUserDetail(groupId, sectName, member.getSectName())
                .compose(RxUtil.getScheduler())
                .subscribe(res -> {
                    // The details screen gets the user id returned by the server, not a value
                    // taken from the row.
                    if ("0".equals(res.getErrorNo())) {
                        startActivity(new Intent(this, UserDetailsActivity.class)
                                .putExtra("userId", res.getData().getUser_id()));
                    } else {
                        ToastShow.makeText(R.string.network_request_error);
                    }
                }, e -> ToastShow.makeText(R.string.network_request_error)));
    }

    @OnClick(R.id.back_img)
    public void onViewClicked(View view) {
        finish();
    }
}
