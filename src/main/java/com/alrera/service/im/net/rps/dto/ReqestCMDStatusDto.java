package com.alrera.service.im.net.rps.dto;

/**
 * 命令执行结果 (model name "ReqestCMDStatus"); data holds the reply's result text as it came.
 */
public class ReqestCMDStatusDto {

    private String errorNo;
    private String errorInfo;
    private Object data;

    public String getErrorNo() {
        return errorNo;
    }

    public void setErrorNo(String errorNo) {
        this.errorNo = errorNo;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
