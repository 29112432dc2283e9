/*
 * Holds a user's profile data as mutable fields: contact and address strings, community
 * coordinates, a collection summary, shop information and two help-service lists. Three nested
 * types describe the collection summary with its entries, the common help items and the help tags.
 * Every getter returns exactly what its setter last stored, or null or 0 if that setter never ran.
 * No method validates, converts or derives a value. Nested objects and lists are held by
 * reference, so changes made through a returned list or object show up in this bean.
 */
package com.raldavik.app.model;

import java.util.List;

/**
 * Top-level profile object. Most members are strings, including the community latitude and
 * longitude, which stay as text unless a caller parses them.
 */
public class MineInfoBean {

    private String address;
    private String addressTypeName;
    private String avatarPath;
    /**
     * The community latitude, location and longitude are three independent strings. Nothing keeps
     * them consistent, so one may be set while the others stay null.
     */
    private String communityLatitude;
    private String communityLocation;
    private String communityLongitude;
    private String gender;
    private String mail;
    private String personalCenterAd;
    private String petName;
    private String tel;
    private String userId;
    /**
     * Null until setMyCollectionMap runs. Callers reading the collection count or list through it
     * must check it first.
     */
    private MyCollectionMapBean myCollectionMap;
    /**
     * Like myCollectionMap, this is null until its setter runs. Its contents are not inspected
     * anywhere in this class.
     */
    private ShopInfoBean shopInfo;
    /**
     * The two help lists are separate and have different element types. Either may be null or
     * empty, and each setter keeps the passed reference.
     */
    private List<HelpServiceCommonListBean> helpServiceCommonList;
    private List<HelpServiceTagListBean> helpServiceTagList;

    public String getAddress() {
        return address;
    }

    public String getAddressTypeName() {
        return addressTypeName;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getCommunityLatitude() {
        return communityLatitude;
    }

    public String getCommunityLocation() {
        return communityLocation;
    }

    public String getCommunityLongitude() {
        return communityLongitude;
    }

    public String getGender() {
        return gender;
    }

    public String getMail() {
        return mail;
    }

    public MyCollectionMapBean getMyCollectionMap() {
        return myCollectionMap;
    }

    public String getPersonalCenterAd() {
        return personalCenterAd;
    }

    public String getPetName() {
        return petName;
    }

    public ShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public String getTel() {
        return tel;
    }

    public String getUserId() {
        return userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressTypeName(String addressTypeName) {
        this.addressTypeName = addressTypeName;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public void setCommunityLatitude(String communityLatitude) {
        this.communityLatitude = communityLatitude;
    }

    public void setCommunityLocation(String communityLocation) {
        this.communityLocation = communityLocation;
    }

    public void setCommunityLongitude(String communityLongitude) {
        this.communityLongitude = communityLongitude;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setMyCollectionMap(MyCollectionMapBean myCollectionMap) {
        this.myCollectionMap = myCollectionMap;
    }

    public void setPersonalCenterAd(String personalCenterAd) {
        this.personalCenterAd = personalCenterAd;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setShopInfo(ShopInfoBean shopInfo) {
        this.shopInfo = shopInfo;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this bean.
     */
    public List<HelpServiceCommonListBean> getHelpServiceCommonList() {
        return helpServiceCommonList;
    }

    public void setHelpServiceCommonList(List<HelpServiceCommonListBean> helpServiceCommonList) {
        this.helpServiceCommonList = helpServiceCommonList;
    }

    public List<HelpServiceTagListBean> getHelpServiceTagList() {
        return helpServiceTagList;
    }

    public void setHelpServiceTagList(List<HelpServiceTagListBean> helpServiceTagList) {
        this.helpServiceTagList = helpServiceTagList;
    }

    /**
     * Summary of saved items: a numeric count, a display string and the list of entries, each set
     * on its own.
     */
    public static class MyCollectionMapBean {

        /**
         * collectionNum and collectionNumDisplay are set separately. Neither is derived from the
         * other or from the size of collectionList, so a list of 2 entries can sit beside a count
         * of 0.
         */
        private int collectionNum;
        private String collectionNumDisplay;
        private List<CollectionListBean> collectionList;

        public int getCollectionNum() {
            return collectionNum;
        }

        public String getCollectionNumDisplay() {
            return collectionNumDisplay;
        }

        public List<CollectionListBean> getCollectionList() {
            return collectionList;
        }

        public void setCollectionNum(int collectionNum) {
            this.collectionNum = collectionNum;
        }

        public void setCollectionNumDisplay(String collectionNumDisplay) {
            this.collectionNumDisplay = collectionNumDisplay;
        }

        public void setCollectionList(List<CollectionListBean> collectionList) {
            this.collectionList = collectionList;
        }

        /**
         * One saved entry. It carries its own community coordinates as strings plus a second
         * latitude and longitude pair, all independent of the outer profile's fields.
         */
        public static class CollectionListBean {

            private String annexType;
            private String avatarPath;
            private String bsId;
            private int bsTypeId;
            private String communityLatitude;
            private String communityLocation;
            private String communityLongitude;
            private String communityName;
            private String content;
            /**
             * Separate from the community latitude and longitude above. Both pairs are plain
             * strings and may differ from each other or be null.
             */
            private String latitude;
            private String location;
            private String longitude;
            private String petName;
            private String priceSplicing;
            private String title;
            private String userId;
            /**
             * An attachment list paired with the annexType string. No code checks that the type
             * matches the contents of the list.
             */
            private List<UploadImgBean> annexList;

            public String getAnnexType() {
                return annexType;
            }

            public String getAvatarPath() {
                return avatarPath;
            }

            public String getBsId() {
                return bsId;
            }

            public int getBsTypeId() {
                return bsTypeId;
            }

            public String getCommunityLatitude() {
                return communityLatitude;
            }

            public String getCommunityLocation() {
                return communityLocation;
            }

            public String getCommunityLongitude() {
                return communityLongitude;
            }

            public String getCommunityName() {
                return communityName;
            }

            public String getContent() {
                return content;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLocation() {
                return location;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getPetName() {
                return petName;
            }

            public String getPriceSplicing() {
                return priceSplicing;
            }

            public String getTitle() {
                return title;
            }

            public String getUserId() {
                return userId;
            }

            public List<UploadImgBean> getAnnexList() {
                return annexList;
            }

            public void setAnnexType(String annexType) {
                this.annexType = annexType;
            }

            public void setAvatarPath(String avatarPath) {
                this.avatarPath = avatarPath;
            }

            public void setBsId(String bsId) {
                this.bsId = bsId;
            }

            public void setBsTypeId(int bsTypeId) {
                this.bsTypeId = bsTypeId;
            }

            public void setCommunityLatitude(String communityLatitude) {
                this.communityLatitude = communityLatitude;
            }

            public void setCommunityLocation(String communityLocation) {
                this.communityLocation = communityLocation;
            }

            public void setCommunityLongitude(String communityLongitude) {
                this.communityLongitude = communityLongitude;
            }

            public void setCommunityName(String communityName) {
                this.communityName = communityName;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setPetName(String petName) {
                this.petName = petName;
            }

            public void setPriceSplicing(String priceSplicing) {
                this.priceSplicing = priceSplicing;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setAnnexList(List<UploadImgBean> annexList) {
                this.annexList = annexList;
            }
        }
    }

    /**
     * One common help item. helpServiceId is an int while searchId is a string, and each is set
     * independently.
     */
    public static class HelpServiceCommonListBean {

        private int browseNum;
        private String content;
        private int helpServiceId;
        /**
         * An int flag rather than a boolean, so any int value is stored unchanged, including
         * values other than 0 and 1.
         */
        private int isUnfold;
        private String searchId;
        private String title;

        public int getBrowseNum() {
            return browseNum;
        }

        public String getContent() {
            return content;
        }

        public int getHelpServiceId() {
            return helpServiceId;
        }

        public int getIsUnfold() {
            return isUnfold;
        }

        public String getSearchId() {
            return searchId;
        }

        public String getTitle() {
            return title;
        }

        public void setBrowseNum(int browseNum) {
            this.browseNum = browseNum;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHelpServiceId(int helpServiceId) {
            this.helpServiceId = helpServiceId;
        }

        public void setIsUnfold(int isUnfold) {
            this.isUnfold = isUnfold;
        }

        public void setSearchId(String searchId) {
            this.searchId = searchId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A help tag with an icon path, id and name, all strings and all null until set.
     */
    public static class HelpServiceTagListBean {

        private String iconPath;
        /**
         * This id is a String, unlike the int helpServiceId of the common items, so the two kinds
         * of id cannot be compared without conversion.
         */
        private String id;
        private String name;

        public String getIconPath() {
            return iconPath;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
