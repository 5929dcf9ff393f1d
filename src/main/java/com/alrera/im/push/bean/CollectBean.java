/*
 * Reply for one page of the favourites list. data.list holds that page's items, and data.lastPage
 * tells whether the list ends here.
 */
package com.alrera.im.push.bean;

import com.alrera.im.push.base.BaseModel;

import java.util.List;

/**
 * 收藏列表（userCollectPage）返回值
 */
public class CollectBean extends BaseModel {

    /**
     * data : {"list":[{"collectId":"","collectContent":"{...}","updateDate":"yyyy-MM-dd HH:mm:ss"}],"lastPage":true}
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * True on the final page; if the reply omits the field it stays false, which reads as more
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
         * collectContent is JSON text (type, collectName, fromUserName, size, pathName, msg).
         */
        public static class ListBean {
            private String collectId;
            /**
             * Kept as raw text, not as a parsed object, so readers must parse the JSON themselves.
             */
            private String collectContent;
            /**
             * Text in the yyyy-MM-dd HH:mm:ss form shown above, not an epoch number.
             */
            private String updateDate;

            public String getCollectId() {
                return collectId;
            }

            public String getCollectContent() {
                return collectContent;
            }

            public String getUpdateDate() {
                return updateDate;
            }
        }
    }
}
