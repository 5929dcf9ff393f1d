/*
 * Callbacks that ClientProcess calls on socket events; each one receives the IMClientService whose
 * connection raised it, so one listener can serve several clients.
 */
package com.alrera.im.client.net.listener;

import com.alrera.im.client.net.IMClientService;

/**
 * 连接监听
 */
public interface ConnectListener {
   void onConnected(IMClientService imClientService);//连接成功
   void onClose(IMClientService imClientService);//连接断开
   void onSuccess(IMClientService imClientService, Object obj, String msgId);//收到服务器数据
   /**
    * errorNo is the server's own code, or "-1" for an unregistered model name, or "-2" when
    * handling the result throws.
    */
   void onError(IMClientService imClientService, String errorNo, String errorInfo, String msgId);//socket处理出错
}
