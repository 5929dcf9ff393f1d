package com.alrera.im.client.net.process.req;

import com.xuhao.didi.core.iocore.interfaces.ISendable;

import java.nio.ByteBuffer;

/**
 * One request frame: the protobuf body, sent as a 4-byte big-endian length and then the body, the
 * same layout HeartbeatPack and ClientProtocol use. A null body is a zero-length frame.
 */
public class ClientPacket implements ISendable {

    private byte[] body;

    public ClientPacket() {
    }

    public ClientPacket(byte[] body) {
        this.body = body;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    @Override
    public byte[] parse() {
        int bodyLen = body != null ? body.length : 0;
        ByteBuffer byteBuffer = ByteBuffer.allocate(bodyLen + 4);
        byteBuffer.putInt(bodyLen);
        if (body != null) {
            byteBuffer.put(body);
        }
        return byteBuffer.array();
    }
}
