/*
 * One page of merchant messages, using the same paging fields as GroupApplyModel. list holds that
 * page's entries.
 */
package com.alrera.im.push.activity.chat.model;

import com.alrera.im.push.base.BaseModel;

import java.util.List;

public class MerchantMessageModel extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public int totalRow;
        public int pageNumber;
        public boolean firstPage;
        public boolean lastPage;
        public int totalPage;
        public int pageSize;
        public List<MerchantMessageChildeModel> list;
    }
}
