// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.sug.SuggestionSearch (not served by any registry):
// suggests the places of PlaceBook (the baidu.pois file) whose name or address holds every typed word, limited
// to the option's city when mCityLimit is set; answered on the main thread as the SDK does.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceBook;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener mListener;
    private boolean mDestroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        mListener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (mDestroyed || option == null || option.mKeyword == null) {
            return false;
        }
        boolean cityLimit = Boolean.TRUE.equals(option.mCityLimit);
        List<SuggestionResult.SuggestionInfo> inCity = new ArrayList<>();
        List<SuggestionResult.SuggestionInfo> elsewhere = new ArrayList<>();
        // Every place is matched on the calling thread before requestSuggestion returns, and only
        // the listener call is posted. The Baidu SDK does the search over the network after
        // returning.
        for (PoiInfo place : PlaceBook.places()) {
            if (!PlaceBook.matches(place, option.mKeyword)) {
                continue;
            }
            boolean local = PlaceBook.inCity(place, option.mCity);
            if (cityLimit && !local) {
                continue;
            }
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = place.name;
            info.city = place.city;
            // The district is always empty in this stub, while the Baidu SDK fills it from its
            // server's reply.
            info.district = "";
            info.pt = place.location;
            info.uid = place.uid;
            info.address = place.address;
            (local ? inCity : elsewhere).add(info);
        }
        inCity.addAll(elsewhere);
        final SuggestionResult result = new SuggestionResult();
        if (inCity.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.setSuggestionList(inCity);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
    }
}
