/*
 * Extends BaseModel and adds an inner data object holding a stored file name and its type, both as
 * strings.
 */
package com.alrera.im.push.bean;

import com.alrera.im.push.base.BaseModel;

/**
 * 上传离线文件有回执信息
 */
public class UploadOfferFileModel extends BaseModel {

    /**
     * fileName : 1521604525253.jpg
     */

    public DataBean data;

    public class DataBean {
        public String fileName;
        public String fileType;
    }

}
