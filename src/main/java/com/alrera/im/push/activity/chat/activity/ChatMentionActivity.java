/*
 * Lets the user pick a group member to @-mention and returns the choice to the caller. Members are
 * fetched page by page and collected into tempGroupMember. The member whose sectName matches the
 * caller's is left out. The list is then sorted by PinyinComparator and shown through
 * ContactsNoneAdapter, and the side bar scrolls to a letter's first member. The "@all" row returns
 * a fixed result and is hidden when roleType is "3".
 */
package com.alrera.im.push.activity.chat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.adapter.ContactsNoneAdapter;
import com.alrera.im.push.activity.chat.model.GroupMemberModel;
import com.alrera.im.push.base.HTSimpleBaseActivity;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.databinding.ActivityChatMentionBinding;
import com.alrera.im.push.utils.CommonUtils;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.ToastShow;
import com.alrera.im.push.widget.country.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * description : 群聊 @ 选取成员
 */
public class ChatMentionActivity extends HTSimpleBaseActivity<ActivityChatMentionBinding> {
    @BindView(R.id.title)
    TextView tvTitle;

    @BindView(R.id.back_img)
    ImageView ivBack;

    private String groupId, roleType, sectName;
    /**
     * Next page to request. It advances only after a page that returned at least one member.
     */
    private int pageNumber = 0;
    private ContactsNoneAdapter contactsNoneAdapter;
    /**
     * Shared by the request callbacks and the adapter, so it is sorted before each
     * notifyDataSetChanged call.
     */
    private List<GroupMemberModel.DataBean.ListBean> tempGroupMember = new ArrayList<>();
    // 拼音比较,用于排序
    private PinyinComparator comparator;

    @Override
    protected void initInject() {
        tvTitle.setText(R.string.with_at_title);
        groupId = getIntent().getStringExtra("groupId");
        roleType = getIntent().getStringExtra("roleType");
        sectName = getIntent().getStringExtra("sectName");
        // roleType must be present in the intent, since equals is called on it directly.
        if (roleType.equals("3")) {
            mBind.llAtAllEase.setVisibility(View.GONE);
        } else {
            mBind.llAtAllEase.setVisibility(View.VISIBLE);
        }
        getMemberList(groupId);
        comparator = new PinyinComparator();
        // 根据拼音进行排序
        Collections.sort(tempGroupMember, comparator);

    }

    @Override
    protected void initEventAndData() {
        // The adapter wraps the same list instance that the request callbacks fill, so
        // notifyDataSetChanged is enough to show new members.
        contactsNoneAdapter = new ContactsNoneAdapter(this, tempGroupMember);
        mBind.groupLrvFriend.setAdapter(contactsNoneAdapter);
    }

    @Override
    protected void setListeners() {
        mBind.groupSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // 该字母首次出现的位置
                int position = contactsNoneAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    mBind.groupLrvFriend.smoothScrollToPosition(position);
                }
            }
        });

        mBind.llAtAllEase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Fixed result for mentioning everyone; the trailing space in "@all " is part of
                // the inserted text.
                intent.putExtra("sectName", "all");
                intent.putExtra("userAsName", "@all ");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    @OnClick({R.id.title, R.id.back_img})
    protected void onClick(View view) {
        // Both ids are bound to this method, but only back_img has a case, so a click on the title
        // does nothing.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    protected void getMemberList(String groupId) {
        if (SystemUtil.isNetworkConnected()) {
            // Requests pages of 10 members; the final null argument is passed unchanged to
            // findMember.
            RetrofitHelper.getNetWorkApis().findMember(groupId, pageNumber + "", "10", null)
                    .compose(RxUtil.getScheduler())
                    .subscribe(model -> {
                        // A response whose errorNo is not "0" ends the loop quietly, without
                        // sorting or refreshing the list.
                        if (model.getErrorNo().equals("0")) {
                            if (model.getData().getList().size() > 0) {
                                for (int i = 0; i < model.getData().getList().size(); i++) {
                                    // Skips the entry whose sectName equals the one passed in the
                                    // intent, and gives each kept member its index letter before
                                    // adding it.
                                    if (!sectName.equals(model.getData().getList().get(i).getSectName())) {
                                        CommonUtils.setGroupMemberLetter(model.getData().getList().get(i));
                                        tempGroupMember.add(model.getData().getList().get(i));
                                    }
                                }
                                pageNumber++;
                            }
                            if(!model.getData().isLastPage()){
                                // Recursion: each page that is not the last triggers the request
                                // for pageNumber, so pages are fetched one after another.
                                getMemberList(groupId);
                            }else{
                                Collections.sort(tempGroupMember, comparator);
                                contactsNoneAdapter.notifyDataSetChanged();
                            }


                        }
                    }, throwable -> {
                        // On failure the members already collected are still sorted and shown
                        // before the toast.
                        Collections.sort(tempGroupMember, comparator);
                        contactsNoneAdapter.notifyDataSetChanged();
                        ToastShow.makeText(R.string.network_unavailable);
                    });
        } else {
            ToastShow.makeText(R.string.network_unavailable);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_mention;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * 拼音比较器
     */
    public class PinyinComparator implements Comparator<GroupMemberModel.DataBean.ListBean> {
        @Override
        public int compare(GroupMemberModel.DataBean.ListBean o1, GroupMemberModel.DataBean.ListBean o2) {
            // 按首字母ABCDEFG...排序，"#"排在最后
            String catalogFirst = o1.getMemberLetter();
            String catalogSecond = o2.getMemberLetter();
            if (catalogFirst.equals(catalogSecond)) {
                return o1.getUserAsName().compareTo(o2.getUserAsName());
            } else {
                if ("#".equals(catalogFirst)) {
                    return 1;
                } else if ("#".equals(catalogSecond)) {
                    return -1;
                } else {
                    return catalogFirst.compareTo(catalogSecond);
                }
            }
        }
    }
}
