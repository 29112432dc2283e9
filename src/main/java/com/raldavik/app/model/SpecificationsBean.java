/*
 * Carries one specification of an item with its price, unit and amount as strings. The
 * four-argument constructor fills specification, price, unitId and amount, while bsId,
 * priceSplicing and unit stay null until their setters run.
 */
package com.raldavik.app.model;

import java.io.Serializable;

public class SpecificationsBean implements Serializable {
    private String bsId;
    private String specification;//规格名称
    private String price;//规格价格
    /**
     * Set apart from price; setPrice does not update it, so the two can disagree.
     */
    private String priceSplicing;
    private String unitId;
    private String unit;//单位
    private String amount;//数量

    /**
     * Declaring this constructor removes Java's implicit no-argument one, so every instance must
     * be built with these four values, any of which may be null.
     */
    public SpecificationsBean(String specification, String price, String unitId, String amount) {
        this.specification = specification;
        this.price = price;
        this.unitId = unitId;
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public String getBsId() {
        return bsId;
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

    public String getUnit() {
        return unit;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBsId(String bsId) {
        this.bsId = bsId;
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

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
