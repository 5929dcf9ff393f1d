/*
 * Image message payload with sender and group display fields plus full and thumbnail image
 * addresses. DataBean is non-static, so it needs an enclosing instance, as initData provides. data
 * stays null until then.
 */
package com.alrera.im.push.activity.chat.model;

import com.alrera.im.push.base.BaseModel;

public class ChatImageModel extends BaseModel{
    public DataBean data;

    public void initData() {
       data=new DataBean();
    }

    public class DataBean{
        public String avatar;
        public String name;
        public String nickSwitch;
        public String srcImage;
        public String thumbnailsImage;
        public String group_name;
        public String group_avatar;
    }

}
