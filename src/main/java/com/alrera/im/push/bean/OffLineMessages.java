package com.alrera.im.push.bean;

/**
 * One entry of SingleChatListRpsDto.msgList: a one-to-one message sent while offline.
 * msgTime is epoch milliseconds.
 */
public class OffLineMessages {
    private String msgId;
    private String msgFrom;
    private String msgType;
    private String msgContent;
    private long msgTime;

    public String getMsgId() {
        return msgId;
    }

    public String getMsgFrom() {
        return msgFrom;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
