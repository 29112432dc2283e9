/*
 * Holds one page of the user's activities: paging counters and that page's entries. The counters
 * and the list are set independently, and nothing here checks that currentPage stays within
 * pageCount or that the list size matches totalCount. Each PageBreakListDTO is one activity with
 * its text, tag, time window, place, capacity, state and attached images.
 */
package com.raldavik.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的活动列表（getMyActivityList：参与的 / 发起的）
 */
public class ActivitiesInvolvedBean {

    /**
     * Number of the page these entries belong to, as the response gives it.
     */
    private int currentPage;
    /**
     * Total number of pages. Together with currentPage, it shows whether another page exists, for
     * example page 2 of 3.
     */
    private int pageCount;
    /**
     * Count of activities across all pages, not the size of pageBreakList.
     */
    private int totalCount;
    /**
     * Holds only this page's entries. It stays null until it is set.
     */
    private List<PageBreakListDTO> pageBreakList;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns the field's own list, not a copy, so changes made by callers appear in this bean.
     */
    public List<PageBreakListDTO> getPageBreakList() {
        return pageBreakList;
    }

    public void setPageBreakList(List<PageBreakListDTO> pageBreakList) {
        this.pageBreakList = pageBreakList;
    }

    /**
     * 一条活动；编辑活动时整条经 Intent 传给 ActivitiesPostActivity，故可序列化
     */
    public static class PageBreakListDTO implements Serializable {
        /**
         * The activity key is kept as a string, not a number.
         */
        private String activityId;
        private String title;
        private String content;
        /**
         * tagId and tagName are set separately, so nothing keeps the name matched to the id.
         */
        private String tagId;
        private String tagName;
        /**
         * The start and end stay as raw strings. Any parsing or formatting is left to whoever
         * reads them.
         */
        private String timeLimitStart;
        private String timeLimitEnd;
        private String address;
        /**
         * address and location are two separate strings. The coordinates below are strings too and
         * must be parsed before use as numbers.
         */
        private String location;
        private String longitude;
        private String latitude;
        /**
         * peopleNum and applyPeopleNum are independent ints. Nothing here keeps applyPeopleNum at
         * or below peopleNum.
         */
        private int peopleNum;
        private int applyPeopleNum;
        /**
         * isFree is an int flag rather than a boolean, and its values are not defined here.
         */
        private int isFree;
        /**
         * Activity state as an int code, with no values fixed in this class.
         */
        private int status;
        private String remark;
        private String registTime;
        private String name;
        /**
         * This class is Serializable, so each object stored in it must be serializable too. If the
         * list or its UploadImgBean items are not, writing the entry into an Intent throws
         * NotSerializableException.
         */
        private List<UploadImgBean> annexList;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getTimeLimitStart() {
            return timeLimitStart;
        }

        public void setTimeLimitStart(String timeLimitStart) {
            this.timeLimitStart = timeLimitStart;
        }

        public String getTimeLimitEnd() {
            return timeLimitEnd;
        }

        public void setTimeLimitEnd(String timeLimitEnd) {
            this.timeLimitEnd = timeLimitEnd;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public int getPeopleNum() {
            return peopleNum;
        }

        public void setPeopleNum(int peopleNum) {
            this.peopleNum = peopleNum;
        }

        public int getApplyPeopleNum() {
            return applyPeopleNum;
        }

        public void setApplyPeopleNum(int applyPeopleNum) {
            this.applyPeopleNum = applyPeopleNum;
        }

        public int getIsFree() {
            return isFree;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRegistTime() {
            return registTime;
        }

        public void setRegistTime(String registTime) {
            this.registTime = registTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<UploadImgBean> getAnnexList() {
            return annexList;
        }

        public void setAnnexList(List<UploadImgBean> annexList) {
            this.annexList = annexList;
        }
    }
}
