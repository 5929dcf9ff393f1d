/*
 * Bridges OkSocket connection events to a ConnectListener and decodes each frame the server sends.
 * On connect it starts the heartbeat pulse with a HeartbeatPack; a disconnect or a failed connect
 * both end in onClose. Each body is parsed as a protobuf ResponseMessageProto. When errorNo is
 * "0", the JSON result is mapped onto the class registered for its model name. Heartbeat replies
 * then feed the pulse or close the client, and everything else goes to onSuccess or onError with
 * the message ID.
 */
package com.alrera.im.client.net.process;

import com.alibaba.fastjson.JSON;
import com.alrera.im.client.dto.map.ImRpsModelMap;
import com.alrera.im.client.net.IMClientService;
import com.alrera.im.client.net.listener.ConnectListener;
import com.alrera.im.client.net.process.req.HeartbeatPack;
import com.alrera.im.push.utils.LogUtil;
import com.alrera.service.im.net.req.protobuf.ResponseProto;
import com.alrera.service.im.net.rps.dto.HeartbeatRpsDto;
import com.alrera.service.im.net.rps.dto.ReqestCMDStatusDto;
import com.google.protobuf.InvalidProtocolBufferException;
import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.sdk.OkSocket;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;

public class ClientProcess extends SocketActionAdapter {

    /**
     * One packet serves every pulse, since its parse method builds fresh bytes on each call.
     */
    private HeartbeatPack heartbeatPack = new HeartbeatPack();
    private ConnectListener connectListener;
    private IMClientService imClientService;

    public ClientProcess(ConnectListener connectListener,IMClientService imClientService){
        this.connectListener = connectListener;
        this.imClientService = imClientService;

    }
    @Override
    public void onSocketConnectionSuccess(ConnectionInfo info, String action) {
        //连接成功，开始发送心跳
        OkSocket.open(info).getPulseManager().setPulseSendable(heartbeatPack).pulse();
        // The pulse starts before the listener hears of the connection, so heartbeats are already
        // running when onConnected is called.
        connectListener.onConnected(imClientService);
    }

    @Override
    public void onSocketDisconnection(ConnectionInfo info, String action, Exception e) {
        //连接断开
        LogUtil.e(action);
        // Disconnection and connection failure both report onClose, so the listener cannot tell
        // them apart through this callback.
        connectListener.onClose(imClientService);
    }

    @Override
    public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {
        //连接出现异常
        LogUtil.e(action);
        connectListener.onClose(imClientService);
    }

    /**
     * Nothing needs doing when a heartbeat goes out; its reply is handled in onSocketReadResponse.
     */
    @Override
    public void onPulseSend(ConnectionInfo info, IPulseSendable pulseSendable) {
    }

    @Override
    public void onSocketReadResponse(ConnectionInfo info, String action, OriginalData data) {
        //解析服务器响应
        LogUtil.e("onSocketReadResponse1");
        // The body is one serialized ResponseMessageProto.
        byte[] body = data.getBodyBytes();

        try {
            ResponseProto.ResponseMessageProto messageProto = ResponseProto.ResponseMessageProto.parseFrom(body);
            String errorInfo = messageProto.getErrorInfo();
            String errorNo = messageProto.getErrorNo();
            String modelName = messageProto.getModelName();
            String msgId = messageProto.getMsgId();
            String result = messageProto.getResult();
            LogUtil.e("socket:"+ msgId+"  "+ errorInfo+"  "+errorNo+"  "+modelName+ "   "+ result);

            // Only errorNo "0" counts as success. Any other value, including the empty string
            // protobuf returns when the field is unset, goes to onError unchanged along with
            // errorInfo.
            if("0".equals(errorNo)){
                // A null class means the model name is not registered; of such names, only
                // ReqestCMDStatus is handled.
                Class<?> aClass = ImRpsModelMap.getClassByName(modelName);
                if(aClass == null){

                    if("ReqestCMDStatus".equals(modelName)){
                        //轮询请求
                        ReqestCMDStatusDto rpsDto = new ReqestCMDStatusDto();
                        try {
                            // The raw result string is wrapped as data without parsing, and the
                            // DTO is marked successful with errorNo "0".
                            rpsDto.setData(result);
                            rpsDto.setErrorNo("0");
                            rpsDto.setErrorInfo("");
                            LogUtil.e("onSuccess");
                            connectListener.onSuccess(imClientService,rpsDto,msgId);
                        }catch (Exception e){
                            LogUtil.e("onError-2");
                            connectListener.onError(imClientService,"-2","",msgId);
                        }

                    }else {

                        //未知的模型名称
                        LogUtil.e("onError-1");
                        // "-1" tells the listener the model name was not recognised.
                        connectListener.onError(imClientService,"-1","",msgId);
                    }


                }else {
                    //解析正常的格式。
                    try {
                        // fastjson maps the result JSON onto the registered class. Because the
                        // listener call is inside this try, an exception thrown from onSuccess is
                        // also reported as "-2".
                        Object object = JSON.parseObject(result, aClass);
                        // Heartbeat replies never reach the listener: "ok" calls feed() to tell
                        // the pulse manager a reply arrived, and any other result closes the
                        // client.
                        if(object instanceof HeartbeatRpsDto){
                            String ok = ((HeartbeatRpsDto) object).getResult();
                            if("ok".equals(ok)){
                                imClientService.getmManager().getPulseManager().feed();
                            }else {
                                //socket关闭
                                imClientService.close();
                            }
                        }else {
                            connectListener.onSuccess(imClientService,object,msgId);
                        }

                    }catch (Exception e){
                        LogUtil.e("Exception == "+e.getMessage());
                        connectListener.onError(imClientService,"-2","",msgId);
                    }

                }

            }else {

                connectListener.onError(imClientService,errorNo,errorInfo,msgId);
            }



        } catch (InvalidProtocolBufferException e) {
            // A body that is not a valid ResponseMessageProto is only logged, and the listener
            // hears nothing about that frame.
            LogUtil.e("InvalidProtocolBufferException == "+e.getMessage());
        }

    }

    @Override
    public void onSocketWriteResponse(ConnectionInfo info, String action, ISendable data) {


    }
}
