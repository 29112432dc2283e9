/*
 * Holds one parcel-tracking result: carrier code, id and name, tracking number, receiving address
 * and time, a status text, and a list of per-event records in the nested
 * LogisticsTraceDetailListDTO. The class is a plain getter/setter holder with no logic of its own.
 * TraceActivity reads the top-level fields into its header rows and passes the event list to
 * TraceListAdapter, which shows one row per event.
 */
package com.raldavik.app.express;

import java.util.List;

public class Trace {

    private String expressCompanyCode;
    private int expressCompanyId;
    private String expressCompanyName;
    private String expressNumber;
    private String expressReceivingAddress;
    /**
     * Kept as a ready-made string. TraceActivity hides the receiving-time row when this is null or
     * empty.
     */
    private String expressReceivingTime;
    /**
     * TraceActivity puts this on screen without an emptiness check, so a null here just leaves the
     * status view blank.
     */
    private String statusDesc;
    /**
     * May be null or empty. TraceActivity only builds a list adapter when it holds at least one
     * entry, and it keeps this list itself, so changes made to it afterwards show up in the
     * adapter.
     */
    private List<LogisticsTraceDetailListDTO> logisticsTraceDetailList;

    public String getExpressCompanyCode() {
        return expressCompanyCode;
    }

    public int getExpressCompanyId() {
        return expressCompanyId;
    }

    public String getExpressCompanyName() {
        return expressCompanyName;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public String getExpressReceivingAddress() {
        return expressReceivingAddress;
    }

    public String getExpressReceivingTime() {
        return expressReceivingTime;
    }

    public List<LogisticsTraceDetailListDTO> getLogisticsTraceDetailList() {
        return logisticsTraceDetailList;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setExpressCompanyCode(String expressCompanyCode) {
        this.expressCompanyCode = expressCompanyCode;
    }

    public void setExpressCompanyId(int expressCompanyId) {
        this.expressCompanyId = expressCompanyId;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public void setExpressReceivingAddress(String expressReceivingAddress) {
        this.expressReceivingAddress = expressReceivingAddress;
    }

    public void setExpressReceivingTime(String expressReceivingTime) {
        this.expressReceivingTime = expressReceivingTime;
    }

    public void setLogisticsTraceDetailList(List<LogisticsTraceDetailListDTO> logisticsTraceDetailList) {
        this.logisticsTraceDetailList = logisticsTraceDetailList;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    /**
     * One tracking event. TraceListAdapter shows only timeStr and desc. The area, status and
     * sub-status fields are carried along but are not read anywhere in this code.
     */
    public static class LogisticsTraceDetailListDTO {

        private String areaCode;
        private String areaName;
        private String desc;
        private String logisticsStatus;
        private String subLogisticsStatus;
        /**
         * A numeric time kept next to the display string timeStr. The two are not derived from
         * each other here, so setting one does not update the other.
         */
        private long time;
        private String timeStr;

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getDesc() {
            return desc;
        }

        public String getLogisticsStatus() {
            return logisticsStatus;
        }

        public String getSubLogisticsStatus() {
            return subLogisticsStatus;
        }

        public long getTime() {
            return time;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setLogisticsStatus(String logisticsStatus) {
            this.logisticsStatus = logisticsStatus;
        }

        public void setSubLogisticsStatus(String subLogisticsStatus) {
            this.subLogisticsStatus = subLogisticsStatus;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }
    }
}
