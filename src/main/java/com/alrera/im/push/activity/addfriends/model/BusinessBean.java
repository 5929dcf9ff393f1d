/*
 * Response wrapper whose data object declares no fields.
 */
package com.alrera.im.push.activity.addfriends.model;

import com.alrera.im.push.base.BaseModel;

public class BusinessBean extends BaseModel {

    public DataBean data;


    public static class DataBean {
    }
}
