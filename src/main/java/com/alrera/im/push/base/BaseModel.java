package com.alrera.im.push.base;

/**
 * Common part of every server reply: errorNo "0" means success, errorInfo says what went wrong.
 */
public class BaseModel {
    public String errorNo;
    public String errorInfo;

    public String getErrorNo() {
        return errorNo;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
