/*
 * Response type that extends BaseModel and adds a list of UserModel entries in its data field.
 */
package com.alrera.im.push.bean;

import com.alrera.im.push.activity.main.contacts.model.UserModel;
import com.alrera.im.push.base.BaseModel;

import java.util.List;

public class FindFriendByIdsModel extends BaseModel {

    public List<UserModel> data;
}
