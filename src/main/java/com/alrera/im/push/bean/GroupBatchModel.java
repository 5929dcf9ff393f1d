/*
 * Extends BaseModel and carries a list in data, with one DataBean per group record.
 */
package com.alrera.im.push.bean;

import com.alrera.im.push.base.BaseModel;

import java.util.List;

/**
 * 批量获取群信息
 */
public class GroupBatchModel extends BaseModel {

    /**
     * data : [{"createId":"14929891964793696258","groupId":"15118319660009496577","groupName":"哈尔滨","groupNotice":"好好学习好","groupPic":"","isValid":"0"}]
     * code : 1
     * message : ok
     */
    public List<DataBean> data;

    /**
     * Ids, names and switches are kept as strings, while groupMemberCount and maxMemberCount are
     * ints. Any field not assigned keeps its Java default, null or 0.
     */
    public static class DataBean {
        /**
         * createId : 14929891964793696258
         * groupId : 15118319660009496577
         * groupName : 哈尔滨
         * groupNotice : 好好学习好
         * groupPic :
         * isValid : 0
         */
        public String disChatSwitch;
        public String disSignChat;
        public String nickSwitch;

        public String groupNoticeLastChangeDate;
        public int groupMemberCount;
        public int maxMemberCount;

        public String createId;
        public String groupId;
        public String groupName;
        public String groupNotice;
        public String groupPic;
        public String isValid;
    }
}
