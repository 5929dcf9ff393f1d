/*
 * Lists a group's members, without the owner (role "1"), sorted by first letter with a side index,
 * and submits the ticked members as the group's admins. onCreate binds the views and registers on
 * EventBus. initView then builds the adapter around the shared members list, and getFriendList
 * fills that list from findMember, sorts it and lets the adapter preset its selection. The fetched
 * flag and the null-adapter check in onResume finish setup and loading when onCreate returned
 * early while offline. Done sends the selected sectNames through updateManager, and matching group
 * notices close the screen.
 */
package com.alrera.im.push.activity.chat.activity;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.activity.chat.adapter.GroupAPMAdapter;
import com.alrera.im.push.activity.chat.model.GroupMemberModel;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.utils.CommonUtils;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.ToastShow;
import com.alrera.im.push.widget.country.SideBar;
import com.alrera.service.im.net.rps.dto.GroupNotifyRpsDto;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManagerApmActivity extends BaseActivity {

    @BindView(R.id.group_owner_trans)
    RecyclerView groupLrvFriend;

    @BindView(R.id.group_sidebar)
    SideBar groupSidebar;
    @BindView(R.id.group_tv_dialog)
    TextView groupTvDialog;
    @BindView(R.id.done)
    TextView tvDone;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title)
    TextView title;
    /**
     * Shared by reference with the adapter, so each fetch clears and refills it in place, then
     * notifies the adapter.
     */
    private List<GroupMemberModel.DataBean.ListBean> members = new ArrayList<>();
    private GroupAPMAdapter groupMemberAdapter;
    /**
     * Set once a request is issued and cleared on a request error, so onResume asks again.
     */
    private boolean fetched;
    /**
     * Page "0" with size "10000" asks for the whole member list in one request.
     */
    private String pageNumber = "0";
    private String pageSize = "10000";
    private String groupId;
    private String disSignChat;
    private String sectName;

    private PinyinComparator comparator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_owner);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Offline, this returns before initView and the fetch. onResume then runs initView and
        // loads the list on a later resume once the network is available.
        if (!SystemUtil.isNetworkConnected()) {
            ToastShow.makeText(R.string.no_network_tip);
            return;
        }
        initView();
        getFriendList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initView() {
        getintentData();
        title.setText(getString(R.string.managerappm));
        // The loading dialog is created here, so getFriendList and the done button both depend on
        // initView having run.
        dialog = HTApp.getInstance().createLoadingDialog(this, getString(R.string.app_one_moment));
        comparator = new PinyinComparator();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        groupLrvFriend.setLayoutManager(layoutManager);
        groupMemberAdapter = new GroupAPMAdapter(R.layout.item_froward_friend, members);
        groupLrvFriend.setAdapter(groupMemberAdapter);
        groupSidebar.setTextView(groupTvDialog);
        // The adapter gives the first position for the touched letter; -1 means no member has that
        // letter, and the list does not scroll.
        groupSidebar.setOnTouchingLetterChangedListener(s -> {
            //该字母首次出现的位置
            int position = groupMemberAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                groupLrvFriend.smoothScrollToPosition(position);
            }
        });
        // Each change in the number of ticked members shows the done label followed by the count,
        // for example "(3)".
        groupMemberAdapter.setOnCheckboxChangeListener(posNum -> tvDone.setText(getString(R.string.titlebar_done) + "(" + posNum + ")"));
        // A tap on an item's child view hands its position and member to the adapter.
        groupMemberAdapter.setOnItemChildClickListener((adapter, view, position) -> groupMemberAdapter.setCbListener2(position,members.get(position)));
    }

    private void getintentData() {
        groupId = getIntent().getStringExtra("groupId");
        sectName = getIntent().getStringExtra("sectName");
        disSignChat = getIntent().getStringExtra("disSignChat");
    }

    private void getFriendList() {
        dialog.show();
        if (!SystemUtil.isNetworkConnected()) {
            ToastShow.makeText(R.string.no_network_tip);
            return;
        }
        fetched = true;
        RetrofitHelper.getNetWorkApis().findMember(groupId, pageNumber, pageSize, null)
                .compose(RxUtil.getScheduler())
                .subscribe(listModel -> {
                    dialog.dismiss();
                    // The list is cleared before errorNo is checked, so a rejected reply leaves it
                    // empty.
                    members.clear();
                    if (listModel.getErrorNo().equals("0")) {
                        for (int i = 0; i < listModel.getData().getList().size(); i++) {
                            //如果是群主自己的不加到全选列表里
                            if(!listModel.getData().getList().get(i).getRoleType().equals("1")) {
                                // Sets the member letter that PinyinComparator compares.
                                CommonUtils.setGroupMemberLetter(listModel.getData().getList().get(i));
                                members.add(listModel.getData().getList().get(i));
                            }
                        }
                        Collections.sort(members, comparator);
                        // Runs after sorting, when the list is in its final order.
                        groupMemberAdapter.presetAdmins();
                        groupMemberAdapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    dialog.dismiss();
                    fetched = false;
                    ToastShow.makeText(R.string.no_network_tip);
                });
    }

    @OnClick({R.id.back_img, R.id.done})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_img) {
            finish();
        } else if (id == R.id.done) {
            if (!SystemUtil.isNetworkConnected()) {
                ToastShow.makeText(R.string.no_network_tip);
                return;
            }
            // Selections are read through keyAt, because the sparse array's keys need not run
            // 0..n-1.
            SparseArray<GroupMemberModel.DataBean.ListBean> selectFriend = groupMemberAdapter.getSelectFriend();
            dialog.show();
            JsonArray array = new JsonArray();
            for (int i = 0; i < selectFriend.size(); i++) {
                GroupMemberModel.DataBean.ListBean listBean = selectFriend.get(selectFriend.keyAt(i));
                // The entry whose sectName equals the one from the Intent is left out of the
                // request.
                if (!listBean.getSectName().equals(sectName)) {
                    array.add(listBean.getSectName());
                }
            }
            // The JSON array goes as a string, for example ["a","b"]; on success the screen
            // closes.
            RetrofitHelper.getNetWorkApis().updateManager(groupId,array.toString(), HTApp.getInstance().getUsername()).compose(RxUtil.getScheduler()).subscribe(baseModel -> {
                if (baseModel.errorNo.equals("0")) {
                    dialog.dismiss();
                    ToastShow.makeText(R.string.setting_success);
                    finish();
                } else {
                    dialog.dismiss();
                    ToastShow.makeText(R.string.setting_fails);
                    // On rejection or error the screen stays open and onRestart is called
                    // directly.
                    onRestart();
                }
            }, throwable -> {
                dialog.dismiss();
                onRestart();
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter, the comparator and their listeners are built once around the members
        // list; the list is fetched on resume if it has not been requested yet.
        if (groupMemberAdapter == null) {
            initView();
        }
        // Loads only when no request has been issued yet and the network is up.
        if (!fetched && SystemUtil.isNetworkConnected()) {
            getFriendList();
        }
    }

    //所有群主操作权的回执
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeleteGroup(GroupNotifyRpsDto groupNotifyRpsDto) {
        // Same rule as the group settings screen, for this group's notices: "104" closes if the
        // current user is in the removed list, and "109" always closes.
        if (groupNotifyRpsDto.getMsgType().equals("104") && groupNotifyRpsDto.getGroupId().equals(groupId)) {
            List<String> deleteInfo = new Gson().fromJson(groupNotifyRpsDto.getContent(), new TypeToken<List<String>>() {
            }.getType());
            for (int i = 0; i < deleteInfo.size(); i++) {
                if (deleteInfo.get(i).equals(HTApp.getInstance().getUsername())) {
                    finish();
                }
            }
        } else if (groupNotifyRpsDto.getMsgType().equals("109") && groupNotifyRpsDto.getGroupId().equals(groupId)) {
            finish();
        }
    }


    /**
     * Sorts members by letter, and members with the same letter by userAsName. "#" goes after
     * every other letter, so "B" sorts before "#". Other letters use plain string order; for
     * example, two "A" members "Ann" and "Amy" sort as Amy, then Ann.
     */
    public class PinyinComparator implements Comparator<GroupMemberModel.DataBean.ListBean> {

        @Override
        public int compare(GroupMemberModel.DataBean.ListBean lhs, GroupMemberModel.DataBean.ListBean rhs) {
            //根据首字母升序排列
            String o1=lhs.getMemberLetter();
            String o2=rhs.getMemberLetter();
            if(o1.equals(o2)){  //如果首字母相同的，根据名字排序
                return lhs.getUserAsName().compareTo(rhs.getUserAsName());
            }

            if("#".equals(o1)){
                return 1;
            }else if("#".equals(o2)){
                return -1;
            }else{
                return o1.compareTo(o2);
            }
        }

    }

}
