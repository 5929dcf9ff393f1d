/*
 * UserModel plus a style flag, which MobelContactsPresenter sets while it builds contact lists.
 */
package com.alrera.im.push.activity.main.contacts.model;

public class PhoneContractFriendModel extends UserModel {
    public int style = 0;  // 0 默认  1 有已注册联系人  2 没注册联系人
}
