/*
 * Holds the full detail of one order as a mutable data carrier: flat order, payment, delivery,
 * refund, shop and user fields, plus three lists whose elements are the two nested static types.
 * Every field is private and has one plain getter and one plain setter, with no validation,
 * conversion or copying, so a read returns exactly what the last setter stored. Prices and times
 * are kept as Strings, and several prices come in both a raw and a display form that nothing here
 * ties together. A field that is never set keeps its Java default: 0 for int and null for String
 * and List.
 */
package com.raldavik.app.model;

import java.util.List;

/**
 * Has no declared constructor, so it gets only the implicit no-argument one, and every field
 * starts at its default until a setter runs. It also declares no equals or hashCode, so two
 * instances with identical field values still compare as different objects.
 */
public class MyOrderDetailBean {
    private String contactsName;
    private String contactsPhone;
    /**
     * Kept as an int rather than a boolean, so any integer can be stored, and an order that never
     * had it set reads as 0; which values mean what is decided by the code that reads it.
     */
    private int deleted;
    private String deliveryAddress;
    private String deliveryMethodId;
    private String deliveryMethodName;
    private String distance;
    private String distributionScope;
    private String endTime;
    private String expressCompanyCode;
    /**
     * The company id is an int while the company code, name and express number beside it are
     * Strings, so a missing id reads as 0 rather than null.
     */
    private int expressCompanyId;
    private String expressCompanyName;
    private String expressNumber;
    /**
     * The raw price and its display value are separate Strings set independently; changing one
     * through its setter leaves the other as it was, so a caller that updates the price must also
     * set the display value.
     */
    private String freightPrice;
    private String freightPriceDisplayValue;
    /**
     * Stored as an int, so any integer is accepted; OrderItemListDTO keeps its own field of the
     * same name per item, and nothing here makes the two agree.
     */
    private int isAddressVisible;
    private int merchantDeliveryMethod;
    private String orderId;
    /**
     * A count set on its own, not derived from orderItemList; if the list holds three items and a
     * caller later adds a fourth, getOrderItemList shows four while this field still holds
     * whatever was last set.
     */
    private int orderItemNum;
    private String orderTime;
    /**
     * Like freightPrice, the original price and its display form are independent Strings with no
     * parsing or formatting applied here.
     */
    private String origPrice;
    private String origPriceDisplayValue;
    private String payerRemark;
    private String paymentMethodId;
    private String paymentMethodName;
    private String paymentNo;
    private String paymentTime;
    private String paymentValidityTime;
    private String pickUpCode;
    private String receivingTime;
    private String receivingTimeNoticeMsg;
    private String refundApplyTime;
    /**
     * The refund amount, its display value and the refund timestamps stay null until set, so
     * readers must handle null when an order has no refund data.
     */
    private String refundPrice;
    private String refundPriceDisplayValue;
    private String refundRemark;
    /**
     * The numeric refund status and refundStatusName are two fields set separately; the name is
     * not looked up from the number, so they can disagree if only one setter is called.
     */
    private int refundStatus;
    private String refundStatusName;
    private String refundTime;
    private String shopId;
    /**
     * Latitude and longitude are Strings, so any use as coordinates needs parsing by the caller,
     * which must also allow for null when either was never set.
     */
    private String shopLatitude;
    private String shopLocation;
    private String shopLongitude;
    private String shopName;
    private String shopUserId;
    private String shopUserMq;
    private String shopUserPetName;
    private String startTime;
    /**
     * As with refundStatus, status and statusName are parallel fields with no link in code, and an
     * unset status reads as 0.
     */
    private int status;
    private String statusName;
    /**
     * The total is held both raw and as a display String, and neither is computed from the item
     * list or the other prices in this class.
     */
    private String totalCash;
    private String totalCashDisplayValue;
    /**
     * An int with no unit or range enforced here; an unset value reads as 0.
     */
    private int userExtendReceiveTime;
    private String userId;
    private String userMq;
    private String userPetName;
    private String verifyRemark;
    private String verifyTime;
    /**
     * adjustBenefitsVo and orderAdditionalBenefitsVo share the element type
     * OrderAdditionalBenefitsVoDTO but are separate lists, and all three list fields are null
     * until their setters run, not empty.
     */
    private List<OrderAdditionalBenefitsVoDTO> adjustBenefitsVo;
    private List<OrderAdditionalBenefitsVoDTO> orderAdditionalBenefitsVo;
    private List<OrderItemListDTO> orderItemList;

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the returned list
     * changes this bean's state, and the result is null if no list was set.
     */
    public List<OrderAdditionalBenefitsVoDTO> getAdjustBenefitsVo() {
        return adjustBenefitsVo;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public int getDeleted() {
        return deleted;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getDeliveryMethodId() {
        return deliveryMethodId;
    }

    public String getDeliveryMethodName() {
        return deliveryMethodName;
    }

    public String getDistance() {
        return distance;
    }

    public String getDistributionScope() {
        return distributionScope;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExpressCompanyCode() {
        return expressCompanyCode;
    }

    public int getExpressCompanyId() {
        return expressCompanyId;
    }

    public String getExpressCompanyName() {
        return expressCompanyName;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public String getFreightPrice() {
        return freightPrice;
    }

    public String getFreightPriceDisplayValue() {
        return freightPriceDisplayValue;
    }

    public int getIsAddressVisible() {
        return isAddressVisible;
    }

    public int getMerchantDeliveryMethod() {
        return merchantDeliveryMethod;
    }

    public List<OrderAdditionalBenefitsVoDTO> getOrderAdditionalBenefitsVo() {
        return orderAdditionalBenefitsVo;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns the live item list or null; callers that iterate should check for null first,
     * because the field has no empty-list default.
     */
    public List<OrderItemListDTO> getOrderItemList() {
        return orderItemList;
    }

    public int getOrderItemNum() {
        return orderItemNum;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrigPrice() {
        return origPrice;
    }

    public String getOrigPriceDisplayValue() {
        return origPriceDisplayValue;
    }

    public String getPayerRemark() {
        return payerRemark;
    }

    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public String getPaymentValidityTime() {
        return paymentValidityTime;
    }

    public String getPickUpCode() {
        return pickUpCode;
    }

    public String getReceivingTime() {
        return receivingTime;
    }

    public String getReceivingTimeNoticeMsg() {
        return receivingTimeNoticeMsg;
    }

    public String getRefundApplyTime() {
        return refundApplyTime;
    }

    public String getRefundPrice() {
        return refundPrice;
    }

    public String getRefundPriceDisplayValue() {
        return refundPriceDisplayValue;
    }

    public String getRefundRemark() {
        return refundRemark;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public String getRefundStatusName() {
        return refundStatusName;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopLatitude() {
        return shopLatitude;
    }

    public String getShopLocation() {
        return shopLocation;
    }

    public String getShopLongitude() {
        return shopLongitude;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopUserId() {
        return shopUserId;
    }

    public String getShopUserMq() {
        return shopUserMq;
    }

    public String getShopUserPetName() {
        return shopUserPetName;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTotalCash() {
        return totalCash;
    }

    public String getTotalCashDisplayValue() {
        return totalCashDisplayValue;
    }

    public int getUserExtendReceiveTime() {
        return userExtendReceiveTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserMq() {
        return userMq;
    }

    public String getUserPetName() {
        return userPetName;
    }

    public String getVerifyRemark() {
        return verifyRemark;
    }

    public String getVerifyTime() {
        return verifyTime;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through the getter; passing null clears the field.
     */
    public void setAdjustBenefitsVo(List<OrderAdditionalBenefitsVoDTO> adjustBenefitsVo) {
        this.adjustBenefitsVo = adjustBenefitsVo;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setDeliveryMethodId(String deliveryMethodId) {
        this.deliveryMethodId = deliveryMethodId;
    }

    public void setDeliveryMethodName(String deliveryMethodName) {
        this.deliveryMethodName = deliveryMethodName;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDistributionScope(String distributionScope) {
        this.distributionScope = distributionScope;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExpressCompanyCode(String expressCompanyCode) {
        this.expressCompanyCode = expressCompanyCode;
    }

    public void setExpressCompanyId(int expressCompanyId) {
        this.expressCompanyId = expressCompanyId;
    }

    public void setExpressCompanyName(String expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public void setFreightPrice(String freightPrice) {
        this.freightPrice = freightPrice;
    }

    public void setFreightPriceDisplayValue(String freightPriceDisplayValue) {
        this.freightPriceDisplayValue = freightPriceDisplayValue;
    }

    public void setIsAddressVisible(int isAddressVisible) {
        this.isAddressVisible = isAddressVisible;
    }

    public void setMerchantDeliveryMethod(int merchantDeliveryMethod) {
        this.merchantDeliveryMethod = merchantDeliveryMethod;
    }

    /**
     * Same reference-storing behaviour as setAdjustBenefitsVo, applied to the other benefits list.
     */
    public void setOrderAdditionalBenefitsVo(List<OrderAdditionalBenefitsVoDTO> orderAdditionalBenefitsVo) {
        this.orderAdditionalBenefitsVo = orderAdditionalBenefitsVo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Does not update orderItemNum; a caller replacing the items must set the count separately if
     * the two are meant to match.
     */
    public void setOrderItemList(List<OrderItemListDTO> orderItemList) {
        this.orderItemList = orderItemList;
    }

    public void setOrderItemNum(int orderItemNum) {
        this.orderItemNum = orderItemNum;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrigPrice(String origPrice) {
        this.origPrice = origPrice;
    }

    public void setOrigPriceDisplayValue(String origPriceDisplayValue) {
        this.origPriceDisplayValue = origPriceDisplayValue;
    }

    public void setPayerRemark(String payerRemark) {
        this.payerRemark = payerRemark;
    }

    public void setPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        this.paymentMethodName = paymentMethodName;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setPaymentValidityTime(String paymentValidityTime) {
        this.paymentValidityTime = paymentValidityTime;
    }

    public void setPickUpCode(String pickUpCode) {
        this.pickUpCode = pickUpCode;
    }

    public void setReceivingTime(String receivingTime) {
        this.receivingTime = receivingTime;
    }

    public void setReceivingTimeNoticeMsg(String receivingTimeNoticeMsg) {
        this.receivingTimeNoticeMsg = receivingTimeNoticeMsg;
    }

    public void setRefundApplyTime(String refundApplyTime) {
        this.refundApplyTime = refundApplyTime;
    }

    public void setRefundPrice(String refundPrice) {
        this.refundPrice = refundPrice;
    }

    public void setRefundPriceDisplayValue(String refundPriceDisplayValue) {
        this.refundPriceDisplayValue = refundPriceDisplayValue;
    }

    public void setRefundRemark(String refundRemark) {
        this.refundRemark = refundRemark;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRefundStatusName(String refundStatusName) {
        this.refundStatusName = refundStatusName;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopLatitude(String shopLatitude) {
        this.shopLatitude = shopLatitude;
    }

    public void setShopLocation(String shopLocation) {
        this.shopLocation = shopLocation;
    }

    public void setShopLongitude(String shopLongitude) {
        this.shopLongitude = shopLongitude;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopUserId(String shopUserId) {
        this.shopUserId = shopUserId;
    }

    public void setShopUserMq(String shopUserMq) {
        this.shopUserMq = shopUserMq;
    }

    public void setShopUserPetName(String shopUserPetName) {
        this.shopUserPetName = shopUserPetName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTotalCash(String totalCash) {
        this.totalCash = totalCash;
    }

    public void setTotalCashDisplayValue(String totalCashDisplayValue) {
        this.totalCashDisplayValue = totalCashDisplayValue;
    }

    public void setUserExtendReceiveTime(int userExtendReceiveTime) {
        this.userExtendReceiveTime = userExtendReceiveTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMq(String userMq) {
        this.userMq = userMq;
    }

    public void setUserPetName(String userPetName) {
        this.userPetName = userPetName;
    }

    public void setVerifyRemark(String verifyRemark) {
        this.verifyRemark = verifyRemark;
    }

    public void setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
    }

    /**
     * Static, so instances can be created without an enclosing MyOrderDetailBean; the same type
     * supplies the elements of both benefit lists in the outer class.
     */
    public static class OrderAdditionalBenefitsVoDTO {
        private String additionalBenefitsCreateTime;
        private String additionalBenefitsId;
        private String additionalBenefitsName;
        /**
         * The price and its display form are two Strings with no link kept between them, matching
         * the raw/display pattern used for the outer prices.
         */
        private String additionalBenefitsPrice;
        private String additionalBenefitsPriceDisplay;
        /**
         * An int, so an entry whose type was never set reads as 0; the meaning of each value is
         * left to the code that reads it.
         */
        private int additionalBenefitsType;

        public String getAdditionalBenefitsCreateTime() {
            return additionalBenefitsCreateTime;
        }

        public String getAdditionalBenefitsId() {
            return additionalBenefitsId;
        }

        public String getAdditionalBenefitsName() {
            return additionalBenefitsName;
        }

        public String getAdditionalBenefitsPrice() {
            return additionalBenefitsPrice;
        }

        public String getAdditionalBenefitsPriceDisplay() {
            return additionalBenefitsPriceDisplay;
        }

        public int getAdditionalBenefitsType() {
            return additionalBenefitsType;
        }

        public void setAdditionalBenefitsCreateTime(String additionalBenefitsCreateTime) {
            this.additionalBenefitsCreateTime = additionalBenefitsCreateTime;
        }

        public void setAdditionalBenefitsId(String additionalBenefitsId) {
            this.additionalBenefitsId = additionalBenefitsId;
        }

        public void setAdditionalBenefitsName(String additionalBenefitsName) {
            this.additionalBenefitsName = additionalBenefitsName;
        }

        public void setAdditionalBenefitsPrice(String additionalBenefitsPrice) {
            this.additionalBenefitsPrice = additionalBenefitsPrice;
        }

        public void setAdditionalBenefitsPriceDisplay(String additionalBenefitsPriceDisplay) {
            this.additionalBenefitsPriceDisplay = additionalBenefitsPriceDisplay;
        }

        public void setAdditionalBenefitsType(int additionalBenefitsType) {
            this.additionalBenefitsType = additionalBenefitsType;
        }
    }

    /**
     * Static nested element type for orderItemList; each instance describes one item and is
     * changed only through its own setters, independent of the outer bean.
     */
    public static class OrderItemListDTO {
        /**
         * amount and num are both ints set separately, and neither is checked against the other or
         * against price.
         */
        private int amount;
        private String amountRemind;
        private String bsId;
        private int bsTypeId;
        private String content;
        private String coverImg;
        private int isAddressVisible;
        private int isBook;
        /**
         * Typed as Object, so any value, including null, is accepted and returned unchanged; a
         * reader must test the runtime type before casting.
         */
        private Object isChecked;
        private int isExpired;
        private int num;
        private String price;
        /**
         * priceSplicing is a String set independently of price and unit, and no text is assembled
         * from those fields here.
         */
        private String priceSplicing;
        private String specification;
        /**
         * The single specification String and the specifications list are separate fields, so one
         * can be set while the other stays null.
         */
        private List<SpecificationsBean> specifications;
        private String title;
        /**
         * Not computed from price and num: with price "2.50" and num 4, totalPrice still holds
         * whatever its setter last stored, or null, rather than "10.00".
         */
        private String totalPrice;
        private String unit;
        private String unitId;

        public int getAmount() {
            return amount;
        }

        public String getAmountRemind() {
            return amountRemind;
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

        public int getIsAddressVisible() {
            return isAddressVisible;
        }

        public int getIsBook() {
            return isBook;
        }

        /**
         * Returns the stored Object without conversion, so callers cast at their own risk and
         * should expect null when it was never set.
         */
        public Object getIsChecked() {
            return isChecked;
        }

        public int getIsExpired() {
            return isExpired;
        }

        public int getNum() {
            return num;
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

        /**
         * Returns the stored list reference or null, so changes to the returned list affect this
         * item.
         */
        public List<SpecificationsBean> getSpecifications() {
            return specifications;
        }

        public String getTitle() {
            return title;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getUnit() {
            return unit;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setAmountRemind(String amountRemind) {
            this.amountRemind = amountRemind;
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

        public void setIsAddressVisible(int isAddressVisible) {
            this.isAddressVisible = isAddressVisible;
        }

        public void setIsBook(int isBook) {
            this.isBook = isBook;
        }

        /**
         * Accepts an Object of any type and stores it directly, so whatever form the caller
         * supplies is exactly what getIsChecked later returns.
         */
        public void setIsChecked(Object isChecked) {
            this.isChecked = isChecked;
        }

        public void setIsExpired(int isExpired) {
            this.isExpired = isExpired;
        }

        public void setNum(int num) {
            this.num = num;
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

        /**
         * Stores the caller's list itself, so later edits to that list are seen through
         * getSpecifications.
         */
        public void setSpecifications(List<SpecificationsBean> specifications) {
            this.specifications = specifications;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Sets only this field; price and num are left as they are, so the total must be kept
         * consistent by the caller.
         */
        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }
    }
}
