/*
 * A mutable tree of plain data holders for one settlement: the top object links a freight benefits
 * record to a settlement item, the item carries lists of discount entries and cart lines, and each
 * discount entry can carry one coupon package. No method computes anything, and every accessor
 * reads or writes a single field. Totals, counts and display strings are therefore never derived
 * from the cart lines, and they stay consistent only if whoever fills the tree sets them together.
 * Money, distance and coordinate values are Strings, so callers parse them before doing
 * arithmetic. The nested classes are static and can be created without an enclosing instance.
 */
package com.raldavik.app.model;

import java.util.List;

/**
 * No constructor is declared, so both fields start null and a reader must null-check either branch
 * before walking into it.
 */
public class SettlementBean {

    private FreightBenefitsVoDTO freightBenefitsVo;

    private SettlementItemVoDTO settlementItemVo;

    /**
     * Returns the held reference itself, not a copy, so changes made through the result show up in
     * this object.
     */
    public FreightBenefitsVoDTO getFreightBenefitsVo() {
        return freightBenefitsVo;
    }

    public SettlementItemVoDTO getSettlementItemVo() {
        return settlementItemVo;
    }

    /**
     * Stores the argument as given, null included; no check links it to the settlement item.
     */
    public void setFreightBenefitsVo(FreightBenefitsVoDTO freightBenefitsVo) {
        this.freightBenefitsVo = freightBenefitsVo;
    }

    public void setSettlementItemVo(SettlementItemVoDTO settlementItemVo) {
        this.settlementItemVo = settlementItemVo;
    }

    /**
     * Data for one shopId: its identity and position, its price totals, the discounts applied and
     * the cart lines. Each figure is set independently of the others.
     */
    public static class SettlementItemVoDTO {
        /**
         * Defaults to 0 and is not counted from shoppingCartVoList; nothing here ties it to how
         * many lines have isChecked set.
         */
        private int totalCheckedNum;
        /**
         * Prices in this class are Strings holding whatever text was set, so comparing or summing
         * them needs parsing first, e.g. new BigDecimal(freightPrice).
         */
        private String disTotalPrice;
        private String freightPrice;
        private String distance;
        private String shopId;
        private String shopName;
        /**
         * The location text and the two coordinate strings below are stored separately, so
         * updating one leaves the others unchanged.
         */
        private String shopLocation;
        /**
         * Coordinates are text; convert them, e.g. with Double.parseDouble, before computing with
         * them, and expect null until set.
         */
        private String shopLongitude;
        private String shopLatitude;
        /**
         * Typed Object, so any value assigned or deserialized is kept as is; callers must check
         * its runtime type before casting.
         */
        private Object totalIsChecked;
        /**
         * totalCash and totalCashDisplayValue are separate fields, as are origPrice and
         * origPriceDisplayValue; setting a value does not refresh its display text, so both must
         * be set together.
         */
        private String totalCash;
        private String totalCashDisplayValue;
        private String origPrice;
        private String origPriceDisplayValue;
        /**
         * Both lists stay null until a setter runs, so iterate them only after a null check.
         */
        private List<DisInfoDTO> disInfo;
        private List<ShoppingCartVoListDTO> shoppingCartVoList;
        private String shopUserId;

        /**
         * Returns the stored list itself; adding or removing entries through it edits this
         * object's discounts directly.
         */
        public List<DisInfoDTO> getDisInfo() {
            return disInfo;
        }

        public String getDisTotalPrice() {
            return disTotalPrice;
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

        public List<ShoppingCartVoListDTO> getShoppingCartVoList() {
            return shoppingCartVoList;
        }

        public String getTotalCash() {
            return totalCash;
        }

        public String getTotalCashDisplayValue() {
            return totalCashDisplayValue;
        }

        public int getTotalCheckedNum() {
            return totalCheckedNum;
        }

        /**
         * Because the type is Object, what comes back depends on what was stored, for example a
         * Boolean in one case and an Integer in another.
         */
        public Object getTotalIsChecked() {
            return totalIsChecked;
        }

        /**
         * Keeps the caller's list reference without copying, so later changes to that list are
         * visible here.
         */
        public void setDisInfo(List<DisInfoDTO> disInfo) {
            this.disInfo = disInfo;
        }

        public void setDisTotalPrice(String disTotalPrice) {
            this.disTotalPrice = disTotalPrice;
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

        /**
         * Replaces the whole list; there is no method to add a single line.
         */
        public void setShoppingCartVoList(List<ShoppingCartVoListDTO> shoppingCartVoList) {
            this.shoppingCartVoList = shoppingCartVoList;
        }

        public void setTotalCash(String totalCash) {
            this.totalCash = totalCash;
        }

        public void setTotalCashDisplayValue(String totalCashDisplayValue) {
            this.totalCashDisplayValue = totalCashDisplayValue;
        }

        /**
         * Accepts any int, negative included; no bound is enforced.
         */
        public void setTotalCheckedNum(int totalCheckedNum) {
            this.totalCheckedNum = totalCheckedNum;
        }

        public void setTotalIsChecked(Object totalIsChecked) {
            this.totalIsChecked = totalIsChecked;
        }

        /**
         * One cart line. num is an int while price and totalPrice are Strings, and totalPrice is
         * never computed here: a line with num 3 and price "2.50" holds "7.50" only if someone
         * sets it.
         */
        public static class ShoppingCartVoListDTO {

            /**
             * isExpired and isChecked are ints, not booleans, so any int is stored and both read 0
             * until set.
             */
            private int isExpired;
            private String bsId;
            private int num;
            private String price;
            private String amount;
            private String content;
            private int isChecked;
            private String coverImg;
            private String title;
            /**
             * bsTypeId is an int while bsId is a String, so the two ids compare differently:
             * equals for bsId, == for bsTypeId.
             */
            private int bsTypeId;
            private String unit;
            private String unitId;
            private String totalPrice;
            private String amountRemind;
            /**
             * specification holds one String while specifications below holds a list of
             * SpecificationsBean; neither is built from the other.
             */
            private String specification;
            private String priceSplicing;

            /**
             * Null until set; the getter hands back this same list.
             */
            private List<SpecificationsBean> specifications;

            public String getAmount() {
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

            public int getIsChecked() {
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

            public void setAmount(String amount) {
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

            public void setIsChecked(int isChecked) {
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

            public void setSpecifications(List<SpecificationsBean> specifications) {
                this.specifications = specifications;
            }

            public void setTitle(String title) {
                this.title = title;
            }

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

        /**
         * One discount entry: a display name, a price string, a display value and an optional
         * coupon package.
         */
        public static class DisInfoDTO {

            private String disDisplayName;
            private String disPrice;
            private String disDisplayValue;
            /**
             * May be null when no coupon package was set, so check it before reading its fields.
             */
            private CouponPackageVoDTO couponPackageVo;

            public CouponPackageVoDTO getCouponPackageVo() {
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

            public void setCouponPackageVo(CouponPackageVoDTO couponPackageVo) {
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
             * Coupon record. Its shopId and shopName are copies kept apart from those in
             * SettlementItemVoDTO, and nothing keeps them equal.
             */
            public static class CouponPackageVoDTO {

                private String couponMainId;
                private String shopName;
                private String couponReceiveId;

                private String shopId;
                /**
                 * couponType and status are ints with no set of values defined here; both read 0
                 * until set, so 0 cannot be told apart from an unset field.
                 */
                private int couponType;
                /**
                 * discount, deductionCount and amountMin are Strings; parse them before comparing
                 * them against a total.
                 */
                private String discount;

                private String deductionCount;
                private int status;

                private String amountMin;
                /**
                 * validTime and invalidTime are plain text with no format enforced, so any
                 * comparison must first parse them in whatever format the data uses.
                 */
                private String validTime;
                private String invalidTime;
                private String grantNumber;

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
     * Freight benefits record: addBenefitsValue is an int, while addBenefitsDisplayValue is a
     * separate String, so changing one leaves the other as it was.
     */
    public static class FreightBenefitsVoDTO {

        private String addBenefitsDisplayDesc;
        private String addBenefitsDisplayName;

        private String addBenefitsDisplayValue;
        private String addBenefitsId;
        /**
         * Defaults to 0 when unset, which is the same as an explicit 0.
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
}
