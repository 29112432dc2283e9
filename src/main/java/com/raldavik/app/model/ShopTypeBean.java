/*
 * Pairs a shop type label with its id, both Strings; unlike the int shopTypeId in ShopEchoBean and
 * ShopInfoBean, comparing ids here needs equals.
 */
package com.raldavik.app.model;

public class ShopTypeBean {
    private String shopType;
    private String shopTypeId;

    public String getShopType() {
        return shopType;
    }

    public String getShopTypeId() {
        return shopTypeId;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public void setShopTypeId(String shopTypeId) {
        this.shopTypeId = shopTypeId;
    }
}
