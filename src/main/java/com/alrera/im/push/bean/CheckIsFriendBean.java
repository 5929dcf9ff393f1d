/*
 * Extends BaseModel and adds a data object with isFriend and isBlack. Both are kept as strings,
 * although the sample above sends them as numbers.
 */
package com.alrera.im.push.bean;

import com.alrera.im.push.base.BaseModel;

public class CheckIsFriendBean extends BaseModel {

    /**
     * code : 1
     * data : {"isFriend":1,"isBlack":1}
     * message : ok
     */
    public DataBean data;
    public static class DataBean {
        /**
         * isFriend : 1
         * isBlack : 1
         */

        public String isFriend;
        public String isBlack;
    }
}
