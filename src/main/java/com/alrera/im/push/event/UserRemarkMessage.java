/*
 * An immutable event holding a user id, the new remark and that user's nickname. All three are set
 * once in the constructor and are only read after that.
 */
package com.alrera.im.push.event;

/**
 * Posted when the user changes a friend's remark.
 */
public class UserRemarkMessage {
    private final String userId;
    private final String remark;
    private final String nickName;

    public UserRemarkMessage(String userId, String remark, String nickName) {
        this.userId = userId;
        this.remark = remark;
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public String getRemark() {
        return remark;
    }

    public String getNickName() {
        return nickName;
    }
}
