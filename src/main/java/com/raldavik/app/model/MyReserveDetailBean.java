/*
 * Holds the details of one reservation record as plain properties, each a private field with a
 * public getter and setter that read or store it directly, with no checks, conversion or derived
 * values. Two nested static classes, ShopWorkTimeList and SpecificationsBean, carry the entries of
 * the two list properties. A filled-in object therefore forms a small tree: the outer bean, then
 * zero or more time entries and specification entries. No method depends on another and no call
 * order is needed; the state is only what the setters last stored.
 */
package com.raldavik.app.model;

import java.util.List;

public class MyReserveDetailBean {

    /**
     * No constructor sets any field, so object fields start as null and int fields start at 0
     * until a setter runs.
     */
    private String applicantId;
    /**
     * Stored as a raw int with no range check; callers give each value its meaning, and an unset
     * value reads as 0.
     */
    private int status;
    /**
     * Numeric-looking values such as distance, price, latitude and longitude are kept as strings,
     * so any parsing, and any handling of null or malformed text, falls to the caller.
     */
    private String distance;
    private String merchantId;
    private String merchantUserId;
    private String applicantPhone;
    private String shopUserId;
    private String title;
    private String price;
    private String applicantName;
    private String shopName;
    private String shopContact;
    private String applicantMq;
    private String reserveTime;
    private String createBy;
    private String remark;
    private String shopPhone;
    private String bsId;
    /**
     * An int flag, not a boolean, so values other than 0 and 1 are stored unchanged. The getter
     * keeps the is prefix inside its name, which gives the bean property name isAddressVisible.
     */
    private int isAddressVisible;
    private String shopId;
    private String specification;
    private String content;
    private int deleted;
    private int bsTypeId;
    private String priceSplicing;
    private String applicantLocation;
    private String reserveId;
    /**
     * Typed as Object, so whatever value is stored comes back unchanged, and callers must check
     * its runtime type before casting; unit and unitId below work the same way.
     */
    private Object merChantInfo;
    private String gmtModified;
    private String gmtCreate;
    private Object unit;
    private String longitude;
    private Object unitId;
    private String latitude;
    private String id;
    private String orderId;
    private String coverImg;
    /**
     * Both lists are stored and returned as the same reference, with no copy, so changes made
     * through a returned list show up in this bean. Either list may be null if it was never set.
     */
    private List<ShopWorkTimeList> shopWorkTimeList;
    private List<SpecificationsBean> specifications;

    public String getApplicantId() {
        return applicantId;
    }

    public String getApplicantLocation() {
        return applicantLocation;
    }

    public String getApplicantMq() {
        return applicantMq;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public String getApplicantPhone() {
        return applicantPhone;
    }

    public String getBsId() {
        return bsId;
    }

    public int getBsTypeId() {
        return bsTypeId;
    }

    public String getContent() {
        return content;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getCreateBy() {
        return createBy;
    }

    public int getDeleted() {
        return deleted;
    }

    public String getDistance() {
        return distance;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public String getId() {
        return id;
    }

    public int getIsAddressVisible() {
        return isAddressVisible;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public Object getMerChantInfo() {
        return merChantInfo;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantUserId() {
        return merchantUserId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPrice() {
        return price;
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

    /**
     * reserveTime, gmtCreate and gmtModified come back as the strings stored; no date parsing or
     * format check happens here.
     */
    public String getReserveTime() {
        return reserveTime;
    }

    public String getShopContact() {
        return shopContact;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public String getShopUserId() {
        return shopUserId;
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

    /**
     * Returns the int as stored; with no setter call it is 0, which callers cannot tell apart from
     * an explicit 0.
     */
    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public Object getUnit() {
        return unit;
    }

    public Object getUnitId() {
        return unitId;
    }

    public void setApplicantId(String applicantId) {
        this.applicantId = applicantId;
    }

    public void setApplicantLocation(String applicantLocation) {
        this.applicantLocation = applicantLocation;
    }

    public void setApplicantMq(String applicantMq) {
        this.applicantMq = applicantMq;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public void setApplicantPhone(String applicantPhone) {
        this.applicantPhone = applicantPhone;
    }

    public void setBsId(String bsId) {
        this.bsId = bsId;
    }

    public void setBsTypeId(int bsTypeId) {
        this.bsTypeId = bsTypeId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    /**
     * deleted is a plain int; setting it only changes this field and removes nothing from the
     * lists.
     */
    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores any int, including negatives, without normalising it to 0 or 1.
     */
    public void setIsAddressVisible(int isAddressVisible) {
        this.isAddressVisible = isAddressVisible;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMerChantInfo(Object merChantInfo) {
        this.merChantInfo = merChantInfo;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantUserId(String merchantUserId) {
        this.merchantUserId = merchantUserId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public void setShopContact(String shopContact) {
        this.shopContact = shopContact;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public void setShopUserId(String shopUserId) {
        this.shopUserId = shopUserId;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list also change
     * this bean.
     */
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

    public void setUnit(Object unit) {
        this.unit = unit;
    }

    public void setUnitId(Object unitId) {
        this.unitId = unitId;
    }

    /**
     * One entry of shopWorkTimeList: three strings kept exactly as set, with no check that any is
     * present or that startTime comes before endTime.
     */
    public static class ShopWorkTimeList {

        private String endTime;
        private String workTime;
        private String startTime;

        public String getEndTime() {
            return endTime;
        }

        public String getWorkTime() {
            return workTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

    }



    /**
     * One entry of the specifications list. Several fields repeat outer-bean names (bsId, price,
     * priceSplicing, specification, unit, unitId) but are stored separately, so setting one here
     * never changes the outer bean's value.
     */
    public static class SpecificationsBean {

        /**
         * amount, unit and unitId are Object, so the stored runtime type is whatever the setter
         * received; the rest are strings.
         */
        private Object amount;
        private String bsId;
        private Object unit;
        private String specification;
        private String price;
        private String priceSplicing;
        private Object unitId;

        public Object getAmount() {
            return amount;
        }

        public String getBsId() {
            return bsId;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceSplicing() {
            return priceSplicing;
        }

        public String getSpecification() {
            return specification;
        }

        public Object getUnit() {
            return unit;
        }

        public Object getUnitId() {
            return unitId;
        }


        public void setAmount(Object amount) {
            this.amount = amount;
        }

        public void setBsId(String bsId) {
            this.bsId = bsId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPriceSplicing(String priceSplicing) {
            this.priceSplicing = priceSplicing;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public void setUnit(Object unit) {
            this.unit = unit;
        }

        public void setUnitId(Object unitId) {
            this.unitId = unitId;
        }
    }
}
