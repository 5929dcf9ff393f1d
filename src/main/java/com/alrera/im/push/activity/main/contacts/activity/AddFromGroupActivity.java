/*
 * Lists the user's groups from AmicoChatManager, sorted by initial letter and then by group name,
 * with a letter side bar that scrolls the list to the first group of the touched letter. Tapping a
 * group opens AddFromGroupListActivity with that group's id and the userMap this screen received,
 * so the map travels unchanged down the import chain. The activity is registered on the default
 * EventBus from onCreate to onDestroy. It finishes itself on a "tagMemberAdd", "tagCreate" or
 * "addFromGroup" message, which closes it once a selection further down the chain is posted.
 */
package com.alrera.im.push.activity.main.contacts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrera.im.mn.sdk.manager.AmicoChatManager;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.main.contacts.adapter.GroupTagContactsAda;
import com.alrera.im.push.base.HTSimpleBaseActivity;
import com.alrera.im.push.bean.GroupBean;
import com.alrera.im.push.databinding.ActivityAddFromGroupBinding;
import com.alrera.im.push.event.EventBusMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddFromGroupActivity extends HTSimpleBaseActivity<ActivityAddFromGroupBinding> {

    @BindView(R.id.back_img)
    ImageView ivBack;
    @BindView(R.id.done)
    TextView tvDone;
    @BindView(R.id.title)
    TextView tvTitle;

    /**
     * Groups shown by the adapter; the item click handler indexes into this list by adapter
     * position, so it must keep the same order as the adapter's data.
     */
    private List<GroupBean> groupData;
    /**
     * Map taken from the "userMap" extra; it is only forwarded to the next screen and never read
     * here.
     */
    private Map<String, String> userMap;
    private GroupTagContactsAda groupContactsAda;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_from_group;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is what lets tagAction receive messages; onDestroy undoes it.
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
        tvTitle.setText(R.string.import_from);
        groupData = new ArrayList<>();
        groupData = AmicoChatManager.newInstance().getAllMyGroup();
        PinyinComparator pinyinComparator = new PinyinComparator();
        // Sorting before the adapter is built makes adapter positions match groupData indices and
        // lets the side bar find the first row of each letter.
        Collections.sort(groupData, pinyinComparator);
        userMap = (Map<String, String>) getIntent().getSerializableExtra("userMap");
        //初始化adapter
        groupContactsAda = new GroupTagContactsAda(R.layout.item_group, groupData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AddFromGroupActivity.this);
        mBind.rvGroupList.setLayoutManager(linearLayoutManager);
        mBind.rvGroupList.setAdapter(groupContactsAda);

        //初始化滑动栏
        mBind.groupSidebar.setTextView(mBind.groupTvDialog);
        // The done button has no action on this screen, so it is hidden and onClick ignores it.
        tvDone.setVisibility(View.GONE);
        //设置右侧SideBar触摸监听
        mBind.groupSidebar.setOnTouchingLetterChangedListener(s -> {
            //该字母首次出现的位置
            int position = groupContactsAda.getPositionForSection(s.charAt(0));
            // -1 means no group starts with the touched letter, so the list stays where it is.
            if (position != -1) {
                mBind.rvGroupList.smoothScrollToPosition(position);
            }
        });
        groupContactsAda.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(AddFromGroupActivity.this,AddFromGroupListActivity.class);
            intent.putExtra("groupId",groupData.get(position).getGroupId());
            intent.putExtra("userMap", (Serializable) userMap);
            startActivity(intent);
        });
    }

    @OnClick({R.id.back_img, R.id.done})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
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
        // Closes this screen when a tag is created or members are added from either picker, so the
        // user returns past the whole import chain.
        switch (message.getType()){
            case "tagMemberAdd":
            case "tagCreate":
            case "addFromGroup":
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 群通讯录拼音排序
     */
    public class PinyinComparator implements Comparator<GroupBean> {
        /**
         * Orders by initial letter with "#" forced last and ties broken by group name; for example
         * "#" against "A" returns 1 even though '#' comes before 'A' as a character, and two "A"
         * groups "Alpha" and "Beta" put "Alpha" first.
         */
        @Override
        public int compare(GroupBean o1, GroupBean o2) {
            String py1 = o1.getInitialLetter();
            String py2 = o2.getInitialLetter();

            if (py1.equals(py2)) {
                return o1.getGroupName().compareTo(o2.getGroupName());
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
