/*
 * Heartbeat payload fixed at construction: there are no setters, so the three values cannot change
 * after the constructor runs.
 */
package com.alrera.im.client.net.dto;

/**
 * 心跳包内容, e.g. ("1.0", "amico", "android").
 */
public class HeartbeatDto {

    private String version;//协议版本
    private String app;//应用
    private String platform;//客户端平台

    public HeartbeatDto(String version, String app, String platform) {
        this.version = version;
        this.app = app;
        this.platform = platform;
    }

    public String getVersion() {
        return version;
    }

    public String getApp() {
        return app;
    }

    public String getPlatform() {
        return platform;
    }
}
