// Stand-in for the OkSocket library (com.xuhao.didi), which no registry serves here.
package com.xuhao.didi.socket.client.sdk;

import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;
import com.xuhao.didi.socket.client.sdk.client.connection.SocketConnection;

import java.util.HashMap;
import java.util.Map;

/** Entry point: one connection manager per server address, reused by every open() of it. */
public class OkSocket {
    private static final Map<ConnectionInfo, IConnectionManager> MANAGERS = new HashMap<>();

    public static synchronized IConnectionManager open(ConnectionInfo info) {
        IConnectionManager manager = MANAGERS.get(info);
        if (manager == null) {
            manager = new SocketConnection(info);
            MANAGERS.put(info, manager);
        }
        return manager;
    }
}
