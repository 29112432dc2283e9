/*
 * Carries the result of adding to a cart: a TotalCashBean with price strings and discount lines,
 * plus two int counts. Each type only stores and returns values. No total is worked out from the
 * discount entries or from origPrice, so every amount must arrive already filled in. Setters keep
 * references as given.
 */
package com.raldavik.app.model;

import java.util.List;

public class AddShoppingCartBean {

    private TotalCashBean totalCash;
    /**
     * Both counts default to 0 and are set on their own. Nothing ties shoppingCartNum to
     * shoppingCartBsInfoNum or to any list size.
     */
    private int shoppingCartNum;
    private int shoppingCartBsInfoNum;

    public TotalCashBean getTotalCash() {
        return totalCash;
    }

    public void setTotalCash(TotalCashBean totalCash) {
        this.totalCash = totalCash;
    }

    public int getShoppingCartNum() {
        return shoppingCartNum;
    }

    public void setShoppingCartNum(int shoppingCartNum) {
        this.shoppingCartNum = shoppingCartNum;
    }

    public int getShoppingCartBsInfoNum() {
        return shoppingCartBsInfoNum;
    }

    public void setShoppingCartBsInfoNum(int shoppingCartBsInfoNum) {
        this.shoppingCartBsInfoNum = shoppingCartBsInfoNum;
    }

    /**
     * Every money value here is a String, so this class does no rounding or arithmetic. A caller
     * that needs a sum must parse the values itself.
     */
    public static class TotalCashBean {

        /**
         * This String shares its name with the outer field of type TotalCashBean. On the outer
         * bean getTotalCash returns the nested object, and on this one it returns the text.
         */
        private String totalCash;
        /**
         * Each amount comes as a raw value plus a display name and display value. These are three
         * separate fields with no link kept between them, so changing one leaves the others stale.
         */
        private String disTotalPriceDisplayName;
        private String disTotalPriceDisplayValue;
        private String origPrice;
        private String origPriceDisplayName;
        private String origPriceDisplayValue;
        private String disTotalPrice;
        private String totalCashDisplayName;
        private String totalCashDisplayValue;
        /**
         * Null until set and stored by reference. An empty list and a null list are both kept as
         * given, so callers must handle both.
         */
        private List<DisInfoListDTO> disInfoList;

        public String getTotalCash() {
            return totalCash;
        }

        public void setTotalCash(String totalCash) {
            this.totalCash = totalCash;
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

        public String getDisTotalPrice() {
            return disTotalPrice;
        }

        public void setDisTotalPrice(String disTotalPrice) {
            this.disTotalPrice = disTotalPrice;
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

        public List<DisInfoListDTO> getDisInfoList() {
            return disInfoList;
        }

        public void setDisInfoList(List<DisInfoListDTO> disInfoList) {
            this.disInfoList = disInfoList;
        }

        /**
         * One discount line held as three Strings. disPrice is not summed into disTotalPrice
         * anywhere in this class.
         */
        public static class DisInfoListDTO {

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
