// Stand-in for the OkSocket library (com.xuhao.didi), which no registry serves here.
package com.xuhao.didi.socket.client.sdk.client.connection;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;

/** One TCP link to a server; it can be connected again after a disconnect. */
public interface IConnectionManager {
    /** Starts connecting in the background; the result goes to the receivers. */
    void connect();

    void disconnect();

    /** Queues the bytes of data.parse(); dropped when not connected. */
    void send(ISendable data);

    boolean isConnect();

    void registerReceiver(SocketActionAdapter adapter);

    void unRegisterReceiver(SocketActionAdapter adapter);

    PulseManager getPulseManager();
}
