/*
 * Reply whose data is the list of the user's groups, each parsed as a GroupBean.
 */
package com.alrera.im.push.bean;

import com.alrera.im.push.base.BaseModel;

import java.util.List;

/**
 * 我的群列表（findMyGroup）
 */
public class GroupListBean extends BaseModel {

    private List<GroupBean> data;

    public List<GroupBean> getData() {
        return data;
    }
}
