/*
 * Describes a video item: the constructor sets the image, path, long time value, sender name and
 * avatar. The group fields stay null until assigned.
 */
package com.alrera.im.push.bean;

public class VideoModel {
    public String img;
    public String path;
    public long time;

    public VideoModel(String img, String path, long time, String name, String avatar) {
        this.img = img;
        this.path = path;
        this.time = time;
        this.name = name;
        this.avatar = avatar;
    }

    //聊天里用 以下字段
    public String avatar;
    public String name;

    public String group_name;
    public String nickSwitch;
    public String group_avatar;

}
