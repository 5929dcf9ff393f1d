/*
 * Describes a file for message screens. The constructor fills the file and sender fields, while
 * group_name, nickSwitch and group_avatar stay null until assigned.
 */
package com.alrera.im.push.bean;

public class UploadFileModel {

    /**
     * fileName : 1521604525253.jpg
     */
    public String fileName;
    public String tureName;//消息界面直接使用
    public long fileSize;//消息界面直接使用
    //群聊界面中使用
    public String group_name;
    public String nickSwitch;
    public String group_avatar;
    //通用
    public String avatar;
    public String type;
    public String name;

    /**
     * tureName comes first and fileName second. Both are Strings, so swapped arguments still
     * compile.
     */
    public UploadFileModel(String tureName, String fileName, long fileSize, String type, String name, String avatar) {
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.tureName = tureName;
        this.type = type;
        this.name = name;
        this.avatar = avatar;
    }
}
