/*
 * Maps a model name sent by the server to the Java class that its JSON body should be read into. A
 * static block fills one HashMap once, when the class loads, and keys each listed reply or push
 * class by its simple name. getClassByName is then a plain lookup, so the table only works while
 * those simple names match the modelName text the server sends.
 */
package com.alrera.im.client.dto.map;

import com.alrera.im.client.net.dto.PayRedPointNoticeDto;
import com.alrera.im.client.net.dto.WebLoginNoticeDto;
import com.alrera.service.im.net.rps.dto.BillNoticeRpsDto;
import com.alrera.service.im.net.rps.dto.FriendAddReplyRpsDto;
import com.alrera.service.im.net.rps.dto.FriendApplicationRpsDto;
import com.alrera.service.im.net.rps.dto.GroupAddRpsDto;
import com.alrera.service.im.net.rps.dto.GroupChatListRpsDto;
import com.alrera.service.im.net.rps.dto.GroupChatRpsDto;
import com.alrera.service.im.net.rps.dto.GroupNotifyRpsDto;
import com.alrera.service.im.net.rps.dto.GroupReqRpsDto;
import com.alrera.service.im.net.rps.dto.GroupWithdrawMsgRpsDto;
import com.alrera.service.im.net.rps.dto.HeartbeatRpsDto;
import com.alrera.service.im.net.rps.dto.LoginOutRpsDto;
import com.alrera.service.im.net.rps.dto.LoginRpsDto;
import com.alrera.service.im.net.rps.dto.NewsNoticeRpsDto;
import com.alrera.service.im.net.rps.dto.SingleChatListRpsDto;
import com.alrera.service.im.net.rps.dto.SingleChatRpsDto;
import com.alrera.service.im.net.rps.dto.WithdrawMessageRpsDto;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器返回的modelName对应的Dto: each reply or push class under its simple name. "ReqestCMDStatus"
 * is left out on purpose: ClientProcess handles it only when no class is found.
 */
public class ImRpsModelMap {

    /**
     * Written only by the static block below; getClassByName only reads it.
     */
    private static final Map<String, Class<?>> MODELS = new HashMap<>();

    static {
        // The two classes from the client's own dto package sit beside the service-side ones and
        // are keyed the same way.
        Class<?>[] classes = {
                LoginRpsDto.class, HeartbeatRpsDto.class, LoginOutRpsDto.class,
                FriendApplicationRpsDto.class, FriendAddReplyRpsDto.class,
                SingleChatRpsDto.class, SingleChatListRpsDto.class, WithdrawMessageRpsDto.class,
                GroupAddRpsDto.class, GroupChatRpsDto.class, GroupChatListRpsDto.class,
                GroupNotifyRpsDto.class, GroupReqRpsDto.class, GroupWithdrawMsgRpsDto.class,
                NewsNoticeRpsDto.class, BillNoticeRpsDto.class,
                PayRedPointNoticeDto.class, WebLoginNoticeDto.class};
        // If two listed classes shared a simple name, put would overwrite the first, and the later
        // one in the array would win.
        for (Class<?> c : classes) {
            MODELS.put(c.getSimpleName(), c);
        }
    }

    /**
     * Returns null for an unknown name.
     */
    public static Class<?> getClassByName(String modelName) {
        // The lookup is exact and case-sensitive: "LoginRpsDto" finds LoginRpsDto.class, but
        // "loginRpsDto" finds nothing.
        return MODELS.get(modelName);
    }
}
