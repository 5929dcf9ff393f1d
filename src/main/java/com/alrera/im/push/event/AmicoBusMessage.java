package com.alrera.im.push.event;

/**
 * An IM event on EventBus: what happened (type) and its payload.
 */
public class AmicoBusMessage {
    private String type;
    private Object data;

    public AmicoBusMessage(String type) {
        this.type = type;
    }

    public AmicoBusMessage(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
