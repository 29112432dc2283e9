/*
 * Holds one page of coupon records as mutable data: paging counters plus a list of coupon entries,
 * each with ids, amounts, time strings, shop details and status values. Every getter returns what
 * its setter last stored, with 0 or null as the default, and no method computes or checks
 * anything. Most values arrive as strings even where they look numeric. Three entry fields are
 * typed as Object, so callers decide how to interpret them.
 */
package com.raldavik.app.model;

import java.util.List;

/**
 * currentPage, pageCount and totalCount are stored independently. Nothing checks that currentPage
 * stays within pageCount, so a pair such as 5 and 3 is accepted as it is.
 */
public class MerchantCouponsBean {

    private int currentPage;
    private int pageCount;
    private int totalCount;
    private List<PageBreakListBean> pageBreakList;

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Returns the stored list reference, or null before setPageBreakList runs. Callers iterating
     * it must handle both the null case and the empty case.
     */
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

    /**
     * Keeps the caller's list rather than a copy, so later changes to that list show through
     * getPageBreakList.
     */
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
     * One coupon entry. Its two int fields, couponType and status, default to 0, and an unset
     * value cannot be told apart from an explicit 0.
     */
    public static class PageBreakListBean {

        /**
         * Amount, count, discount and number fields are all kept as strings. Any arithmetic needs
         * parsing by the caller, and parsing fails on text that is not a number.
         */
        private String amountMin;
        private String couponMainId;
        private String couponReceiveId;
        private int couponType;
        private String deductionCount;
        private String discount;
        private String distance;
        /**
         * Set separately from distance. No code derives this display text from the raw distance,
         * so the two can disagree.
         */
        private String distanceDisplay;
        private String grantNumber;
        private String invalidTime;
        /**
         * Typed as Object, as are isUsable and orderId. The getter returns whatever object was
         * set, or null, so callers must test the runtime type before casting.
         */
        private Object isReceived;
        private Object isUsable;
        private Object orderId;
        /**
         * There are two pairs of time fields: receiveValidTime with receiveInvalidTime, and
         * validTime with invalidTime. All four are unparsed strings, and nothing checks that a
         * start comes before its end.
         */
        private String receiveInvalidTime;
        private String receiveValidTime;
        private String receivedNumber;
        private String remark;
        private String shopId;
        private String shopName;
        /**
         * A plain int with no range check, so any value given to setStatus is stored unchanged.
         */
        private int status;
        private String toBeUsedNumber;
        private String validTime;

        public String getAmountMin() {
            return amountMin;
        }

        public String getCouponMainId() {
            return couponMainId;
        }

        public String getCouponReceiveId() {
            return couponReceiveId;
        }

        public int getCouponType() {
            return couponType;
        }

        public String getDeductionCount() {
            return deductionCount;
        }

        public String getDiscount() {
            return discount;
        }

        public String getDistance() {
            return distance;
        }

        public String getDistanceDisplay() {
            return distanceDisplay;
        }

        public String getGrantNumber() {
            return grantNumber;
        }

        public String getInvalidTime() {
            return invalidTime;
        }

        public Object getIsReceived() {
            return isReceived;
        }

        public Object getIsUsable() {
            return isUsable;
        }

        public Object getOrderId() {
            return orderId;
        }

        public String getReceiveInvalidTime() {
            return receiveInvalidTime;
        }

        public String getReceiveValidTime() {
            return receiveValidTime;
        }

        public String getReceivedNumber() {
            return receivedNumber;
        }

        public String getRemark() {
            return remark;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public int getStatus() {
            return status;
        }

        public String getToBeUsedNumber() {
            return toBeUsedNumber;
        }

        public String getValidTime() {
            return validTime;
        }

        public void setAmountMin(String amountMin) {
            this.amountMin = amountMin;
        }

        public void setCouponMainId(String couponMainId) {
            this.couponMainId = couponMainId;
        }

        public void setCouponReceiveId(String couponReceiveId) {
            this.couponReceiveId = couponReceiveId;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public void setDeductionCount(String deductionCount) {
            this.deductionCount = deductionCount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setDistanceDisplay(String distanceDisplay) {
            this.distanceDisplay = distanceDisplay;
        }

        public void setGrantNumber(String grantNumber) {
            this.grantNumber = grantNumber;
        }

        public void setInvalidTime(String invalidTime) {
            this.invalidTime = invalidTime;
        }

        public void setIsReceived(Object isReceived) {
            this.isReceived = isReceived;
        }

        public void setIsUsable(Object isUsable) {
            this.isUsable = isUsable;
        }

        public void setOrderId(Object orderId) {
            this.orderId = orderId;
        }

        public void setReceiveInvalidTime(String receiveInvalidTime) {
            this.receiveInvalidTime = receiveInvalidTime;
        }

        public void setReceiveValidTime(String receiveValidTime) {
            this.receiveValidTime = receiveValidTime;
        }

        public void setReceivedNumber(String receivedNumber) {
            this.receivedNumber = receivedNumber;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setToBeUsedNumber(String toBeUsedNumber) {
            this.toBeUsedNumber = toBeUsedNumber;
        }

        public void setValidTime(String validTime) {
            this.validTime = validTime;
        }
    }
}
