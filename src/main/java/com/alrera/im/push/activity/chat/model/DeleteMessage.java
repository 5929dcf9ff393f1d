package com.alrera.im.push.activity.chat.model;

/**
 * Posted on EventBus when the last message of a chat is deleted: the message that is now last
 * (or an empty type-1 entry when none is left) becomes the conversation preview.
 */
public class DeleteMessage {
    public String msgTo;
    public String msgFrom;
    public String body;
    public int msgType;

    public DeleteMessage(String msgTo, String msgFrom, String body, int msgType) {
        this.msgTo = msgTo;
        this.msgFrom = msgFrom;
        this.body = body;
        this.msgType = msgType;
    }
}
