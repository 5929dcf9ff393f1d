/*
 * Extends BaseModel and adds a data object holding validDate and loginToken, both kept as strings.
 */
package com.alrera.im.push.bean;

import com.alrera.im.push.base.BaseModel;

/**
 * 注册成功后返回的签名
 */
public class SignModel extends BaseModel {


    /**
     * code : 1
     * data : {"validDate":"1703402400","loginToken":"<LOGIN_TOKEN>"}
     * message : ok
     */
    public DataBean data;

    public static class DataBean {
        public String validDate;
        public String loginToken;
    }
}
