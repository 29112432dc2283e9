/*
 * Holds one page of search results. The outer object carries paging numbers and a list of result
 * rows. Each row is a ResultListDTO, and a row's position is a nested CoordinateDTO. Every type is
 * a plain holder with one getter and setter per field and no logic, so values come back exactly as
 * they were set. Ints read 0 and references read null until a setter runs. Nothing ties count or
 * totalCount to the size of resultList, so keeping them consistent is up to whoever fills the
 * object.
 */
package com.raldavik.app.model;

import java.util.List;

public class CommentSearchBean {

    /**
     * Stored separately from resultList; reading it never looks at the list, so it can differ from
     * resultList.size().
     */
    private int count;
    private int currentPage;
    /**
     * Null until setResultList is called. The getter hands back the stored list itself, not a
     * copy, so a caller that adds or removes rows changes what this bean holds.
     */
    private List<ResultListDTO> resultList;
    private int totalCount;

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

    public void setResultList(List<ResultListDTO> resultList) {
        this.resultList = resultList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }


    /**
     * Static nested, so rows can be built without an outer CommentSearchBean instance. One
     * instance describes one result entry: ids, tag ids, display text, price fields and location.
     */
    public static class ResultListDTO {

        /**
         * Score, price, distance and release time are kept as strings, so no number or date
         * parsing happens here. Callers that compute with them must convert the text and handle
         * values that do not parse.
         */
        private String appraisalScore;
        private String avatarPath;
        private int browseNum;
        private String bsId;
        private int bsTypeId;
        /**
         * Child and father tag ids are two independent ints; nothing here checks that the child
         * belongs to the father.
         */
        private int childTagId;
        private String content;
        /**
         * Null unless setCoordinate is called, so readers should check it before calling getLat or
         * getLon.
         */
        private CoordinateDTO coordinate;
        private String coverImgPath;
        private String distance;
        private int fatherTagId;
        /**
         * isBook and stickyTop are ints rather than booleans, so any int is accepted and the class
         * gives no meaning to a particular value.
         */
        private int isBook;
        private String location;
        private String marketId;
        private String petName;
        private String price;
        private String priceSplicing;
        private String releaseTime;
        private String serviceId;
        private String shopId;
        private int stickyTop;
        private String tagName;
        private String title;
        private String unit;
        private int unitId;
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

        public String getBsId() {
            return bsId;
        }

        public int getBsTypeId() {
            return bsTypeId;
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

        public int getIsBook() {
            return isBook;
        }

        public String getLocation() {
            return location;
        }

        public String getMarketId() {
            return marketId;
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

        public String getUnit() {
            return unit;
        }

        public int getUnitId() {
            return unitId;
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

        public void setBsId(String bsId) {
            this.bsId = bsId;
        }

        public void setBsTypeId(int bsTypeId) {
            this.bsTypeId = bsTypeId;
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

        public void setIsBook(int isBook) {
            this.isBook = isBook;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setMarketId(String marketId) {
            this.marketId = marketId;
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

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setUnitId(int unitId) {
            this.unitId = unitId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * A separate type from FindItemBean's CoordinateDTO despite the identical shape. A value
         * of one cannot be assigned where the other is expected without copying lat and lon.
         */
        public static class CoordinateDTO {

            /**
             * Unset fields read as 0.0, which cannot be told apart from a real coordinate of zero.
             */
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
