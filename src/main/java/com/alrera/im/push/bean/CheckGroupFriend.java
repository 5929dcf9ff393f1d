/*
 * Reply naming, by bare user id only, those group members who are the current user's friends.
 */
package com.alrera.im.push.bean;

import com.alrera.im.push.base.BaseModel;

import java.util.List;

/**
 * 查询群中哪些人是我的好友
 */
public class CheckGroupFriend extends BaseModel {

    /**
     * data : [{"userId":""}]
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
