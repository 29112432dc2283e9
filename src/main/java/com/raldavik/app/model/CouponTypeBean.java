package com.raldavik.app.model;

/**
 * One coupon type of queryCouponTypeList (for example service or goods): its id and display name.
 */
public class CouponTypeBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
