/*
 * Holds a reservation timetable. Each ScheduleDTO pairs a date string with its weekday name, and
 * each TimeInfoListDTO pairs a slot text with an int operFlag.
 */
package com.raldavik.app.model;

import java.util.List;

/**
 * 预约时间表：getReserveSchedule 的结果。不带日期时读 schedule（可预约的日期），带日期时读
 * timeInfoList（该日期的时段）。
 */
public class SelectTimeBean {

    /**
     * Both lists are null until set, so a reader should check the one it expects.
     */
    private List<ScheduleDTO> schedule;
    private List<TimeInfoListDTO> timeInfoList;

    public List<ScheduleDTO> getSchedule() {
        return schedule;
    }

    public void setSchedule(List<ScheduleDTO> schedule) {
        this.schedule = schedule;
    }

    public List<TimeInfoListDTO> getTimeInfoList() {
        return timeInfoList;
    }

    public void setTimeInfoList(List<TimeInfoListDTO> timeInfoList) {
        this.timeInfoList = timeInfoList;
    }

    /**
     * 一天：日期和星期
     */
    public static class ScheduleDTO {
        /**
         * reserveDate and weekName are both raw strings from the response.
         */
        private String reserveDate;
        private String weekName;

        public String getReserveDate() {
            return reserveDate;
        }

        public void setReserveDate(String reserveDate) {
            this.reserveDate = reserveDate;
        }

        public String getWeekName() {
            return weekName;
        }

        public void setWeekName(String weekName) {
            this.weekName = weekName;
        }
    }

    /**
     * 一个时段；operFlag 为 0 时不可预约
     */
    public static class TimeInfoListDTO {
        private String timeInfo;
        /**
         * operFlag is an int, and only 0 has a meaning here. Test operFlag == 0 for a blocked slot
         * rather than operFlag == 1 for an open one.
         */
        private int operFlag;

        public String getTimeInfo() {
            return timeInfo;
        }

        public void setTimeInfo(String timeInfo) {
            this.timeInfo = timeInfo;
        }

        public int getOperFlag() {
            return operFlag;
        }

        public void setOperFlag(int operFlag) {
            this.operFlag = operFlag;
        }
    }
}
