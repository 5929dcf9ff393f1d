/*
 * Screen for choosing contact tags and forwarding either one chat message or a list of collected
 * items to every friend under the chosen tags. initInject reads the intent extras, registers for
 * EventBus and attaches the adapter to groupList; initEventAndData asks the presenter for tags,
 * which arrive in getTagList. A search box swaps the adapter between the full list and a filtered
 * copy. Done checks the network, shows a forward dialog, and on confirm flattens and de-duplicates
 * the friends of the selected tags, then loops sending through the presenter. The presenter calls
 * finishGroupForward to close, and a withdraw event for the forwarded message closes the screen.
 */
package com.alrera.im.push.activity.main.profile.info.activity;

import android.content.Context;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.model.ChatTextModel;
import com.alrera.im.push.activity.main.contacts.model.TagListModel;
import com.alrera.im.push.activity.main.profile.info.adapter.TagForwardAdapter;
import com.alrera.im.push.activity.main.profile.info.contract.TagForwardContract;
import com.alrera.im.push.activity.main.profile.info.presenter.TagForwardPresenter;
import com.alrera.im.push.base.HTBaseActivity;
import com.alrera.im.push.base.interfaces.OnForwardMessageListener;
import com.alrera.im.push.databinding.ActivityGroupForwardBinding;
import com.alrera.im.push.utils.EditTextUtils;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.DialogShow;
import com.alrera.im.push.widget.IosDialog;
import com.alrera.service.im.net.rps.dto.GroupWithdrawMsgRpsDto;
import com.alrera.service.im.net.rps.dto.WithdrawMessageRpsDto;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择标签转发消息
 */
public class TagForwardActivity extends HTBaseActivity<TagForwardPresenter, ActivityGroupForwardBinding> implements TagForwardContract.View {


    @BindView(R.id.done)
    public TextView done;
    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.search_content)
    public EditText searchContent;

    @BindView(R.id.btn_clear)
    public ImageButton btnClear;

    /**
     * The same list instance is handed to the adapter, so getTagList can append in place and only
     * notify.
     */
    private List<TagListModel.DataBean> groupList = new ArrayList<>();
    /**
     * Reused result buffer, cleared on each non-empty search.
     */
    private List<TagListModel.DataBean> searchGroupList = new ArrayList<>();
    /**
     * Recipients rebuilt on each confirm from the selected tags, with duplicates removed.
     */
    private List<TagListModel.DataBean.FriendInfoBean> friendList = new ArrayList<>();
    private TagForwardAdapter tagForwardAdapter;
    private String content;
    /**
     * Message type from the intent, default 0; only the chat path sends it, as a string.
     */
    private int type;
    private Gson gson = new Gson();
    private AmicoMessage amicoMessage;
    /**
     * "collect" or "chat" selects the sending loop in the confirm callback; any other value sends
     * nothing.
     */
    private String fromfroward;
    /**
     * Read only by the collect path.
     */
    private ArrayList<String> contentlist;

    /**
     * 已选择的数量
     */
    public int selectFriendNum;

    @Override
    protected TagForwardPresenter getPersenter() {
        return new TagForwardPresenter(this);
    }

    @Override
    protected void initInject() {
        title.setText(getString(R.string.select_flag));
        done.setText(getString(R.string.send));
        // Registered here and unregistered in onDestroy, so the withdraw handlers only run while
        // the screen exists.
        EventBus.getDefault().register(this);
        content = getIntent().getStringExtra("content");
        type = getIntent().getIntExtra("type", 0);
        fromfroward = getIntent().getStringExtra("fromfroward");
        contentlist = getIntent().getStringArrayListExtra("contentlist");
        amicoMessage = (AmicoMessage) getIntent().getSerializableExtra("amicoMessage");

        LinearLayoutManager lm = new LinearLayoutManager(this);
        mBind.forwarLrvFriend.setLayoutManager(lm);
        // The adapter starts out with the shared groupList, which is empty until getTagList fills
        // it.
        tagForwardAdapter = new TagForwardAdapter(R.layout.item_froward_tag, groupList);
        mBind.forwarLrvFriend.setAdapter(tagForwardAdapter);
        mBind.forwarSidebar.setTextView(mBind.forwarTvDialog);
    }

    @Override
    protected void initEventAndData() {
        mPresenter.findTag();
    }

    @OnClick({R.id.back_img, R.id.done, R.id.btn_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                // Clearing the text fires the search watcher with an empty value, which restores
                // the full tag list.
                searchContent.setText("");
                break;
            case R.id.back_img:
                // With a selection, leaving needs confirmation: the positive button's listener is
                // empty and only the negative one finishes the screen.
                if (selectFriendNum > 0) {
                    //已有选择，退出前提示
                     new IosDialog(TagForwardActivity.this).init()
                            .setMsg(getString(R.string.exit_tip))
                            .setPositiveButton(getText(R.string.app_no).toString(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).setNegativeButton(getText(R.string.app_yes).toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).show();

                } else {
                    finish();
                }
                break;
            case R.id.done:
                // Offline, only a toast is shown and nothing is sent.
                if (!SystemUtil.isNetworkConnected()) {
                    showToast(R.string.no_network_tip);
                    break;
                }
                final List<TagListModel.DataBean> selectFriend = tagForwardAdapter.getSelectGroup();
                // With no tag selected, done does nothing.
                if (selectFriend.size() == 0) {
                    break;
                }
                // The dialog receives only the first selected tag, together with the content, the
                // content list, the type and the current count.
                DialogShow.showForwardDialog(TagForwardActivity.this, selectFriend.get(0) ,content,contentlist, type, selectFriendNum,new OnForwardMessageListener() {
                    @Override
                    public void onMessageOnClick(String msg) {
                        // friendList must be rebuilt before the loops below read it.
                        toDoFriendInfo(selectFriend);
                        String msgContent = "";
                        // An optional note is wrapped as JSON with the user's nick and avatar; an
                        // empty note means no extra message is sent.
                        if (!TextUtils.isEmpty(msg)) {
                            ChatTextModel textModel = new ChatTextModel(msg, HTApp.getInstance().getNick(), HTApp.getInstance().getAvatar());
                            msgContent = gson.toJson(textModel);
                        }
                        showLoading();
                        // Called before any send of this batch.
                        mPresenter.setDefaultForwardNum();
                        if (fromfroward.equals("collect")) {
                            // Counts only the forwarded items: 3 friends and 2 entries give 6; the
                            // optional notes are not counted.
                            selectFriendNum = friendList.size() * contentlist.size();
                            for (int y = 0; y < friendList.size(); y++) {
                                for (int x = 0; x < contentlist.size(); x++) {
                                    // 第一个字符是消息类型，其余为内容
                                    String entry = contentlist.get(x);
                                    // These locals shadow the type and content fields; for the
                                    // entry "1hello", type is "1" and content is "hello".
                                    String type = entry.substring(0, 1);
                                    String content = entry.substring(1);
                                    mPresenter.sendFrowardMsg(friendList.get(y), amicoMessage, fromfroward, content, type, "");
                                }
                                // Each friend gets their note once, after all of their items.
                                if(!TextUtils.isEmpty(msgContent)) {
                                    mPresenter.sendLeaveMsg(friendList.get(y), msgContent, "1");
                                }
                            }
                        }else if (fromfroward.equals("chat")) {
                            // One send per friend, using the intent's content and the numeric type
                            // as text, e.g. 2 becomes "2".
                            selectFriendNum = friendList.size();
                            for (int x = 0; x < friendList.size(); x++) {
                                mPresenter.sendFrowardMsg(friendList.get(x), amicoMessage, fromfroward, content, type + "", "");
                                if(!TextUtils.isEmpty(msgContent)) {
                                    mPresenter.sendLeaveMsg(friendList.get(x), msgContent, "1");
                                }
                            }
                        }

                    }
                });

                break;

        }

    }
    /**
     * Flattens the friends of every selected tag in order; tags A{f1,f2} and B{f2,f3} give
     * f1,f2,f2,f3, and removeDuplicate then keeps one of each element that compares equal.
     */
    private void toDoFriendInfo(List<TagListModel.DataBean> selectFriend) {
        List<TagListModel.DataBean.FriendInfoBean> friendInfo = new ArrayList<>();
        for (int i=0;i<selectFriend.size();i++){
            for (int j=0;j<selectFriend.get(i).getFriendInfo().size();j++){
                friendInfo.add(selectFriend.get(i).getFriendInfo().get(j));
            }
        }
        friendList.clear();
        friendList.addAll(removeDuplicate(friendInfo));
    }

    /**
     * Keeps the first occurrence of each element and the original order, deciding sameness with
     * the elements' equals; the contains check makes it quadratic in the list size.
     */
    public static List removeDuplicate(List list)   {
        List result = new ArrayList();
        for(int i=0;i<list.size();i++){
            if(!result.contains(list.get(i))){
                result.add(list.get(i));
            }
        }
        return result;
    }

    @Override
    protected void setListeners() {
        // Each checkbox change stores the new count and shows it on the done button, e.g. "(2)"
        // after the choice label.
        tagForwardAdapter.setOnCheckboxChangeListener(selectNum -> {
            selectFriendNum = selectNum;
            done.setText(getString(R.string.titlebar_choice)+"("+selectNum+")");
        });

        // A child click on a row goes to setCbListener2 with the row's position and tag.
        tagForwardAdapter.setOnItemChildClickListener((adapter, view, position) -> tagForwardAdapter.setCbListener2(position, (TagListModel.DataBean) adapter.getItem(position)));
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke rather than after editing ends.
                doSearch(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
        });
        EditTextUtils.setEditTextClearAndFilter(this, searchContent, btnClear, 3);
    }

    /**
     * 根据条件，搜索列表中的数据
     *
     * @param s 条件
     */
    private void doSearch(CharSequence s) {
        // A non-empty query keeps tags whose name contains it (case-sensitive substring); an empty
        // one puts the full list back.
        if (!TextUtils.isEmpty(s)) {
            searchGroupList.clear();
            for (int i = 0; i < groupList.size(); i++) {
                //标签名包含搜索内容
                if (groupList.get(i).getTagInfo().getTagName().contains(s)) {
                    searchGroupList.add(groupList.get(i));
                }
            }
            tagForwardAdapter.setNewData(searchGroupList);
        } else {
            tagForwardAdapter.setNewData(groupList);
        }
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        // Closes the loading indicator that the done path or the presenter opened.
        closeLoading();
    }

    @Override
    public int getSelectFriendNum() {
        return selectFriendNum;
    }

    @Override
    public void finishGroupForward() {
        // Closes the loading, the running HTForWardActivity instance if one is set, and then this
        // screen.
        closeLoading();
        if (HTForWardActivity.instance != null) {
            HTForWardActivity.instance.finish();
        }
        TagForwardActivity.this.finish();
    }

    @Override
    public void getTagList(List<TagListModel.DataBean> result) {
        // Appends to the list the adapter already holds, then redraws.
        groupList.addAll(result);

        tagForwardAdapter.notifyDataSetChanged();
    }

    @Override
    public void showload() {
        showLoading();
    }

    @Override
    public void closeload() {
        closeLoading();
    }

    @Override
    protected String getPageName() {
        return getString(R.string.app_forward);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a touch-down is checked, and the event is always passed on, so the tap still
        // reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True when the focused view is an EditText and the touch lies outside its window rectangle.
     * With left 0, width 300, top 100 and height 50, a touch at y 200 is outside; touches exactly
     * on an edge also count as outside because the comparisons are strict.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // Without a window token there is nothing to hide.
        if (token != null) {
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void withdrawMessage(WithdrawMessageRpsDto message) {
        // Closes only when the withdrawn id matches the message being forwarded; with no
        // amicoMessage from the intent, this check never matches.
        if (amicoMessage != null && message.getMsgId().equals(amicoMessage.getMsgId())) {
            TagForwardActivity.this.finish();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void groupWithdrawMsg(GroupWithdrawMsgRpsDto message) {
        // Same match rule as withdrawMessage, for withdraw events of group messages.
        if (amicoMessage != null && message.getMsgId().equals(amicoMessage.getMsgId())) {
            TagForwardActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the bus subscription made in initInject.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_forward;
    }
}
