/*
 * Ping result callback: an IP and port on success, or failure.
 */
package com.alrera.im.push.base.interfaces;

public interface PingIMInterfaces {
    //返回连接
    public void getPingIM(String ip, int port);

    public void getPingFail();
}
