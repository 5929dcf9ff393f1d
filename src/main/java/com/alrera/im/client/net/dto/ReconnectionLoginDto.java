package com.alrera.im.client.net.dto;

/**
 * 断线重连后重新登录
 */
public class ReconnectionLoginDto {

    private String userId;
    private String token;
    private String devToken;//推送设备Token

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

    public String getDevToken() {
        return devToken;
    }

    public void setDevToken(String devToken) {
        this.devToken = devToken;
    }
}
