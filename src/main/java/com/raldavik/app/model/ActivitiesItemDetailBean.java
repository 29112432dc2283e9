/*
 * Holds the detail of one activity as mutable fields with plain getters and setters. The outer
 * bean pairs one ResultMapDTO record with three paging counters and two untyped lists. The record
 * in turn nests a CoordinateDTO and a list of UploadImgBean entries. No method computes, checks or
 * copies anything, and each setter stores the exact value or reference it receives. Lists and
 * nested objects therefore stay shared with whoever passed them in, and changes on either side
 * show through the other.
 */
package com.raldavik.app.model;

import java.util.List;

public class ActivitiesItemDetailBean {

    /**
     * Stays null until setResultMap is called, and getResultMap returns it unchanged, so callers
     * reading nested fields such as the title or coordinate must check it first.
     */
    private ResultMapDTO resultMap;
    /**
     * The three int counters default to 0 when never set, so a real 0 cannot be told from a
     * missing value. No code relates totalCount, count and currentPage to each other or to the
     * size of either list.
     */
    private int totalCount;
    private int count;
    private int currentPage;
    /**
     * Typed as Object, as is resultList, so any value may be stored and both start as null. A
     * reader must test the runtime type before casting, or a wrong guess fails with
     * ClassCastException at the cast, not here.
     */
    private Object commentList;
    private Object resultList;

    public ResultMapDTO getResultMap() {
        return resultMap;
    }

    public void setResultMap(ResultMapDTO resultMap) {
        this.resultMap = resultMap;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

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

    public Object getCommentList() {
        return commentList;
    }

    public void setCommentList(Object commentList) {
        this.commentList = commentList;
    }

    public Object getResultList() {
        return resultList;
    }

    public void setResultList(Object resultList) {
        this.resultList = resultList;
    }

    /**
     * Static nested record with the activity's own fields, so it can be created and filled without
     * an outer instance.
     */
    public static class ResultMapDTO {

        /**
         * tagId, status, isFree, peopleNum and applyPeopleNum are ints that read 0 when unset.
         * Every other scalar field is a String that reads null when unset, so the two kinds need
         * different checks.
         */
        private int tagId;
        private String tagName;
        private int status;
        private String userId;
        private String petName;
        private String title;
        private String content;
        private String location;
        private String address;
        private String tel;
        /**
         * Latitude and longitude are kept here as Strings and again as doubles inside coordinate.
         * No method converts between them or keeps them equal, so setting one form leaves the
         * other as it was.
         */
        private String latitude;
        private String longitude;
        private String releaseTime;
        private String modifiedTime;
        private String timeLimitStart;
        private String timeLimitEnd;
        private int isFree;
        private int peopleNum;
        private CoordinateDTO coordinate;
        private String activityId;
        private String userCommunity;
        /**
         * Stored apart from peopleNum and applyPeopleNum. Nothing derives this text from those two
         * counts, so updating a count does not update what this field holds.
         */
        private String peopleNumDisplay;
        private int applyPeopleNum;
        private String userMq;
        private String avatarPath;
        /**
         * Kept as the very list passed to setAnnexList, so later adds or removals on the caller's
         * list show through getAnnexList. A null list stays null, and an empty one stays empty.
         */
        private List<UploadImgBean> annexList;

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getPetName() {
            return petName;
        }

        public void setPetName(String petName) {
            this.petName = petName;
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

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public String getModifiedTime() {
            return modifiedTime;
        }

        public void setModifiedTime(String modifiedTime) {
            this.modifiedTime = modifiedTime;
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

        public int getIsFree() {
            return isFree;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public int getPeopleNum() {
            return peopleNum;
        }

        public void setPeopleNum(int peopleNum) {
            this.peopleNum = peopleNum;
        }

        public CoordinateDTO getCoordinate() {
            return coordinate;
        }

        /**
         * Stores the CoordinateDTO reference itself. Calling setLat or setLon on the object
         * returned by getCoordinate changes this record's coordinate directly, without another
         * setCoordinate call.
         */
        public void setCoordinate(CoordinateDTO coordinate) {
            this.coordinate = coordinate;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getUserCommunity() {
            return userCommunity;
        }

        public void setUserCommunity(String userCommunity) {
            this.userCommunity = userCommunity;
        }

        public String getPeopleNumDisplay() {
            return peopleNumDisplay;
        }

        public void setPeopleNumDisplay(String peopleNumDisplay) {
            this.peopleNumDisplay = peopleNumDisplay;
        }

        public int getApplyPeopleNum() {
            return applyPeopleNum;
        }

        public void setApplyPeopleNum(int applyPeopleNum) {
            this.applyPeopleNum = applyPeopleNum;
        }

        public String getUserMq() {
            return userMq;
        }

        public void setUserMq(String userMq) {
            this.userMq = userMq;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public List<UploadImgBean> getAnnexList() {
            return annexList;
        }

        public void setAnnexList(List<UploadImgBean> annexList) {
            this.annexList = annexList;
        }

        /**
         * Both doubles default to 0.0, so a coordinate built but never filled reads as 0.0, 0.0
         * rather than as absent. Only a null coordinate field marks a record with no position.
         */
        public static class CoordinateDTO {

            private double lat;
            private double lon;

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLon() {
                return lon;
            }

            public void setLon(double lon) {
                this.lon = lon;
            }
        }
    }
}
