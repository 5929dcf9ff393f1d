/*
 * Reply to checking a verification code; on success, data carries the session id the server
 * issued.
 */
package com.alrera.im.push.bean;

import com.alrera.im.push.base.BaseModel;

/**
 * 验证码校验返回值
 */
public class CheckCodeBean extends BaseModel {

    /**
     * data : {"sessionId":""}
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String sessionId;

        public String getSessionId() {
            return sessionId;
        }
    }
}
