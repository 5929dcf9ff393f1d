/*
 * Response model that adds to BaseModel a data field of its own class.
 */
package com.alrera.im.push.activity.main.contacts.model;

import com.alrera.im.push.base.BaseModel;

public class DeleteTMModel extends BaseModel{

    public DeleteTMModel data;


}
