package com.alrera.im.mn.sdk.model;

/**
 * 命令消息 handed to MessageLisenter.onCMDMessgae: an action name and its text attribute.
 */
public class AmicoCmdMessage {

    private String action;//命令
    private String attribute;//命令内容
    private String formUserId;//来源用户ID

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getFormUserId() {
        return formUserId;
    }

    public void setFormUserId(String formUserId) {
        this.formUserId = formUserId;
    }
}
