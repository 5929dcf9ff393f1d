/*
 * Carries one group name, set by the constructor and read through a public field.
 */
package com.alrera.im.push.bean;

public class GroupNameUpdateBean {
    /**
     * 群聊页,更新群名通知群聊详情页做处理
     */
    public String groupName;

    public GroupNameUpdateBean(String groupName) {
        this.groupName = groupName;
    }
}
