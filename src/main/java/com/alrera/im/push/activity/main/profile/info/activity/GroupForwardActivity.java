/*
 * Lets the user pick groups to forward content to. The list holds all of the user's groups sorted
 * with the presenter's comparator and is filtered by name as the search text changes. The adapter
 * reports how many groups are checked. Pressing done opens a forward dialog whose callback sends
 * either one message per group or, for collected content, one message per entry per group, each
 * optionally followed by a leave note. The presenter reads the expected count through
 * getSelectFriendNum, finishGroupForward ends this screen and the forward screen, and a withdrawal
 * event for the forwarded message also closes it.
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

import com.alrera.im.mn.sdk.manager.AmicoChatManager;
import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.model.ChatTextModel;
import com.alrera.im.push.activity.main.profile.info.adapter.GroupForwardAdapter;
import com.alrera.im.push.activity.main.profile.info.contract.GroupForwardContract;
import com.alrera.im.push.activity.main.profile.info.presenter.GroupForwardPresenter;
import com.alrera.im.push.base.HTBaseActivity;
import com.alrera.im.push.bean.GroupBean;
import com.alrera.im.push.databinding.ActivityGroupForwardBinding;
import com.alrera.im.push.utils.EditTextUtils;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.DialogShow;
import com.alrera.im.push.widget.IosDialog;
import com.alrera.service.im.net.rps.dto.GroupWithdrawMsgRpsDto;
import com.alrera.service.im.net.rps.dto.WithdrawMessageRpsDto;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupForwardActivity extends HTBaseActivity<GroupForwardPresenter, ActivityGroupForwardBinding> implements GroupForwardContract.View {

    @BindView(R.id.done)
    public TextView done;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.search_content)
    public EditText searchContent;

    @BindView(R.id.btn_clear)
    public ImageButton btnClear;
    private GroupForwardAdapter groupForwardAdapter;
    /**
     * Full sorted group list; searchGroupList is reused and refilled on each non-empty search.
     */
    private List<GroupBean> groupList = new ArrayList<>();
    private List<GroupBean> searchGroupList = new ArrayList<>();
    /**
     * Holds the checked-group count reported by the adapter until a send starts, then the number
     * of messages to send; the presenter reads it through getSelectFriendNum.
     */
    public int selectFriendNum;
    private String content;
    private int type;
    /**
     * Intent extra; the value "collect" selects the per-entry send path in the forward dialog's
     * callback.
     */
    private String fromfroward;
    private Gson gson = new Gson();
    /**
     * Each entry's first character is its message type and the rest its content.
     */
    private ArrayList<String> contentlist;
    private AmicoMessage amicoMessage;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_forward;
    }

    @Override
    protected GroupForwardPresenter getPersenter() {
        return new GroupForwardPresenter(this);
    }

    @Override
    protected void initInject() {
        title.setText(getString(R.string.select_group));
        done.setText(getString(R.string.send));
        // Registered here and unregistered in onDestroy, so the withdraw handlers are live while
        // the screen exists.
        EventBus.getDefault().register(this);
        content = getIntent().getStringExtra("content");
        type = getIntent().getIntExtra("type", 0);
        fromfroward = getIntent().getStringExtra("fromfroward");
        contentlist = getIntent().getStringArrayListExtra("contentlist");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mBind.forwarLrvFriend.setLayoutManager(layoutManager);
        groupForwardAdapter = new GroupForwardAdapter(R.layout.item_froward_group, groupList);
        mBind.forwarLrvFriend.setAdapter(groupForwardAdapter);
        // May be null; both withdraw handlers check for that before comparing ids.
        amicoMessage = (AmicoMessage) getIntent().getSerializableExtra("amicoMessage");


    }

    @Override
    protected void initEventAndData() {
        groupList.addAll(AmicoChatManager.newInstance().getAllMyGroup());
        Collections.sort(groupList,mPresenter.getPinyinComparator());
        // The adapter was created with groupList, which is filled and sorted here before the
        // redraw.
        groupForwardAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.back_img, R.id.btn_clear, R.id.done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // With groups selected, leaving asks for confirmation; only the yes button
                // finishes, the no button does nothing.
                if (selectFriendNum > 0) {
                    new IosDialog(this).init().setMsg(getString(R.string.exit_tip))
                            .setPositiveButton(getText(R.string.app_no).toString(), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }).setNegativeButton(getText(R.string.app_yes).toString(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    }).show();
                } else {
                    finish();
                }
                break;

            case R.id.btn_clear:
                searchContent.setText("");
                break;
            case R.id.done:
                if (!SystemUtil.isNetworkConnected()) {
                    showToast(R.string.no_network_tip);
                    return;
                }

                List<GroupBean> groupBeans = groupForwardAdapter.getSelectGroup();
                // With no group checked, done does nothing.
                if (groupBeans.size() == 0) {
                    return;
                }
                // The dialog is given the first selected group, the content and the selection
                // count; its callback receives the leave note typed in it, possibly empty.
                DialogShow.showForwardDialog(this, groupBeans.get(0), content, contentlist, type, selectFriendNum, leavesome -> {
                        //留言
                        String leaveText="";
                        // A non-empty note is wrapped with the user's nick and avatar and
                        // serialized with Gson; an empty one leaves leaveText empty and no note is
                        // sent.
                        if(!TextUtils.isEmpty(leavesome)){
                            ChatTextModel chatModel = new ChatTextModel(leavesome, HTApp.getInstance().getNick(),HTApp.getInstance().getAvatar());
                            leaveText = gson.toJson(chatModel);
                        }
                        showLoading();
                        if(fromfroward.equals("collect"))//收藏转发
                        {
                            showLoading(getString(R.string.forwarding));
                            // Every group gets every entry, e.g. 2 groups and 3 entries give 6;
                            // leave notes are not counted, and setDefaultForwardNum is called
                            // after the total is set.
                            selectFriendNum = groupBeans.size() * contentlist.size();
                            mPresenter.setDefaultForwardNum();
                            //群聊
                            for (int i = 0; i < groupBeans.size(); i++) {
                                for (int j = 0; j < contentlist.size(); j++) {
                                    String content = contentlist.get(j);
                                    // An entry "Tabc" is sent with type "T" and content "abc";
                                    // these locals shadow the content and type fields.
                                    String type = content.substring(0, 1);
                                    content = content.substring(1);
                                    GroupBean groupBean = groupBeans.get(i);
                                    mPresenter.sendGroupMessage(groupBean, type, content, groupBean.getGroupId(), "");
                                }
                                //发送留言
                                if (!TextUtils.isEmpty(leaveText)){
                                    mPresenter.sendLeaveText(groupBeans.get(i),"1",leaveText);
                                }
                            }

                        }else {


                            // One message per group; the int type field is sent as a string.
                            selectFriendNum = groupBeans.size();
                            mPresenter.setDefaultForwardNum();

                            for (int i = 0; i < groupBeans.size(); i++) {
                                GroupBean groupBean = groupBeans.get(i);
                                mPresenter.sendGroupMessage(groupBean, type + "", content, groupBean.getGroupId(), "");
                                //发送留言
                                if (!TextUtils.isEmpty(leaveText)){
                                    mPresenter.sendLeaveText(groupBean,"1",leaveText);
                                }
                            }
                        }
                });


                break;
        }
    }

    @Override
    protected void setListeners() {
        groupForwardAdapter.setOnCheckboxChangeListener(selectFriendNum -> {
            this.selectFriendNum = selectFriendNum;
            // E.g. 2 checked groups show the choice label followed by "(2)".
            done.setText(getString(R.string.titlebar_choice) + "(" + selectFriendNum + ")");
        });

        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on every text change.
                doSearch(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        EditTextUtils.setEditTextClearAndFilter(this, searchContent, btnClear, 3);
    }

    private void doSearch(CharSequence s) {
        if (!TextUtils.isEmpty(s)) {
            searchGroupList.clear();
            for (int i = 0; i < groupList.size(); i++) {
                // String.contains is case-sensitive, so the search must match the group name's
                // exact case.
                if (groupList.get(i).getGroupName().contains(s)) {
                    searchGroupList.add(groupList.get(i));
                }
            }
            groupForwardAdapter.setNewData(searchGroupList);
        } else {
            // Empty text restores the full list.
            groupForwardAdapter.setNewData(groupList);
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        closeLoading();
    }

    @Override
    public int getSelectFriendNum() {
        return selectFriendNum;
    }

    @Override
    public void finishGroupForward() {
        closeLoading();
        // The static forward-activity instance is closed too when present, so a finished forward
        // leaves both screens.
        if (HTForWardActivity.instance != null) {
            HTForWardActivity.instance.finish();
        }
        finish();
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
        // Only a press is checked; the event is always passed on to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = this.getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // True when the press lies outside the focused EditText's rectangle; edges count as
            // outside, e.g. left 0 and width 100 make both x = 0 and x = 100 hide the keyboard.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        //如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void withdrawMessage(WithdrawMessageRpsDto withdrawMessageRpsDto) {
        if (amicoMessage!=null&&withdrawMessageRpsDto.getMsgId().equals(amicoMessage.getMsgId())) {
            finish();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void groupWithdrawMsg(GroupWithdrawMsgRpsDto withdrawMessageRpsDto) {
        if (amicoMessage!=null&&withdrawMessageRpsDto.getMsgId().equals(amicoMessage.getMsgId())) {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
