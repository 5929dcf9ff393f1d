/*
 * Builds the heartbeat frame that OkSocket's pulse manager sends. It is a RequestMessageProto
 * carrying the heartbeat event and model name, with a fastjson-serialized HeartbeatDto as its
 * result. The serialized message is prefixed with a 4-byte body length, the same layout
 * ClientProtocol decodes.
 */
package com.alrera.im.client.net.process.req;

import com.alibaba.fastjson.JSON;
import com.alrera.im.client.net.consts.DtoConsts;
import com.alrera.im.client.net.consts.EventConsts;
import com.alrera.im.client.net.dto.HeartbeatDto;
import com.alrera.service.im.net.req.protobuf.RequestProto;
import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;

import java.nio.ByteBuffer;

public class HeartbeatPack implements IPulseSendable {
    public static final String CHARSET = "utf-8";
    public static final int HEADER_LENGHT = 4;
    @Override
    public byte[] parse() {
        RequestProto.RequestMessageProto.Builder rsp = RequestProto.RequestMessageProto.newBuilder();
        rsp.setEventName(EventConsts.HEARTBEAT);
        rsp.setModelName(DtoConsts.HeartbeatDto);
        HeartbeatDto heartbeatDto = new HeartbeatDto("1.0", "amico", "android");

        String result = JSON.toJSONString(heartbeatDto);
        rsp.setResult(result);
        // The body is built anew on each call, so every pulse sends a complete, independent frame.
        byte[] body = rsp.build().toByteArray();

        // Example: a 30-byte body gives a 34-byte array whose first four bytes are 00 00 00 1E.
        // ByteBuffer writes big-endian by default, which matches the getInt used when decoding.
        ByteBuffer byteBuffer = ByteBuffer.allocate(body.length+HEADER_LENGHT);
        byteBuffer.putInt(body.length);
        byteBuffer.put(body);
        // array() returns the whole backing array, which is exactly full because the allocation
        // equals header plus body.
        return byteBuffer.array();
    }




}
