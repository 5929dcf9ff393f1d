/*
 * Holds the text given when the session is ended by another login.
 */
package com.alrera.service.im.net.rps.dto;

/**
 * 账号在其它设备登录, 被踢下线.
 */
public class LoginOutRpsDto {

    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
