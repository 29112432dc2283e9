/*
 * Holds one page of collected items as plain mutable data. An outer object carries the paging
 * numbers and a list of entries, and each entry holds community, location and author fields plus a
 * list of UploadImgBean attachments. Every getter returns its field as last set and every setter
 * stores its argument as given, with no validation or conversion. Several location fields are
 * typed Object, so their runtime type is whatever was assigned.
 */
package com.raldavik.app.model;

import java.util.List;

public class MyCollectBean {

    /**
     * currentPage, pageCount and totalCount are stored separately and never checked against each
     * other or the list, so a currentPage above pageCount is kept as is.
     */
    private int currentPage;
    private int pageCount;
    private int totalCount;
    private List<PageBreakListBean> pageBreakList;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<PageBreakListBean> getPageBreakList() {
        return pageBreakList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageBreakList(List<PageBreakListBean> pageBreakList) {
        this.pageBreakList = pageBreakList;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One collected item; bsId and bsTypeId are only stored here, and nothing checks that they
     * agree.
     */
    public static class PageBreakListBean {

        private String annexType;
        private String avatarPath;
        private String bsId;
        private int bsTypeId;
        /**
         * Typed Object, unlike the String coordinates in MyMovingBean, so a reader must check the
         * runtime type before treating the value as a number or text.
         */
        private Object communityLatitude;
        private String communityLocation;
        private Object communityLongitude;
        private String communityName;
        private String content;
        private Object latitude;
        /**
         * location is an Object while communityLocation is a String; the two are unrelated fields
         * and neither fills the other.
         */
        private Object location;
        private Object longitude;
        private String petName;
        private String priceSplicing;
        private String title;
        private String userId;
        /**
         * The same element type as MyMovingBean's annexList, so code that renders attachments can
         * accept both lists.
         */
        private List<UploadImgBean> annexList;

        public List<UploadImgBean> getAnnexList() {
            return annexList;
        }

        public String getAnnexType() {
            return annexType;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public String getBsId() {
            return bsId;
        }

        public int getBsTypeId() {
            return bsTypeId;
        }

        public Object getCommunityLatitude() {
            return communityLatitude;
        }

        public String getCommunityLocation() {
            return communityLocation;
        }

        public Object getCommunityLongitude() {
            return communityLongitude;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getContent() {
            return content;
        }

        public Object getLatitude() {
            return latitude;
        }

        public Object getLocation() {
            return location;
        }

        public Object getLongitude() {
            return longitude;
        }

        public String getPetName() {
            return petName;
        }

        public String getPriceSplicing() {
            return priceSplicing;
        }

        public String getTitle() {
            return title;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Stores the reference, not a copy, so the caller and this entry share the list.
         */
        public void setAnnexList(List<UploadImgBean> annexList) {
            this.annexList = annexList;
        }

        public void setAnnexType(String annexType) {
            this.annexType = annexType;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public void setBsId(String bsId) {
            this.bsId = bsId;
        }

        public void setBsTypeId(int bsTypeId) {
            this.bsTypeId = bsTypeId;
        }

        /**
         * Accepts any object, including null, with no type check.
         */
        public void setCommunityLatitude(Object communityLatitude) {
            this.communityLatitude = communityLatitude;
        }

        public void setCommunityLocation(String communityLocation) {
            this.communityLocation = communityLocation;
        }

        public void setCommunityLongitude(Object communityLongitude) {
            this.communityLongitude = communityLongitude;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLatitude(Object latitude) {
            this.latitude = latitude;
        }

        public void setLocation(Object location) {
            this.location = location;
        }

        public void setLongitude(Object longitude) {
            this.longitude = longitude;
        }

        public void setPetName(String petName) {
            this.petName = petName;
        }

        public void setPriceSplicing(String priceSplicing) {
            this.priceSplicing = priceSplicing;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
