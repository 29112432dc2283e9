package com.raldavik.app.news.bean;

/**
 * Result of getUnreadTotalNumber: the unread messages of all the user's sessions.
 */
public class UnMessageBean {

    private Integer unreadTotalNumber;

    public Integer getUnreadTotalNumber() {
        return unreadTotalNumber;
    }

    public void setUnreadTotalNumber(Integer unreadTotalNumber) {
        this.unreadTotalNumber = unreadTotalNumber;
    }
}
