// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.sug.SuggestionResult (not served by any registry).
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    private List<SuggestionInfo> suggestionList;

    /** Null when nothing matched, as with the SDK. */
    public List<SuggestionInfo> getAllSuggestions() {
        return suggestionList;
    }

    void setSuggestionList(List<SuggestionInfo> list) {
        suggestionList = list;
    }

    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public LatLng pt;
        public String uid;
        public String address;

        public String getKey() {
            return key;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public LatLng getPt() {
            return pt;
        }

        public String getUid() {
            return uid;
        }

        public String getAddress() {
            return address;
        }
    }
}
