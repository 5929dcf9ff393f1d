/*
 * Extends BaseModel and adds a data list of host and port pairs, with the host kept as a string
 * and the port as an int.
 */
package com.alrera.im.push.bean;

import com.alrera.im.push.base.BaseModel;

import java.util.List;

public class IPMainModel extends BaseModel {

    /**
     * code : 1
     * data : [{"host":"192.168.0.86","port":9000}]
     * message : ok
     */
    public List<DataBean> data;

    public static class DataBean {
        /**
         * host : 192.168.0.86
         * port : 9000
         */
        public String host;
        public int port;
    }
}
