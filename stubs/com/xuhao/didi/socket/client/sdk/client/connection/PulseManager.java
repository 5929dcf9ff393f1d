// Stand-in for the OkSocket library (com.xuhao.didi), which no registry serves here.
package com.xuhao.didi.socket.client.sdk.client.connection;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends the pulse frame on a timer while the link is up. Each reply should call feed(); after
 * MAX_UNFED pulses in a row with no feed the link is taken as dead and disconnected.
 */
public class PulseManager {
    private static final long INTERVAL_MS = 20 * 1000;
    private static final int MAX_UNFED = 3;

    private final SocketConnection connection;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "OkSocket pulse");
        t.setDaemon(true);
        return t;
    });
    private final AtomicInteger unfed = new AtomicInteger();
    private IPulseSendable sendable;
    private ScheduledFuture<?> task;

    PulseManager(SocketConnection connection) {
        this.connection = connection;
    }

    public synchronized PulseManager setPulseSendable(IPulseSendable sendable) {
        this.sendable = sendable;
        return this;
    }

    /** (Re)starts the timer; stopped again when the link goes down. */
    public synchronized void pulse() {
        stop();
        unfed.set(0);
        task = timer.scheduleAtFixedRate(this::beat, INTERVAL_MS, INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    public void feed() {
        unfed.set(0);
    }

    synchronized void stop() {
        if (task != null) {
            task.cancel(false);
            task = null;
        }
    }

    private void beat() {
        IPulseSendable s;
        synchronized (this) {
            s = sendable;
        }
        if (s == null) return;
        if (unfed.getAndIncrement() >= MAX_UNFED) {
            connection.disconnect(new IOException("pulse not answered"));
            return;
        }
        connection.send(s);
    }
}
