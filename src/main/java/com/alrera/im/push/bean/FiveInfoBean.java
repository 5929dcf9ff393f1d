/*
 * Holds one display entry with a user name, plus either an avatar URL and section name or an
 * integer drawableInt. Which pair is filled depends on the constructor that builds it. Plain
 * getters and setters then read or change each field.
 */
package com.alrera.im.push.bean;

public class FiveInfoBean {
    String userName;
    String avatarUrl;
    String sectName;
    int drawableInt;

    public String getSectName() {
        return sectName;
    }

    public void setSectName(String sectName) {
        this.sectName = sectName;
    }

    public int getDrawableInt() {
        return drawableInt;
    }

    public void setDrawableInt(int drawableInt) {
        this.drawableInt = drawableInt;
    }

    public FiveInfoBean(String avatarUrl, String userName, String sectName) {
        this.avatarUrl = avatarUrl;
        this.userName = userName;
        this.sectName = sectName;
    }

    /**
     * With this constructor avatarUrl and sectName stay null; with the other constructor
     * drawableInt stays 0.
     */
    public FiveInfoBean(int drawableInt, String userName) {
        this.drawableInt = drawableInt;
        this.userName = userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
