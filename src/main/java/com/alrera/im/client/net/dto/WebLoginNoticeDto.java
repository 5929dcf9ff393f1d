package com.alrera.im.client.net.dto;

/**
 * 网页端登录状态通知; also sent by the server as a push.
 */
public class WebLoginNoticeDto {

    private int noticeType;

    public int getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }
}
