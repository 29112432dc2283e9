/*
 * Holds a list of service order or reservation entries together with a total count. Each entry
 * bundles applicant details, merchant details, attachments, shop work-time entries and
 * specifications as nested beans. All members are plain getters and setters over private fields,
 * and nothing derives one value from another or checks consistency, such as totalCount against the
 * list size. Lists and nested objects are stored and returned by reference, and each reads as null
 * until set.
 */
package com.raldavik.app.model;

import java.util.List;

public class ServiceOrderBean {


    /**
     * Null until setPageBreakList is called, and its size is not tied to totalCount, which a
     * caller sets separately.
     */
    private List<PageBreakListBean> pageBreakList;
    private int totalCount;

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
     * One entry in pageBreakList. Identifiers such as orderId, reserveId, serviceId and shopId are
     * separate strings, with no check that they refer to each other.
     */
    public static class PageBreakListBean {

        private List<AnnexListBean> annexList;
        private String applicantId;
        private String applicantLocation;
        private String applicantName;
        /**
         * The phone number is a String, so leading zeros or symbols such as a plus sign are kept
         * exactly as given.
         */
        private String applicantPhone;
        private String content;
        /**
         * Distance, reserveTime and priceSplicing are kept as raw strings, so any formatting or
         * parsing is left to the code that reads them.
         */
        private String distance;
        /**
         * Null when not set, so callers reading contact, phone or shopName need to check it first.
         */
        private MerChantInfoBean merChantInfo;
        private String merchantId;
        private String orderId;
        private String priceSplicing;
        private String remark;
        private String reserveId;
        private String reserveTime;
        private String serviceId;
        private String shopId;
        /**
         * The single string specification and the list specifications are set and read
         * independently, so changing one leaves the other as it was.
         */
        private String specification;
        /**
         * A plain int with no constants or range check in this class; when unset it reads as 0.
         */
        private int status;
        private String title;

        /**
         * Holds elements of the nested ShopWorkTimeList class, each carrying one startTime,
         * endTime and workTime string; the list reference is stored and returned as given.
         */
        private List<ShopWorkTimeList> shopWorkTimeList;

        private List<SpecificationsBean> specifications;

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

        public String getContent() {
            return content;
        }

        public String getDistance() {
            return distance;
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

        public String getReserveId() {
            return reserveId;
        }

        public String getReserveTime() {
            return reserveTime;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getShopId() {
            return shopId;
        }

        public List<ShopWorkTimeList> getShopWorkTimeList() {
            return shopWorkTimeList;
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

        /**
         * Stores the caller's list without copying, so later changes to that list are visible
         * through getAnnexList.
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

        public void setContent(String content) {
            this.content = content;
        }

        public void setDistance(String distance) {
            this.distance = distance;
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

        public void setReserveId(String reserveId) {
            this.reserveId = reserveId;
        }

        public void setReserveTime(String reserveTime) {
            this.reserveTime = reserveTime;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopWorkTimeList(List<ShopWorkTimeList> shopWorkTimeList) {
            this.shopWorkTimeList = shopWorkTimeList;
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


        /**
         * One attachment entry, where annexType is a free string with no fixed set of values
         * checked here.
         */
        public static class AnnexListBean {

            private String annexPath;
            private String annexType;
            private String bsId;
            /**
             * Only stored here: nothing in this class orders annexList by this value, so any
             * sorting is up to the caller.
             */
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
         * Merchant contact details attached to one entry through merChantInfo. All three fields
         * are plain strings that read as null until set.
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

        /**
         * Each instance is one element of shopWorkTimeList, not a list itself, and its three
         * fields are stored as strings.
         */
        public static class ShopWorkTimeList {

            /**
             * Nothing checks that startTime comes before endTime or that either has a particular
             * format.
             */
            private String endTime;
            private String startTime;
            private String workTime;


            public String getEndTime() {
                return endTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getWorkTime() {
                return workTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setWorkTime(String workTime) {
                this.workTime = workTime;
            }
        }
    }
}
