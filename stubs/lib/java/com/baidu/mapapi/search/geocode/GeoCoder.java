// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.geocode.GeoCoder (not served by any registry): answers
// from the places of PlaceBook (the baidu.pois file) instead of Baidu's server, on the main thread as the SDK
// does. A reverse geocode lists the places within the radius, nearest first, and gives the nearest one's
// address (or baidu.address when the point is the configured device location); a geocode finds the first place
// whose name or address holds the words.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceBook;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeoCoder {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;
    private boolean mDestroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    /**
     * In this stub the whole search runs on the calling thread before this method returns, and
     * only the listener call is posted. The Baidu SDK instead returns at once and does the search
     * over the network.
     */
    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (mDestroyed || option == null || option.mLocation == null) {
            return false;
        }
        final ReverseGeoCodeResult result = reverse(option);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean geocode(final GeoCodeOption option) {
        if (mDestroyed || option == null || option.mAddress == null) {
            return false;
        }
        final GeoCodeResult result = new GeoCodeResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        for (PoiInfo place : PlaceBook.places()) {
            if (PlaceBook.inCity(place, option.mCity) && PlaceBook.matches(place, option.mAddress)) {
                result.error = SearchResult.ERRORNO.NO_ERROR;
                result.setAddress(place.address);
                result.setLocation(place.location);
                break;
            }
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
    }

    private static ReverseGeoCodeResult reverse(ReverseGeoCodeOption option) {
        final LatLng point = option.mLocation;
        List<PoiInfo> near = new ArrayList<>();
        for (PoiInfo place : PlaceBook.places()) {
            double d = PlaceBook.distance(point, place.location);
            if (d <= option.mRadius) {
                place.distance = (int) Math.round(d);
                near.add(place);
            }
        }
        Collections.sort(near, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Integer.compare(a.distance, b.distance);
            }
        });
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.setLocation(point);
        if (!near.isEmpty()) {
            result.setAddress(near.get(0).address);
        } else {
            LatLng device = new LatLng(
                    Double.parseDouble(System.getProperty("baidu.latitude", com.baidu.location.LocationClient.DEFAULT_LATITUDE)),
                    Double.parseDouble(System.getProperty("baidu.longitude", com.baidu.location.LocationClient.DEFAULT_LONGITUDE)));
            result.setAddress(PlaceBook.distance(point, device) <= option.mRadius
                    ? System.getProperty("baidu.address", com.baidu.location.LocationClient.DEFAULT_ADDRESS) : "");
        }
        if (option.mNewVersion == 1) {
            int from = Math.min(near.size(), option.mPageNum * option.mPageSize);
            int to = Math.min(near.size(), from + option.mPageSize);
            result.setPoiList(new ArrayList<>(near.subList(from, to)));
        }
        return result;
    }
}
