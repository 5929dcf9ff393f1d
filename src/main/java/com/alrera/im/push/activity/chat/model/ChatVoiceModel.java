/*
 * Voice message payload: the audio reference is a String in data, size is an int, and the rest are
 * sender and group display fields.
 */
package com.alrera.im.push.activity.chat.model;

import com.alrera.im.push.base.BaseModel;

public class ChatVoiceModel extends BaseModel {
    public String data;
    public String name;
    public String avatar;
    public String nickSwitch;
    public int size;
    public String group_name;
    public String group_avatar;
}
