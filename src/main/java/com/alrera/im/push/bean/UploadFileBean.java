package com.alrera.im.push.bean;

import com.alrera.im.push.base.BaseModel;

/**
 * 通用文件上传返回值。FragmentWallrt adds the page's upload type and hands the whole object,
 * as JSON, to the wallet page, so data is kept in whatever shape the server sent it.
 */
public class UploadFileBean extends BaseModel {

    private Object data;
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
