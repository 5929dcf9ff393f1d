/*
 * Maps this lookup reply; the id field keeps the server's snake_case name user_id, unlike the
 * camelCase names in the other replies.
 */
package com.alrera.im.push.bean;

import com.alrera.im.push.base.BaseModel;

/**
 * 根据群内编号查询用户，返回用户id
 */
public class FindSctName extends BaseModel {

    /**
     * data : {"user_id":""}
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_id;

        public String getUser_id() {
            return user_id;
        }
    }
}
