/*
 * Carries a type string and an untyped payload between screens over EventBus. Unlike the IM event
 * class, both fields can be set after construction, and the no-argument constructor leaves both
 * null.
 */
package com.alrera.im.push.event;

/**
 * A screen-to-screen event on EventBus: what happened (type) and its payload.
 */
public class EventBusMessage {
    private String type;
    private Object data;

    public EventBusMessage() {
    }

    public EventBusMessage(String type) {
        this.type = type;
    }

    public EventBusMessage(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Callers cast the payload to the class that the message type implies.
     */
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
