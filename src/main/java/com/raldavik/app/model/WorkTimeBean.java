/*
 * Holds a shop's opening hours as three separate strings: a whole work-time text, a start time and
 * an end time. Nothing ties them together or checks their format.
 */
package com.raldavik.app.model;

/**
 * 店铺营业时间
 */
public class WorkTimeBean {

    private String workTime;
    private String startTime;
    private String endTime;

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
