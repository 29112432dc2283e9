/*
 * Holds a cart total as one nested TotalPriceBean. That bean carries three price groups, each a
 * raw string plus a display name and a display value, and a list of DisInfoListBean entries, each
 * with its own name, value and price. Every member only stores or returns a reference. Nothing is
 * computed, parsed or checked, so the strings keep whatever format the setter received.
 */
package com.raldavik.app.model;

import java.util.List;

public class ShoppingCartTotalNumBean {
    /**
     * Null until setTotalPrice runs, so a chained read such as getTotalPrice().getOrigPrice()
     * throws NullPointerException on a fresh instance.
     */
    private TotalPriceBean totalPrice;

    public TotalPriceBean getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(TotalPriceBean totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * The fields are independent. With origPrice "10" and one disPrice "2", disTotalPrice stays
     * whatever was last set rather than becoming "8", because no setter derives one value from
     * another.
     */
    public static class TotalPriceBean {
        private String disTotalPrice;
        private String disTotalPriceDisplayName;
        private String disTotalPriceDisplayValue;
        /**
         * Amounts are strings, so comparing or summing them needs parsing by the caller, and no
         * numeric range or sign is enforced here.
         */
        private String origPrice;
        private String origPriceDisplayName;
        private String origPriceDisplayValue;
        private String totalCash;
        private String totalCashDisplayName;
        private String totalCashDisplayValue;
        /**
         * Null until set; the getter hands back the same list object, so adding or removing
         * through it changes this bean's contents.
         */
        private List<DisInfoListBean> disInfoList;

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

        public String getOrigPrice() {
            return origPrice;
        }

        public void setOrigPrice(String origPrice) {
            this.origPrice = origPrice;
        }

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

        public List<DisInfoListBean> getDisInfoList() {
            return disInfoList;
        }

        /**
         * Stores the reference as given, including null or an empty list, so later changes to the
         * caller's list show up here too.
         */
        public void setDisInfoList(List<DisInfoListBean> disInfoList) {
            this.disInfoList = disInfoList;
        }

        /**
         * One entry of disInfoList; its disPrice is not summed into any total by this class.
         */
        public static class DisInfoListBean {
            private String disDisplayName;
            private String disDisplayValue;
            private String disPrice;

            public String getDisDisplayName() {
                return disDisplayName;
            }

            public void setDisDisplayName(String disDisplayName) {
                this.disDisplayName = disDisplayName;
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
        }
    }
}
