/*
 * Shows the user's group chats as a list sorted by initial letter, with a header row and a letter
 * sidebar for jumping between sections. The presenter loads the groups and hands them back through
 * showData, which fills the shared groupData list, sorts it and refreshes the adapter that renders
 * that same list. EventBus messages, delivered on the main thread, then edit groupData in place:
 * they reload the list after a group is created, drop dissolved or left groups, and rename
 * entries. Registration in initInject must stay paired with the unregister in onDestroy.
 */
package com.alrera.im.push.activity.main.contacts.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.group.HTGroupActivity;
import com.alrera.im.push.activity.main.contacts.adapter.GroupContactsAda;
import com.alrera.im.push.activity.main.contacts.contract.GroupContract;
import com.alrera.im.push.activity.main.contacts.presenter.GroupPresenter;
import com.alrera.im.push.activity.main.profile.info.activity.ForwardActivity;
import com.alrera.im.push.base.HTSimpleBaseFragment;
import com.alrera.im.push.bean.GroupBean;
import com.alrera.im.push.bean.GroupInfoUpdate;
import com.alrera.im.push.databinding.FragmentGroupContactsBinding;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.utils.CommonUtils;
import com.alrera.im.push.utils.LogUtil;
import com.alrera.service.im.net.rps.dto.GroupNotifyRpsDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupFragmentContract extends HTSimpleBaseFragment<GroupPresenter, FragmentGroupContactsBinding> implements GroupContract.View, View.OnClickListener {

    /**
     * The adapter renders groupData by reference, so every change to that list must be followed by
     * notifyDataSetChanged to reach the screen.
     */
    private GroupContactsAda groupContactsAda;
    private List<GroupBean> groupData;
    private View headView;
    @Override
    protected GroupPresenter getPersenter() {
        return new GroupPresenter();
    }

    @Override
    protected void initInject() {
        EventBus.getDefault().register(this);
        groupData = new ArrayList<>();
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_group_list_header, null);
        groupContactsAda = new GroupContactsAda(R.layout.item_group, groupData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The header takes adapter position 0 and shifts every data row down by one, which the
        // sidebar scroll below makes up for.
        groupContactsAda.addHeaderView(headView);
        mBind.groupRc.setLayoutManager(linearLayoutManager);
        mBind.groupRc.setAdapter(groupContactsAda);
        mBind.groupSidebar.setTextView(mBind.groupTvDialog);
        mBind.groupSidebar.setOnTouchingLetterChangedListener(letter -> {
            //该字母首次出现的位置 id+headerview
            int position = groupContactsAda.getPositionForSection2(letter.charAt(0));
            LogUtil.e(position + "");
            // A result of -1 means no group starts with that letter, so the list stays put;
            // otherwise a first match at index 3, for example, scrolls to position 4, past the
            // header.
            if (position != -1) {
                mBind.groupRc.smoothScrollToPosition(position + 1);
            }
        });
        // Copies the clicked group's fields into extras for the group screen; the picture is sent
        // as a full URL by putting HTConstant.FileUrl in front of the stored path.
        groupContactsAda.setOnItemClickListener((adapter, view, i) -> {
            Intent intent = new Intent(getContext(), HTGroupActivity.class);
            intent.putExtra("groupId", groupData.get(i).getGroupId());
            intent.putExtra("groupName", groupData.get(i).getGroupName());
            intent.putExtra("groupMemberCount", groupData.get(i).getGroupMemberCount());
            intent.putExtra("groupPic", HTConstant.FileUrl + groupData.get(i).getGroupPic());
            intent.putExtra("groupNotice", groupData.get(i).getGroupNotice());
            intent.putExtra("createId", groupData.get(i).getCreateId());
            intent.putExtra("sectName", groupData.get(i).getSectName());
            intent.putExtra("userAsName", groupData.get(i).getUserAsName());
            intent.putExtra("disSignChat", groupData.get(i).getDisSignChat());
            startActivity(intent);
        });
    }

    @Override
    protected void initEventAndData() {
        // Initial load for the signed-in user; the result arrives later through showData.
        mPresenter.getGroupList(HTApp.getInstance().getUsername(), "");
    }

    @Override
    protected void setListeners() {
        // The add-group button is wired both on the header view and through the fragment's root
        // view, and either route reaches the same create-group handling in onClick.
        headView.findViewById(R.id.add_group_ease2).setOnClickListener(this);
        getView().findViewById(R.id.add_group_ease2).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_contacts;
    }

    public void showError(String msg) {
        super.showError(msg);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_group_ease2) {
            // The "creatGroup" extra puts ForwardActivity into group-creation mode.
            startActivity(new Intent(getActivity(), ForwardActivity.class).putExtra("fromfroward", "creatGroup"));
        }

    }

    @Override
    public void showData(List<GroupBean> dataList) {
        // An empty result only swaps in the empty-state view; groupData and the adapter keep
        // whatever they already held.
        if (dataList.size() == 0) {
            mBind.groupHaveData.setVisibility(View.GONE);
            mBind.groupNoData.setVisibility(View.VISIBLE);
        } else {
            // Replaces the current contents: old entries are cleared, each new group gets its sort
            // letter from CommonUtils.setGroupLetter, and the list is sorted before the adapter is
            // told to redraw.
            groupData.clear();
            if (dataList == groupData) return;//同一个地址
            mBind.groupHaveData.setVisibility(View.VISIBLE);
            mBind.groupNoData.setVisibility(View.GONE);
            if (groupData.size() == 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    groupData.add(dataList.get(i));
                    CommonUtils.setGroupLetter(dataList.get(i));
                }
            } else {
                for (int j = 0; j < dataList.size(); j++) {
                    if (!groupData.contains(dataList.get(j))) {
                        groupData.add(dataList.get(j));
                        CommonUtils.setGroupLetter(dataList.get(j));
                    }
                }
            }
            Collections.sort(groupData, new PinyinComparator());
            groupContactsAda.notifyDataSetChanged();
        }
    }

    /**
     * Orders groups by initial letter with "#" always last, breaking ties by group name; initials
     * "B", "#", "A" sort to A, B, #. Each group's initial letter must already be set, which
     * setGroupLetter does before every sort here.
     */
    public class PinyinComparator implements Comparator<GroupBean> {
        @Override
        public int compare(GroupBean group, GroupBean t1) {
            String sortStr = group.getInitialLetter();
            String sortStr1 = t1.getInitialLetter();
            if(sortStr.equals(sortStr1))return group.getGroupName().compareTo(t1.getGroupName());
            if ("#".equals(sortStr)) return 1;
            if ("#".equals(sortStr1)) return -1;
            return sortStr.compareTo(sortStr1);
        }
    }

    private List<GroupBean> removeDuplicteGroup(List<GroupBean> groupData) {
        TreeSet<GroupBean> set = new TreeSet<>(new Comparator<GroupBean>() {
            @Override
            public int compare(GroupBean o1, GroupBean o2) {
                return o1.getGroupId().compareTo(o2.getGroupId());
            }
        });
        set.addAll(groupData);
        return new ArrayList<>(set);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupEvent(EventBusMessage message) {

        // "creatGroup" with data "true" reloads the whole list, while "close_dissolve_group" and
        // "delGroup" carry a group id that is removed locally, switching to the empty-state view
        // once nothing is left.
        switch (message.getType()) {
            case "creatGroup":
                if ("true".equals(message.getData())) {
                    mPresenter.getGroupList(HTApp.getInstance().getUsername(), "");
                }
                break;
            case "close_dissolve_group":
            case "delGroup":
                String groupId = (String) message.getData();
                if (!TextUtils.isEmpty(groupId)) {
                    for (int i = 0; i < groupData.size(); i++) {
                        if (groupId.equals(groupData.get(i).getGroupId())){
                            groupData.remove(groupData.get(i));
                            groupContactsAda.notifyDataSetChanged();
                            if(groupData.size()==0){
                                mBind.groupHaveData.setVisibility(View.GONE);
                                mBind.groupNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                }
                break;
        }
    }

    @Override
    public void showNoData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGroupName(GroupInfoUpdate update) {
        // Applies a rename to the matching group and recomputes its initial letter, then sorts
        // again because the new name can move it into another letter section. An update without a
        // name or without an id changes nothing.
        if (update.getGroupName() != null) {
            for (int i = 0; i < groupData.size(); i++) {
                if ((update.getGroupId() != null) && update.getGroupId().equals(groupData.get(i).getGroupId())) {
                    groupData.get(i).setGroupName(update.getGroupName());
                    CommonUtils.setGroupLetter(groupData.get(i));
                    Collections.sort(groupData, new PinyinComparator());
                    groupContactsAda.notifyDataSetChanged();
                    return;//直接return代替break
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeleteGroup(GroupNotifyRpsDto event) {
        // Handles server group notifications by message type: "109" removes the group with that
        // id, "103" reloads the full list, "104" removes the group only if the current user is
        // among the removed usernames, and "113" or any other type is ignored.
        if (event.getMsgType().equals("109")) {
            for (int i = 0; i < groupData.size(); i++) {
                if (groupData.get(i).getGroupId().equals(event.getGroupId())) {
                    groupData.remove(i);
                    groupContactsAda.notifyDataSetChanged();
                    return;//直接return代替break
                }
            }
        }else if(!event.getMsgType().equals("113")){
            if(event.getMsgType().equals("103")){
                mPresenter.getGroupList(HTApp.getInstance().getUsername(), "");
            }else if(event.getMsgType().equals("104")){
                // The notification content is parsed with Gson as a JSON array of usernames.
                List<String> delUserList = new Gson().fromJson(event.getContent(), new TypeToken<List<String>>(){}.getType());
                for (int i=0;i<delUserList.size();i++){
                    if (delUserList.get(i).equals(HTApp.getInstance().getUsername())){
                        for (int j=0;j<groupData.size();j++){
                            if (groupData.get(j).getGroupId().equals(event.getGroupId())){
                                groupData.remove(j);
                                groupContactsAda.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering events to a destroyed fragment whose views are
        // gone.
        EventBus.getDefault().unregister(this);
    }
}
