/*
 * Holds one popular city with its name and string coordinates. Unlike AllCityListDTO, it has no
 * pinyin base class, so it has no index target.
 */
package com.raldavik.app.model;

/**
 * 热门城市
 */
public class HotCityListDTO {

    private String name;
    private String longitude;
    private String latitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
