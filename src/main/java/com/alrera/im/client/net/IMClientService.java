/*
 * Wraps one OkSocket connection to the IM server and turns each typed request into a protobuf
 * request message. The constructor opens the connection manager and registers a ClientProcess as
 * its receiver, so the incoming side is wired before connect() is called. Each public send method
 * picks an event name and a model-name constant and passes the DTO to the private send. That
 * method turns the DTO into JSON with fastjson, wraps it in RequestMessageProto and frames it with
 * ClientPacket. After clear() the manager is null, so sends are silently dropped and isConnect
 * returns false. userId, token and devToken are only held for callers; no send method reads them.
 */
package com.alrera.im.client.net;

import com.alibaba.fastjson.JSON;
import com.alrera.im.client.net.consts.DtoConsts;
import com.alrera.im.client.net.consts.EventConsts;
import com.alrera.im.client.net.dto.AddFriendDto;
import com.alrera.im.client.net.dto.GroupAddDto;
import com.alrera.im.client.net.dto.GroupChatDto;
import com.alrera.im.client.net.dto.GroupDelDto;
import com.alrera.im.client.net.dto.GroupDelUserDto;
import com.alrera.im.client.net.dto.GroupMsgsConfirmDto;
import com.alrera.im.client.net.dto.GroupReqApproveDto;
import com.alrera.im.client.net.dto.GroupReqDto;
import com.alrera.im.client.net.dto.GroupWithdrawMsgDto;
import com.alrera.im.client.net.dto.LoginDto;
import com.alrera.im.client.net.dto.MsgConfirmDto;
import com.alrera.im.client.net.dto.MsgsConfirmDto;
import com.alrera.im.client.net.dto.ReconnectionLoginDto;
import com.alrera.im.client.net.dto.ReplyAddFriendDto;
import com.alrera.im.client.net.dto.SingleChatDto;
import com.alrera.im.client.net.dto.UserLogoutDto;
import com.alrera.im.client.net.dto.WithdrawMessageDto;
import com.alrera.im.client.net.listener.ConnectListener;
import com.alrera.im.client.net.process.ClientProcess;
import com.alrera.im.client.net.process.req.ClientPacket;
import com.alrera.service.im.net.req.protobuf.RequestProto;
import com.alrera.service.im.net.rps.dto.GroupDisChatDto;
import com.xuhao.didi.socket.client.sdk.OkSocket;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

/**
 * 长连接客户端: one link to the IM server. Every request is a RequestMessageProto (eventName,
 * modelName = the DTO's simple name, result = the DTO as JSON, msgId), framed like HeartbeatPack.
 * Replies and pushes reach the ConnectListener through ClientProcess; a reply carries the msgId of
 * its request.
 */
public class IMClientService {

    /**
     * Set in the constructor and nulled by clear(). close, isConnect and send check it for null
     * before use, but connect() does not, so connect() must come before clear().
     */
    private IConnectionManager mManager;
    /**
     * The same instance is registered in the constructor and unregistered in clear(). It also
     * holds a reference back to this service.
     */
    private ClientProcess clientProcess;

    private String userId;
    private String token;
    private String devToken;

    public IMClientService(String host, int port, ConnectListener connectListener) {
        mManager = OkSocket.open(new ConnectionInfo(host, port));
        clientProcess = new ClientProcess(connectListener, this);
        // Because the receiver is registered before connect(), the very first reply, the login
        // answer included, already reaches ClientProcess.
        mManager.registerReceiver(clientProcess);
    }

    /**
     * Starts connecting; onConnected or onClose tells the result.
     */
    public void connect() throws IOException, ExecutionException, InterruptedException {
        mManager.connect();
    }

    /**
     * 关闭连接; the listener's onClose follows.
     */
    public void close() {
        // The receiver stays registered here, so unlike clear() the close event still reaches the
        // listener.
        if (mManager != null) mManager.disconnect();
    }

    /**
     * 释放: stops listening and closes without telling the listener. getManager() is null after.
     */
    public void clear() {
        if (mManager != null) {
            // Done before disconnect so that the close it causes is not delivered to
            // ClientProcess.
            mManager.unRegisterReceiver(clientProcess);
            mManager.disconnect();
            // Nothing assigns the field again, so reconnecting after this needs a new
            // IMClientService.
            mManager = null;
        }
    }

    public boolean isConnect() {
        // Returns false for a cleared service instead of throwing.
        return mManager != null && mManager.isConnect();
    }

    public IConnectionManager getManager() {
        return mManager;
    }

    /**
     * Returns the same field as getManager.
     */
    public IConnectionManager getmManager() {
        return mManager;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDevToken() {
        return devToken;
    }

    public void setDevToken(String devToken) {
        this.devToken = devToken;
    }

    /** 登录 */
    public void loginIMService(String userId, String token, String msgId, String devToken) {
        send(EventConsts.CHATBASE, DtoConsts.LoginDto, fill(new LoginDto(), userId, token, devToken), msgId);
    }

    /** 断线重连后的登录 */
    public void resetLoginIMService(String userId, String token, String msgId, String devToken) {
        // ReconnectionLoginDto is a LoginDto, so the same fill sets its fields. Only the
        // model-name constant separates it from a first login; the event is CHATBASE in both.
        send(EventConsts.CHATBASE, DtoConsts.ReconnectionLoginDto, fill(new ReconnectionLoginDto(), userId, token, devToken), msgId);
    }

    /**
     * Returns the object it was given, so the call can sit inline in send's argument list.
     */
    private static LoginDto fill(LoginDto dto, String userId, String token, String devToken) {
        dto.setUserId(userId);
        dto.setToken(token);
        dto.setDevToken(devToken);
        return dto;
    }

    public void sendAddFriendDto(AddFriendDto dto, String msgId) {
        send(EventConsts.CHATBASE, DtoConsts.AddFriendDto, dto, msgId);
    }

    public void sendReplyAddFriendDto(ReplyAddFriendDto dto, String msgId) {
        send(EventConsts.CHATBASE, DtoConsts.ReplyAddFriendDto, dto, msgId);
    }

    /**
     * Goes under CHATBASE like login; the link itself stays open until close or clear is called.
     */
    public void sendUserLogout(UserLogoutDto dto, String msgId) {
        send(EventConsts.CHATBASE, DtoConsts.UserLogoutDto, dto, msgId);
    }

    public void sendChatMessage(SingleChatDto dto, String msgId) {
        send(EventConsts.SINGLECHAT, DtoConsts.SingleChatDto, dto, msgId);
    }

    public void sendWithdrawMessage(WithdrawMessageDto dto, String msgId) {
        send(EventConsts.SINGLECHAT, DtoConsts.WithdrawMessageDto, dto, msgId);
    }

    /** 在线消息确认, no reply */
    public void messageConfirm(MsgConfirmDto dto) {
        // The empty msgId means no reply can be matched to this request; the two confirm methods
        // below do the same.
        send(EventConsts.SINGLECHAT, DtoConsts.MsgConfirmDto, dto, "");
    }

    /** 离线消息批量确认, no reply */
    public void messagesConfirm(MsgsConfirmDto dto) {
        send(EventConsts.SINGLECHAT, DtoConsts.MsgsConfirmDto, dto, "");
    }

    /**
     * Every group operation shares the GroupChat event; only the model name differs between them.
     */
    public void ceratGroup(GroupAddDto dto, String msgId) {
        send(EventConsts.GroupChat, DtoConsts.GroupAddDto, dto, msgId);
    }

    public void delGroup(GroupDelDto dto, String msgId) {
        send(EventConsts.GroupChat, DtoConsts.GroupDelDto, dto, msgId);
    }

    public void delGroupUser(GroupDelUserDto dto, String msgId) {
        send(EventConsts.GroupChat, DtoConsts.GroupDelUserDto, dto, msgId);
    }

    public void inviteGroupUser(GroupReqDto dto, String msgId) {
        send(EventConsts.GroupChat, DtoConsts.GroupReqDto, dto, msgId);
    }

    /**
     * GroupDisChatDto comes from the service's rps dto package rather than the client's dto
     * package, but it is sent the same way.
     */
    public void groupDisChat(GroupDisChatDto dto, String msgId) {
        send(EventConsts.GroupChat, DtoConsts.GroupDisChatDto, dto, msgId);
    }

    public void sendGroupMessage(GroupChatDto dto, String msgId) {
        send(EventConsts.GroupChat, DtoConsts.GroupChatDto, dto, msgId);
    }

    public void sendWithdrawGroupMsg(GroupWithdrawMsgDto dto, String msgId) {
        send(EventConsts.GroupChat, DtoConsts.GroupWithdrawMsgDto, dto, msgId);
    }

    public void sendGroupApproval(GroupReqApproveDto dto, String msgId) {
        send(EventConsts.GroupChat, DtoConsts.GroupReqApproveDto, dto, msgId);
    }

    /** 群组消息确认, no reply */
    public void groupMessagesConfirm(GroupMsgsConfirmDto dto) {
        send(EventConsts.GroupChat, DtoConsts.GroupMsgsConfirmDto, dto, "");
    }

    /**
     * Dropped when there is no open link (the caller's timeout then fails the request).
     */
    private void send(String eventName, String modelName, Object dto, String msgId) {
        // The manager is null only after clear(). The request is then discarded with no error.
        if (mManager == null) return;
        RequestProto.RequestMessageProto.Builder req = RequestProto.RequestMessageProto.newBuilder();
        req.setEventName(eventName);
        req.setModelName(modelName);
        // fastjson builds the keys from getters, e.g. GroupChatDto gives groupId,
        // fromUserSectName, messageType, content and atList. Under its default settings, fields
        // left null are left out.
        req.setResult(JSON.toJSONString(dto));
        // protobuf refuses null strings
        req.setMsgId(msgId == null ? "" : msgId);
        // toByteArray gives the protobuf wire bytes; ClientPacket puts their 4-byte length in
        // front.
        mManager.send(new ClientPacket(req.build().toByteArray()));
    }
}
