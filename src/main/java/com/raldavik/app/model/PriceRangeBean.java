/*
 * Holds a price range and a distance option as five strings, with plain getters and setters and no
 * parsing.
 */
package com.raldavik.app.model;

public class PriceRangeBean {

    private String priceRange;
    /**
     * rangeMin and rangeMax are strings, so nothing checks that they are numeric or that the
     * minimum is not above the maximum; callers must parse and compare them.
     */
    private String rangeMin;
    private String distanceValue;
    private String rangeMax;
    private String distanceName;

    public String getPriceRange() {
        return priceRange;
    }

    public String getRangeMin() {
        return rangeMin;
    }

    public String getDistanceValue() {
        return distanceValue;
    }

    public String getRangeMax() {
        return rangeMax;
    }

    public String getDistanceName() {
        return distanceName;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public void setRangeMin(String rangeMin) {
        this.rangeMin = rangeMin;
    }

    public void setDistanceValue(String distanceValue) {
        this.distanceValue = distanceValue;
    }

    public void setRangeMax(String rangeMax) {
        this.rangeMax = rangeMax;
    }

    public void setDistanceName(String distanceName) {
        this.distanceName = distanceName;
    }
}
