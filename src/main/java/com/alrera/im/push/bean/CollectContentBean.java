package com.alrera.im.push.bean;

public class CollectContentBean {

    /**
     * msg : 撒大声地
     * pathName : upload/test/1533193017296.gif
     * size : 3,687字节
     * type : gif
     * fromUserName:谁从哪收藏
     * collectName:收藏名(文件名)
     */

    public String msg;
    public String pathName;
    /**
     * size is display text with a thousands separator and a unit, not a number to do arithmetic
     * on.
     */
    public String size;
    public String type;
    public String fromUserName;
    public String collectName;
    public String date;
}
