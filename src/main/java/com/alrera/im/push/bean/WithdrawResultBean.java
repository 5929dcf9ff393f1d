/*
 * Extends BaseModel and adds a data record holding amounts, sender and receiver ids, type, status
 * and two timestamps.
 */
package com.alrera.im.push.bean;

import com.alrera.im.push.base.BaseModel;

/**
 * 转账被拒绝
 */
public class WithdrawResultBean extends BaseModel {

    /**
     * code : 1
     * data : {"thisAmount":1000,"remark":"","fromUserId":"15120939922552446977","id":1,"tokenId":1,"amount":100000,"gmtCreate":"2018-03-17 14:44:38","gmtModified":"2018-03-17 14:44:38","amountStr":"1000","type":2,"serviceAmount":0,"status":2,"toUserId":"15120929252083707905"}
     * message : ok
     */
    public DataBean data;
    /**
     * Amounts use mixed types: thisAmount and amount are float, serviceAmount is double, and
     * amountStr keeps a text form. A float carries about seven significant digits, so 100000.01 is
     * stored as 100000.0078.
     */
    public static class DataBean {
        /**
         * thisAmount : 1000.0
         * remark :
         * fromUserId : 15120939922552446977
         * id : 1
         * tokenId : 1
         * amount : 100000.0
         * gmtCreate : 2018-03-17 14:44:38
         * gmtModified : 2018-03-17 14:44:38
         * amountStr : 1000
         * type : 2
         * serviceAmount : 20
         * status : 2
         * toUserId : 15120929252083707905
         */

        public float thisAmount;
        public String remark;
        public String fromUserId;
        public int id;
        public int tokenId;
        public float amount;
        /**
         * Both timestamps stay strings in the sample's date-time form, and nothing here parses
         * them.
         */
        public String gmtCreate;
        public String gmtModified;
        public String amountStr;
        public int type;
        public double serviceAmount;
        public int status;
        public String toUserId;
    }
}
