/*
 * One outgoing group message for sendGroupMessage. content holds JSON that is already encoded, so
 * it travels as a string inside the outer JSON, not as a nested object.
 */
package com.alrera.im.client.net.dto;

/**
 * 群聊消息
 */
public class GroupChatDto {

    private String groupId;
    private String fromUserSectName;//发送者在群内的名称
    private String messageType;//消息类型
    private String content;//消息内容(JSON)
    /**
     * This is an array, unlike the single-String ID lists in the other DTOs, so fastjson writes a
     * JSON array; a null array leaves the key out.
     */
    private String[] atList;//被@的成员

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getFromUserSectName() {
        return fromUserSectName;
    }

    public void setFromUserSectName(String fromUserSectName) {
        this.fromUserSectName = fromUserSectName;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String[] getAtList() {
        return atList;
    }

    public void setAtList(String[] atList) {
        this.atList = atList;
    }
}
