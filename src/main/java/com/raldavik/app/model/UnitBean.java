/*
 * Pairs a unit id with its unit text; both stay null until set, and the accessors keep the untiId
 * spelling.
 */
package com.raldavik.app.model;

public class UnitBean {
    private String untiId;
    private String unit;

    public String getUnit() {
        return unit;
    }

    public String getUntiId() {
        return untiId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUntiId(String untiId) {
        this.untiId = untiId;
    }
}
