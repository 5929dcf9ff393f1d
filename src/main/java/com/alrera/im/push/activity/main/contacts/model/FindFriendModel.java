/*
 * Response model for one page of the friend list. FriendsPresenter.findFriends reads the page's
 * users, and lastPage tells it whether to request another page.
 */
package com.alrera.im.push.activity.main.contacts.model;

import com.alrera.im.push.base.BaseModel;

import java.util.List;

public class FindFriendModel extends BaseModel {
    public DataBean data;

    public class DataBean {
        public int pageNumber;

        public int pageSize;

        public int totalPage;

        public int totalRow;

        public boolean firstPage;

        public boolean lastPage;
        public List<UserModel> list;
    }
}
