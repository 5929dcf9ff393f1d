/*
 * Shared constants for uploads and chat messages: multipart form keys, a photo path, and two
 * families of message codes. The String codes (MESSAGE_*) are message type values, such as "1" for
 * text or "201" for a withdrawn message. The int codes separate your own messages from a friend's,
 * for example OWN_TEXT_MESSAGE 1 versus FRIEND_TEXT_MESSAGE 4.
 */
package com.alrera.im.push.base.network;

import java.io.File;

public class Constract {
    public static final String GOODS_IMG_KEYS = "image";
    public static final String GOODS_VOICE_KEYS = "voice";
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * Built with File.separator, so on Android it reads "/amico/photo".
     */
    public static final String PATH_PHOTO = File.separator + "amico" + File.separator + "photo";
    //消息类型(文本聊天)
    public static final String MESSAGE_TEXT_TYPE = "1";
    //消息表情
    public static final String MESSAGE_FACE_TYPE = "2";
    //消息类型(图片)
    public static final String MESSAGE_PHOTO_TYPE = "3";
    //消息类型(语音)
    public static final String MESSAGE_VOICE_TYPE = "4";
    //消息类型(文件)
    public static final String MESSAGE_FILE_TYPE = "5";
    //消息类型(视频)
    public static final String MESSAGE_VIDEO_TYPE = "6";
    //消息类型(匿名)
    public static final String MESSAGE_ANONYMOUS_TYPE = "7";

    public static final String MESSAGE_NEW = "502";
    //群通知
    public static final String MESSAGE_NOTICE_TYPE = "16";
    //撤回的消息
    public static final String MESSAGE_WITHDRAW_TYPE = "201";
    //转账消息
    public static final String MESSAGE_TRAN_TYPE = "401";

    //群转让
    public static final String MESSAGE_GROUP_TRANSFER = "15";

    //群申请
    public static final String MESSAGE_GROUP_APPLY = "10";

    //群消息撤回
    public static final String MESSAGE_GROUP_MESSAGE_WITHDRAW = "11";

    //群@
    public static final String MESSAGE_WITH_AT = "12";

    //群名称修改
    public static final String MESSAGE_GROUP_NAME = "14";


    //群成员移除
    public static final String MESSAGE_GROUP_REMOVE = "13";


    //陌生人好友添加
    public static final String MESSAGE_INVITE_DELETE = "9";
    //自己的文本消息
    public static final int OWN_TEXT_MESSAGE = 1;
    //自己的语音消息
    public static final int OWN_VOICE_MESSAGE = 2;
    //自己的图片消息
    public static final int OWN_IMAGE_MESSAGE = 3;
    //自己的文件消息
    public static final int OWN_FILE_MESSAGE = 7;
    //自己的视频消息
    public static final int OWN_VIDEO_MESSAGE = 9;
    //邀请删除消息
    public static final int INVITE_DELETE_MESSAGE = 15;
    //对方消息发给自己的文本消息
    public static final int FRIEND_TEXT_MESSAGE = 4;
    //对方消息发给自己的语音消息
    public static final int FRIEND_VOICE_MESSAGE = 5;
    //对方消息发给自己的图片消息
    public static final int FRIEND_IMAGE_MESSAGE = 6;
    //对方消息发给自己的文件消息
    public static final int FRIEND_FILE_MESSAGE = 8;
    //对方消息发给自己的视频消息
    public static final int FRIEND_VIDEO_MESSAGE = 10;
    //自己撤回的消息
    public static final int OWN_WITHDRAW_MESSAGE = 12;
    //好友撤回的消息
    public static final int FRIEND_WITHDRAW_MESSAGE = 11;
    //我的匿名消息
    public static final int ANONYMOUS_MESSAGE = 13;
    //群通知消息
    public static final int NOTICE_MESSAGE = 14;
    /**
     * The int and String families overlap in value but not in meaning. The int 16 here is
     * GROUP_APPLY_MESSAGE, while the String "16" is MESSAGE_NOTICE_TYPE and group apply is "10".
     * Likewise, int 13 is ANONYMOUS_MESSAGE but "13" is MESSAGE_GROUP_REMOVE, so the two must not
     * be compared across types.
     */
    public static final int GROUP_APPLY_MESSAGE = 16;

    //群@消息
    public static final int GROUP_AT_MESSAGE = 17;

    //自己的转账消息
    public static final int OWN_TRAN = 18;

    //好友的转账消息
    public static final int FRIEND_TRAN = 19;
}
