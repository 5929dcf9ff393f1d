/*
 * Response wrapper exposing a list of FriendModel records through a getter and setter; the list is
 * null until assigned.
 */
package com.alrera.im.push.activity.addfriends.model;

import com.alrera.im.push.base.BaseModel;

import java.util.List;

public class FriendModelList extends BaseModel {

    private List<FriendModel> data;

    public List<FriendModel> getData() {
        return data;
    }

    public void setData(List<FriendModel> data) {
        this.data = data;
    }

}
