/*
 * Reply for one page of the user's album. data.list holds entries, each with an id, a full image
 * name and a thumbnail name, and data.lastPage marks the final page.
 */
package com.alrera.im.push.bean;

import com.alrera.im.push.base.BaseModel;

import java.util.List;

/**
 * 相册分页列表返回值
 */
public class UserAlbumBean extends BaseModel {

    /**
     * data : {"list":[{"albumId":"","imageName":"","thumbnailsName":""}],"lastPage":true}
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * If the reply omits the field it stays false, so the pager treats a missing value as more
         * pages to come.
         */
        private boolean lastPage;

        public List<ListBean> getList() {
            return list;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        /**
         * imageName and thumbnailsName are relative paths; callers prefix HTConstant.FileUrl.
         */
        public static class ListBean {
            /**
             * Has the same three fields that UpLoadUserAlbumBean.DataBean returns for a fresh
             * upload.
             */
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
}
