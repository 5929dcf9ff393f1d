/*
 * Reply whose data is one plain string rather than a nested object.
 */
package com.alrera.im.push.bean;

import com.alrera.im.push.base.BaseModel;

/**
 * PC端登录信息：data 为确认登录的地址（交给 checkPCLogin）
 */
public class PcLoginBean extends BaseModel {

    private String data;

    public String getData() {
        return data;
    }
}
