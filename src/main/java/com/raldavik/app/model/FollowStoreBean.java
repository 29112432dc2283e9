/*
 * Holds one page of a paged shop list: paging counters at the top, a list of PageBreakListDTO
 * entries for the shops, and inside each shop a list of ShopMainBsListDTO entries with their own
 * coordinate. Data goes in through the setters and comes out through the getters. No method
 * checks, copies or computes anything, so each getter returns exactly what was last set, or null
 * or 0 if nothing was. The class nesting follows the nesting of the sample JSON in the comment
 * below the class header.
 */
package com.raldavik.app.model;

import java.util.List;

/**
 * A new instance holds 0 in all three counters and null in pageBreakList, which cannot be told
 * apart from a page that arrived with zero counts and no list.
 */
public class FollowStoreBean {


    /**
     * currentPage : 0
     * pageBreakList : [{"bsId":"string","bsTypeId":0,"distance":"string","endTime":"string","latitude":"string","location":"string","longitude":"string","shopFavoriteNum":0,"shopIconPath":"string","shopId":"string","shopMainBsList":[{"appraisalScore":"string","avatarPath":"string","browseNum":0,"bsId":"string","bsTypeId":0,"childTagId":0,"content":"string","coordinate":{"lat":0,"lon":0},"coverImgPath":"string","fatherTagId":0,"location":"string","petName":"string","price":"string","priceSplicing":"string","releaseTime":"string","serviceId":"string","shopId":"string","stickyTop":0,"tagName":"string","title":"string","userId":"string"}],"shopName":"string","shopSaleNumPerM":0,"shopTypeId":0,"shopTypeName":"string","startTime":"string","userId":"string","workTime":"string"}]
     * pageCount : 0
     * totalCount : 0
     */

    private int currentPage;
    /**
     * currentPage, pageCount and totalCount are independent ints. Nothing checks that currentPage
     * lies within pageCount, or that pageCount matches totalCount, so paging logic built on them
     * must do its own bounds checks.
     */
    private int pageCount;
    private int totalCount;
    /**
     * The shops on this page; the getter returns this same list object, so a caller that appends
     * to it changes the bean for every holder.
     */
    private List<PageBreakListDTO> pageBreakList;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<PageBreakListDTO> getPageBreakList() {
        return pageBreakList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageBreakList(List<PageBreakListDTO> pageBreakList) {
        this.pageBreakList = pageBreakList;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One shop entry; it is static, so it can be built without an outer FollowStoreBean.
     */
    public static class PageBreakListDTO {
        /**
         * bsId : string
         * bsTypeId : 0
         * distance : string
         * endTime : string
         * latitude : string
         * location : string
         * longitude : string
         * shopFavoriteNum : 0
         * shopIconPath : string
         * shopId : string
         * shopMainBsList : [{"appraisalScore":"string","avatarPath":"string","browseNum":0,"bsId":"string","bsTypeId":0,"childTagId":0,"content":"string","coordinate":{"lat":0,"lon":0},"coverImgPath":"string","fatherTagId":0,"location":"string","petName":"string","price":"string","priceSplicing":"string","releaseTime":"string","serviceId":"string","shopId":"string","stickyTop":0,"tagName":"string","title":"string","userId":"string"}]
         * shopName : string
         * shopSaleNumPerM : 0
         * shopTypeId : 0
         * shopTypeName : string
         * startTime : string
         * userId : string
         * workTime : string
         */

        private String bsId;
        private int bsTypeId;
        /**
         * distance is a String, not a number, so any sorting or comparison by distance must parse
         * it first and handle values that do not parse.
         */
        private String distance;
        /**
         * endTime, startTime and workTime are three separate strings; none is derived from the
         * others, and none is parsed here.
         */
        private String endTime;
        /**
         * A shop keeps its position only as latitude and longitude strings; unlike the entries in
         * shopMainBsList, it has no numeric coordinate object.
         */
        private String latitude;
        private String location;
        private String longitude;
        /**
         * shopFavoriteNum and shopSaleNumPerM are counts held as int with no range check, so a
         * negative value is stored as given.
         */
        private int shopFavoriteNum;
        private String shopIconPath;
        private String shopId;
        private String shopName;
        private int shopSaleNumPerM;
        private int shopTypeId;
        private String shopTypeName;
        private String startTime;
        private String userId;
        private String workTime;
        /**
         * The entries under this shop; each entry carries its own shopId, which nothing here
         * compares with this shop's shopId.
         */
        private List<ShopMainBsListDTO> shopMainBsList;

        public String getBsId() {
            return bsId;
        }

        public int getBsTypeId() {
            return bsTypeId;
        }

        public String getDistance() {
            return distance;
        }

        public String getEndTime() {
            return endTime;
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

        public int getShopFavoriteNum() {
            return shopFavoriteNum;
        }

        public String getShopIconPath() {
            return shopIconPath;
        }

        public String getShopId() {
            return shopId;
        }

        public List<ShopMainBsListDTO> getShopMainBsList() {
            return shopMainBsList;
        }

        public String getShopName() {
            return shopName;
        }

        public int getShopSaleNumPerM() {
            return shopSaleNumPerM;
        }

        public int getShopTypeId() {
            return shopTypeId;
        }

        public String getShopTypeName() {
            return shopTypeName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getUserId() {
            return userId;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setBsId(String bsId) {
            this.bsId = bsId;
        }

        public void setBsTypeId(int bsTypeId) {
            this.bsTypeId = bsTypeId;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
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

        public void setShopFavoriteNum(int shopFavoriteNum) {
            this.shopFavoriteNum = shopFavoriteNum;
        }

        public void setShopIconPath(String shopIconPath) {
            this.shopIconPath = shopIconPath;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        /**
         * Stores the caller's list reference itself rather than a copy.
         */
        public void setShopMainBsList(List<ShopMainBsListDTO> shopMainBsList) {
            this.shopMainBsList = shopMainBsList;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setShopSaleNumPerM(int shopSaleNumPerM) {
            this.shopSaleNumPerM = shopSaleNumPerM;
        }

        public void setShopTypeId(int shopTypeId) {
            this.shopTypeId = shopTypeId;
        }

        public void setShopTypeName(String shopTypeName) {
            this.shopTypeName = shopTypeName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }

        /**
         * One entry inside a shop, with the full name
         * FollowStoreBean.PageBreakListDTO.ShopMainBsListDTO. Its own CoordinateDTO is a different
         * type from FindItemDetailBean.ResultMapDTO.CoordinateDTO, even though both hold lat and
         * lon doubles.
         */
        public static class ShopMainBsListDTO {
            /**
             * appraisalScore : string
             * avatarPath : string
             * browseNum : 0
             * bsId : string
             * bsTypeId : 0
             * childTagId : 0
             * content : string
             * coordinate : {"lat":0,"lon":0}
             * coverImgPath : string
             * fatherTagId : 0
             * location : string
             * petName : string
             * price : string
             * priceSplicing : string
             * releaseTime : string
             * serviceId : string
             * shopId : string
             * stickyTop : 0
             * tagName : string
             * title : string
             * userId : string
             */

            private String appraisalScore;
            private String avatarPath;
            private int browseNum;
            private String bsId;
            /**
             * bsTypeId, fatherTagId and childTagId are ints with no link enforced between them; a
             * childTagId is not checked against its fatherTagId.
             */
            private int bsTypeId;
            private int childTagId;
            private String content;
            /**
             * Null until it is set, so calling coordinate.getLat() on an entry built without a
             * coordinate throws NullPointerException.
             */
            private CoordinateDTO coordinate;
            private String coverImgPath;
            private int fatherTagId;
            private String location;
            private String petName;
            /**
             * price and priceSplicing are both plain strings; priceSplicing is not built from
             * price here, so updating one leaves the other unchanged.
             */
            private String price;
            private String priceSplicing;
            private String releaseTime;
            private String serviceId;
            private String shopId;
            /**
             * stickyTop is stored as given, and nothing in this class orders entries by it.
             */
            private int stickyTop;
            private String tagName;
            private String title;
            private String userId;

            public String getAppraisalScore() {
                return appraisalScore;
            }

            public String getAvatarPath() {
                return avatarPath;
            }

            public int getBrowseNum() {
                return browseNum;
            }

            public String getBsId() {
                return bsId;
            }

            public int getBsTypeId() {
                return bsTypeId;
            }

            public int getChildTagId() {
                return childTagId;
            }

            public String getContent() {
                return content;
            }

            public CoordinateDTO getCoordinate() {
                return coordinate;
            }

            public String getCoverImgPath() {
                return coverImgPath;
            }

            public int getFatherTagId() {
                return fatherTagId;
            }

            public String getLocation() {
                return location;
            }

            public String getPetName() {
                return petName;
            }

            public String getPrice() {
                return price;
            }

            public String getPriceSplicing() {
                return priceSplicing;
            }

            public String getReleaseTime() {
                return releaseTime;
            }

            public String getServiceId() {
                return serviceId;
            }

            public String getShopId() {
                return shopId;
            }

            public int getStickyTop() {
                return stickyTop;
            }

            public String getTagName() {
                return tagName;
            }

            public String getTitle() {
                return title;
            }

            public String getUserId() {
                return userId;
            }

            public void setAppraisalScore(String appraisalScore) {
                this.appraisalScore = appraisalScore;
            }

            public void setAvatarPath(String avatarPath) {
                this.avatarPath = avatarPath;
            }

            public void setBrowseNum(int browseNum) {
                this.browseNum = browseNum;
            }

            public void setBsId(String bsId) {
                this.bsId = bsId;
            }

            public void setBsTypeId(int bsTypeId) {
                this.bsTypeId = bsTypeId;
            }

            public void setChildTagId(int childTagId) {
                this.childTagId = childTagId;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCoordinate(CoordinateDTO coordinate) {
                this.coordinate = coordinate;
            }

            public void setCoverImgPath(String coverImgPath) {
                this.coverImgPath = coverImgPath;
            }

            public void setFatherTagId(int fatherTagId) {
                this.fatherTagId = fatherTagId;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public void setPetName(String petName) {
                this.petName = petName;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setPriceSplicing(String priceSplicing) {
                this.priceSplicing = priceSplicing;
            }

            public void setReleaseTime(String releaseTime) {
                this.releaseTime = releaseTime;
            }

            public void setServiceId(String serviceId) {
                this.serviceId = serviceId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public void setStickyTop(int stickyTop) {
                this.stickyTop = stickyTop;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            /**
             * The position for this entry alone; it is a separate type from the CoordinateDTO
             * classes in FindItemDetailBean, so values move between them only field by field.
             */
            public static class CoordinateDTO {
                /**
                 * lat : 0.0
                 * lon : 0.0
                 */

                private double lat;
                /**
                 * Unset doubles read 0.0, so a missing coordinate looks the same as the point 0.0,
                 * 0.0.
                 */
                private double lon;

                public double getLat() {
                    return lat;
                }

                public double getLon() {
                    return lon;
                }

                public void setLat(double lat) {
                    this.lat = lat;
                }

                public void setLon(double lon) {
                    this.lon = lon;
                }
            }
        }
    }
}
