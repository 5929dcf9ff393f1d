package com.alrera.im.push.bean;

import com.alrera.im.push.base.BaseModel;

/**
 * setJwtToken 返回值，data 为 token 字符串
 */
public class TokenModel extends BaseModel {

    private String data;

    public String getData() {
        return data;
    }
}
