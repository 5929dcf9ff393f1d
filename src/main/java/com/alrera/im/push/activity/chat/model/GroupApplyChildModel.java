/*
 * One pending join request, with the applicant's ids, nickname and avatar.
 */
package com.alrera.im.push.activity.chat.model;

public class GroupApplyChildModel {
    public String innerAccount;
    public String userId;
    public String userNickName;
    public String userAvatar;
}
