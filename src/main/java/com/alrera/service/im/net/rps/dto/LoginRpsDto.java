/*
 * Holds the user id and token returned by a successful login, both kept exactly as received.
 */
package com.alrera.service.im.net.rps.dto;

/**
 * 登录成功的返回.
 */
public class LoginRpsDto {

    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
