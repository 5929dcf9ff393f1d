/*
 * Wraps a single string holding a JSON array of one-to-one messages, which callers parse
 * themselves.
 */
package com.alrera.service.im.net.rps.dto;

/**
 * 单聊离线消息列表.
 */
public class SingleChatListRpsDto {

    private String msgList;//JSON数组

    public String getMsgList() {
        return msgList;
    }

    public void setMsgList(String msgList) {
        this.msgList = msgList;
    }
}
