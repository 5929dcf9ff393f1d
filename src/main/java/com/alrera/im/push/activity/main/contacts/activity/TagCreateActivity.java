/*
 * Creates a new contact tag or edits an existing one. getPersenter reads the tag id and name from
 * the intent and builds the presenter. For an existing tag, initInject asks the presenter for the
 * tag's details, and showData fills the member list. Members and the name change through EventBus
 * events posted on the main thread, and every member change passes through getData, which sorts
 * the list, rebuilds the adapter, updates the count and rebuilds userMap. Done validates the
 * input, then sends create or update with the members' usernames as a JSON array. A null tagId is
 * what selects create.
 */
package com.alrera.im.push.activity.main.contacts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.main.contacts.adapter.TagSelectedAda;
import com.alrera.im.push.activity.main.contacts.contract.TagContract;
import com.alrera.im.push.activity.main.contacts.model.TagListModel;
import com.alrera.im.push.activity.main.contacts.presenter.TagPresenter;
import com.alrera.im.push.base.HTBaseActivity;
import com.alrera.im.push.databinding.ActivityNewTagBinding;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.IosDialog;
import com.alrera.im.push.widget.ToastShow;
import com.google.gson.JsonArray;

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

public class TagCreateActivity extends HTBaseActivity<TagPresenter, ActivityNewTagBinding>
    implements TagContract.View {
    /**
     * JSON array of member usernames, rebuilt by getFriendIds.
     */
    private JsonArray friendId;
    @BindView(R.id.back_img)
    ImageView ivBack;
    @BindView(R.id.done)
    TextView tvDone;
    @BindView(R.id.title)
    TextView tvTitle;
    /**
     * Null while creating a new tag; getPersenter fills it from the intent, and showData
     * overwrites it from the loaded tag.
     */
    private String tagId;
    private String tagName;
     private TagSelectedAda tagSelectedAda;
      private TagListModel tagListModel;
      /**
       * Snapshot of all contacts taken when the activity object is constructed, used to turn the
       * tag's friend ids into User objects.
       */
      private List<User> allUserList = ContactsManager.getInstance().getAllContactUser();
      /**
       * Current members; it is replaced by a new deduplicated list on each change, and getData
       * builds a new adapter over whichever list is current.
       */
      private List<User> users = new ArrayList<>();
      private PinyinComparator comparator = new PinyinComparator();
      /**
       * Time of the last accepted click, used to throttle onClick.
       */
      private long lastClickTime = 0;
      /**
       * Usernames of the current members mapped to themselves, handed to AddTagMemberActivity;
       * getData rebuilds it from users.
       */
      private Map<String, String> userMap = new HashMap<>();

      @Override
      protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy so that tagAction gets events only while
        // this screen exists.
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
  protected int getLayoutId() {
    return R.layout.activity_new_tag;
  }

  @Override
  protected void initInject() {
      // Done starts dimmed and unclickable; it is enabled only by a name or member event in
      // tagAction.
      tvDone.setTextColor(getResources().getColor(R.color.color60FFFFFF));
      tvDone.setClickable(false);
      // Editing an existing tag: its details are requested and the title uses new_tag, while a new
      // tag starts with a count of 0.
      if (mPresenter.intentTagId != null) {
        mPresenter.findTagInfo(this,mPresenter.intentTagId);
        tvTitle.setText(R.string.new_tag);
      } else {
        tvTitle.setText(R.string.new_tag_action);
        mBind.tvTagMemberCount.setText(String.format(getString(R.string.tag_member_count), "0"));
      }
      if (mPresenter.intentTagName != null) {
        mBind.tvTagName.setText(mPresenter.intentTagName);
      }

  }

  /**
   * 展示详情数据
   */
  @Override
  public void showData(TagListModel tagListModel) {
    this.tagListModel = tagListModel;
    // Keeps each contact whose username equals a friend userId in the first data entry; a contact
    // matching several entries is added several times, which the dedupe below removes.
    for (int i = 0; i < allUserList.size(); i++) {
      for (int j = 0; j < this.tagListModel.getData().get(0).getFriendInfo().size(); j++) {
        if (allUserList.get(i).getUsername().equals(this.tagListModel.getData().
                get(0).getFriendInfo().get(j).getUserId())
        ) {
          users.add(allUserList.get(i));
        }
      }
    }
    this.tagName = this.tagListModel.getData().get(0).getTagInfo().getTagName();
    this.tagId = this.tagListModel.getData().get(0).getTagInfo().getTagId();
    mBind.tvTagName.setText(this.tagListModel.getData().get(0).getTagInfo().getTagName());
    //数据去重
    users = removeDuplicate(users);
    getData(users);
  }

  private void getData(List<User> users) {
    // Sorts in place with PinyinComparator before the new adapter takes the list, so the rows
    // appear in letter order.
    Collections.sort(users, comparator);
    tagSelectedAda = new TagSelectedAda(TagCreateActivity.this, users,tagName,tagId);
    mBind.rvTagMemberList.setAdapter(tagSelectedAda);
    if (users.size() == 0) {
      mBind.tvTagMemberCount.setText(getString(R.string.tag_member_count, "0"));
    } else {
      mBind.tvTagMemberCount.setText(getString(R.string.tag_member_count, String.valueOf(users.size())));
    }
      userMap.clear();
      // Rebuilt from the sorted list, so userMap always holds exactly the usernames in users.
      for (int i = 0; i < users.size(); i++) {
        userMap.put(users.get(i).getUsername(), users.get(i).getUsername());
      }
      tagSelectedAda.notifyDataSetChanged();
  }

  /**
   * Called from onClick only after users has been checked as non-empty, so a fresh array is built
   * each time; members a and b give ["a","b"].
   */
  private String getFriendIds() {
      if (users.size() != 0) {
        friendId = new JsonArray();
        for (int i = 0; i < users.size(); i++) {
          friendId.add(users.get(i).getUsername());
        }
      }
      return friendId.toString();
  }

  @Override
  protected void initEventAndData() {

  }

  @Override
  protected TagPresenter getPersenter() {
      // Besides choosing the presenter, this sets tagId and tagName from the intent extras, which
      // decides later whether done creates or updates.
      tagId = getIntent().getStringExtra("tagId");
      tagName = getIntent().getStringExtra("tagName");
      if (tagId != null) {
        return new TagPresenter(this,tagId,tagName);
      } else {
        return new TagPresenter(this);
      }
  }

  @Override
  protected String getPageName() {
    return null;
  }

  @Override
  protected void setListeners() {

  }


      @OnClick({R.id.back_img, R.id.done, R.id.tv_tag_name, R.id.ll_add_member})
      public void onClick(View v) {
          // A click within FAST_CLICK_DELAY_TIME milliseconds of the last accepted click is
          // dropped without moving lastClickTime, so steady fast tapping cannot keep extending the
          // wait.
          if (System.currentTimeMillis() - lastClickTime < HTConstant.FAST_CLICK_DELAY_TIME) return;
          lastClickTime = System.currentTimeMillis();
          switch (v.getId()) {
            case R.id.back_img:
              // Back asks for confirmation: the positive button leaves without saving and the
              // negative button only closes the dialog.
              IosDialog iosDialog1 = new IosDialog(TagCreateActivity.this);
              iosDialog1.init().setMsg(getString(R.string.tag_alert_tip2))
                  .setPositiveButton(getText(R.string.unsave).toString(), v1 -> finish())   // 确定按钮
                  .setNegativeButton(getText(R.string.set_now).toString(), v12 -> {

                  })
                  .show();
              break;
            case R.id.done:
                // Checks run in order: network, then a non-empty name, then at least one member,
                // and each failure shows a toast and returns.
                if (!SystemUtil.isNetworkConnected()) {
                  ToastShow.makeText(R.string.network_unavailable);
                  return;
                }
                if (mBind.tvTagName.getText() == null || mBind.tvTagName.getText().toString().equals("")) {
                  //标签名称不可为空
                  ToastShow.makeText(R.string.tag_alert_tip);
                  return;
                }
                if (users.size() == 0) {
                  ToastShow.makeText(R.string.tag_name_alert_tip3);
                  return;
                } else {
                  // A null tagId means the tag is new.
                  if (tagId == null) {
                    mPresenter.createTag(TagCreateActivity.this,tagName, getFriendIds());
                  } else {
                    mPresenter.updateTagInfo(TagCreateActivity.this,getFriendIds(), tagId,tagName);
                  }
                }
              break;
            case R.id.ll_add_member:
              //添加好友
              if (mBind.tvTagName.getText() == null || mBind.tvTagName.getText().toString().equals("")) {
                ToastShow.makeText(R.string.tag_alert_tip);
                return;
              }
              Intent mIntent = new Intent(TagCreateActivity.this, AddTagMemberActivity.class);
              // The username map is passed as a Serializable extra, which works because HashMap
              // implements Serializable.
              mIntent.putExtra("userMap", (Serializable) userMap);
              startActivity(mIntent);

              break;
            case R.id.tv_tag_name:
              // The current name is passed to the rename screen; this screen applies a new name
              // when a tagNameUpdate event arrives.
              startActivity(new Intent(TagCreateActivity.this, TagNameUpdateActivity.class).putExtra("tagName",tagName));
              break;
          }
      }

  //去除List中重复对象
  public static List removeDuplicate(List list) {
    // Keeps the first copy of each element in its original order, checking with contains; [a, b,
    // a] gives [a, b]. Its cost grows with the square of the list size.
    List listTemp = new ArrayList();
    for (int i = 0; i < list.size(); i++) {
      if (!listTemp.contains(list.get(i))) {
        listTemp.add(list.get(i));
      }
    }
    return listTemp;
  }

      @Subscribe(threadMode = ThreadMode.MAIN)
      public void tagAction(EventBusMessage event) {
        // Create, update, clear and delete events close the screen. Name and member events enable
        // done and update the state.
        switch (event.getType()) {
          case "tagCreate":
            finish();
            break;
           case "tagUpdate":
             finish();
             break;
          case "tagNameUpdate":
            tvDone.setTextColor(getResources().getColor(R.color.color2CB1F0));
          tvDone.setClickable(true);
            mBind.tvTagName.setText((String) event.getData());
            tagName = (String) event.getData();
            break;
          case "addFromGroup":
            tvDone.setTextColor(getResources().getColor(R.color.color2CB1F0));
          tvDone.setClickable(true);
            // The event data is cast without a check, so the sender must post a List of User.
            List<User> userList = (List<User>) event.getData();
            for (int i = 0; i < userList.size(); i++) {
              users.add(userList.get(i));
            }
            users = removeDuplicate(users);
            getData(users);
            break;
           case "tagMemberAdd":
             tvDone.setTextColor(getResources().getColor(R.color.color2CB1F0));
          tvDone.setClickable(true);
             List<User> addUserList = (List<User>) event.getData();
             for (int k = 0; k < addUserList.size(); k++) {
               users.add(addUserList.get(k));
             }
             users = removeDuplicate(users);
             getData(users);
             break;
          case "tagMemberDelete":
            tvDone.setTextColor(getResources().getColor(R.color.color2CB1F0));
          tvDone.setClickable(true);
            // Only redraws the adapter; users, userMap and the count shown are left unchanged
            // here.
            tagSelectedAda.notifyDataSetChanged();
            break;
          case "tagMemberClear":
            finish();
            break;

          case "tagDelete":
            finish();
            break;
        }

      }

      /**
       * Orders contacts by initial letter with "#" after all others, and compares nicknames when
       * the letters match; "B" against "#" puts B first, and two "A" contacts are ordered by
       * getNick().
       */
      public class PinyinComparator implements Comparator<User> {

        @Override
        public int compare(User o1, User o2) {
          // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
          String str1 = o1.getInitialLetter();
          String str2 = o2.getInitialLetter();
          if (str1.equals(str2)) {
            return o1.getNick().compareTo(o2.getNick());
          } else {
            if ("#".equals(str1)) {
              return 1;
            } else if ("#".equals(str2)) {
              return -1;
            }
          }
          return str1.compareTo(str2);
        }
      }


}
