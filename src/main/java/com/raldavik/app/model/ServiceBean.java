/*
 * Holds one home-screen payload as a tree of plain value objects: the outer bean carries a list of
 * tagged groups, a list of ad entries and three single default sections, and each nested static
 * class holds one level of that tree. None of the types compute anything; every accessor just
 * reads or replaces one field, so whatever fills the tree decides all content. Unset references
 * stay null and unset int fields read as 0. Every class here implements Serializable, so the whole
 * tree can go through Java serialization together.
 */
package com.raldavik.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so Java derives one from each
 * class's structure. Adding, removing or retyping a field therefore changes it, and copies
 * serialized before the change no longer deserialize. Java serialization also needs the runtime
 * List objects held here, and their elements, to be serializable.
 */
public class ServiceBean implements Serializable {
    /**
     * These four ints are compile-time constants, so any class that uses them gets the value
     * copied in when that class is compiled; changing a value here takes effect there only after
     * that class is recompiled.
     */
    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;

    public static final int TYPE_THREE = 3;

    public static final int TYPE_FOUR = 4;

    /**
     * The two lists and three section objects are independent: setting one never touches another,
     * and each starts null, so a reader must null-check before iterating or dereferencing.
     */
    private List<HomeDataListDTO> homeDataList;
    private List<ServiceHomeAd01DTO> serviceHomeAd01;
    private ServiceHomeDefault1DTO serviceHomeDefault_1;
    private ServiceHomeDefault2DTO serviceHomeDefault_2;
    private ServiceHomeDefault3DTO serviceHomeDefault_3;

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this bean's contents as well.
     */
    public List<HomeDataListDTO> getHomeDataList() {
        return homeDataList;
    }

    public List<ServiceHomeAd01DTO> getServiceHomeAd01() {
        return serviceHomeAd01;
    }

    /**
     * The accessor names keep the underscore and digit, so bean introspection reports the property
     * as serviceHomeDefault_1, the same name as the field.
     */
    public ServiceHomeDefault1DTO getServiceHomeDefault_1() {
        return serviceHomeDefault_1;
    }

    public ServiceHomeDefault2DTO getServiceHomeDefault_2() {
        return serviceHomeDefault_2;
    }

    public ServiceHomeDefault3DTO getServiceHomeDefault_3() {
        return serviceHomeDefault_3;
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to that list
     * show up through getHomeDataList; passing null clears the section.
     */
    public void setHomeDataList(List<HomeDataListDTO> homeDataList) {
        this.homeDataList = homeDataList;
    }

    public void setServiceHomeAd01(List<ServiceHomeAd01DTO> serviceHomeAd01) {
        this.serviceHomeAd01 = serviceHomeAd01;
    }

    public void setServiceHomeDefault_1(ServiceHomeDefault1DTO serviceHomeDefault_1) {
        this.serviceHomeDefault_1 = serviceHomeDefault_1;
    }

    public void setServiceHomeDefault_2(ServiceHomeDefault2DTO serviceHomeDefault_2) {
        this.serviceHomeDefault_2 = serviceHomeDefault_2;
    }

    public void setServiceHomeDefault_3(ServiceHomeDefault3DTO serviceHomeDefault_3) {
        this.serviceHomeDefault_3 = serviceHomeDefault_3;
    }

    /**
     * One tagged group: an id and name plus its entries. As a static nested class it holds no
     * reference to an enclosing ServiceBean. With no declared constructor it gets the implicit
     * public no-argument one, so it can be created and filled on its own through its setters.
     */
    public static class HomeDataListDTO implements Serializable {
        private String tagId;
        private String tagName;
        private List<TagDataListDTO> tagDataList;

        public List<TagDataListDTO> getTagDataList() {
            return tagDataList;
        }

        public String getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagDataList(List<TagDataListDTO> tagDataList) {
            this.tagDataList = tagDataList;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        /**
         * One entry inside a group. Price and priceSplicing are both kept as String with no
         * parsing or check, so any numeric use of a price has to parse it first, and a non-numeric
         * value is stored as given.
         */
        public static class TagDataListDTO implements Serializable {
            private String coverImgPath;
            private String price;
            private String priceSplicing;
            private String serviceId;
            private String title;
            private String unitName;

            public String getCoverImgPath() {
                return coverImgPath;
            }

            public String getPrice() {
                return price;
            }

            public String getPriceSplicing() {
                return priceSplicing;
            }

            public String getServiceId() {
                return serviceId;
            }

            public String getTitle() {
                return title;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setCoverImgPath(String coverImgPath) {
                this.coverImgPath = coverImgPath;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setPriceSplicing(String priceSplicing) {
                this.priceSplicing = priceSplicing;
            }

            public void setServiceId(String serviceId) {
                this.serviceId = serviceId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }
        }
    }

    /**
     * One ad entry. Its int fields (priority level, push frequency, frequency limit, open mode,
     * sort) read as 0 until set, so 0 cannot be told apart from a missing value. The push start
     * and end times are plain Strings with no ordering check between them.
     */
    public static class ServiceHomeAd01DTO implements Serializable {
        private String adDisplayLocation;
        private int adPriorityLevel;
        private int adPushFrequency;
        private int adPushFrequencyLimit;
        private String adPushMode;
        private String adPushTimeEnd;
        private String adPushTimeStart;
        private String adSize;
        private String adSource;
        private String adType;
        private String adUrl;
        private String id;
        private String invokeUrl;
        private String invokeUrlType;
        private int openMode;
        private int sort;

        public String getAdDisplayLocation() {
            return adDisplayLocation;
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

        public String getAdPushMode() {
            return adPushMode;
        }

        public String getAdPushTimeEnd() {
            return adPushTimeEnd;
        }

        public String getAdPushTimeStart() {
            return adPushTimeStart;
        }

        public String getAdSize() {
            return adSize;
        }

        public String getAdSource() {
            return adSource;
        }

        public String getAdType() {
            return adType;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public String getId() {
            return id;
        }

        public String getInvokeUrl() {
            return invokeUrl;
        }

        public String getInvokeUrlType() {
            return invokeUrlType;
        }

        public int getOpenMode() {
            return openMode;
        }

        /**
         * sort is only stored; nothing in this class orders a list by it, so callers that want the
         * entries in sort order must sort the list themselves.
         */
        public int getSort() {
            return sort;
        }

        public void setAdDisplayLocation(String adDisplayLocation) {
            this.adDisplayLocation = adDisplayLocation;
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

        public void setAdPushMode(String adPushMode) {
            this.adPushMode = adPushMode;
        }

        public void setAdPushTimeEnd(String adPushTimeEnd) {
            this.adPushTimeEnd = adPushTimeEnd;
        }

        public void setAdPushTimeStart(String adPushTimeStart) {
            this.adPushTimeStart = adPushTimeStart;
        }

        public void setAdSize(String adSize) {
            this.adSize = adSize;
        }

        public void setAdSource(String adSource) {
            this.adSource = adSource;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }

        public void setAdUrl(String adUrl) {
            this.adUrl = adUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInvokeUrl(String invokeUrl) {
            this.invokeUrl = invokeUrl;
        }

        public void setInvokeUrlType(String invokeUrlType) {
            this.invokeUrlType = invokeUrlType;
        }

        public void setOpenMode(int openMode) {
            this.openMode = openMode;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }

    /**
     * A single default section with one cover image, text and an rpAvatars list of plain Strings.
     * getRpAvatars hands back the stored list, so edits to it change this object.
     */
    public static class ServiceHomeDefault1DTO implements Serializable {
        private String coverImgPath;
        private String description;
        private List<String> rpAvatars;
        private String serviceId;
        private String title;

        public String getCoverImgPath() {
            return coverImgPath;
        }

        public String getDescription() {
            return description;
        }

        public List<String> getRpAvatars() {
            return rpAvatars;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getTitle() {
            return title;
        }

        public void setCoverImgPath(String coverImgPath) {
            this.coverImgPath = coverImgPath;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setRpAvatars(List<String> rpAvatars) {
            this.rpAvatars = rpAvatars;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A default section made of a title, a description and a list of layout entries. It has the
     * same fields as ServiceHomeDefault3DTO, but the two classes are unrelated types, so one
     * cannot be assigned or cast to the other.
     */
    public static class ServiceHomeDefault2DTO implements Serializable {
        private String description;
        private List<LayoutListDTO> layoutList;
        private String title;

        public String getDescription() {
            return description;
        }

        public List<LayoutListDTO> getLayoutList() {
            return layoutList;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLayoutList(List<LayoutListDTO> layoutList) {
            this.layoutList = layoutList;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Each layout entry pairs a cover image with a service id. This type is
         * ServiceHomeDefault2DTO.LayoutListDTO; the like-named class under ServiceHomeDefault3DTO
         * is a separate type, so a list of one cannot be passed to the other's setLayoutList.
         */
        public static class LayoutListDTO implements Serializable {
            private String coverImgPath;
            private String serviceId;

            public String getCoverImgPath() {
                return coverImgPath;
            }

            public String getServiceId() {
                return serviceId;
            }

            public void setCoverImgPath(String coverImgPath) {
                this.coverImgPath = coverImgPath;
            }

            public void setServiceId(String serviceId) {
                this.serviceId = serviceId;
            }
        }
    }

    /**
     * Stored only in serviceHomeDefault_3. Code that handles both this and ServiceHomeDefault2DTO
     * must be written for each, since they share no supertype beyond Object and Serializable.
     */
    public static class ServiceHomeDefault3DTO implements Serializable {
        private String description;
        private List<LayoutListDTO> layoutList;
        private String title;

        public String getDescription() {
            return description;
        }

        public List<LayoutListDTO> getLayoutList() {
            return layoutList;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLayoutList(List<LayoutListDTO> layoutList) {
            this.layoutList = layoutList;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Field-for-field the same as ServiceHomeDefault2DTO.LayoutListDTO, but a change to the
         * fields of one is not carried over to the other.
         */
        public static class LayoutListDTO implements Serializable {
            private String coverImgPath;
            private String serviceId;

            public String getCoverImgPath() {
                return coverImgPath;
            }

            public String getServiceId() {
                return serviceId;
            }

            public void setCoverImgPath(String coverImgPath) {
                this.coverImgPath = coverImgPath;
            }

            public void setServiceId(String serviceId) {
                this.serviceId = serviceId;
            }
        }
    }
}
