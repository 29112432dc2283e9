/*
 * Holds a settlement payload as a tree of plain getter/setter classes. The top-level bean has
 * three independent parts: a FreightBenefitsVoBean, one SettlementItemVoBean and a
 * UserCommunityVoBean. The settlement item holds one ShoppingCartVoBean, with its own list of
 * SpecificationsBean, and a list of DisInfoDTO entries. No method computes, validates or converts
 * anything: each getter returns the stored reference and each setter overwrites it, so callers can
 * fill the tree in any order. Amounts, coordinates and times are mostly kept as text and several
 * fields are typed Object, so parsing and casting are left to the callers.
 */
package com.raldavik.app.model;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one and all three parts start
 * as null. A caller that reads a part before its setter has run gets null and must check for it.
 * equals and hashCode are not overridden, so two beans with identical contents are still unequal
 * and hash by identity.
 */
public class BookToSettlementBean {

    /**
     * The three parts are stored independently; nothing here requires any of them to be set or
     * cross-checks their contents against each other.
     */
    private FreightBenefitsVoBean freightBenefitsVo;
    private SettlementItemVoBean settlementItemVo;
    private UserCommunityVoBean userCommunityVo;

    /**
     * Returns the stored object itself, not a copy, so changes made through the returned reference
     * are visible to every other holder of this bean.
     */
    public FreightBenefitsVoBean getFreightBenefitsVo() {
        return freightBenefitsVo;
    }

    public SettlementItemVoBean getSettlementItemVo() {
        return settlementItemVo;
    }

    public UserCommunityVoBean getUserCommunityVo() {
        return userCommunityVo;
    }

    /**
     * Accepts null and replaces the previous reference without copying it; the caller and this
     * bean then share the same FreightBenefitsVoBean instance.
     */
    public void setFreightBenefitsVo(FreightBenefitsVoBean freightBenefitsVo) {
        this.freightBenefitsVo = freightBenefitsVo;
    }

    public void setSettlementItemVo(SettlementItemVoBean settlementItemVo) {
        this.settlementItemVo = settlementItemVo;
    }

    public void setUserCommunityVo(UserCommunityVoBean userCommunityVo) {
        this.userCommunityVo = userCommunityVo;
    }

    /**
     * Declared static, so it is created on its own as new
     * BookToSettlementBean.FreightBenefitsVoBean() with no enclosing instance, and it can be used
     * apart from the outer bean.
     */
    public static class FreightBenefitsVoBean {

        /**
         * The three display strings and the id are kept as given; none is derived from
         * addBenefitsValue, so changing the number does not update any display text.
         */
        private String addBenefitsDisplayDesc;
        private String addBenefitsDisplayName;
        private String addBenefitsDisplayValue;
        private String addBenefitsId;
        /**
         * An int field defaults to 0, so a bean whose setter was never called reads the same as
         * one explicitly set to 0. It also cannot hold values above 2147483647.
         */
        private int addBenefitsValue;

        public String getAddBenefitsDisplayDesc() {
            return addBenefitsDisplayDesc;
        }

        public String getAddBenefitsDisplayName() {
            return addBenefitsDisplayName;
        }

        public String getAddBenefitsDisplayValue() {
            return addBenefitsDisplayValue;
        }

        public String getAddBenefitsId() {
            return addBenefitsId;
        }

        public int getAddBenefitsValue() {
            return addBenefitsValue;
        }

        public void setAddBenefitsDisplayDesc(String addBenefitsDisplayDesc) {
            this.addBenefitsDisplayDesc = addBenefitsDisplayDesc;
        }

        public void setAddBenefitsDisplayName(String addBenefitsDisplayName) {
            this.addBenefitsDisplayName = addBenefitsDisplayName;
        }

        public void setAddBenefitsDisplayValue(String addBenefitsDisplayValue) {
            this.addBenefitsDisplayValue = addBenefitsDisplayValue;
        }

        public void setAddBenefitsId(String addBenefitsId) {
            this.addBenefitsId = addBenefitsId;
        }

        public void setAddBenefitsValue(int addBenefitsValue) {
            this.addBenefitsValue = addBenefitsValue;
        }
    }

    /**
     * Every amount here is a String, so summing must go through parsing. For example, new
     * BigDecimal("12.50").add(new BigDecimal("3.00")) gives exactly 15.50, while doubles give 0.1
     * + 0.2 = 0.30000000000000004.
     */
    public static class SettlementItemVoBean {

        /**
         * Each amount comes as a triple of raw value, DisplayName and DisplayValue. No setter
         * updates the others, so calling setDisTotalPrice leaves disTotalPriceDisplayValue showing
         * whatever it held before.
         */
        private String disTotalPrice;
        private String disTotalPriceDisplayName;
        private String disTotalPriceDisplayValue;
        /**
         * Kept as unparsed text; this distance is a String, while UserCommunityVoBean declares its
         * own distance as Object.
         */
        private String distance;
        private String freightPrice;
        private String origPrice;
        private String origPriceDisplayName;
        private String origPriceDisplayValue;
        private String shopId;
        /**
         * Latitude and longitude are Strings, so numeric use needs Double.parseDouble. For
         * example, "30.25" becomes 30.25, non-numeric text throws NumberFormatException, and a
         * null field throws NullPointerException.
         */
        private String shopLatitude;
        private String shopLocation;
        private String shopLongitude;
        private String shopName;
        private String shopUserId;
        /**
         * A single ShoppingCartVoBean rather than a list, so one settlement item carries exactly
         * one cart entry object, or null if unset.
         */
        private ShoppingCartVoBean shoppingCartVo;
        private String totalCash;
        private String totalCashDisplayName;
        private String totalCashDisplayValue;
        /**
         * Typed Object, so any value can be stored. A caller must test with instanceof before
         * casting, or risk a ClassCastException.
         */
        private Object totalCheckedNum;
        private Object totalIsChecked;
        /**
         * Null until setDisInfo is called; once set, entries keep the order of the list that was
         * passed in, because the same list object is stored.
         */
        private List<DisInfoDTO> disInfo;

        public String getDisTotalPrice() {
            return disTotalPrice;
        }

        public String getDisTotalPriceDisplayName() {
            return disTotalPriceDisplayName;
        }

        public String getDisTotalPriceDisplayValue() {
            return disTotalPriceDisplayValue;
        }

        public String getDistance() {
            return distance;
        }

        public String getFreightPrice() {
            return freightPrice;
        }

        public String getOrigPrice() {
            return origPrice;
        }

        public String getOrigPriceDisplayName() {
            return origPriceDisplayName;
        }

        public String getOrigPriceDisplayValue() {
            return origPriceDisplayValue;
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

        public ShoppingCartVoBean getShoppingCartVo() {
            return shoppingCartVo;
        }

        public String getTotalCash() {
            return totalCash;
        }

        public String getTotalCashDisplayName() {
            return totalCashDisplayName;
        }

        public String getTotalCashDisplayValue() {
            return totalCashDisplayValue;
        }

        public Object getTotalCheckedNum() {
            return totalCheckedNum;
        }

        public Object getTotalIsChecked() {
            return totalIsChecked;
        }

        public void setDisTotalPrice(String disTotalPrice) {
            this.disTotalPrice = disTotalPrice;
        }

        public void setDisTotalPriceDisplayName(String disTotalPriceDisplayName) {
            this.disTotalPriceDisplayName = disTotalPriceDisplayName;
        }

        public void setDisTotalPriceDisplayValue(String disTotalPriceDisplayValue) {
            this.disTotalPriceDisplayValue = disTotalPriceDisplayValue;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setFreightPrice(String freightPrice) {
            this.freightPrice = freightPrice;
        }

        public void setOrigPrice(String origPrice) {
            this.origPrice = origPrice;
        }

        public void setOrigPriceDisplayName(String origPriceDisplayName) {
            this.origPriceDisplayName = origPriceDisplayName;
        }

        public void setOrigPriceDisplayValue(String origPriceDisplayValue) {
            this.origPriceDisplayValue = origPriceDisplayValue;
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

        public void setShoppingCartVo(ShoppingCartVoBean shoppingCartVo) {
            this.shoppingCartVo = shoppingCartVo;
        }

        public void setTotalCash(String totalCash) {
            this.totalCash = totalCash;
        }

        public void setTotalCashDisplayName(String totalCashDisplayName) {
            this.totalCashDisplayName = totalCashDisplayName;
        }

        public void setTotalCashDisplayValue(String totalCashDisplayValue) {
            this.totalCashDisplayValue = totalCashDisplayValue;
        }

        public void setTotalCheckedNum(Object totalCheckedNum) {
            this.totalCheckedNum = totalCheckedNum;
        }

        public void setTotalIsChecked(Object totalIsChecked) {
            this.totalIsChecked = totalIsChecked;
        }

        /**
         * Returns the live list, so adding or removing through it changes this bean's disInfo
         * directly.
         */
        public List<DisInfoDTO> getDisInfo() {
            return disInfo;
        }

        public void setDisInfo(List<DisInfoDTO> disInfo) {
            this.disInfo = disInfo;
        }

        /**
         * One cart entry. Several members are typed Object and accept any value, and the int
         * members default to 0 when unset.
         */
        public static class ShoppingCartVoBean {

            private Object amount;
            private Object amountRemind;
            private String bsId;
            private int bsTypeId;
            private Object commentaryVo;
            private String content;
            private String coverImg;
            private Object isBook;
            private Object isChecked;
            /**
             * isExpired is a plain int with no range check, so any value is stored as given; what
             * each value means is decided by the callers.
             */
            private int isExpired;
            /**
             * Like every int field here, num defaults to 0 when its setter is never called.
             */
            private int num;
            /**
             * price and priceSplicing are separate Strings; neither is derived from the other, so
             * each must be set on its own.
             */
            private String price;
            private String priceSplicing;
            private Object reserveTime;
            private Object saleTime;
            private Object snapshootId;
            /**
             * The single specification String and the specifications list are not linked: setting
             * one does not rebuild or check the other.
             */
            private String specification;
            private List<SpecificationsBean> specifications;
            private String title;
            /**
             * Not computed here. With num 3 and price "2.50", totalPrice stays whatever was last
             * set, null by default, rather than 7.50.
             */
            private Object totalPrice;
            private Object unit;
            private Object unitId;

            public Object getAmount() {
                return amount;
            }

            public Object getAmountRemind() {
                return amountRemind;
            }

            public String getBsId() {
                return bsId;
            }

            public int getBsTypeId() {
                return bsTypeId;
            }

            public Object getCommentaryVo() {
                return commentaryVo;
            }

            public String getContent() {
                return content;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public Object getIsBook() {
                return isBook;
            }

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

            public Object getReserveTime() {
                return reserveTime;
            }

            public Object getSaleTime() {
                return saleTime;
            }

            public Object getSnapshootId() {
                return snapshootId;
            }

            public String getSpecification() {
                return specification;
            }

            public List<SpecificationsBean> getSpecifications() {
                return specifications;
            }

            public String getTitle() {
                return title;
            }

            public Object getTotalPrice() {
                return totalPrice;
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

            public void setAmountRemind(Object amountRemind) {
                this.amountRemind = amountRemind;
            }

            public void setBsId(String bsId) {
                this.bsId = bsId;
            }

            public void setBsTypeId(int bsTypeId) {
                this.bsTypeId = bsTypeId;
            }

            public void setCommentaryVo(Object commentaryVo) {
                this.commentaryVo = commentaryVo;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public void setIsBook(Object isBook) {
                this.isBook = isBook;
            }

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

            public void setReserveTime(Object reserveTime) {
                this.reserveTime = reserveTime;
            }

            public void setSaleTime(Object saleTime) {
                this.saleTime = saleTime;
            }

            public void setSnapshootId(Object snapshootId) {
                this.snapshootId = snapshootId;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public void setSpecifications(List<SpecificationsBean> specifications) {
                this.specifications = specifications;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTotalPrice(Object totalPrice) {
                this.totalPrice = totalPrice;
            }

            public void setUnit(Object unit) {
                this.unit = unit;
            }

            public void setUnitId(Object unitId) {
                this.unitId = unitId;
            }

            /**
             * One option of the cart entry. Its price is a double, while the enclosing
             * ShoppingCartVoBean keeps price as a String, so comparing the two needs a conversion
             * such as Double.parseDouble.
             */
            public static class SpecificationsBean {

                private Object amount;
                private String bsId;
                /**
                 * Defaults to 0.0. As a double it cannot hold decimals like 0.1 exactly, so
                 * repeated sums can drift in the last digits.
                 */
                private double price;
                private String priceSplicing;
                private String specification;
                private Object unit;
                private Object unitId;

                public Object getAmount() {
                    return amount;
                }

                public String getBsId() {
                    return bsId;
                }

                public double getPrice() {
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

                public void setPrice(double price) {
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

        /**
         * One element of the disInfo list, with a price as text, two display strings and a nested
         * coupon object; all of them start as null.
         */
        public static class DisInfoDTO {

            /**
             * Null until setCouponPackageVo is called; the getter then returns the same object
             * that was passed in.
             */
            private SettlementBean.SettlementItemVoDTO.DisInfoDTO.CouponPackageVoDTO couponPackageVo;
            private String disDisplayName;
            private String disDisplayValue;
            private String disPrice;

            public SettlementBean.SettlementItemVoDTO.DisInfoDTO.CouponPackageVoDTO getCouponPackageVo() {
                return couponPackageVo;
            }

            public String getDisDisplayName() {
                return disDisplayName;
            }

            public String getDisDisplayValue() {
                return disDisplayValue;
            }

            public String getDisPrice() {
                return disPrice;
            }

            public void setCouponPackageVo(SettlementBean.SettlementItemVoDTO.DisInfoDTO.CouponPackageVoDTO couponPackageVo) {
                this.couponPackageVo = couponPackageVo;
            }

            public void setDisDisplayName(String disDisplayName) {
                this.disDisplayName = disDisplayName;
            }

            public void setDisDisplayValue(String disDisplayValue) {
                this.disDisplayValue = disDisplayValue;
            }

            public void setDisPrice(String disPrice) {
                this.disPrice = disPrice;
            }

            /**
             * Coupon detail record. All members are Strings except the two int codes couponType
             * and status, which default to 0 and are stored without a range check.
             */
            public static class CouponPackageVoDTO {

                /**
                 * amountMin and the other numeric-looking members are kept as text, so callers
                 * must parse them before comparing them with an amount.
                 */
                private String amountMin;
                private String couponMainId;
                private String couponReceiveId;
                private int couponType;
                private String deductionCount;
                private String discount;
                private String grantNumber;
                /**
                 * invalidTime and validTime are raw Strings; nothing here parses them or checks
                 * their order against each other.
                 */
                private String invalidTime;
                private String shopId;
                private String shopName;
                private int status;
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

                public String getGrantNumber() {
                    return grantNumber;
                }

                public String getInvalidTime() {
                    return invalidTime;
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

                public void setGrantNumber(String grantNumber) {
                    this.grantNumber = grantNumber;
                }

                public void setInvalidTime(String invalidTime) {
                    this.invalidTime = invalidTime;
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

                public void setValidTime(String validTime) {
                    this.validTime = validTime;
                }
            }
        }
    }

    /**
     * Contact and location record. The coordinates and ids are Strings, distance and
     * distanceDisplay are Object, and isDefault is an int defaulting to 0.
     */
    public static class UserCommunityVoBean {

        private String address;
        private String buildingNumber;
        private String communityId;
        private String contactName;
        /**
         * Stored as a String, so a leading zero or a plus sign is preserved; parsing "0123" as an
         * int would give 123.
         */
        private String contactPhone;
        /**
         * Typed Object here, while SettlementItemVoBean's distance is a String; nothing converts
         * between the two.
         */
        private Object distance;
        private Object distanceDisplay;
        private int isDefault;
        private String latitude;
        private String location;
        private String longitude;
        /**
         * Set on its own; it is not assembled from address, buildingNumber or the contact fields,
         * so editing those leaves it unchanged.
         */
        private String orderCommunityInfoDisplay;
        private String typeId;
        private String typeName;
        private String userId;

        public String getAddress() {
            return address;
        }

        public String getBuildingNumber() {
            return buildingNumber;
        }

        public String getCommunityId() {
            return communityId;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public Object getDistance() {
            return distance;
        }

        public Object getDistanceDisplay() {
            return distanceDisplay;
        }

        public int getIsDefault() {
            return isDefault;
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

        public String getOrderCommunityInfoDisplay() {
            return orderCommunityInfoDisplay;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getUserId() {
            return userId;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBuildingNumber(String buildingNumber) {
            this.buildingNumber = buildingNumber;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setDistance(Object distance) {
            this.distance = distance;
        }

        public void setDistanceDisplay(Object distanceDisplay) {
            this.distanceDisplay = distanceDisplay;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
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

        public void setOrderCommunityInfoDisplay(String orderCommunityInfoDisplay) {
            this.orderCommunityInfoDisplay = orderCommunityInfoDisplay;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
