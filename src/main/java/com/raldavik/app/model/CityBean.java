/*
 * Holds two city lists, allCities and hotCities, that are set and returned independently; both are
 * null until set, and nothing here keeps them consistent with each other.
 */
package com.raldavik.app.model;

import java.util.List;

public class CityBean {

    private List<AllCityListDTO> allCities;
    private List<HotCityListDTO> hotCities;

    public List<AllCityListDTO> getAllCities() {
        return allCities;
    }

    public List<HotCityListDTO> getHotCities() {
        return hotCities;
    }

    public void setAllCities(List<AllCityListDTO> allCities) {
        this.allCities = allCities;
    }

    public void setHotCities(List<HotCityListDTO> hotCities) {
        this.hotCities = hotCities;
    }
}
