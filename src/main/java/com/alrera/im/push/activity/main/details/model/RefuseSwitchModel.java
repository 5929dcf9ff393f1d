/*
 * Response model that adds a single string data field to BaseModel.
 */
package com.alrera.im.push.activity.main.details.model;

import com.alrera.im.push.base.BaseModel;

public class RefuseSwitchModel extends BaseModel {
    public String data;
}
