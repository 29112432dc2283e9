/*
 * Holds one page of activity search results: count, currentPage and totalCount as the response
 * gives them, plus the entries. Each ResultListDTO is a short activity card with a user's
 * avatarPath and petName, a start time, a place, capacity and images.
 */
package com.raldavik.app.model;

import java.util.List;

/**
 * 活动列表（searchActivityByTerms）
 */
public class ActivitiesItemBean {

    /**
     * count and totalCount are plain ints. This class sets no relation between them, or between
     * them and the list size.
     */
    private int count;
    private int currentPage;
    private int totalCount;
    /**
     * Null until set. The getter returns this list itself, not a copy.
     */
    private List<ResultListDTO> resultList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ResultListDTO> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListDTO> resultList) {
        this.resultList = resultList;
    }

    /**
     * Lighter than the entry in ActivitiesInvolvedBean: it has no content, tag, end time,
     * coordinates or status.
     */
    public static class ResultListDTO {
        private String activityId;
        private String title;
        private String address;
        private String avatarPath;
        private String petName;
        private String timeLimitStart;
        /**
         * Both counts are independent. With applyPeopleNum 3 and peopleNum 10, peopleNum -
         * applyPeopleNum gives 7, and nothing here stops that difference from going negative.
         */
        private int applyPeopleNum;
        private int peopleNum;
        /**
         * isFree is an int flag, not a boolean.
         */
        private int isFree;
        /**
         * Uses the same element type as annexList in ActivitiesInvolvedBean.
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public String getPetName() {
            return petName;
        }

        public void setPetName(String petName) {
            this.petName = petName;
        }

        public String getTimeLimitStart() {
            return timeLimitStart;
        }

        public void setTimeLimitStart(String timeLimitStart) {
            this.timeLimitStart = timeLimitStart;
        }

        public int getApplyPeopleNum() {
            return applyPeopleNum;
        }

        public void setApplyPeopleNum(int applyPeopleNum) {
            this.applyPeopleNum = applyPeopleNum;
        }

        public int getPeopleNum() {
            return peopleNum;
        }

        public void setPeopleNum(int peopleNum) {
            this.peopleNum = peopleNum;
        }

        public int getIsFree() {
            return isFree;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public List<UploadImgBean> getAnnexList() {
            return annexList;
        }

        public void setAnnexList(List<UploadImgBean> annexList) {
            this.annexList = annexList;
        }
    }
}
