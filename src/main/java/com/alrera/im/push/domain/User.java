package com.alrera.im.push.domain;

import java.io.Serializable;

/**
 * A contact: the IM user id (username), the name shown (nick, the remark when there is one), the
 * avatar, the letter the contact list files it under, and the server's full user JSON.
 */
public class User implements Serializable {
    private String username;
    private String nick;
    private String avatar;
    private String remark;
    private String initialLetter;
    private String userInfo;
    /**
     * "1" marks a contact a picker lists but does not offer (already chosen).
     */
    private String isShow;
    /**
     * Selected in a picker.
     */
    public boolean isCheck;

    public User(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof User && username != null && username.equals(((User) o).username);
    }

    @Override
    public int hashCode() {
        return username == null ? 0 : username.hashCode();
    }
}
