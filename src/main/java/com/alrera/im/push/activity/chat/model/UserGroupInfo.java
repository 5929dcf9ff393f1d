package com.alrera.im.push.activity.chat.model;

import com.alrera.im.push.base.BaseModel;
import com.alrera.im.push.bean.GroupBean;

import java.util.List;

/**
 * findMyGroup with a groupId: data[0] is that group as the user sees it.
 */
public class UserGroupInfo extends BaseModel {

    private List<GroupBean> data;

    public List<GroupBean> getData() {
        return data;
    }
}
