/*
 * A plain mutable data holder that groups a list of tags, a second tag list typed by another
 * class, four titled sections of layout entries and a list of ad records. Each field has a getter
 * and setter pair with no logic between them. The four section types each carry a title, a
 * description and a list of entries, and all four share one entry type declared inside the first
 * section. Nothing validates, copies or converts values, so a later getter returns exactly what a
 * caller or a mapper set, including null lists.
 */
package com.raldavik.app.model;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until a
 * setter runs. Readers of the lists have to handle null as well as empty.
 */
public class MallBean {


    /**
     * The elements are the FatherTagListDTO nested in ServiceTypeBean, not the nested class of the
     * same simple name declared below. Because generic lists are invariant and the two classes
     * differ, a list built for fatherTagList cannot be passed to setChildTagList, or the other way
     * round, without a compile error.
     */
    private List<ServiceTypeBean.FatherTagListDTO> childTagList;
    /**
     * The elements are this file's own FatherTagListDTO, the only tag type here with a mutable
     * select flag.
     */
    private List<FatherTagListDTO> fatherTagList;
    /**
     * The four section classes have matching fields, but each is a separate type, so an instance
     * of one cannot be stored in another section's field. The underscore and digit in each field
     * name carry over into its getter and setter names.
     */
    private MarketHomeDefault1DTO marketHomeDefault_1;
    private MarketHomeDefault2DTO marketHomeDefault_2;
    private MarketHomeDefault3DTO marketHomeDefault_3;
    private MarketHomeDefault4DTO marketHomeDefault_4;
    private List<ServiceHomeAd01DTO> serviceHomeAd01;

    /**
     * Like every getter in this file, it returns the stored reference itself, so the caller and
     * this bean share the same list object.
     */
    public List<ServiceTypeBean.FatherTagListDTO> getChildTagList() {
        return childTagList;
    }

    public List<FatherTagListDTO> getFatherTagList() {
        return fatherTagList;
    }

    public MarketHomeDefault1DTO getMarketHomeDefault_1() {
        return marketHomeDefault_1;
    }

    public MarketHomeDefault2DTO getMarketHomeDefault_2() {
        return marketHomeDefault_2;
    }

    public MarketHomeDefault3DTO getMarketHomeDefault_3() {
        return marketHomeDefault_3;
    }

    public MarketHomeDefault4DTO getMarketHomeDefault_4() {
        return marketHomeDefault_4;
    }

    public List<ServiceHomeAd01DTO> getServiceHomeAd01() {
        return serviceHomeAd01;
    }

    public void setChildTagList(List<ServiceTypeBean.FatherTagListDTO> childTagList) {
        this.childTagList = childTagList;
    }

    public void setFatherTagList(List<FatherTagListDTO> fatherTagList) {
        this.fatherTagList = fatherTagList;
    }

    public void setMarketHomeDefault_1(MarketHomeDefault1DTO marketHomeDefault_1) {
        this.marketHomeDefault_1 = marketHomeDefault_1;
    }

    public void setMarketHomeDefault_2(MarketHomeDefault2DTO marketHomeDefault_2) {
        this.marketHomeDefault_2 = marketHomeDefault_2;
    }

    public void setMarketHomeDefault_3(MarketHomeDefault3DTO marketHomeDefault_3) {
        this.marketHomeDefault_3 = marketHomeDefault_3;
    }

    public void setMarketHomeDefault_4(MarketHomeDefault4DTO marketHomeDefault_4) {
        this.marketHomeDefault_4 = marketHomeDefault_4;
    }

    public void setServiceHomeAd01(List<ServiceHomeAd01DTO> serviceHomeAd01) {
        this.serviceHomeAd01 = serviceHomeAd01;
    }

    /**
     * Pairs a numeric id with a display name, plus a selection flag that nothing in this file
     * reads. When tagId is never set it reads as 0, so a missing id cannot be told apart from a
     * real id of 0.
     */
    public static class FatherTagListDTO {

        private int tagId;
        private String tagName;

        /**
         * This is the only field in the file with an explicit initializer. Every new instance
         * starts unselected, and the flag changes only through setSelect.
         */
        private boolean select =false;

        public int getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }

    /**
     * Declares LayoutListDTO, which the other three section classes reuse as their entry type.
     * Renaming or moving it therefore means editing all four sections.
     */
    public static class MarketHomeDefault1DTO {

        private String description;
        private String title;
        private List<LayoutListDTO> layoutList;

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public List<LayoutListDTO> getLayoutList() {
            return layoutList;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLayoutList(List<LayoutListDTO> layoutList) {
            this.layoutList = layoutList;
        }

        public static class LayoutListDTO {

            /**
             * price and marketId are kept as text with no parsing, so any numeric formatting or
             * arithmetic has to happen in the code that reads them.
             */
            private String price;
            private String marketId;
            private String coverImgPath;

            public String getPrice() {
                return price;
            }

            public String getMarketId() {
                return marketId;
            }

            public String getCoverImgPath() {
                return coverImgPath;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setMarketId(String marketId) {
                this.marketId = marketId;
            }

            public void setCoverImgPath(String coverImgPath) {
                this.coverImgPath = coverImgPath;
            }
        }
    }

    /**
     * Its entries are MarketHomeDefault1DTO.LayoutListDTO, so the same entry object can appear in
     * the lists of several sections at once, and a change made through one section shows in the
     * others.
     */
    public static class MarketHomeDefault2DTO {

        private String description;
        private String title;
        private List<MarketHomeDefault1DTO.LayoutListDTO> layoutList;

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public List<MarketHomeDefault1DTO.LayoutListDTO> getLayoutList() {
            return layoutList;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLayoutList(List<MarketHomeDefault1DTO.LayoutListDTO> layoutList) {
            this.layoutList = layoutList;
        }

    }
    /**
     * Same shape as the second section. It differs only as a type, which keeps the third section's
     * field from accepting another section's object.
     */
    public static class MarketHomeDefault3DTO {

        private String description;
        private String title;
        private List<MarketHomeDefault1DTO.LayoutListDTO> layoutList;

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public List<MarketHomeDefault1DTO.LayoutListDTO> getLayoutList() {
            return layoutList;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLayoutList(List<MarketHomeDefault1DTO.LayoutListDTO> layoutList) {
            this.layoutList = layoutList;
        }

    }
    /**
     * The fourth section repeats the same three fields and reuses the shared entry type.
     */
    public static class MarketHomeDefault4DTO {

        private String description;
        private String title;
        private List<MarketHomeDefault1DTO.LayoutListDTO> layoutList;

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public List<MarketHomeDefault1DTO.LayoutListDTO> getLayoutList() {
            return layoutList;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLayoutList(List<MarketHomeDefault1DTO.LayoutListDTO> layoutList) {
            this.layoutList = layoutList;
        }
    }

    /**
     * A flat record for one ad entry. When unset, its five int fields read as 0 and its string
     * fields read as null. No field constrains another.
     */
    public static class ServiceHomeAd01DTO {

        private String id;
        private String adUrl;
        private String adSize;
        private String adSource;
        /**
         * openMode is a bare int; this class defines no set of allowed values and accepts any int.
         */
        private int openMode;
        private String adType;
        private String invokeUrlType;
        private String invokeUrl;
        private String adPushMode;
        /**
         * The start and end times are plain strings that nothing here parses or compares. A
         * time-window check has to parse both, and either one may be null.
         */
        private String adPushTimeStart;
        private String adPushTimeEnd;
        private int adPriorityLevel;
        /**
         * The frequency and its limit are independent ints; the class never checks one against the
         * other, so the frequency may exceed the limit.
         */
        private int adPushFrequency;
        private int adPushFrequencyLimit;
        private String adDisplayLocation;
        /**
         * sort is only stored. The class does not implement Comparable, so ordering a list of ads
         * by it needs an explicit comparator.
         */
        private int sort;

        public String getId() {
            return id;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public String getAdSize() {
            return adSize;
        }

        public String getAdSource() {
            return adSource;
        }

        public int getOpenMode() {
            return openMode;
        }

        public String getAdType() {
            return adType;
        }

        public String getInvokeUrlType() {
            return invokeUrlType;
        }

        public String getInvokeUrl() {
            return invokeUrl;
        }

        public String getAdPushMode() {
            return adPushMode;
        }

        public String getAdPushTimeStart() {
            return adPushTimeStart;
        }

        public String getAdPushTimeEnd() {
            return adPushTimeEnd;
        }

        public int getAdPriorityLevel() {
            return adPriorityLevel;
        }

        public int getAdPushFrequency() {
            return adPushFrequency;
        }

        public int getAdPushFrequencyLimit() {
            return adPushFrequencyLimit;
        }

        public String getAdDisplayLocation() {
            return adDisplayLocation;
        }

        public int getSort() {
            return sort;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setAdUrl(String adUrl) {
            this.adUrl = adUrl;
        }

        public void setAdSize(String adSize) {
            this.adSize = adSize;
        }

        public void setAdSource(String adSource) {
            this.adSource = adSource;
        }

        public void setOpenMode(int openMode) {
            this.openMode = openMode;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }

        public void setInvokeUrlType(String invokeUrlType) {
            this.invokeUrlType = invokeUrlType;
        }

        public void setInvokeUrl(String invokeUrl) {
            this.invokeUrl = invokeUrl;
        }

        public void setAdPushMode(String adPushMode) {
            this.adPushMode = adPushMode;
        }

        public void setAdPushTimeStart(String adPushTimeStart) {
            this.adPushTimeStart = adPushTimeStart;
        }

        public void setAdPushTimeEnd(String adPushTimeEnd) {
            this.adPushTimeEnd = adPushTimeEnd;
        }

        public void setAdPriorityLevel(int adPriorityLevel) {
            this.adPriorityLevel = adPriorityLevel;
        }

        public void setAdPushFrequency(int adPushFrequency) {
            this.adPushFrequency = adPushFrequency;
        }

        public void setAdPushFrequencyLimit(int adPushFrequencyLimit) {
            this.adPushFrequencyLimit = adPushFrequencyLimit;
        }

        public void setAdDisplayLocation(String adDisplayLocation) {
            this.adDisplayLocation = adDisplayLocation;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
