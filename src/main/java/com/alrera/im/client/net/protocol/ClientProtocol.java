/*
 * Frames ClientPacket bodies for a smartboot NIO session as a 4-byte big-endian length followed by
 * that many bytes. decode returns null while a frame is still incomplete, so the session can call
 * it again once more bytes arrive. encode produces the same layout for sending, so both directions
 * share one framing.
 */
package com.alrera.im.client.net.protocol;

import com.alrera.im.client.net.process.req.ClientPacket;
import com.alrera.im.push.utils.LogUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.smartboot.ioc.Protocol;
import org.smartboot.ioc.transport.NioSession;

public class ClientProtocol implements Protocol<ClientPacket> {

    @Override
    public ClientPacket decode(ByteBuffer readBuffer, NioSession<ClientPacket> session, boolean eof) {
        // With fewer than 4 bytes the length itself cannot be read, so nothing is consumed and
        // null asks for more data.
        int remaining = readBuffer.remaining();
        //数据不满足4个字节的头部长度，继续等待接收字节
        if (remaining < 4) {
            return null;
        }
        // 设置读取的起始位置
        ((Buffer) readBuffer).mark();
        // Reading the length consumes four bytes; the mark set just before lets reset put them
        // back if the body has not fully arrived.
        int bodyLength = readBuffer.getInt();
        //判断一开始的消息头是否正确
        if (bodyLength < 0) {
            LogUtil.e("bodyLength [" + bodyLength + "] is not right, remote:" + session.getSessionID());
            return null;
        }
        //数据不满足报文长度，重置数据读取头部指针
        int surplusLenth = remaining - (bodyLength + 4);
        if (surplusLenth < 0) {
            ((Buffer) readBuffer).reset();//把position值设回mark设置的位置。
            return null;
        }
        ClientPacket clientPacket = new ClientPacket();
        // A zero length yields a packet with no body set; encode writes such a packet back as a
        // bare 0 header.
        if (bodyLength > 0) {
            byte[] body = new byte[bodyLength];
            readBuffer.get(body);
            clientPacket.setBody(body);
        }

        return clientPacket;
    }

    @Override
    public ByteBuffer encode(ClientPacket serverPacket, NioSession<ClientPacket> session) {
        byte[] body = serverPacket.getBody();
        // A null body is encoded as length 0, matching how decode treats an empty frame.
        int bodyLen = body != null ? body.length : 0;
        ByteBuffer byteBuffer = ByteBuffer.allocate(bodyLen + 4);
        byteBuffer.putInt(bodyLen);
        if (null != body) {
            byteBuffer.put(body);
        }
        ((Buffer) byteBuffer).flip();
        return byteBuffer;
    }
}
