/*
 * A plain holder for one conversation's id, name, avatar, two switch flags and chat type, each
 * kept as a string.
 */
package com.alrera.im.push.activity.main.conversation.model;

public class ConversationContractModel {
    public String converstationId;//账号ID
    public String name;
    public String avatar;
    public String disChatSwitch;//消息免打扰
    public String nickSwitch;//是否置顶
    public String chatType;
}
