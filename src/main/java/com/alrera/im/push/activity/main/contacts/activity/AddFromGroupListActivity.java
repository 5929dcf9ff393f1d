/*
 * Shows the local contacts who are also members of one group and lets the user tick some of them.
 * initEventAndData loads and sorts all contacts and builds an empty adapter. initInject reads
 * groupId and calls checkTagFriend, whose server reply keeps only the contacts the server lists
 * for that group and hands them to the adapter. Done posts the ticked users as an "addFromGroup"
 * EventBus message and closes the screen, and that message also makes AddFromGroupActivity and
 * AddTagMemberActivity finish.
 */
package com.alrera.im.push.activity.main.contacts.activity;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.main.contacts.adapter.AddTagMemberAdapter;
import com.alrera.im.push.base.HTSimpleBaseActivity;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.bean.CheckGroupFriend;
import com.alrera.im.push.databinding.ActivityAddTagMemberBinding;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.ToastShow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddFromGroupListActivity extends HTSimpleBaseActivity<ActivityAddTagMemberBinding> {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.done)
    TextView done;
    @BindView(R.id.title)
    TextView title;

    /**
     * All local contacts sorted by PinyinComparator; checkTagFriend filters this list, so it must
     * be filled before the server reply arrives.
     */
    private ArrayList<User> contactUsers;
    /**
     * Map received through the import chain and handed to the adapter's constructor.
     */
    private Map<String, String> userMap;
    /**
     * Group whose members are requested from the server.
     */
    private String groupId;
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
        title.setText(R.string.import_from);
        userMap = (Map<String, String>) getIntent().getSerializableExtra("userMap");
        // Hides the import-from-group entry, which this layout shares with AddTagMemberActivity,
        // so no second import can start from here.
        mBind.importGroupEase.setVisibility(View.GONE);
        groupId = getIntent().getStringExtra("groupId");
        // The reply handler reads contactUsers and forwardAdapter, which initEventAndData creates,
        // so both must exist when the response comes back.
        checkTagFriend();
    }

    @Override
    protected void initEventAndData() {
        //用户列表
        contactUsers = new ArrayList<>(ContactsManager.getInstance().getAllContactUser());
        // 对List进行排序
        PinyinComparator pinyinComparator = new PinyinComparator();
        Collections.sort(contactUsers, pinyinComparator);

        // Built without a list; rows appear only when checkTagFriend calls setNewData, which is
        // why the row click handler below reads the adapter's own data rather than contactUsers.
        forwardAdapter = new AddTagMemberAdapter(R.layout.item_froward_friend,userMap);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mBind.rvMemberList.setLayoutManager(layoutManager);
        mBind.rvMemberList.setAdapter(forwardAdapter);
        //初始化SideBar
        mBind.tagSidebar.setTextView(mBind.tvDialog);
        //设置右侧SideBar触摸监听
        mBind.tagSidebar.setOnTouchingLetterChangedListener(s -> {
            //该字母首次出现的位置
            int position = forwardAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                mBind.rvMemberList.smoothScrollToPosition(position);
            }
        });
        //item中的cb点击事件
        forwardAdapter.setOnCheckboxChangeListener(s -> done.setText(getString(R.string.titlebar_done) + "(" + s + ")"));
        //item点击事件
        forwardAdapter.setOnItemChildClickListener((adapter, view, position) ->
                forwardAdapter.setCbListener2(position,forwardAdapter.getData().get(position)));
    }

    /**
     * 筛选出在该群中的好友
     */
    private void checkTagFriend(){
        // Asks the server which users are in groupId and keeps the local contacts whose username
        // matches a returned userId. Without a network connection only a toast is shown and the
        // list stays empty. Request errors also show a toast.
        if (!SystemUtil.isNetworkConnected()) {
            ToastShow.makeText(R.string.network_unavailable);
        } else {
            RetrofitHelper.getNetWorkApis().findFriendsInGroup(groupId,HTApp.getInstance().getUsername())
                    .compose(RxUtil.getScheduler())
                    .subscribe(data -> {
                        List<User> newList = new ArrayList<>();
                        // Only an errorNo of "0" updates the list; any other code leaves it
                        // unchanged and shows nothing.
                        if (data.getErrorNo().equals("0")) {
                            // Keeps contact order: with contacts [a, b, c] and returned userIds
                            // [c, a], newList becomes [a, c]. A userId returned twice adds the
                            // same contact twice.
                            for (int i = 0; i < contactUsers.size(); i++) {
                                String localFriend = contactUsers.get(i).getUsername();
                                for (int j = 0; j < data.getData().size(); j++) {
                                    if (localFriend.equals(((CheckGroupFriend.DataBean) data.getData().get(j)).getUserId())) {
                                        newList.add(contactUsers.get(i));
                                    }
                                }
                            }
                            forwardAdapter.setNewData(newList);
                        }
                    }, e -> {
                        // A request error shows the same network-unavailable toast as having no
                        // connection.
                        ToastShow.makeText(R.string.network_unavailable);
                    });
        }
    }

    @OnClick({R.id.back_img, R.id.done})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.done:
                SparseArray<User> selectFriend = forwardAdapter.getSelectFriend();
                List<User> sendList = new ArrayList<>();
                // With nothing ticked, a toast is shown and the screen stays open.
                if (selectFriend.size() == 0) {
                    ToastShow.makeText(R.string.selection_alert);
                    return;
                } else {
                    showLoading();
                    for (int i = 0; i < selectFriend.size(); i++) {
                        // Walking the SparseArray by index yields users in ascending key order,
                        // not in the order they were ticked.
                        sendList.add(selectFriend.get(selectFriend.keyAt(i)));
                    }
                    EventBusMessage busMessage = new EventBusMessage();
                    busMessage.setType("addFromGroup");
                    busMessage.setData(sendList);
                    // AddFromGroupActivity and AddTagMemberActivity finish on this type, so the
                    // whole import chain closes along with this screen.
                    EventBus.getDefault().post(busMessage);
                    closeLoading();
                    sendList.clear();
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
        // Only "tagCreate" closes this screen from outside; after its own "addFromGroup" post,
        // onClick calls finish directly.
        switch (message.getType()){
            case "tagCreate":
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
         * Puts "#" initials after every other letter and breaks ties on nick; for example "#"
         * against "B" returns 1, and two "B" contacts compare by nick.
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
