/*
 * Names the user who is logging out; sendUserLogout sends it under CHATBASE.
 */
package com.alrera.im.client.net.dto;

/**
 * 用户退出
 */
public class UserLogoutDto {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
