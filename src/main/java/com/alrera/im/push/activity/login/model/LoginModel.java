package com.alrera.im.push.activity.login.model;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.base.BaseModel;

/**
 * 修改个性签名返回值；data is the whole user JSON, which replaces the cached one.
 */
public class LoginModel extends BaseModel {

    private JSONObject data;

    public JSONObject getData() {
        return data;
    }
}
