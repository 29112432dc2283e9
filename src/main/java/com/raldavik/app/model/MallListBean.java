/*
 * Holds one page of listing results as plain mutable data: an outer object with counters, a flag
 * and a result list, and a nested item type carrying each entry's text, tags, flags, price
 * strings, a coordinate object and a specifications list. Nothing here computes, validates or
 * converts. Each getter returns exactly what its matching setter last stored, or the Java default
 * (0, 0.0 or null) if that setter never ran. Each item implements the RecyclerView adapter
 * library's MultiItemEntity, so a multi-type adapter can read its item type to pick a row layout.
 * Lists and nested objects are kept by reference, so edits made through a returned list change the
 * bean itself.
 */
package com.raldavik.app.model;

import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Outer page object. count, currentPage and totalCount are independent ints with no code tying
 * them to resultList. For example, after setting a three-element list, count still reads whatever
 * setCount stored, which is 0 by default.
 */
public class MallListBean {

    private int count;
    private int currentPage;
    /**
     * Kept apart from the field of the same name on each item, and no code copies one into the
     * other. Setting this page value to 1 leaves every item's own value at 0 until it is set
     * there.
     */
    private int marketPaymentAbilityFlag;
    private int totalCount;
    private List<ResultListDTO> resultList;

    public int getCount() {
        return count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getMarketPaymentAbilityFlag() {
        return marketPaymentAbilityFlag;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null before setResultList runs.
     * Adding to or removing from it changes what later calls see.
     */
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

    public void setMarketPaymentAbilityFlag(int marketPaymentAbilityFlag) {
        this.marketPaymentAbilityFlag = marketPaymentAbilityFlag;
    }

    /**
     * Stores the caller's list reference as given. Null and empty lists are both accepted and kept
     * unchanged.
     */
    public void setResultList(List<ResultListDTO> resultList) {
        this.resultList = resultList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One entry of the result list. Every field changes only through its setter, so a freshly
     * built item reads 0 for ints and null for strings, the coordinate and the specifications
     * list.
     */
    public static class ResultListDTO implements MultiItemEntity {

        private String appraisalScore;
        private String avatarPath;
        private int browseNum;
        private String bsId;
        private int bsTypeId;
        private int childTagId;
        private String content;
        /**
         * A nested object rather than two numbers. Nothing here creates it, so anyone reading lat
         * or lon through it must first check it for null.
         */
        private CoordinateDTO coordinate;
        private String coverImgPath;
        private String distance;
        private int fatherTagId;
        private int isBook;
        /**
         * Backs getItemType below, the one method here marked as an override of MultiItemEntity.
         */
        private int itemType;
        private String location;
        private String marketId;
        private int marketPaymentAbilityFlag;
        private String petName;
        /**
         * Price is held as text, as is priceSplicing. No numeric parsing or formatting happens in
         * this class, so any arithmetic must parse the string first.
         */
        private String price;
        private String priceSplicing;
        private String releaseTime;
        private int secondhandCommodityFlag;
        private int serviceReservationFlag;
        private String shopId;
        private int stickyTop;
        private String tagName;
        private String title;
        private String userId;
        private List<SpecificationsBean> specifications;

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

        /**
         * Returns whatever setItemType stored, or 0 by default. Every item whose type was never
         * set therefore reports the same view type to the adapter.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public String getLocation() {
            return location;
        }

        public String getMarketId() {
            return marketId;
        }

        public int getMarketPaymentAbilityFlag() {
            return marketPaymentAbilityFlag;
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

        public int getSecondhandCommodityFlag() {
            return secondhandCommodityFlag;
        }

        public int getServiceReservationFlag() {
            return serviceReservationFlag;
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

        public List<SpecificationsBean> getSpecifications() {
            return specifications;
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

        /**
         * This is the only way the item type changes. There is no range check, so negative or
         * unrecognized values are stored as they are.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setMarketId(String marketId) {
            this.marketId = marketId;
        }

        public void setMarketPaymentAbilityFlag(int marketPaymentAbilityFlag) {
            this.marketPaymentAbilityFlag = marketPaymentAbilityFlag;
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

        public void setSecondhandCommodityFlag(int secondhandCommodityFlag) {
            this.secondhandCommodityFlag = secondhandCommodityFlag;
        }

        public void setServiceReservationFlag(int serviceReservationFlag) {
            this.serviceReservationFlag = serviceReservationFlag;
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
         * Keeps the given list reference, and getSpecifications hands back that same list.
         */
        public void setSpecifications(List<SpecificationsBean> specifications) {
            this.specifications = specifications;
        }

        /**
         * A plain coordinate pair stored as doubles, unlike the item's distance and location,
         * which are strings. Members that were never set read 0.0.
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
