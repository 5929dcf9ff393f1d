/*
 * Immutable event that carries whether the device is connected; the value is fixed when the event
 * is created.
 */
package com.alrera.im.push.bean;

/**
 * 网络状态变化事件，由 NetworkConnectChangedReceiver 发出
 */
public class NetworkChangeEvent {
    private final boolean connected;

    public NetworkChangeEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
