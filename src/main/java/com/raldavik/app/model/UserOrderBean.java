/*
 * Models one page of a user's order list. UserOrderBean holds paging counters and a list of
 * ResultListDTO orders, and each order holds shop, payment, delivery, refund and total fields plus
 * a list of OrderItemListDTO lines. All three classes only store and return what their setters
 * receive, and no value is derived, validated or kept consistent with another. Callers therefore
 * decide how counters, codes and string amounts relate. Several members are typed Object and need
 * a cast or instanceof check before use.
 */
package com.raldavik.app.model;

import java.util.List;

public class UserOrderBean {
    /**
     * Nothing ties count or totalCount to resultList.size(); each is an independent int that reads
     * 0 until set.
     */
    private int count;
    /**
     * Stored as given, with no bound checked against totalCount, so a page number past the end is
     * kept unchanged.
     */
    private int currentPage;
    /**
     * Null until set; getResultList returns this same list, so a caller that appends orders alters
     * the page held here.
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

    /**
     * Accepts null or an empty list, and in either case count and totalCount keep their earlier
     * values.
     */
    public void setResultList(List<ResultListDTO> resultList) {
        this.resultList = resultList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One order in the page; its status and refund codes are ints whose meanings are not defined
     * in this class.
     */
    public static class ResultListDTO {
        /**
         * An int id that defaults to 0; the matching expressCompanyCode and expressCompanyName are
         * strings set separately.
         */
        private int expressCompanyId;
        /**
         * statusName is not derived from status: setting status to 2 leaves statusName as it was
         * until setStatusName runs.
         */
        private int status;
        private String statusName;
        private String orderTime;
        private String orderId;
        private String paymentMethodId;
        /**
         * Kept as a string, with no time arithmetic or expiry check done here.
         */
        private String paymentValidityTime;
        private String shopUserId;
        private String shopId;
        private String shopUserMq;
        private String shopName;
        /**
         * An int that reads 0 when unset; receivingTimeNoticeMsg is a separate string and is not
         * built from it.
         */
        private int userExtendReceiveTime;
        private String receivingTimeNoticeMsg;
        /**
         * Same pairing as status: refundStatus and refundStatusName are independent, so updating
         * one does not update the other.
         */
        private int refundStatus;
        private String refundStatusName;
        private String shopLocation;
        private String expressCompanyCode;
        private String expressCompanyName;
        /**
         * A string, not a number, so comparing distances as strings puts "10" before "9"; a
         * numeric order needs parsing by the caller.
         */
        private String distance;
        private String expressNumber;
        /**
         * May stay null, since nothing requires a pick-up code or an expressNumber for any
         * particular merchantDeliveryMethod.
         */
        private String pickUpCode;
        /**
         * An int flag defaulting to 0; nothing in this class filters orders on it, so the order
         * stays in resultList whatever its value.
         */
        private int deleted;
        /**
         * Longitude and latitude are separate strings, so a partly set order can have one without
         * the other.
         */
        private String shopLongitude;
        private int merchantDeliveryMethod;
        /**
         * Not tied to orderItemList.size(): an order with orderItemNum 3 and a list of two items
         * keeps both values.
         */
        private int orderItemNum;
        private String shopUserPetName;
        /**
         * totalCash and totalCashDisplayValue are set independently, and totalCash is not summed
         * from the items' totalPrice values.
         */
        private String totalCash;
        private String shopLatitude;
        private String totalCashDisplayValue;
        /**
         * Typed Object, so reading it needs a cast or instanceof check, and whatever reference the
         * setter received is returned unchanged.
         */
        private Object commentaryVo;
        /**
         * Null until set; as with resultList, the getter returns the held list itself.
         */
        private List<OrderItemListDTO> orderItemList;

        public int getExpressCompanyId() {
            return expressCompanyId;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPaymentMethodId() {
            return paymentMethodId;
        }

        public String getPaymentValidityTime() {
            return paymentValidityTime;
        }

        public String getShopUserId() {
            return shopUserId;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopUserMq() {
            return shopUserMq;
        }

        public String getShopName() {
            return shopName;
        }

        public int getUserExtendReceiveTime() {
            return userExtendReceiveTime;
        }

        public String getReceivingTimeNoticeMsg() {
            return receivingTimeNoticeMsg;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public String getRefundStatusName() {
            return refundStatusName;
        }

        public String getShopLocation() {
            return shopLocation;
        }

        public String getExpressCompanyCode() {
            return expressCompanyCode;
        }

        public String getExpressCompanyName() {
            return expressCompanyName;
        }

        public String getDistance() {
            return distance;
        }

        public String getExpressNumber() {
            return expressNumber;
        }

        public String getPickUpCode() {
            return pickUpCode;
        }

        public int getDeleted() {
            return deleted;
        }

        public String getShopLongitude() {
            return shopLongitude;
        }

        public int getMerchantDeliveryMethod() {
            return merchantDeliveryMethod;
        }

        public int getOrderItemNum() {
            return orderItemNum;
        }

        public String getShopUserPetName() {
            return shopUserPetName;
        }

        public String getTotalCash() {
            return totalCash;
        }

        public String getShopLatitude() {
            return shopLatitude;
        }

        public String getTotalCashDisplayValue() {
            return totalCashDisplayValue;
        }

        public Object getCommentaryVo() {
            return commentaryVo;
        }

        public List<OrderItemListDTO> getOrderItemList() {
            return orderItemList;
        }

        public void setExpressCompanyId(int expressCompanyId) {
            this.expressCompanyId = expressCompanyId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPaymentMethodId(String paymentMethodId) {
            this.paymentMethodId = paymentMethodId;
        }

        public void setPaymentValidityTime(String paymentValidityTime) {
            this.paymentValidityTime = paymentValidityTime;
        }

        public void setShopUserId(String shopUserId) {
            this.shopUserId = shopUserId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopUserMq(String shopUserMq) {
            this.shopUserMq = shopUserMq;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setUserExtendReceiveTime(int userExtendReceiveTime) {
            this.userExtendReceiveTime = userExtendReceiveTime;
        }

        public void setReceivingTimeNoticeMsg(String receivingTimeNoticeMsg) {
            this.receivingTimeNoticeMsg = receivingTimeNoticeMsg;
        }

        public void setRefundStatus(int refundStatus) {
            this.refundStatus = refundStatus;
        }

        public void setRefundStatusName(String refundStatusName) {
            this.refundStatusName = refundStatusName;
        }

        public void setShopLocation(String shopLocation) {
            this.shopLocation = shopLocation;
        }

        public void setExpressCompanyCode(String expressCompanyCode) {
            this.expressCompanyCode = expressCompanyCode;
        }

        public void setExpressCompanyName(String expressCompanyName) {
            this.expressCompanyName = expressCompanyName;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setExpressNumber(String expressNumber) {
            this.expressNumber = expressNumber;
        }

        public void setPickUpCode(String pickUpCode) {
            this.pickUpCode = pickUpCode;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public void setShopLongitude(String shopLongitude) {
            this.shopLongitude = shopLongitude;
        }

        public void setMerchantDeliveryMethod(int merchantDeliveryMethod) {
            this.merchantDeliveryMethod = merchantDeliveryMethod;
        }

        public void setOrderItemNum(int orderItemNum) {
            this.orderItemNum = orderItemNum;
        }

        public void setShopUserPetName(String shopUserPetName) {
            this.shopUserPetName = shopUserPetName;
        }

        public void setTotalCash(String totalCash) {
            this.totalCash = totalCash;
        }

        public void setShopLatitude(String shopLatitude) {
            this.shopLatitude = shopLatitude;
        }

        public void setTotalCashDisplayValue(String totalCashDisplayValue) {
            this.totalCashDisplayValue = totalCashDisplayValue;
        }

        /**
         * Stores any object or null with no type check at assignment, so a wrong type surfaces
         * only when a caller casts it.
         */
        public void setCommentaryVo(Object commentaryVo) {
            this.commentaryVo = commentaryVo;
        }

        public void setOrderItemList(List<OrderItemListDTO> orderItemList) {
            this.orderItemList = orderItemList;
        }

        /**
         * One line of an order. Its price, totalPrice and num are stored independently, so setting
         * num to 3 with price "2.00" leaves totalPrice as it was rather than "6.00".
         */
        public static class OrderItemListDTO {
            private String bsId;
            /**
             * Defaults to 0 when unset, as do isExpired and isBook, which are int flags rather
             * than booleans and accept any value.
             */
            private int bsTypeId;
            private String coverImg;
            /**
             * A separate string from price, and neither is rebuilt when the other changes.
             */
            private String priceSplicing;
            private String content;
            /**
             * specifications, amount, isChecked and amountRemind are typed Object, so callers must
             * check the runtime type before use and may get null.
             */
            private Object specifications;
            private int isExpired;
            private int isBook;
            /**
             * Kept as a string, so comparing or adding totals requires parsing, and the string's
             * format is not checked.
             */
            private String totalPrice;
            /**
             * unitId and unit are independent strings, and no lookup links one to the other here.
             */
            private String unitId;
            private String unit;
            /**
             * An int that reads 0 when unset, and negative values are stored as given.
             */
            private int num;
            private String title;
            private String price;
            /**
             * A single specification string, separate from the specifications object above, and
             * the two are not kept in sync.
             */
            private String specification;
            private Object amount;
            private Object isChecked;
            private Object amountRemind;

            public String getBsId() {
                return bsId;
            }

            public int getBsTypeId() {
                return bsTypeId;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public String getPriceSplicing() {
                return priceSplicing;
            }

            public String getContent() {
                return content;
            }

            public Object getSpecifications() {
                return specifications;
            }

            public int getIsExpired() {
                return isExpired;
            }

            public int getIsBook() {
                return isBook;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public String getUnitId() {
                return unitId;
            }

            public String getUnit() {
                return unit;
            }

            public int getNum() {
                return num;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getSpecification() {
                return specification;
            }

            public Object getAmount() {
                return amount;
            }

            public Object getIsChecked() {
                return isChecked;
            }

            public Object getAmountRemind() {
                return amountRemind;
            }

            public void setBsId(String bsId) {
                this.bsId = bsId;
            }

            public void setBsTypeId(int bsTypeId) {
                this.bsTypeId = bsTypeId;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public void setPriceSplicing(String priceSplicing) {
                this.priceSplicing = priceSplicing;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setSpecifications(Object specifications) {
                this.specifications = specifications;
            }

            public void setIsExpired(int isExpired) {
                this.isExpired = isExpired;
            }

            public void setIsBook(int isBook) {
                this.isBook = isBook;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }

            public void setUnitId(String unitId) {
                this.unitId = unitId;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public void setAmount(Object amount) {
                this.amount = amount;
            }

            /**
             * Any object is accepted, so a Boolean, a number or null can all end up here, and
             * getIsChecked returns it unchanged.
             */
            public void setIsChecked(Object isChecked) {
                this.isChecked = isChecked;
            }

            public void setAmountRemind(Object amountRemind) {
                this.amountRemind = amountRemind;
            }
        }
    }
}
