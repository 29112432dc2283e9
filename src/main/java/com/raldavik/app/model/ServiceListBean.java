/*
 * Holds one page of a service listing as plain fields. The outer bean carries paging counters and
 * a list of ResultListDTO entries, and each entry carries display data for one service plus an
 * optional CoordinateDTO. Entries implement MultiItemEntity, so a multi-type adapter from the
 * com.chad.library adapter library can ask each one for its item type. No method computes or
 * validates anything: every getter returns the stored value or reference, and every setter
 * replaces it.
 */
package com.raldavik.app.model;

import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ServiceListBean {

    /**
     * These are candidate values for ResultListDTO.itemType, but no code here assigns them. An
     * entry therefore keeps 0, which matches neither 1 nor 2, until setItemType is called.
     */
    public static final int TYPE_LINEARLAYOUT = 1;
    public static final int TYPE_GRIDLAYOUT = 2;


    /**
     * The three counters are independent ints, and nothing checks that count or currentPage agrees
     * with totalCount or with the size of resultList.
     */
    private int count;
    private int currentPage;
    private int totalCount;
    /**
     * The list is stored by reference with no copy and stays null until setResultList runs, so
     * callers that iterate it must handle null.
     */
    private List<ResultListDTO> resultList;

    public int getCount() {
        return count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public List<ResultListDTO> getResultList() {
        return resultList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list show up
     * through getResultList.
     */
    public void setResultList(List<ResultListDTO> resultList) {
        this.resultList = resultList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One service row whose fields are filled only through the setters; an unset String or object
     * field reads back as null, and an unset int reads as 0.
     */
    public static class ResultListDTO implements MultiItemEntity {

        /**
         * Score, price, distance and release time are held as strings, so no numeric parsing,
         * rounding or formatting happens in this class.
         */
        private String appraisalScore;
        private String avatarPath;
        private int browseNum;
        private int childTagId;
        private String content;
        /**
         * Null unless setCoordinate has been called, so check it before calling getLat or getLon.
         */
        private CoordinateDTO coordinate;
        private String coverImgPath;
        private String distance;
        private int fatherTagId;
        /**
         * Returned through the MultiItemEntity override below; stays 0 when no value is set.
         */
        private int itemType;
        private String location;
        private String petName;
        private String price;
        private String priceSplicing;
        private String releaseTime;
        private String serviceId;
        private String shopId;
        private int stickyTop;
        private String tagName;
        private String title;
        private String userId;

        public String getAppraisalScore() {
            return appraisalScore;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public int getBrowseNum() {
            return browseNum;
        }

        public int getChildTagId() {
            return childTagId;
        }

        public String getContent() {
            return content;
        }

        public CoordinateDTO getCoordinate() {
            return coordinate;
        }

        public String getCoverImgPath() {
            return coverImgPath;
        }

        public String getDistance() {
            return distance;
        }

        public int getFatherTagId() {
            return fatherTagId;
        }

        /**
         * Required by MultiItemEntity, this returns the stored field directly, so whatever int
         * setItemType last received decides the type the adapter sees.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public String getLocation() {
            return location;
        }

        public String getPetName() {
            return petName;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceSplicing() {
            return priceSplicing;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getShopId() {
            return shopId;
        }

        public int getStickyTop() {
            return stickyTop;
        }

        public String getTagName() {
            return tagName;
        }

        public String getTitle() {
            return title;
        }

        public String getUserId() {
            return userId;
        }

        public void setAppraisalScore(String appraisalScore) {
            this.appraisalScore = appraisalScore;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public void setBrowseNum(int browseNum) {
            this.browseNum = browseNum;
        }

        public void setChildTagId(int childTagId) {
            this.childTagId = childTagId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCoordinate(CoordinateDTO coordinate) {
            this.coordinate = coordinate;
        }

        public void setCoverImgPath(String coverImgPath) {
            this.coverImgPath = coverImgPath;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setFatherTagId(int fatherTagId) {
            this.fatherTagId = fatherTagId;
        }

        /**
         * Accepts any int, not only the two TYPE_ constants of the outer class.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setPetName(String petName) {
            this.petName = petName;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPriceSplicing(String priceSplicing) {
            this.priceSplicing = priceSplicing;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setStickyTop(int stickyTop) {
            this.stickyTop = stickyTop;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * A plain latitude and longitude pair; both default to 0.0 when unset, so an unset
         * coordinate object reads as the point 0,0.
         */
        public static class CoordinateDTO {

            private double lat;
            private double lon;

            public double getLat() {
                return lat;
            }

            public double getLon() {
                return lon;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public void setLon(double lon) {
                this.lon = lon;
            }
        }
    }
}
