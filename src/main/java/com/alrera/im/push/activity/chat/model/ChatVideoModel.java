/*
 * Response wrapper carrying a video address and its thumbnail address in a non-static DataBean.
 */
package com.alrera.im.push.activity.chat.model;

import com.alrera.im.push.base.BaseModel;

public class ChatVideoModel extends BaseModel {
    public DataBean data;

    public class DataBean {
        public String video;
        public String videoThumbnails;
    }
}
