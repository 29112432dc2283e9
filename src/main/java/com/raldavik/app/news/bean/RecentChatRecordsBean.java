/*
 * Holds one page of records: totalNum, a boxed count that stays null unless set, and
 * pageBreakList, the page's messages as ReceptionMQ envelopes.
 */
package com.raldavik.app.news.bean;

import java.util.List;

/**
 * Result of getRecentChatRecords: one page of a session's messages.
 */
public class RecentChatRecordsBean {

    private Integer totalNum;
    private List<ReceptionMQ> pageBreakList;

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public List<ReceptionMQ> getPageBreakList() {
        return pageBreakList;
    }

    public void setPageBreakList(List<ReceptionMQ> pageBreakList) {
        this.pageBreakList = pageBreakList;
    }
}
