/*
 * Lists a group's members, sorted by letter with a sidebar index, and lets the user either remove
 * the selected ones or pass group ownership to one of them, as the "type" extra decides. onCreate
 * reads the intent extras in initView, then getFriendList loads members, filters them by role and
 * sorts them into the list the adapter shares. The done button runs the action. Removal calls the
 * IM client, reloads members to rebuild and upload the group avatar, then posts a type "13" group
 * message. Transfer calls the attorn endpoint, posts a type "15" message and broadcasts
 * "transferDone". Group notices arriving over EventBus can close the screen.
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

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.mn.sdk.client.AmicoClient;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.activity.chat.adapter.GroupOwnerTransAdapter;
import com.alrera.im.push.activity.chat.model.ChatTextModel;
import com.alrera.im.push.activity.chat.model.GroupMemberModel;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.utils.CommonUtils;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.utils.groupavatar.TeamHeadSynthesizer;
import com.alrera.im.push.widget.ToastShow;
import com.alrera.im.push.widget.country.SideBar;
import com.alrera.service.im.net.rps.dto.GroupNotifyRpsDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupTransferActivity extends BaseActivity {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.group_owner_trans)
    RecyclerView groupLrvFriend;
    @BindView(R.id.group_tv_dialog)
    TextView groupTvDialog;
    @BindView(R.id.group_sidebar)
    SideBar groupSidebar;
    @BindView(R.id.done)
    TextView tvDone;

    private GroupOwnerTransAdapter groupMemberAdapter;
    /**
     * The adapter is given this same list instance, so getFriendList refills it in place and only
     * needs notifyDataSetChanged; swapping in a new list would leave the adapter showing the old
     * one.
     */
    private List<GroupMemberModel.DataBean.ListBean> members = new ArrayList<>();
    /**
     * Page "0" with size "10000" asks for the whole membership in one request; the avatar reload
     * in onViewClicked repeats these values as literals.
     */
    private String pageNumber = "0";
    private String pageSize = "10000";
    private PinyinComparator comparator;

    /**
     * Current user's display name; it is passed to every ChatTextModel built here and, shortened,
     * used in the transfer message content and toast.
     */
    private String userAsName;

    private String type;
    private String groupId;
    private String groupPic;
    private String groupName;
    private String disSignChat;
    private String sectName;
    private String toSectName;
    private String nickSwitch;
    private ArrayList<String> imgstrings = new ArrayList<>();
    /**
     * For a transfer, holds the chosen member's name; for a removal, holds the comma-joined names
     * of the removed members, e.g. "Ann,Bob", which sendNotificationMessage sends as content.
     */
    private String userName = "";
    private String roleType;
    private Gson gson;
    /**
     * Time of the last accepted transfer tap in milliseconds; starting at 0 lets the first tap
     * through.
     */
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_owner);
        ButterKnife.bind(this);
        // Without a connection the screen closes at once, before any view setup, EventBus
        // registration or request.
        if (!SystemUtil.isNetworkConnected()) {
            ToastShow.makeText(R.string.no_network_tip);
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        // initView must run before getFriendList, because it reads groupId, type and roleType and
        // creates the dialog and comparator that the load uses.
        initView();
        getFriendList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This check is needed because the no-network path in onCreate finishes before
        // registering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initView() {
        // Extras are read first because type is dereferenced on the next line, so the "type" extra
        // is required.
        getintentData();
        if (type.equals("delete")) {
            title.setText(R.string.delete_group_user);
        } else {
            title.setText(getString(R.string.transfergroup));
        }
        gson = new Gson();
        // Stored in the inherited dialog field; every network path shows it and dismisses it in
        // its callbacks.
        dialog = HTApp.getInstance().createLoadingDialog(this, getString(R.string.app_one_moment));
        comparator = new PinyinComparator();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        groupLrvFriend.setLayoutManager(layoutManager);
        groupMemberAdapter = new GroupOwnerTransAdapter(R.layout.item_froward_friend, members,
                type);
        groupLrvFriend.setAdapter(groupMemberAdapter);
        groupSidebar.setTextView(groupTvDialog);
        // Touching a sidebar letter scrolls to the position the adapter reports for that letter;
        // when it reports -1 (no member has that letter), the list does not move.
        groupSidebar.setOnTouchingLetterChangedListener(s -> {
            int i = groupMemberAdapter.getPositionForSection(s.charAt(0));
            if (i != -1) {
                groupLrvFriend.smoothScrollToPosition(i);
            }
        });
        // Shows the selection count on the done button, e.g. the titlebar_choice text followed by
        // "(3)" when three members are checked.
        groupMemberAdapter.setOnCheckboxChangeListener(i -> tvDone.setText(getString(R.string.titlebar_choice) + "(" + i + ")"));
        // Row child clicks are forwarded with members.get(position), so adapter positions must
        // match the sorted members list.
        groupMemberAdapter.setOnItemChildClickListener((adapter, view, position) ->
                groupMemberAdapter.setCbListener2(position, members.get(position)));
    }

    private void getintentData() {
        groupId = getIntent().getStringExtra("groupId");
        disSignChat = getIntent().getStringExtra("disSignChat");
        sectName = getIntent().getStringExtra("sectName");
        type = getIntent().getStringExtra("type"); // delete 删除群成员, 其他为转让群主
        userAsName = getIntent().getStringExtra("userAsName");
        groupPic = getIntent().getStringExtra("groupPic");
        groupName = getIntent().getStringExtra("groupName");
        nickSwitch = getIntent().getStringExtra("nickSwitch");
        // roleType "1" or "2" decides which members getFriendList offers for removal.
        roleType = getIntent().getStringExtra("roleType");
    }

    /**
     * 获取转让群主时群成员
     * 1.删除群成员时，群主可以删除所有人，管理员只能删除普通群成员，普通群成员不能删除任何人
     */
    private void getFriendList() {
        dialog.show();
        // No sort order is passed here; PinyinComparator sorts the members locally instead.
        RetrofitHelper.getNetWorkApis().findMember(groupId, pageNumber, pageSize, null).compose(RxUtil.getScheduler()).subscribe(model -> {
            // The list is cleared on every response, before errorNo is checked, so the old rows
            // are dropped even when the reply reports an error.
            members.clear();
            if (model.getErrorNo().equals("0")) {
                // A roleType other than "1" or "2" matches neither branch, so nobody is listed and
                // nothing can be selected.
                if (type.equals("delete")) {
                    if (roleType.equals("1")) { // 群主可以删除所有人
                        for (int i = 0; i < model.getData().getList().size(); i++) {
                            // Entries with role "1" are skipped, so the owner never appears among
                            // the removable members.
                            if (model.getData().getList().get(i).getRoleType().equals("3") ||
                                    model.getData().getList().get(i).getRoleType().equals("2")) {
                                // The letter must be set before sorting, because PinyinComparator
                                // reads getMemberLetter and calls equals on it.
                                CommonUtils.setGroupMemberLetter(model.getData().getList().get(i));
                                members.add(model.getData().getList().get(i));
                            }
                        }
                    } else if (roleType.equals("2")) { // 管理员只能删除普通群成员
                        for (int i = 0; i < model.getData().getList().size(); i++) {
                            if (model.getData().getList().get(i).getRoleType().equals("3")) {
                                CommonUtils.setGroupMemberLetter(model.getData().getList().get(i));
                                members.add(model.getData().getList().get(i));
                            }
                        }
                    }
                } else {
                    // Transfer mode lists roles "2" and "3" only, leaving out role "1" holders as
                    // possible new owners.
                    for (int i = 0; i < model.getData().getList().size(); i++) {
                        if (model.getData().getList().get(i).getRoleType().equals("3") ||
                                model.getData().getList().get(i).getRoleType().equals("2")) {
                            CommonUtils.setGroupMemberLetter(model.getData().getList().get(i));
                            members.add(model.getData().getList().get(i));
                        }
                    }
                }

                // Sorting before notifying keeps adapter positions aligned with the sidebar
                // sections and with members.get(position) in the click handler.
                Collections.sort(members, comparator);
                groupMemberAdapter.notifyDataSetChanged();
            }
            // The dialog is dismissed for both success and error replies; the error lambda covers
            // transport failures.
            dialog.dismiss();
        }, e -> dialog.dismiss());
    }

    @OnClick({R.id.back_img, R.id.done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.done:
                // Connectivity is checked again on each tap because it can drop after the screen
                // opened.
                if (!SystemUtil.isNetworkConnected()) {
                    ToastShow.makeText(R.string.no_network_tip);
                    return;
                }
                SparseArray<GroupMemberModel.DataBean.ListBean> friendSparseArray = groupMemberAdapter.getSelectFriend();
                // With nothing selected, the dialog is never shown, so this path needs no
                // dismissal.
                if (friendSparseArray.size() == 0) {
                    ToastShow.makeText(R.string.selection_alert);
                    return;
                }
                dialog.show();
                if (type.equals("delete")) { // 删除群成员
                    // Gson turns the selected members' sectName values into a JSON array, e.g.
                    // ["a","b"]; their display names are joined into userName. The SparseArray is
                    // walked in ascending key order.
                    String[] ss = new String[friendSparseArray.size()];
                    for (int i = 0; i < friendSparseArray.size(); i++) {
                        int keyAt = friendSparseArray.keyAt(i);
                        ss[i] = friendSparseArray.get(keyAt).getSectName();
                        if (i == 0) {
                            userName = friendSparseArray.get(keyAt).getUserAsName();
                        } else {
                            userName = userName + "," + friendSparseArray.get(keyAt).getUserAsName();
                        }
                    }
                    String owner = gson.toJson(ss);
                    AmicoClient.newInstance().delGroupUser(sectName, groupId, owner, new AmicoClient.AmicoCallBack() {
                        @Override
                        public void onSuccess(String respMsg, String traceId) {
                            // Once the server confirms the removal, the dialog closes and the
                            // remaining members are fetched again, sorted by "sect_name desc", to
                            // rebuild the group avatar.
                            dialog.dismiss();
                            // 更新群头像
                            RetrofitHelper.getNetWorkApis().findMember(groupId, "0", "10000", "sect_name desc").compose(RxUtil.getScheduler()).subscribe(model -> {
                                if (model.getErrorNo().equals("0")) {
                                    // The list is cleared first so that avatars from an earlier
                                    // load don't end up in the composite image.
                                    imgstrings.clear();
                                    for (int i = 0; i < model.getData().getList().size(); i++) {
                                        imgstrings.add(model.getData().getList().get(i).getUserAvatar());
                                    }
                                    creatGroupAvatar(imgstrings);
                                    dialog.dismiss();
                                    // finish runs at once; the avatar upload and the removal
                                    // notice continue in callbacks that still read this activity's
                                    // fields.
                                    finish();
                                } else {
                                    dialog.dismiss();
                                }
                            }, e -> dialog.dismiss());
                        }

                        @Override
                        public void onError(String errCode, String errMsg) {
                            dialog.dismiss();
                        }
                    });
                } else { // 转让群主
                    // 防止用户快速点击
                    if (System.currentTimeMillis() - lastClickTime < 1500) {
                        // A tap within 1500 ms of the last accepted transfer tap is dropped, and
                        // the dialog that was just shown is closed again. For example, taps at
                        // 1000 and 2200 ms are 1200 ms apart, so the second one is ignored.
                        dialog.dismiss();
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    // Only members other than the current user count. If several are selected, the
                    // last one in key order wins. If none qualifies, toSectName keeps its previous
                    // value.
                    for (int i = 0; i < friendSparseArray.size(); i++) {
                        int keyAt = friendSparseArray.keyAt(i);
                        if (!groupMemberAdapter.getSelectFriend().get(keyAt).getSectName().equals(sectName)) {
                            toSectName = groupMemberAdapter.getSelectFriend().get(keyAt).getSectName();
                            userName = groupMemberAdapter.getSelectFriend().get(keyAt).getUserAsName();
                        }
                    }
                    // Sends the current user's sectName together with the chosen target's
                    // sectName.
                    RetrofitHelper.getNetWorkApis().attornGroup(groupId, sectName, toSectName).compose(RxUtil.getScheduler()).subscribe(model -> {
                        if (model.errorNo.equals("0")) {
                            JSONObject js = new JSONObject();
                            // Names longer than five characters are cut. userAsName keeps four
                            // characters plus "...", so "Alexander" becomes "Alex...". userName
                            // keeps four characters with no ellipsis. A name of exactly five
                            // characters stays whole.
                            js.put("userAsName", userAsName.length() > 5 ? userAsName.substring(0, 4) + "..." : userAsName);
                            js.put("userName", userName.length() > 5 ? userName.substring(0, 4) : userName);
                            sendTransferMessage(js.toJSONString());
                            // EventBus subscribers get a "transferDone" event only after the
                            // server has accepted the transfer.
                            EventBusMessage message = new EventBusMessage();
                            message.setType("transferDone");
                            EventBus.getDefault().post(message);
                            // The toast reuses the same shortened names as the message content.
                            ToastShow.makeText(String.format(getString(R.string.transfer_group_tip),
                                    userAsName.length() > 5 ? userAsName.substring(0, 4) + "..." : userAsName,
                                    userName.length() > 5 ? userName.substring(0, 4) : userName));
                            dialog.dismiss();
                            finish();
                        } else {
                            ToastShow.makeText(R.string.setting_fails);
                            dialog.dismiss();
                        }
                    }, e -> {
                        ToastShow.makeText(R.string.setting_fails);
                        dialog.dismiss();
                    });
                }
                // The callbacks dismiss the dialog when the requests finish.
                break;
        }
    }

    /**
     * Builds a 100x100 composite image from the avatar URLs, with default_avatar as the fallback
     * image. The saved file is then uploaded as the "image" form part for this group under the
     * current username.
     */
    private void creatGroupAvatar(ArrayList<String> imgStrings) {
        TeamHeadSynthesizer teamHeadSynthesizer = new TeamHeadSynthesizer(this);
        teamHeadSynthesizer.getMultiImageData().setImageUrls(imgStrings);
        teamHeadSynthesizer.setMaxWidthHeight(100, 100);
        teamHeadSynthesizer.setDefaultImage(R.drawable.default_avatar);
        // load delivers the saved image file to this callback, and the upload and the notice both
        // happen inside it.
        teamHeadSynthesizer.load(saved -> {
            MultipartBody.Part part = MultipartBody.Part.createFormData("image", saved.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), saved));
            RetrofitHelper.getNetWorkApis().upLoadGroupImage(groupId, HTApp.getInstance().getUsername(), part)
                    .compose(RxUtil.getScheduler())
                    .subscribe(model -> {
                        // The removal notice is sent after a successful upload and also after a
                        // transport error. It is not sent when the server answers with a non-"0"
                        // errorNo.
                        if (model.errorNo.equals("0")) {
                            // 发送通知
                            sendNotificationMessage(userName);
                        }
                    }, e -> sendNotificationMessage(userName));
        });
    }

    /**
     * Posts a type "13" group text message whose content is the removed members' names. The
     * ChatTextModel carries this group's picture and name, with nickSwitch left blank; success
     * closes the screen.
     */
    public void sendNotificationMessage(String content) {
        ChatTextModel chatTextModel = new ChatTextModel(content, userAsName, HTApp.getInstance().getAvatar());
        chatTextModel.group_avatar = groupPic;
        chatTextModel.group_name = groupName;
        chatTextModel.nickSwitch = "";
        AmicoClient.newInstance().sendGroupTextMessage(HTApp.getInstance().getUsername(), "13", gson.toJson(chatTextModel),
                groupId, new AmicoClient.AmicoCallBack() {
                    @Override
                    public void onSuccess(String respMsg, String traceId) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onError(String errCode, String errMsg) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Works like sendNotificationMessage but uses message type "15". It is called after an
     * ownership transfer, with the JSON of shortened names as content.
     */
    public void sendTransferMessage(String content) {
        ChatTextModel chatTextModel = new ChatTextModel(content, userAsName, HTApp.getInstance().getAvatar());
        chatTextModel.group_avatar = groupPic;
        chatTextModel.group_name = groupName;
        chatTextModel.nickSwitch = "";
        AmicoClient.newInstance().sendGroupTextMessage(HTApp.getInstance().getUsername(), "15", gson.toJson(chatTextModel),
                groupId, new AmicoClient.AmicoCallBack() {
                    @Override
                    public void onSuccess(String respMsg, String traceId) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onError(String errCode, String errMsg) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 按首字母排序，首字母相同时按昵称排序，"#" 排在最后
     */
    public class PinyinComparator implements Comparator<GroupMemberModel.DataBean.ListBean> {

        @Override
        public int compare(GroupMemberModel.DataBean.ListBean o1, GroupMemberModel.DataBean.ListBean o2) {
            String str1 = o1.getMemberLetter();
            String str2 = o2.getMemberLetter();
            if (str1.equals(str2)) {
                // Equal letters fall back to userAsName order, e.g. "Amy" before "Ann" under "A".
                return o1.getUserAsName().compareTo(o2.getUserAsName());
            } else {
                // Plain compareTo would put "#" before letters, so it is handled explicitly. For
                // example, "#" against "Z" returns 1 here, which puts "#" rows last.
                if ("#".equals(str1)) {
                    return 1;
                } else if ("#".equals(str2)) {
                    return -1;
                } else {
                    return str1.compareTo(str2);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeleteGroup(GroupNotifyRpsDto eventMessage) {
        // Only notices for this group count. For "104" the content is a JSON array of removed user
        // ids. The screen closes only if the current user is among them.
        if (eventMessage.getMsgType().equals("104") && eventMessage.getGroupId().equals(groupId)) { // 踢人
            Gson gson = new Gson();
            List<String> datas = gson.fromJson(eventMessage.getContent(), new TypeToken<List<String>>() {
            }.getType());
            for (int i = 0; i < datas.size(); i++) {
                String userId = datas.get(i);
                if (userId.equals(HTApp.getInstance().getUsername())) {
                    finish();
                }
            }
        } else if (eventMessage.getMsgType().equals("109") && eventMessage.getGroupId().equals(groupId)) {
            // Any "109" notice for this group closes the screen, whatever its content.
            finish();
        }
    }
}
