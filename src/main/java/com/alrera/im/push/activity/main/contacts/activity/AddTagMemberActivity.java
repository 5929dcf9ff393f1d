/*
 * Lets the user tick contacts to add to a tag, either from the full sorted contact list or by
 * opening AddFromGroupActivity to pick from a group. The userMap taken from the "userMap" extra
 * goes to the adapter and is forwarded to the group import screens. Done posts the ticked users as
 * a "tagMemberAdd" EventBus message and finishes. The activity also finishes when a "tagCreate" or
 * "addFromGroup" message arrives, so finishing a group import closes this screen as well.
 */
package com.alrera.im.push.activity.main.contacts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.main.contacts.adapter.AddTagMemberAdapter;
import com.alrera.im.push.base.HTSimpleBaseActivity;
import com.alrera.im.push.databinding.ActivityAddTagMemberBinding;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.widget.ToastShow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddTagMemberActivity extends HTSimpleBaseActivity<ActivityAddTagMemberBinding> {

    @BindView(R.id.back_img)
    ImageView ivBack;
    @BindView(R.id.done)
    TextView tvDone;
    @BindView(R.id.title)
    TextView tvTitle;
    /**
     * List bound by ButterKnife; the side bar below scrolls mBind.rvMemberList, which has the same
     * id.
     */
    @BindView(R.id.rv_member_list)
    RecyclerView rvTagMemberList;

    /**
     * Received from the caller and passed on unchanged to the adapter and the group import screen.
     */
    private Map<String, String> userMap;
    private AddTagMemberAdapter forwardAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_tag_member;
    }

    @Override
    protected String getPageName() {
        return null;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void initInject() {
        tvTitle.setText(R.string.tag_member_add);
        // The extra must be a HashMap or absent, or this cast throws ClassCastException.
        userMap = (HashMap<String, String>) getIntent().getSerializableExtra("userMap");
    }

    @Override
    protected void initEventAndData() {
        // Copied into a new list before sorting, so the sort does not reorder the manager's
        // collection.
        List<User> contactUsers = new ArrayList<>(ContactsManager.getInstance().getAllContactUser());

        Collections.sort(contactUsers, new PinyinComparator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvTagMemberList.setLayoutManager(layoutManager);
        // The adapter gets the sorted list, so adapter position i is contactUsers.get(i).
        forwardAdapter = new AddTagMemberAdapter(R.layout.item_froward_friend,contactUsers,userMap);
        rvTagMemberList.setAdapter(forwardAdapter);
        forwardAdapter.setOnCheckboxChangeListener(position -> tvDone.setText(getString(R.string.titlebar_done) + "(" + position + ")"));
        // Relies on that match; replacing the adapter's data would make this pick the wrong user.
        forwardAdapter.setOnItemChildClickListener((adapter, view, position) -> forwardAdapter.setCbListener2(position,contactUsers.get(position)));

        //初始化SideBar
        mBind.tagSidebar.setTextView(mBind.tvDialog);
        //设置右侧SideBar触摸监听
        mBind.tagSidebar.setOnTouchingLetterChangedListener(s -> {
            //该字母首次出现的位置
            int position = forwardAdapter.getPositionForSection(s.charAt(0));
            // -1 means no contact starts with the touched letter, so the list does not move.
            if (position != -1) {
                mBind.rvMemberList.smoothScrollToPosition(position);
            }
        });
    }

    @OnClick({R.id.back_img, R.id.done, R.id.import_group_ease})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.import_group_ease:
                // Starts the group import chain with the same userMap; its result comes back as an
                // "addFromGroup" message, not as an activity result.
                startActivity(new Intent(this, AddFromGroupActivity.class).putExtra("userMap", (Serializable) userMap));
                break;
            case R.id.done:
                SparseArray<User> selectFriend = forwardAdapter.getSelectFriend();
                List<User> sendList = new ArrayList<>();
                // With nothing ticked, a toast is shown and the screen stays open.
                if (selectFriend.size() == 0) {
                    ToastShow.makeText(R.string.selection_alert);
                    return;
                }else {
                    for (int i=0;i<selectFriend.size();i++){
                        // The index walk over the SparseArray gives users in ascending key order.
                        sendList.add(selectFriend.get(selectFriend.keyAt(i)));
                    }
                    EventBusMessage busMessage = new EventBusMessage();
                    // AddFromGroupActivity also finishes on this type.
                    busMessage.setType("tagMemberAdd");
                    busMessage.setData(sendList);
                    EventBus.getDefault().post(busMessage);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 标签相关
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tagAction(EventBusMessage message){
        // AddFromGroupListActivity posts "addFromGroup" when the user completes a group import, so
        // this picker closes with it.
        switch (message.getType()){
            case "tagCreate":
            case "addFromGroup":
                finish();
                break;
            default:
                break;
        }
    }



    /**
     * 通讯录拼音排序
     */
    public class PinyinComparator implements Comparator<User> {
        /**
         * "#" initials sort after all others, so those contacts come last; equal initials compare
         * by nick using case-sensitive String.compareTo.
         */
        @Override
        public int compare(User o1, User o2) {
            String py1 = o1.getInitialLetter();
            String py2 = o2.getInitialLetter();

            if (py1.equals(py2)) {
                return o1.getNick().compareTo(o2.getNick());
            } else {
                if ("#".equals(py1)) {
                    return 1;
                } else if ("#".equals(py2)) {
                    return -1;
                }
                return py1.compareTo(py2);
            }
        }
    }
}
