/*
 * Lists the phone's address-book contacts that are not yet friends, putting contacts found to be
 * registered first. initEventAndData asks the presenter for the device's numbers, and
 * getPhoneContact receives them and drops any number that matches a friend's stored userPhone. It
 * then passes the rest to the presenter for a registration check. getRegiserContact receives the
 * registered subset, merges it with the remaining unregistered numbers and builds the adapter.
 * Tapping a row whose style is 1 opens that person's details.
 */
package com.alrera.im.push.activity.main.contacts.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.main.contacts.adapter.PhoneContactsAdapter;
import com.alrera.im.push.activity.main.contacts.contract.MobelContactsInterface;
import com.alrera.im.push.activity.main.contacts.model.PhoneContractFriendModel;
import com.alrera.im.push.activity.main.contacts.presenter.MobelContactsPresenter;
import com.alrera.im.push.activity.main.details.activity.UserDetailsActivity;
import com.alrera.im.push.base.HTBaseActivity;
import com.alrera.im.push.base.interfaces.OnClickListener;
import com.alrera.im.push.databinding.ActivityMobelContactsBinding;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.StickyHeaderDecoration;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MobileContactsActivity extends HTBaseActivity<MobelContactsPresenter, ActivityMobelContactsBinding>
    implements MobelContactsInterface.View, OnClickListener {

  /**
   * Rows actually shown; onClick(View, int) indexes into this same list, so its order must match
   * the adapter's.
   */
  private List<PhoneContractFriendModel> list = new ArrayList();
  /**
   * Contacts still left after friend filtering; getRegiserContact later removes registered numbers
   * from it.
   */
  private List<PhoneContractFriendModel> endList = new ArrayList();
  PhoneContactsAdapter phoneContactsAdapter;
  private Gson gson;
  private StickyHeaderDecoration decor;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_mobel_contacts;
  }

  @Override
  protected void initInject() {
    ((TextView) findViewById(R.id.title)).setText(getString(R.string.moblie_contacts));
    mBind.contactList.setLayoutManager(new LinearLayoutManager(this));
    gson = new Gson();
  }

  @Override
  protected void initEventAndData() {
    mPresenter.queryContactPhoneNumber(this);
  }

  @Override
  protected MobelContactsPresenter getPersenter() {
    return new MobelContactsPresenter();
  }

  @Override
  protected String getPageName() {
    return null;
  }

  @Override
  protected void setListeners() {

  }

  @OnClick(R.id.back_img)
  public void onClick(View v) {
    finish();
  }

  @Override
  public void getPhoneContact(List<PhoneContractFriendModel> endList) {
    // The presenter's list is kept by reference, so the removals below change that same list
    // object.
    this.endList = endList;
    ArrayList<User> fList = new ArrayList<>(ContactsManager.getInstance().getAllContactUser());
    // Removing at i moves later items down, so i-- makes the next pass look at the same index
    // again; for [A, B, C] where B is a friend, B goes at i=1, i drops to 0 and then rises to 1,
    // which is now C.
    for (int i = 0; i < this.endList.size(); i++) {
      for (int j = 0; j < fList.size(); j++) {
        // Each friend's userInfo JSON is parsed again for every contact, and only the contact's
        // number has its spaces stripped before comparing.
        JSONObject jsonObject = JSON.parseObject(fList.get(j).getUserInfo());
        if (endList.get(i).userPhone.replace(" ", "").equals(jsonObject.getString("userPhone"))) {
          endList.remove(i);
          i--;
          break;
        }
      }
    }
    // The friend-filtered list goes to the presenter for the registration check.
    mPresenter.checkRedContacts(this.endList);
  }

  @Override
  public void getRegiserContact(List<PhoneContractFriendModel> registerContactList) {
    list.addAll(registerContactList);
    String phone = HTApp.getInstance().getUserPhone();
    // Drops only the first row whose number, with spaces stripped, equals the signed-in user's
    // phone, so the user does not appear in their own list.
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i).userPhone.replace(" ", "").equals(phone)) {
        list.remove(i);
        break;
      }
    }
    // Removes from endList every number that is also registered, so no contact shows up twice
    // after the merge below; j-- rechecks the index that the removal shifted.
    for (int i = 0; i < registerContactList.size(); i++) {
      for (int j = 0; j < endList.size(); j++) {
        if (registerContactList.get(i).userPhone.equals(endList.get(j).userPhone.replace(" ", ""))) {
          endList.remove(j);
          j--;
        }
      }
    }
    // Registered contacts are followed by the unregistered remainder, and this order drives the
    // row positions.
    list.addAll(endList);
    //初始化长列表的adapter
    phoneContactsAdapter = new PhoneContactsAdapter(this, list);
    phoneContactsAdapter.setOnClickListener(this);
    decor = new StickyHeaderDecoration(phoneContactsAdapter);
    LuRecyclerViewAdapter luRecyclerViewAdapter = new LuRecyclerViewAdapter(phoneContactsAdapter);
    // The divider is added first and the sticky header is inserted at decoration index 1, placing
    // it after the divider in the decoration list.
    mBind.contactList.addItemDecoration(SystemUtil.getDividerDecoration(MobileContactsActivity.this, luRecyclerViewAdapter));
    mBind.contactList.setAdapter(luRecyclerViewAdapter);
    mBind.contactList.addItemDecoration(decor, 1);
    mBind.contactList.setLoadMoreEnabled(false);//禁止上拉加载更多
  }
  @Override
  public void onClick(View v, int pos) {
    // Rows with another style ignore taps; the selected model goes to the details screen as a Gson
    // JSON string under "userInfo".
    if (list.get(pos).style == 1) {
      startActivity(new Intent(this, UserDetailsActivity.class).putExtra("userInfo", gson.toJson(list.get(pos))));
    }
  }
}
