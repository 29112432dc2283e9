/*
 * Holds a cart item count as an int and a total as a String, so the total must be parsed before
 * arithmetic and is never derived from the count.
 */
package com.raldavik.app.model;

public class ShoppingCartTotalInfo {
    private int shoppingCartNum;
    private String totalCash;

    public int getShoppingCartNum() {
        return shoppingCartNum;
    }

    public String getTotalCash() {
        return totalCash;
    }

    public void setShoppingCartNum(int shoppingCartNum) {
        this.shoppingCartNum = shoppingCartNum;
    }

    public void setTotalCash(String totalCash) {
        this.totalCash = totalCash;
    }
}
