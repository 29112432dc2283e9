/*
 * Holds a total count and a list of entries. Each entry carries text, location, sale, tag, status
 * and owner identifiers, plus two nested lists of attachments and specifications. Every member is
 * a plain field with a matching getter and setter, and no method validates, converts or derives
 * anything, so each value reads back exactly as it was set. Both the outer class and its nested
 * entry class implement Serializable, so Java serialization of a bean also writes its lists and
 * their elements.
 */
package com.raldavik.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A new instance has totalCount 0 and a null pageBreakList until the setters are called, so
 * callers must handle null before iterating.
 */
public class AllServicesBean implements Serializable {

    /**
     * Stored independently of the list: nothing keeps it equal to the list's size, so a value of
     * 25 with a list of 10 entries is accepted as is.
     */
    private int totalCount;
    private List<PageBreakListBean> pageBreakList;

    /**
     * Returns the same list object the setter received, not a copy, so adding to or removing from
     * it changes what this bean holds.
     */
    public List<PageBreakListBean> getPageBreakList() {
        return pageBreakList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setPageBreakList(List<PageBreakListBean> pageBreakList) {
        this.pageBreakList = pageBreakList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Because the class is static, entries can be created without an outer AllServicesBean
     * instance. Every String and List field starts null and every int field starts 0 until set.
     */
    public static class PageBreakListBean implements Serializable {

        /**
         * amount, isBook, status, stickyTop and tagId are ints, so a value that was never set
         * reads as 0 and cannot be told apart from an explicit 0.
         */
        private int amount;
        private String content;
        private String createTime;
        private int isBook;
        /**
         * Coordinates are kept as Strings, and nothing here parses or range-checks them, so
         * callers converting them to numbers must handle null or non-numeric text.
         */
        private String latitude;
        private String location;
        private String longitude;
        private String marketId;
        /**
         * createTime, modifiedTime, releaseTime and saleTime are plain Strings with no format
         * enforced by this class.
         */
        private String modifiedTime;
        private String releaseTime;
        private String salePlace;
        private String saleTime;
        private String serviceId;
        private String shopId;
        private int status;
        private int stickyTop;
        /**
         * tagId and tagName are set separately, so changing one does not update the other.
         */
        private int tagId;
        private String tagName;
        private String title;
        private String unit;
        private String unitId;
        private String userId;
        /**
         * Under Java serialization the objects placed in these two lists must themselves be
         * serializable at runtime, or writing this entry throws NotSerializableException.
         */
        private List<UploadImgBean> annexList;
        private List<SpecificationsBean> specifications;

        public int getAmount() {
            return amount;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIsBook() {
            return isBook;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLocation() {
            return location;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getMarketId() {
            return marketId;
        }

        public String getModifiedTime() {
            return modifiedTime;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getSalePlace() {
            return salePlace;
        }

        public String getSaleTime() {
            return saleTime;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getShopId() {
            return shopId;
        }

        public int getStatus() {
            return status;
        }

        public int getStickyTop() {
            return stickyTop;
        }

        public int getTagId() {
            return tagId;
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

        public String getUnitId() {
            return unitId;
        }

        public String getUserId() {
            return userId;
        }

        public List<UploadImgBean> getAnnexList() {
            return annexList;
        }

        public List<SpecificationsBean> getSpecifications() {
            return specifications;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIsBook(int isBook) {
            this.isBook = isBook;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setMarketId(String marketId) {
            this.marketId = marketId;
        }

        public void setModifiedTime(String modifiedTime) {
            this.modifiedTime = modifiedTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setSalePlace(String salePlace) {
            this.salePlace = salePlace;
        }

        public void setSaleTime(String saleTime) {
            this.saleTime = saleTime;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStickyTop(int stickyTop) {
            this.stickyTop = stickyTop;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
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

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here too.
         */
        public void setAnnexList(List<UploadImgBean> annexList) {
            this.annexList = annexList;
        }

        public void setSpecifications(List<SpecificationsBean> specifications) {
            this.specifications = specifications;
        }

    }
}
