/*
 * Reply to uploading one album picture. data names the new entry by albumId and gives the stored
 * image and thumbnail names, the same three fields that UserAlbumBean lists for each item.
 */
package com.alrera.im.push.bean;

import com.alrera.im.push.base.BaseModel;

/**
 * 上传相册图片返回值
 */
public class UpLoadUserAlbumBean extends BaseModel {

    /**
     * data : {"albumId":"","imageName":"","thumbnailsName":""}
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String albumId;
        private String imageName;
        private String thumbnailsName;

        public String getAlbumId() {
            return albumId;
        }

        public String getImageName() {
            return imageName;
        }

        public String getThumbnailsName() {
            return thumbnailsName;
        }
    }
}
