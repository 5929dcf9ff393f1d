/*
 * Text message payload. The constructor sets content, name and avatar, while nickSwitch and the
 * two group fields stay null until assigned.
 */
package com.alrera.im.push.activity.chat.model;

public class ChatTextModel {
    public String content;
    public String name;
    public String avatar;
    public String nickSwitch;
    public String group_name;
    public String group_avatar;

    public ChatTextModel(String content, String name, String avatar) {
        this.content = content;
        this.name = name;
        this.avatar = avatar;
    }
}
