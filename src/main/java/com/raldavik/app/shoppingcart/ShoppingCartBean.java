/*
 * Holds one shop's cart data: shop identity and location, price totals with their display labels,
 * the shop's line items as ShoppingCartVoListDTO, and DisInfoDTO entries that each carry a
 * CouponPackageVoDTO. Every class is plain fields with getters and setters, with no validation and
 * no derived values, so no total is recomputed from the items here. Lists are stored and returned
 * by reference, so changing a returned list changes the bean's own data. ShoppingCartAdapter reads
 * only the line-item type.
 */
package com.raldavik.app.shoppingcart;

import com.raldavik.app.model.SpecificationsBean;

import java.util.List;

/**
 * There is no constructor, so a new instance starts with null strings and lists and zero for both
 * int totals; shoppingCartVoList must be set before it is iterated.
 */
public class ShoppingCartBean {

    /**
     * Prices and their display pairs are kept as unparsed strings, so any arithmetic or currency
     * formatting happens outside this class.
     */
    private String origPriceDisplayName;
    private String origPriceDisplayValue;
    /**
     * totalCash is independent of each item's totalPrice double; setting one never updates the
     * other.
     */
    private String totalCash;
    private String freightPrice;
    private String totalCashDisplayName;
    private String totalCashDisplayValue;
    private String disTotalPrice;
    private String disTotalPriceDisplayName;
    private String disTotalPriceDisplayValue;
    /**
     * This shopId and the shopId inside each CouponPackageVoDTO are separate fields that nothing
     * here keeps in step.
     */
    private String shopId;
    private String shopName;
    private String shopUserId;
    /**
     * Coordinates are strings and must be parsed before any calculation; distance is a stored
     * string, not computed from them.
     */
    private String shopLongitude;
    private String shopLatitude;
    private String shopLocation;
    private String distance;
    private String origPrice;
    /**
     * Each element is bound by the adapter as one row.
     */
    private List<ShoppingCartVoListDTO> shoppingCartVoList;
    /**
     * Nothing here requires couponPackageVo to be set, so it may be null in any entry.
     */
    private List<DisInfoDTO> disInfo;
    /**
     * 购物车是否全选：1全选 0未全选
     */
    private int totalIsChecked;
    /**
     * 购物车选中数量
     */
    private int totalCheckedNum;

    public String getOrigPriceDisplayName() {
        return origPriceDisplayName;
    }

    public void setOrigPriceDisplayName(String origPriceDisplayName) {
        this.origPriceDisplayName = origPriceDisplayName;
    }

    public String getOrigPriceDisplayValue() {
        return origPriceDisplayValue;
    }

    public void setOrigPriceDisplayValue(String origPriceDisplayValue) {
        this.origPriceDisplayValue = origPriceDisplayValue;
    }

    public String getTotalCash() {
        return totalCash;
    }

    public void setTotalCash(String totalCash) {
        this.totalCash = totalCash;
    }

    public String getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(String freightPrice) {
        this.freightPrice = freightPrice;
    }

    public String getTotalCashDisplayName() {
        return totalCashDisplayName;
    }

    public void setTotalCashDisplayName(String totalCashDisplayName) {
        this.totalCashDisplayName = totalCashDisplayName;
    }

    public String getTotalCashDisplayValue() {
        return totalCashDisplayValue;
    }

    public void setTotalCashDisplayValue(String totalCashDisplayValue) {
        this.totalCashDisplayValue = totalCashDisplayValue;
    }

    public String getDisTotalPrice() {
        return disTotalPrice;
    }

    public void setDisTotalPrice(String disTotalPrice) {
        this.disTotalPrice = disTotalPrice;
    }

    public String getDisTotalPriceDisplayName() {
        return disTotalPriceDisplayName;
    }

    public void setDisTotalPriceDisplayName(String disTotalPriceDisplayName) {
        this.disTotalPriceDisplayName = disTotalPriceDisplayName;
    }

    public String getDisTotalPriceDisplayValue() {
        return disTotalPriceDisplayValue;
    }

    public void setDisTotalPriceDisplayValue(String disTotalPriceDisplayValue) {
        this.disTotalPriceDisplayValue = disTotalPriceDisplayValue;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopUserId() {
        return shopUserId;
    }

    public void setShopUserId(String shopUserId) {
        this.shopUserId = shopUserId;
    }

    public String getShopLongitude() {
        return shopLongitude;
    }

    public void setShopLongitude(String shopLongitude) {
        this.shopLongitude = shopLongitude;
    }

    public String getShopLatitude() {
        return shopLatitude;
    }

    public void setShopLatitude(String shopLatitude) {
        this.shopLatitude = shopLatitude;
    }

    public String getShopLocation() {
        return shopLocation;
    }

    public void setShopLocation(String shopLocation) {
        this.shopLocation = shopLocation;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getOrigPrice() {
        return origPrice;
    }

    public void setOrigPrice(String origPrice) {
        this.origPrice = origPrice;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes what this
     * bean holds.
     */
    public List<ShoppingCartVoListDTO> getShoppingCartVoList() {
        return shoppingCartVoList;
    }

    public void setShoppingCartVoList(List<ShoppingCartVoListDTO> shoppingCartVoList) {
        this.shoppingCartVoList = shoppingCartVoList;
    }

    public List<DisInfoDTO> getDisInfo() {
        return disInfo;
    }

    public void setDisInfo(List<DisInfoDTO> disInfo) {
        this.disInfo = disInfo;
    }

    /**
     * Starts at 0 until set and is not derived from the items' isChecked values, so it can
     * disagree with them if only one side is updated.
     */
    public int getTotalIsChecked() {
        return totalIsChecked;
    }

    public void setTotalIsChecked(int totalIsChecked) {
        this.totalIsChecked = totalIsChecked;
    }

    /**
     * A stored count, not recalculated from shoppingCartVoList; for example two items with
     * isChecked 1 still read 0 here until setTotalCheckedNum(2) is called.
     */
    public int getTotalCheckedNum() {
        return totalCheckedNum;
    }

    public void setTotalCheckedNum(int totalCheckedNum) {
        this.totalCheckedNum = totalCheckedNum;
    }

    /**
     * One cart line item; all its state is set from outside and read back unchanged.
     */
    public static class ShoppingCartVoListDTO {

        private String bsId;
        private String specification;
        /**
         * 是否选中 1选中
         */
        private int isChecked;
        /**
         * price is a string the adapter shows verbatim after the currency sign, while totalPrice
         * is a double; nothing here ties either one to num.
         */
        private String price;
        private double totalPrice;
        private String priceSplicing;
        /**
         * amount and num are separate ints with no relation enforced here; the adapter displays
         * num as the quantity.
         */
        private int amount;
        private int num;
        private String title;
        private String coverImg;
        private String content;
        private String unit;
        /**
         * An int stored as-is; the adapter does not read it, so it has no effect on the row.
         */
        private int isExpired;
        private String amountRemind;
        private String bsTypeId;
        private String unitId;
        /**
         * The adapter calls size() on this list, so it must be non-null before binding; any size
         * other than 1, such as 0 or 2, makes the specification text visible.
         */
        private List<SpecificationsBean> specifications;

        public String getBsId() {
            return bsId;
        }

        public void setBsId(String bsId) {
            this.bsId = bsId;
        }

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        /**
         * Only 1 counts as checked in the adapter; 0 and every other value render the unchecked
         * icon.
         */
        public int getIsChecked() {
            return isChecked;
        }

        public void setIsChecked(int isChecked) {
            this.isChecked = isChecked;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getPriceSplicing() {
            return priceSplicing;
        }

        public void setPriceSplicing(String priceSplicing) {
            this.priceSplicing = priceSplicing;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Passed to Glide unchanged; a failing load shows the placeholder.
         */
        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getIsExpired() {
            return isExpired;
        }

        public void setIsExpired(int isExpired) {
            this.isExpired = isExpired;
        }

        public String getAmountRemind() {
            return amountRemind;
        }

        public void setAmountRemind(String amountRemind) {
            this.amountRemind = amountRemind;
        }

        public String getBsTypeId() {
            return bsTypeId;
        }

        public void setBsTypeId(String bsTypeId) {
            this.bsTypeId = bsTypeId;
        }

        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public List<SpecificationsBean> getSpecifications() {
            return specifications;
        }

        public void setSpecifications(List<SpecificationsBean> specifications) {
            this.specifications = specifications;
        }

    }

    /**
     * Pairs a display name and value with a price string and a coupon package; the adapter reads
     * none of these fields.
     */
    public static class DisInfoDTO {

        private String disDisplayName;
        private CouponPackageVoDTO couponPackageVo;
        private String disDisplayValue;
        private String disPrice;

        public String getDisDisplayName() {
            return disDisplayName;
        }

        public void setDisDisplayName(String disDisplayName) {
            this.disDisplayName = disDisplayName;
        }

        public CouponPackageVoDTO getCouponPackageVo() {
            return couponPackageVo;
        }

        public void setCouponPackageVo(CouponPackageVoDTO couponPackageVo) {
            this.couponPackageVo = couponPackageVo;
        }

        public String getDisDisplayValue() {
            return disDisplayValue;
        }

        public void setDisDisplayValue(String disDisplayValue) {
            this.disDisplayValue = disDisplayValue;
        }

        public String getDisPrice() {
            return disPrice;
        }

        public void setDisPrice(String disPrice) {
            this.disPrice = disPrice;
        }

        /**
         * Coupon data nested in each DisInfoDTO; status and couponType are raw ints whose values
         * this class never interprets.
         */
        public static class CouponPackageVoDTO {

            private String couponMainId;
            private int status;
            private String couponReceiveId;
            private int couponType;
            /**
             * amountMin, deductionCount, discount and grantNumber are all strings, kept unparsed.
             */
            private String amountMin;
            private String deductionCount;
            private String discount;
            /**
             * Both times are stored as strings, so they must be parsed before any ordering or
             * expiry comparison.
             */
            private String invalidTime;
            private String validTime;
            private String shopId;
            private String shopName;
            private String grantNumber;

            public String getCouponMainId() {
                return couponMainId;
            }

            public void setCouponMainId(String couponMainId) {
                this.couponMainId = couponMainId;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCouponReceiveId() {
                return couponReceiveId;
            }

            public void setCouponReceiveId(String couponReceiveId) {
                this.couponReceiveId = couponReceiveId;
            }

            public int getCouponType() {
                return couponType;
            }

            public void setCouponType(int couponType) {
                this.couponType = couponType;
            }

            public String getAmountMin() {
                return amountMin;
            }

            public void setAmountMin(String amountMin) {
                this.amountMin = amountMin;
            }

            public String getDeductionCount() {
                return deductionCount;
            }

            public void setDeductionCount(String deductionCount) {
                this.deductionCount = deductionCount;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getInvalidTime() {
                return invalidTime;
            }

            public void setInvalidTime(String invalidTime) {
                this.invalidTime = invalidTime;
            }

            public String getValidTime() {
                return validTime;
            }

            public void setValidTime(String validTime) {
                this.validTime = validTime;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            /**
             * Like every accessor here, it returns exactly what was last set, or null if it was
             * never set.
             */
            public String getGrantNumber() {
                return grantNumber;
            }

            public void setGrantNumber(String grantNumber) {
                this.grantNumber = grantNumber;
            }
        }
    }
}
