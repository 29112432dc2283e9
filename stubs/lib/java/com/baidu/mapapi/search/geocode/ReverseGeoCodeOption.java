// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.geocode.ReverseGeoCodeOption (not served by any
// registry).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng mLocation;
    int mNewVersion;
    int mRadius = 1000;
    int mPageNum;
    int mPageSize = 10;

    public ReverseGeoCodeOption location(LatLng location) {
        mLocation = location;
        return this;
    }

    /** 1 returns the places around the location (getPoiList), 0 does not. */
    public ReverseGeoCodeOption newVersion(int newVersion) {
        mNewVersion = newVersion;
        return this;
    }

    /** Search radius in metres, 0 to 1000. */
    public ReverseGeoCodeOption radius(int radius) {
        mRadius = Math.max(0, Math.min(1000, radius));
        return this;
    }

    public ReverseGeoCodeOption pageNum(int pageNum) {
        mPageNum = Math.max(0, pageNum);
        return this;
    }

    public ReverseGeoCodeOption pageSize(int pageSize) {
        mPageSize = Math.max(1, Math.min(100, pageSize));
        return this;
    }
}
