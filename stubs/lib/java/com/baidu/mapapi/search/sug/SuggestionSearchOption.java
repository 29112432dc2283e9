// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.sug.SuggestionSearchOption (not served by any
// registry).
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

public class SuggestionSearchOption {
    public String mCity;
    public String mKeyword;
    public LatLng mLocation;
    public Boolean mCityLimit = Boolean.FALSE;

    public SuggestionSearchOption city(String city) {
        mCity = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    public SuggestionSearchOption location(LatLng location) {
        mLocation = location;
        return this;
    }

    public SuggestionSearchOption citylimit(Boolean cityLimit) {
        mCityLimit = cityLimit;
        return this;
    }
}
