/*
 * Holds one page of booking entries as plain mutable data. An outer object carries a total count
 * and a list of entries, and each entry nests one merchant-details object plus a list of
 * attachment records and a list of specifications. No method computes or checks anything: each
 * getter returns its field as last set, and each setter stores its argument as given. A fresh
 * object therefore reports zero for every number and null for every string, list and nested object
 * until the matching setter runs.
 */
package com.raldavik.app.model;

import java.util.List;

/**
 * Unlike the collect and footprint holders in this package, it has no current-page or page-count
 * field, so a caller paging through bookings gets no page position from it.
 */
public class MyBookingItemBean {

    /**
     * Nothing ties this to pageBreakList, so it can differ from the list's size; for example, a
     * total of 40 can sit beside a list holding only the 10 entries of one page.
     */
    private int totalCount;
    private List<PageBreakListBean> pageBreakList;

    public List<PageBreakListBean> getPageBreakList() {
        return pageBreakList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Stores the caller's list reference itself rather than a copy, so later changes to that list,
     * or to the list returned by the getter, show through this object.
     */
    public void setPageBreakList(List<PageBreakListBean> pageBreakList) {
        this.pageBreakList = pageBreakList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One booking entry: applicant details, merchant details, pricing and attachments, all set
     * independently with no cross-field checks.
     */
    public static class PageBreakListBean {

        private int amount;
        private String applicantId;
        private String applicantLocation;
        private String applicantName;
        private String applicantPhone;
        /**
         * Kept as text; nothing here parses it, so its format is whatever the setter received.
         */
        private String bookTime;
        private String content;
        /**
         * Held as a string, not a number, so comparing or sorting by distance needs parsing
         * outside this class.
         */
        private String distance;
        private String marketId;
        /**
         * Set apart from merchantId, and the two are never compared, so an entry can hold an id
         * with no nested details, or details that don't match the id.
         */
        private MerChantInfoBean merChantInfo;
        private String merchantId;
        private String orderId;
        private String priceSplicing;
        private String remark;
        /**
         * A single string kept beside the specifications list; neither is derived from the other,
         * so one can be set while the other stays null.
         */
        private String specification;
        /**
         * Plain int with no range check here; any value the setter gets is kept.
         */
        private int status;
        private String title;
        /**
         * A double kept separate from amount; nothing here multiplies or checks the two. Binary
         * floating point can't hold most decimal prices exactly: 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double totalPrice;
        private List<AnnexListBean> annexList;
        private List<SpecificationsBean> specifications;

        public int getAmount() {
            return amount;
        }

        public List<AnnexListBean> getAnnexList() {
            return annexList;
        }

        public String getApplicantId() {
            return applicantId;
        }

        public String getApplicantLocation() {
            return applicantLocation;
        }

        public String getApplicantName() {
            return applicantName;
        }

        public String getApplicantPhone() {
            return applicantPhone;
        }

        public String getBookTime() {
            return bookTime;
        }

        public String getContent() {
            return content;
        }

        public String getDistance() {
            return distance;
        }

        public String getMarketId() {
            return marketId;
        }

        public MerChantInfoBean getMerChantInfo() {
            return merChantInfo;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPriceSplicing() {
            return priceSplicing;
        }

        public String getRemark() {
            return remark;
        }

        public String getSpecification() {
            return specification;
        }

        public List<SpecificationsBean> getSpecifications() {
            return specifications;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        /**
         * Keeps the passed list by reference, so the entry shares it with the caller.
         */
        public void setAnnexList(List<AnnexListBean> annexList) {
            this.annexList = annexList;
        }

        public void setApplicantId(String applicantId) {
            this.applicantId = applicantId;
        }

        public void setApplicantLocation(String applicantLocation) {
            this.applicantLocation = applicantLocation;
        }

        public void setApplicantName(String applicantName) {
            this.applicantName = applicantName;
        }

        public void setApplicantPhone(String applicantPhone) {
            this.applicantPhone = applicantPhone;
        }

        public void setBookTime(String bookTime) {
            this.bookTime = bookTime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setMarketId(String marketId) {
            this.marketId = marketId;
        }

        public void setMerChantInfo(MerChantInfoBean merChantInfo) {
            this.merChantInfo = merChantInfo;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPriceSplicing(String priceSplicing) {
            this.priceSplicing = priceSplicing;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public void setSpecifications(List<SpecificationsBean> specifications) {
            this.specifications = specifications;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        /**
         * One attachment record; sort is only stored, and no ordering is applied here, so
         * annexList keeps whatever order it was set in.
         */
        public static class AnnexListBean {

            private String annexPath;
            private String annexType;
            private String bsId;
            private int sort;

            public String getAnnexPath() {
                return annexPath;
            }

            public String getAnnexType() {
                return annexType;
            }

            public String getBsId() {
                return bsId;
            }

            public int getSort() {
                return sort;
            }

            public void setAnnexPath(String annexPath) {
                this.annexPath = annexPath;
            }

            public void setAnnexType(String annexType) {
                this.annexType = annexType;
            }

            public void setBsId(String bsId) {
                this.bsId = bsId;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }

        /**
         * Merchant contact details nested inside a booking entry; all three fields are independent
         * strings.
         */
        public static class MerChantInfoBean {

            private String contact;
            private String phone;
            private String shopName;

            public String getContact() {
                return contact;
            }

            public String getPhone() {
                return phone;
            }

            public String getShopName() {
                return shopName;
            }

            public void setContact(String contact) {
                this.contact = contact;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }
        }
    }
}
