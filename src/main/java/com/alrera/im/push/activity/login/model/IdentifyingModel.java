package com.alrera.im.push.activity.login.model;

import com.alrera.im.push.base.BaseModel;

/**
 * 获取短信验证码返回值；data is a tip shown to the user as it is.
 */
public class IdentifyingModel extends BaseModel {

    public String data;
}
