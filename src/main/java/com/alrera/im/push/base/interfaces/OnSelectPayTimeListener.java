package com.alrera.im.push.base.interfaces;

public interface OnSelectPayTimeListener {
    /**
     * 选择时间
     *
     * @param startTime
     * @param endTime
     */
    void selectTime(String startTime, String endTime);
}
