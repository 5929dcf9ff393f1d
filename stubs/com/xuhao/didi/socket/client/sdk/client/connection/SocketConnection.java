// Stand-in for the OkSocket library (com.xuhao.didi), which no registry serves here.
package com.xuhao.didi.socket.client.sdk.client.connection;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A TCP client. connect() opens the socket on its own thread, which then reads frames (a 4-byte
 * big-endian body length, then the body) and hands each to the receivers. Writes go through one
 * writer thread, so callers on the main thread never touch the socket.
 */
public class SocketConnection implements IConnectionManager {
    private static final int CONNECT_TIMEOUT_MS = 10 * 1000;

    private final ConnectionInfo info;
    private final List<SocketActionAdapter> receivers = new CopyOnWriteArrayList<>();
    private final PulseManager pulseManager = new PulseManager(this);
    private final ExecutorService writer = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "OkSocket writer");
        t.setDaemon(true);
        return t;
    });
    /** Non-null while connecting or connected. */
    private Socket socket;
    private volatile boolean connected;

    public SocketConnection(ConnectionInfo info) {
        this.info = info;
    }

    @Override
    public synchronized void connect() {
        if (socket != null) return;
        final Socket s = new Socket();
        socket = s;
        Thread t = new Thread(() -> run(s), "OkSocket " + info.getIp() + ":" + info.getPort());
        t.setDaemon(true);
        t.start();
    }

    private void run(Socket s) {
        try {
            s.connect(new InetSocketAddress(info.getIp(), info.getPort()), CONNECT_TIMEOUT_MS);
        } catch (IOException | RuntimeException e) {
            boolean current;
            synchronized (this) {
                current = socket == s;
                if (current) socket = null;
            }
            closeQuietly(s);
            // A connect cut short by disconnect() reports nothing.
            if (current) {
                for (SocketActionAdapter r : receivers) r.onSocketConnectionFailed(info, "connect_failed", e);
            }
            return;
        }
        synchronized (this) {
            if (socket != s) {
                closeQuietly(s);
                return;
            }
            connected = true;
        }
        for (SocketActionAdapter r : receivers) r.onSocketConnectionSuccess(info, "connect_success");
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            while (true) {
                byte[] head = new byte[4];
                in.readFully(head);
                int length = ByteBuffer.wrap(head).getInt();
                if (length < 0) throw new IOException("bad frame length " + length);
                byte[] body = new byte[length];
                in.readFully(body);
                OriginalData data = new OriginalData(head, body);
                for (SocketActionAdapter r : receivers) r.onSocketReadResponse(info, "read", data);
            }
        } catch (IOException e) {
            close(s, e);
        }
    }

    @Override
    public void disconnect() {
        disconnect(null);
    }

    void disconnect(Exception e) {
        Socket s;
        synchronized (this) {
            s = socket;
        }
        if (s != null) close(s, e);
    }

    /** Closes s if it is still the current socket; a link that was up reports the disconnection. */
    private void close(Socket s, Exception e) {
        boolean wasConnected;
        synchronized (this) {
            if (socket != s) return;
            socket = null;
            wasConnected = connected;
            connected = false;
        }
        pulseManager.stop();
        closeQuietly(s);
        // Nothing here connects again after a link drops, unlike OkSocket, whose default
        // reconnection manager tries to reconnect after a disconnection caused by an error.
        if (wasConnected) {
            for (SocketActionAdapter r : receivers) r.onSocketDisconnection(info, "disconnect", e);
        }
    }

    @Override
    public void send(final ISendable data) {
        if (!connected) return;
        writer.execute(() -> write(data));
    }

    private void write(ISendable data) {
        Socket s;
        synchronized (this) {
            s = socket;
            if (!connected || s == null) return;
        }
        try {
            OutputStream out = s.getOutputStream();
            out.write(data.parse());
            out.flush();
        } catch (IOException e) {
            close(s, e);
            return;
        }
        for (SocketActionAdapter r : receivers) {
            if (data instanceof IPulseSendable) {
                r.onPulseSend(info, (IPulseSendable) data);
            } else {
                r.onSocketWriteResponse(info, "write", data);
            }
        }
    }

    @Override
    public boolean isConnect() {
        return connected;
    }

    @Override
    public void registerReceiver(SocketActionAdapter adapter) {
        if (!receivers.contains(adapter)) receivers.add(adapter);
    }

    @Override
    public void unRegisterReceiver(SocketActionAdapter adapter) {
        receivers.remove(adapter);
    }

    @Override
    public PulseManager getPulseManager() {
        return pulseManager;
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
