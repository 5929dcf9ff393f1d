/*
 * Wraps one result string, set by the constructor and read through a public field.
 */
package com.alrera.im.push.bean;

public class ScanResultModel {
    public String result;

    public ScanResultModel(String result) {
        this.result = result;
    }
}
