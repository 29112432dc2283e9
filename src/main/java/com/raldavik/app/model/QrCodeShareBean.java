/*
 * Holds the data for a QR code share as a tree of mutable objects. The top level keeps text, image
 * and link strings plus a ReleaseInfoDTO and a UserInfoDTO, and ReleaseInfoDTO in turn holds a
 * ShopVoDTO. Every setter just stores the given reference and every getter hands it back, with no
 * validation, copying or derived values. Nothing is filled in at construction, so every String and
 * nested object reads as null, and bsTypeId reads as 0, until a setter runs. Callers build the
 * tree by creating the nested objects themselves and attaching them with setReleaseInfo, setShopVo
 * and setUserInfo.
 */
package com.raldavik.app.model;

public class QrCodeShareBean {

    private String content;
    /**
     * Independent of ReleaseInfoDTO.coverImg, which has the same name but is its own field.
     */
    private String coverImg;
    private String qrCode;
    private String qrCodeType;
    /**
     * Null until setReleaseInfo is called, so code reading getReleaseInfo().getShopVo() must check
     * both levels, since either link may be missing.
     */
    private ReleaseInfoDTO releaseInfo;
    private String url;
    private UserInfoDTO userInfo;

    /**
     * Separate from ReleaseInfoDTO.title: setting one leaves the other unchanged, and nothing here
     * copies a value between them.
     */
    private String title;

    public String getContent() {
        return content;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getQrCodeType() {
        return qrCodeType;
    }

    /**
     * Returns the live nested object, so changes made through it show up in this bean without
     * calling setReleaseInfo again.
     */
    public ReleaseInfoDTO getReleaseInfo() {
        return releaseInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public UserInfoDTO getUserInfo() {
        return userInfo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setQrCodeType(String qrCodeType) {
        this.qrCodeType = qrCodeType;
    }

    /**
     * Stores the reference as given, and passing null detaches the release info so that later
     * reads return null.
     */
    public void setReleaseInfo(ReleaseInfoDTO releaseInfo) {
        this.releaseInfo = releaseInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserInfo(UserInfoDTO userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Static nested type, so it can be created as new QrCodeShareBean.ReleaseInfoDTO() without an
     * outer instance and attached afterwards.
     */
    public static class ReleaseInfoDTO {

        /**
         * A primitive int cannot be null, so an unset value reads as 0 and is indistinguishable
         * from an explicit 0.
         */
        private int bsTypeId;
        private String bsUserId;
        private String coverImg;
        private String moneyUnitFlag;
        private ShopVoDTO shopVo;
        private String title;

        public int getBsTypeId() {
            return bsTypeId;
        }

        public String getBsUserId() {
            return bsUserId;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getMoneyUnitFlag() {
            return moneyUnitFlag;
        }

        /**
         * Returns the attached ShopVoDTO itself, or null when setShopVo was never called.
         */
        public ShopVoDTO getShopVo() {
            return shopVo;
        }

        public String getTitle() {
            return title;
        }

        public void setBsTypeId(int bsTypeId) {
            this.bsTypeId = bsTypeId;
        }

        public void setBsUserId(String bsUserId) {
            this.bsUserId = bsUserId;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public void setMoneyUnitFlag(String moneyUnitFlag) {
            this.moneyUnitFlag = moneyUnitFlag;
        }

        public void setShopVo(ShopVoDTO shopVo) {
            this.shopVo = shopVo;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Every field is a String, including numeric-looking ones such as latitude, longitude,
         * distance, monthlySales and collectedNum, so callers must parse them before doing
         * arithmetic and handle null or non-numeric text themselves.
         */
        public static class ShopVoDTO {

            private String address;
            private String collectedNum;
            private String contact;
            private String distance;
            private String entImgPath;
            private String introduction;
            /**
             * Latitude and longitude are set independently, and nothing requires both to be
             * present together.
             */
            private String latitude;
            private String location;
            private String longitude;
            private String monthlySales;
            private String phone;
            private String shopBackImgPath;
            private String shopIconPath;
            private String shopId;
            private String shopImgPath;
            private String shopName;
            private String shopType;
            private String shopTypeId;
            /**
             * userId, userMq and userPetName are plain strings with no link to the top-level
             * UserInfoDTO, so the two are filled and read separately.
             */
            private String userId;
            private String userMq;
            private String userPetName;

            public String getAddress() {
                return address;
            }

            public String getCollectedNum() {
                return collectedNum;
            }

            public String getContact() {
                return contact;
            }

            public String getDistance() {
                return distance;
            }

            public String getEntImgPath() {
                return entImgPath;
            }

            public String getIntroduction() {
                return introduction;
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

            public String getMonthlySales() {
                return monthlySales;
            }

            public String getPhone() {
                return phone;
            }

            public String getShopBackImgPath() {
                return shopBackImgPath;
            }

            public String getShopIconPath() {
                return shopIconPath;
            }

            public String getShopId() {
                return shopId;
            }

            public String getShopImgPath() {
                return shopImgPath;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopType() {
                return shopType;
            }

            public String getShopTypeId() {
                return shopTypeId;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserMq() {
                return userMq;
            }

            public String getUserPetName() {
                return userPetName;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setCollectedNum(String collectedNum) {
                this.collectedNum = collectedNum;
            }

            public void setContact(String contact) {
                this.contact = contact;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public void setEntImgPath(String entImgPath) {
                this.entImgPath = entImgPath;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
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

            public void setMonthlySales(String monthlySales) {
                this.monthlySales = monthlySales;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setShopBackImgPath(String shopBackImgPath) {
                this.shopBackImgPath = shopBackImgPath;
            }

            public void setShopIconPath(String shopIconPath) {
                this.shopIconPath = shopIconPath;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public void setShopImgPath(String shopImgPath) {
                this.shopImgPath = shopImgPath;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public void setShopType(String shopType) {
                this.shopType = shopType;
            }

            public void setShopTypeId(String shopTypeId) {
                this.shopTypeId = shopTypeId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserMq(String userMq) {
                this.userMq = userMq;
            }

            public void setUserPetName(String userPetName) {
                this.userPetName = userPetName;
            }
        }
    }

    /**
     * Carries only avatarPath and petName, and both stay null until set.
     */
    public static class UserInfoDTO {

        private String avatarPath;
        private String petName;

        public String getAvatarPath() {
            return avatarPath;
        }

        public String getPetName() {
            return petName;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public void setPetName(String petName) {
            this.petName = petName;
        }
    }
}
