/*
 * Holds the full detail of one service as plain value objects. The outer bean carries the
 * service's own text, images, counters and flags, and its nested static classes hold the map
 * coordinate, the shop's profile with its working hours, the priced specifications and the
 * customer comments. Nothing is computed: each accessor reads or replaces one field, so unset
 * references stay null, unset ints read as 0 and the coordinate's unset doubles read as 0.0.
 * Unlike ServiceBean, neither this class nor its nested classes implement Serializable, so passing
 * them to Java serialization throws NotSerializableException.
 */
package com.raldavik.app.model;

import java.util.List;

/**
 * Its lists (annexList, commentaries, specifications, labels) are stored and returned by reference
 * without copying. A list obtained from a getter and then edited therefore changes this bean, and
 * a null list stays null until set.
 */
public class ServiceDetailBean {
    private List<UploadImgBean> annexList;
    /**
     * The score is kept as a String, so comparing or averaging it needs parsing first.
     */
    private String appraisalScore;
    /**
     * browseNum, isCollected and serviceReservationFlag are plain ints with no range check. Each
     * reads as 0 until set, so an unset flag looks the same as one explicitly set to 0.
     */
    private int browseNum;
    private List<CommentariesDTO> commentaries;
    private String content;
    /**
     * coordinate stays null until setCoordinate is called, so calling
     * getCoordinate().getLatitude() on an unfilled bean throws NullPointerException.
     */
    private CoordinateDTO coordinate;
    private String coverImgPath;
    private int isCollected;
    /**
     * labels is declared List<?>, so the setter takes a list of any element type and the getter
     * gives elements only as Object, which callers must cast. The comments' labels field, by
     * contrast, is List<String>.
     */
    private List<?> labels;
    private String location;
    private String releaseTime;
    private String serviceId;
    private int serviceReservationFlag;
    private String shopId;
    private ShopInfoDTO shopInfo;
    private List<SpecificationsDTO> specifications;
    private String tagName;
    private String title;
    private String userId;
    private String userMq;

    public List<UploadImgBean> getAnnexList() {
        return annexList;
    }

    public String getAppraisalScore() {
        return appraisalScore;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public List<CommentariesDTO> getCommentaries() {
        return commentaries;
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

    /**
     * The getter is getIsCollected on an int rather than isCollected on a boolean, so bean
     * introspection names the property isCollected, the same as the field.
     */
    public int getIsCollected() {
        return isCollected;
    }

    public List<?> getLabels() {
        return labels;
    }

    public String getLocation() {
        return location;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getServiceId() {
        return serviceId;
    }

    public int getServiceReservationFlag() {
        return serviceReservationFlag;
    }

    public String getShopId() {
        return shopId;
    }

    public ShopInfoDTO getShopInfo() {
        return shopInfo;
    }

    public List<SpecificationsDTO> getSpecifications() {
        return specifications;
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

    public String getUserMq() {
        return userMq;
    }

    public void setAnnexList(List<UploadImgBean> annexList) {
        this.annexList = annexList;
    }

    public void setAppraisalScore(String appraisalScore) {
        this.appraisalScore = appraisalScore;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public void setCommentaries(List<CommentariesDTO> commentaries) {
        this.commentaries = commentaries;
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

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public void setLabels(List<?> labels) {
        this.labels = labels;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceReservationFlag(int serviceReservationFlag) {
        this.serviceReservationFlag = serviceReservationFlag;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopInfo(ShopInfoDTO shopInfo) {
        this.shopInfo = shopInfo;
    }

    public void setSpecifications(List<SpecificationsDTO> specifications) {
        this.specifications = specifications;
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

    public void setUserMq(String userMq) {
        this.userMq = userMq;
    }

    /**
     * A latitude and longitude pair held as doubles. Both start at 0.0, so a coordinate object
     * that was created but never filled reads as the point 0,0 and cannot be told apart from a
     * real value there.
     */
    public static class CoordinateDTO {
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }

    /**
     * The shop's profile. It repeats shopId, userId, location and appraisalScore, which the outer
     * bean also has; the two copies are separate fields, so setting one never updates the other.
     */
    public static class ShopInfoDTO {
        private String appraisalScore;
        /**
         * commentaryVoList is typed Object, so it accepts any value, including a non-list; a
         * caller must check it with instanceof before casting.
         */
        private Object commentaryVoList;
        private String contact;
        /**
         * distance is a String, not a number, so sorting or comparing shops by it needs parsing.
         */
        private String distance;
        private String entImgPath;
        private int haveReceivableCoupon;
        private String introduction;
        private String location;
        private String phone;
        /**
         * serviceArea and vacations are List<?>, so their elements come back as Object and need a
         * cast.
         */
        private List<?> serviceArea;
        private String shopBackImgPath;
        private String shopIconPath;
        private String shopId;
        private String shopImgPath;
        private String shopName;
        private String shopType;
        /**
         * shopTypeId and status are ints that read as 0 until set, while shopType is a separate
         * String; nothing here keeps shopType and shopTypeId consistent.
         */
        private int shopTypeId;
        private int status;
        private String userId;
        private List<?> vacations;
        /**
         * workTimeList is typed List<WorkTimeListDTO>, unlike serviceArea and vacations, so its
         * elements come back already typed.
         */
        private List<WorkTimeListDTO> workTimeList;

        public String getAppraisalScore() {
            return appraisalScore;
        }

        public Object getCommentaryVoList() {
            return commentaryVoList;
        }

        public String getContact() {
            return contact;
        }

        public String getDistance() {
            return distance;
        }

        public String getEntImgPath() {
            return entImgPath;
        }

        public int getHaveReceivableCoupon() {
            return haveReceivableCoupon;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getLocation() {
            return location;
        }

        public String getPhone() {
            return phone;
        }

        public List<?> getServiceArea() {
            return serviceArea;
        }

        public String getShopBackImgPath() {
            return shopBackImgPath;
        }

        public String getShopIconPath() {
            return shopIconPath;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopImgPath() {
            return shopImgPath;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopType() {
            return shopType;
        }

        public int getShopTypeId() {
            return shopTypeId;
        }

        public int getStatus() {
            return status;
        }

        public String getUserId() {
            return userId;
        }

        public List<?> getVacations() {
            return vacations;
        }

        public List<WorkTimeListDTO> getWorkTimeList() {
            return workTimeList;
        }

        public void setAppraisalScore(String appraisalScore) {
            this.appraisalScore = appraisalScore;
        }

        public void setCommentaryVoList(Object commentaryVoList) {
            this.commentaryVoList = commentaryVoList;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setEntImgPath(String entImgPath) {
            this.entImgPath = entImgPath;
        }

        public void setHaveReceivableCoupon(int haveReceivableCoupon) {
            this.haveReceivableCoupon = haveReceivableCoupon;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setServiceArea(List<?> serviceArea) {
            this.serviceArea = serviceArea;
        }

        public void setShopBackImgPath(String shopBackImgPath) {
            this.shopBackImgPath = shopBackImgPath;
        }

        public void setShopIconPath(String shopIconPath) {
            this.shopIconPath = shopIconPath;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopImgPath(String shopImgPath) {
            this.shopImgPath = shopImgPath;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setShopType(String shopType) {
            this.shopType = shopType;
        }

        public void setShopTypeId(int shopTypeId) {
            this.shopTypeId = shopTypeId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVacations(List<?> vacations) {
            this.vacations = vacations;
        }

        public void setWorkTimeList(List<WorkTimeListDTO> workTimeList) {
            this.workTimeList = workTimeList;
        }

        /**
         * One working-hours entry. Start, end and workTime are Strings with no format or order
         * check, so an end earlier than its start is stored as given.
         */
        public static class WorkTimeListDTO {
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

    /**
     * One priced option of the service. As in ServiceBean's entries, price and priceSplicing are
     * Strings; unit and unitId are separate fields that nothing here keeps in step.
     */
    public static class SpecificationsDTO {
        private String bsId;
        private String price;
        private String priceSplicing;
        private String specification;
        private String unit;
        private String unitId;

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

        public String getUnit() {
            return unit;
        }

        public String getUnitId() {
            return unitId;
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

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }
    }

    /**
     * One customer comment with its images, labels and score. isAnonymous is an int that reads as
     * 0 until set, and score is a String, so a numeric rating must be parsed by the caller.
     */
    public static class CommentariesDTO {
        private String bsId;
        private String commentary;
        /**
         * commentaryAnnexList holds the same element type as the outer annexList, but the two
         * lists are separate references, so filling one does not fill the other.
         */
        private List<UploadImgBean> commentaryAnnexList;
        private String createTime;
        private String customerAvatarPath;
        private String customerId;
        private String customerPetName;
        private int isAnonymous;
        private List<String> labels;
        private String merchantId;
        private String orderId;
        private String score;

        public String getBsId() {
            return bsId;
        }

        public String getCommentary() {
            return commentary;
        }

        public List<UploadImgBean> getCommentaryAnnexList() {
            return commentaryAnnexList;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCustomerAvatarPath() {
            return customerAvatarPath;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerPetName() {
            return customerPetName;
        }

        public int getIsAnonymous() {
            return isAnonymous;
        }

        public List<String> getLabels() {
            return labels;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getScore() {
            return score;
        }

        public void setBsId(String bsId) {
            this.bsId = bsId;
        }

        public void setCommentary(String commentary) {
            this.commentary = commentary;
        }

        public void setCommentaryAnnexList(List<UploadImgBean> commentaryAnnexList) {
            this.commentaryAnnexList = commentaryAnnexList;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCustomerAvatarPath(String customerAvatarPath) {
            this.customerAvatarPath = customerAvatarPath;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setCustomerPetName(String customerPetName) {
            this.customerPetName = customerPetName;
        }

        public void setIsAnonymous(int isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
