package com.alrera.service.im.net.rps.dto;

/**
 * 心跳返回; result "ok" keeps the link.
 */
public class HeartbeatRpsDto {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
