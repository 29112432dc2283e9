/*
 * A mutable data holder for one item's detail view. It keeps scalar facts about the item, a nested
 * shop record with its own list of opening-time entries, a list of comment records, and lists of
 * attachments and specifications whose element types come from other classes. Every accessor
 * directly reads or writes one field, with no validation, copying or conversion. Several facts
 * appear twice, once on the item and once inside ShopInfoDTO, and nothing keeps the two copies in
 * step.
 */
package com.raldavik.app.model;

import java.util.List;

/**
 * No constructor is declared, so int fields start at 0, and every reference field, lists included,
 * starts null until a setter runs.
 */
public class MallDetailBean {

    private String title;
    private String coverImgPath;
    /**
     * browseNum and amount are ints. When unset they read as 0, so a missing count looks the same
     * as a real zero.
     */
    private int browseNum;
    private int amount;
    private String content;
    private String releaseTime;
    private String location;
    /**
     * isCollected, marketPaymentAbilityFlag, secondhandCommodityFlag and isBook are ints rather
     * than booleans. Nothing here limits them to 0 and 1 or converts them, so any int can be
     * stored and read back.
     */
    private int isCollected;
    /**
     * The score is a string with no numeric range enforced. Sorting such values as text puts "10"
     * before "9".
     */
    private String appraisalScore;
    private String saleTime;
    private String salePlace;
    private String userMq;
    private String shopId;
    /**
     * The shop record is a separate object. Its isCollected, appraisalScore, distance, shopId,
     * location and userId are distinct from the same-named fields on this bean, and setting one
     * copy leaves the other untouched.
     */
    private ShopInfoDTO shopInfo;
    private int tagId;
    private String tagName;
    private String distance;
    /**
     * The flag fields take no part in any accessor logic. Their values matter only to code that
     * reads them.
     */
    private int marketPaymentAbilityFlag;
    private int secondhandCommodityFlag;
    /**
     * Longitude and latitude are text. Any distance calculation has to parse them first, and a
     * null or unparseable value is not caught here.
     */
    private String longitude;
    private String latitude;
    /**
     * The elements have the same type as CommentariesDTO.commentaryAnnexList, so item attachments
     * and comment attachments can be handled by the same code.
     */
    private List<UploadImgBean> annexList;
    private List<CommentariesDTO> commentaries;
    private String userId;
    private String marketId;
    private int isBook;//是否已预定
    /**
     * This is a wildcard list. The setter accepts a list of any element type, reads yield elements
     * only as Object, and nothing except null can be added through the returned reference.
     * CommentariesDTO.labels, by contrast, is typed List<String>.
     */
    private List<?> labels;

    /**
     * The list is stored and returned as given. Its element type is declared outside this file.
     */
    private List<SpecificationsBean> specifications;


    public String getTitle() {
        return title;
    }

    public String getCoverImgPath() {
        return coverImgPath;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public int getAmount() {
        return amount;
    }

    public String getContent() {
        return content;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getLocation() {
        return location;
    }

    public int getIsCollected() {
        return isCollected;
    }

    public String getAppraisalScore() {
        return appraisalScore;
    }

    public String getSaleTime() {
        return saleTime;
    }

    public String getSalePlace() {
        return salePlace;
    }

    public String getUserMq() {
        return userMq;
    }

    public String getShopId() {
        return shopId;
    }

    public ShopInfoDTO getShopInfo() {
        return shopInfo;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getDistance() {
        return distance;
    }

    public int getMarketPaymentAbilityFlag() {
        return marketPaymentAbilityFlag;
    }

    public int getSecondhandCommodityFlag() {
        return secondhandCommodityFlag;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * The returned list is the same object that was set, not a copy, so changes made through
     * either reference are visible through both.
     */
    public List<UploadImgBean> getAnnexList() {
        return annexList;
    }

    public List<CommentariesDTO> getCommentaries() {
        return commentaries;
    }

    public List<SpecificationsBean> getSpecifications() {
        return specifications;
    }

    public int getIsBook() {
        return isBook;
    }

    public List<?> getLabels() {
        return labels;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCoverImgPath(String coverImgPath) {
        this.coverImgPath = coverImgPath;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public void setAppraisalScore(String appraisalScore) {
        this.appraisalScore = appraisalScore;
    }

    public void setSaleTime(String saleTime) {
        this.saleTime = saleTime;
    }

    public void setSalePlace(String salePlace) {
        this.salePlace = salePlace;
    }

    public void setUserMq(String userMq) {
        this.userMq = userMq;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopInfo(ShopInfoDTO shopInfo) {
        this.shopInfo = shopInfo;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setMarketPaymentAbilityFlag(int marketPaymentAbilityFlag) {
        this.marketPaymentAbilityFlag = marketPaymentAbilityFlag;
    }

    public void setSecondhandCommodityFlag(int secondhandCommodityFlag) {
        this.secondhandCommodityFlag = secondhandCommodityFlag;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setAnnexList(List<UploadImgBean> annexList) {
        this.annexList = annexList;
    }

    public void setCommentaries(List<CommentariesDTO> commentaries) {
        this.commentaries = commentaries;
    }

    public void setSpecifications(List<SpecificationsBean> specifications) {
        this.specifications = specifications;
    }

    public void setIsBook(int isBook) {
        this.isBook = isBook;
    }

    public void setLabels(List<?> labels) {
        this.labels = labels;
    }

    /**
     * These accessors follow the same pattern as the rest, a direct read or write of the field,
     * and sit later in the class only by placement.
     */
    public String getMarketId() {
        return marketId;
    }

    public String getUserId() {
        return userId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * The shop record embedded in an item detail. The six fields it shares by name and type with
     * the outer bean are stored separately here, so the two copies can disagree.
     */
    public static class ShopInfoDTO {

        /**
         * As on the outer bean, this flag is an int; unset reads as 0, and any value is accepted.
         */
        private int isCollected;
        private String shopBackImgPath;
        private String appraisalScore;
        private String shopType;
        private String entImgPath;
        private String contact;
        /**
         * shopTypeId and shopType are held side by side, and nothing ties the number to the text.
         * Updating one leaves the other as it was.
         */
        private int shopTypeId;
        private String introduction;
        private int haveReceivableCoupon;
        private String distance;
        private int collectedNum;
        private String shopId;
        /**
         * status is a bare int with no allowed set defined here. When unset it reads as 0.
         */
        private int status;
        private String shopImgPath;
        /**
         * monthlySales and collectedNum are ints stored as given; nothing keeps them non-negative.
         */
        private int monthlySales;
        private String location;
        private String userId;
        private String shopIconPath;
        private String shopName;
        private String phone;
        /**
         * Each entry is a WorkTimeListDTO. The list stays null until set, and an empty list is a
         * different state from null.
         */
        private List<WorkTimeListDTO> workTimeList;

        public int getIsCollected() {
            return isCollected;
        }

        public String getShopBackImgPath() {
            return shopBackImgPath;
        }

        public String getAppraisalScore() {
            return appraisalScore;
        }

        public String getShopType() {
            return shopType;
        }

        public String getEntImgPath() {
            return entImgPath;
        }

        public String getContact() {
            return contact;
        }

        public int getShopTypeId() {
            return shopTypeId;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getHaveReceivableCoupon() {
            return haveReceivableCoupon;
        }

        public String getDistance() {
            return distance;
        }

        public int getCollectedNum() {
            return collectedNum;
        }

        public String getShopId() {
            return shopId;
        }

        public int getStatus() {
            return status;
        }

        public String getShopImgPath() {
            return shopImgPath;
        }

        public int getMonthlySales() {
            return monthlySales;
        }

        public String getLocation() {
            return location;
        }

        public String getUserId() {
            return userId;
        }

        public String getShopIconPath() {
            return shopIconPath;
        }

        public String getShopName() {
            return shopName;
        }

        public String getPhone() {
            return phone;
        }

        public List<WorkTimeListDTO> getWorkTimeList() {
            return workTimeList;
        }

        public void setIsCollected(int isCollected) {
            this.isCollected = isCollected;
        }

        public void setShopBackImgPath(String shopBackImgPath) {
            this.shopBackImgPath = shopBackImgPath;
        }

        public void setAppraisalScore(String appraisalScore) {
            this.appraisalScore = appraisalScore;
        }

        public void setShopType(String shopType) {
            this.shopType = shopType;
        }

        public void setEntImgPath(String entImgPath) {
            this.entImgPath = entImgPath;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setShopTypeId(int shopTypeId) {
            this.shopTypeId = shopTypeId;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setHaveReceivableCoupon(int haveReceivableCoupon) {
            this.haveReceivableCoupon = haveReceivableCoupon;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setCollectedNum(int collectedNum) {
            this.collectedNum = collectedNum;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setShopImgPath(String shopImgPath) {
            this.shopImgPath = shopImgPath;
        }

        public void setMonthlySales(int monthlySales) {
            this.monthlySales = monthlySales;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setShopIconPath(String shopIconPath) {
            this.shopIconPath = shopIconPath;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setWorkTimeList(List<WorkTimeListDTO> workTimeList) {
            this.workTimeList = workTimeList;
        }

        /**
         * Three independent strings. Nothing derives workTime from startTime and endTime, and
         * nothing checks that the start comes before the end.
         */
        public static class WorkTimeListDTO {

            private String workTime;
            private String startTime;
            private String endTime;

            public String getWorkTime() {
                return workTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setWorkTime(String workTime) {
                this.workTime = workTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }
    }

    /**
     * A single comment. Its ids are plain strings that link to no object in this file, and score
     * is kept as text, as on the outer bean.
     */
    public static class CommentariesDTO {

        private String bsId;
        private String customerId;
        private String merchantId;
        private String orderId;
        private String commentary;
        private String score;
        /**
         * isAnonymous is an int flag stored next to customerPetName and customerAvatarPath, and
         * setting it clears neither. Hiding the name is left to whatever displays the comment.
         */
        private int isAnonymous;
        /**
         * The creation time is raw text with no parsing, so ordering comments by it depends on the
         * text format the value arrives in.
         */
        private String createTime;
        private String customerPetName;
        private String customerAvatarPath;
        /**
         * Unlike the outer bean's wildcard labels, these are typed as strings. They can be read
         * without casts, and a list of another element type will not compile here.
         */
        private List<String> labels;
        private List<UploadImgBean> commentaryAnnexList;

        public String getBsId() {
            return bsId;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getCommentary() {
            return commentary;
        }

        public String getScore() {
            return score;
        }

        public int getIsAnonymous() {
            return isAnonymous;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCustomerPetName() {
            return customerPetName;
        }

        public String getCustomerAvatarPath() {
            return customerAvatarPath;
        }

        public List<String> getLabels() {
            return labels;
        }

        public List<UploadImgBean> getCommentaryAnnexList() {
            return commentaryAnnexList;
        }

        public void setBsId(String bsId) {
            this.bsId = bsId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setCommentary(String commentary) {
            this.commentary = commentary;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setIsAnonymous(int isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCustomerPetName(String customerPetName) {
            this.customerPetName = customerPetName;
        }

        public void setCustomerAvatarPath(String customerAvatarPath) {
            this.customerAvatarPath = customerAvatarPath;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }

        /**
         * The list is stored by reference. It uses the same element type as the item's annexList,
         * which the outer bean holds separately.
         */
        public void setCommentaryAnnexList(List<UploadImgBean> commentaryAnnexList) {
            this.commentaryAnnexList = commentaryAnnexList;
        }

    }
}
