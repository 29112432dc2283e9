/*
 * Holds a display location string and a list of ad entries, each an AdInfoListDTO with getters and
 * setters and no other logic. The outer adDisplayLocation and each entry's own adDisplayLocation
 * are separate fields. No code copies one into the other or checks that they match. Setters store
 * what they receive without any check, lists are shared by reference, and int fields read 0 until
 * set.
 */
package com.raldavik.app.model;

import java.util.List;

public class AdInfoBean {

    private String adDisplayLocation;
    /**
     * Null until set. getAdInfoList returns the same list object it was given, so a caller that
     * adds to or sorts the returned list changes this bean's contents too.
     */
    private List<AdInfoListDTO> adInfoList;

    public String getAdDisplayLocation() {
        return adDisplayLocation;
    }

    public void setAdDisplayLocation(String adDisplayLocation) {
        this.adDisplayLocation = adDisplayLocation;
    }

    public List<AdInfoListDTO> getAdInfoList() {
        return adInfoList;
    }

    public void setAdInfoList(List<AdInfoListDTO> adInfoList) {
        this.adInfoList = adInfoList;
    }

    /**
     * Static nested type for one ad entry. Its fields are independent, and no method reads one
     * field to fill or check another.
     */
    public static class AdInfoListDTO {

        private int id;
        private String adSize;
        private String adSource;
        private String adUrl;
        /**
         * Distance is a String here, like adLongitude and adLatitude. No number parsing happens in
         * this class, so a non-numeric text is stored and returned as is.
         */
        private String distance;
        private String adDisplayLocation;
        private String adPushMode;
        /**
         * openMode is an int while invokeUrlType is a String. Neither is checked against a set of
         * allowed values here, so any int or text is accepted.
         */
        private int openMode;
        private String invokeUrl;
        private String invokeUrlType;
        /**
         * sort and adPriorityLevel are plain ints that default to 0. No method here orders the
         * entries by either of them, so the list keeps whatever order it was given in.
         */
        private int sort;
        /**
         * The three frequency counters are independent ints. Setting adPushFrequencyRemain does
         * not touch adPushFrequencyLimit, and no code keeps the remaining count between 0 and the
         * limit.
         */
        private int adPushFrequency;
        private int adPushFrequencyLimit;
        private int adPushFrequencyRemain;
        /**
         * The start and end push times are Strings with no parsing or comparison here. An end
         * earlier than its start is stored exactly as given.
         */
        private String adPushTimeStart;
        private String adPushTimeEnd;
        private int adPriorityLevel;

        private String adLongitude;
        private String adLatitude;
        private String adType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAdSize() {
            return adSize;
        }

        public void setAdSize(String adSize) {
            this.adSize = adSize;
        }

        public String getAdSource() {
            return adSource;
        }

        public void setAdSource(String adSource) {
            this.adSource = adSource;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public void setAdUrl(String adUrl) {
            this.adUrl = adUrl;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getAdDisplayLocation() {
            return adDisplayLocation;
        }

        public void setAdDisplayLocation(String adDisplayLocation) {
            this.adDisplayLocation = adDisplayLocation;
        }

        public String getAdPushMode() {
            return adPushMode;
        }

        public void setAdPushMode(String adPushMode) {
            this.adPushMode = adPushMode;
        }

        public int getOpenMode() {
            return openMode;
        }

        public void setOpenMode(int openMode) {
            this.openMode = openMode;
        }

        public String getInvokeUrl() {
            return invokeUrl;
        }

        public void setInvokeUrl(String invokeUrl) {
            this.invokeUrl = invokeUrl;
        }

        public String getInvokeUrlType() {
            return invokeUrlType;
        }

        public void setInvokeUrlType(String invokeUrlType) {
            this.invokeUrlType = invokeUrlType;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getAdPushFrequency() {
            return adPushFrequency;
        }

        public void setAdPushFrequency(int adPushFrequency) {
            this.adPushFrequency = adPushFrequency;
        }

        public int getAdPushFrequencyLimit() {
            return adPushFrequencyLimit;
        }

        public void setAdPushFrequencyLimit(int adPushFrequencyLimit) {
            this.adPushFrequencyLimit = adPushFrequencyLimit;
        }

        public int getAdPushFrequencyRemain() {
            return adPushFrequencyRemain;
        }

        public void setAdPushFrequencyRemain(int adPushFrequencyRemain) {
            this.adPushFrequencyRemain = adPushFrequencyRemain;
        }

        public String getAdPushTimeStart() {
            return adPushTimeStart;
        }

        public void setAdPushTimeStart(String adPushTimeStart) {
            this.adPushTimeStart = adPushTimeStart;
        }

        public String getAdPushTimeEnd() {
            return adPushTimeEnd;
        }

        public void setAdPushTimeEnd(String adPushTimeEnd) {
            this.adPushTimeEnd = adPushTimeEnd;
        }

        public int getAdPriorityLevel() {
            return adPriorityLevel;
        }

        public void setAdPriorityLevel(int adPriorityLevel) {
            this.adPriorityLevel = adPriorityLevel;
        }

        public String getAdLongitude() {
            return adLongitude;
        }

        public void setAdLongitude(String adLongitude) {
            this.adLongitude = adLongitude;
        }

        public String getAdLatitude() {
            return adLatitude;
        }

        public void setAdLatitude(String adLatitude) {
            this.adLatitude = adLatitude;
        }

        public String getAdType() {
            return adType;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }
    }

}
