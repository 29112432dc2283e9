/*
 * Holds one page of discovery feed items. The outer object has paging numbers, the list of
 * ResultListDTO rows and two Object-typed fields. Each row carries author, community, counters,
 * flags, attachments and location. A row's own location appears in two forms, a CoordinateDTO of
 * doubles and latitude and longitude strings, and its community has a matching pair. All types are
 * plain holders with no logic, so nothing keeps those forms in agreement; ints start at 0 and
 * references at null until set.
 */
package com.raldavik.app.model;

import java.util.List;

public class FindItemBean {

    /**
     * commentList and resultMap are typed Object, so any value can be stored and the getter
     * returns it as is. Callers must check its runtime type before casting, or a
     * ClassCastException results.
     */
    private Object commentList;
    private int count;
    private int currentPage;
    /**
     * Null until set. The getter returns the stored list itself, so changes made through it affect
     * this bean.
     */
    private List<ResultListDTO> resultList;
    private Object resultMap;
    private int totalCount;

    public Object getCommentList() {
        return commentList;
    }

    public int getCount() {
        return count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public List<ResultListDTO> getResultList() {
        return resultList;
    }

    public Object getResultMap() {
        return resultMap;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCommentList(Object commentList) {
        this.commentList = commentList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setResultList(List<ResultListDTO> resultList) {
        this.resultList = resultList;
    }

    public void setResultMap(Object resultMap) {
        this.resultMap = resultMap;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }



    /**
     * A static nested row type, distinct from CommentSearchBean.ResultListDTO even though several
     * fields share names; the two cannot be used interchangeably.
     */
    public static class ResultListDTO {

        private String avatarPath;
        private int browseNum;
        private int commentNum;
        private String communityId;
        private String communityName;
        private String content;
        private CoordinateDTO coordinate;
        private String discoveryId;
        private String distance;
        /**
         * isFavorite, isKudos and isOwn are ints, not booleans; the class accepts any value and
         * gives none a meaning. kudosNum and commentNum are separate counters, and nothing here
         * updates them when a flag changes.
         */
        private int isFavorite;
        private int isKudos;
        private int isOwn;
        private int kudosNum;
        private String location;
        private String petName;
        private String releaseTime;
        private String shopId;
        private int status;
        private int tagId;
        private String tagName;
        private String tel;
        private String title;
        private String userId;
        /**
         * Null until set. annexType is a separate string, and nothing here checks that it agrees
         * with the entries in this list.
         */
        private List<UploadImgBean> annexList;
        private String dataType;
        /**
         * These text coordinates sit beside the coordinate object, and setting one form does not
         * update the other. Code that changes a location must set every form it relies on;
         * communityLatitude, communityLongitude and communityCoordinate follow the same rule.
         */
        private String latitude;
        private String longitude;
        private String communityLatitude;
        private String communityLongitude;
        private String communityLocation;
        /**
         * Null unless set, independently of coordinate; a row may carry either, both or neither.
         */
        private CommunityCoordinateDTO communityCoordinate;
        private String annexType;

        /**
         * Accessors here are not in field order, but each one reads or writes only the field it is
         * named after.
         */
        public List<UploadImgBean> getAnnexList() {
            return annexList;
        }

        public String getAnnexType() {
            return annexType;
        }

        public String getDataType() {
            return dataType;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getCommunityLatitude() {
            return communityLatitude;
        }

        public String getCommunityLongitude() {
            return communityLongitude;
        }

        public String getCommunityLocation() {
            return communityLocation;
        }

        public CommunityCoordinateDTO getCommunityCoordinate() {
            return communityCoordinate;
        }

        public void setAnnexList(List<UploadImgBean> annexList) {
            this.annexList = annexList;
        }

        public void setAnnexType(String annexType) {
            this.annexType = annexType;
        }

        public void setCommunityLatitude(String communityLatitude) {
            this.communityLatitude = communityLatitude;
        }

        public void setCommunityLongitude(String communityLongitude) {
            this.communityLongitude = communityLongitude;
        }

        public void setCommunityLocation(String communityLocation) {
            this.communityLocation = communityLocation;
        }

        public void setCommunityCoordinate(CommunityCoordinateDTO communityCoordinate) {
            this.communityCoordinate = communityCoordinate;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public int getBrowseNum() {
            return browseNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public String getCommunityId() {
            return communityId;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getContent() {
            return content;
        }

        public CoordinateDTO getCoordinate() {
            return coordinate;
        }

        public String getDiscoveryId() {
            return discoveryId;
        }

        public String getDistance() {
            return distance;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public int getIsKudos() {
            return isKudos;
        }

        public int getIsOwn() {
            return isOwn;
        }

        public int getKudosNum() {
            return kudosNum;
        }

        public String getLocation() {
            return location;
        }

        public String getPetName() {
            return petName;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getShopId() {
            return shopId;
        }

        public int getStatus() {
            return status;
        }

        public int getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public String getTel() {
            return tel;
        }

        public String getTitle() {
            return title;
        }

        public String getUserId() {
            return userId;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public void setBrowseNum(int browseNum) {
            this.browseNum = browseNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCoordinate(CoordinateDTO coordinate) {
            this.coordinate = coordinate;
        }

        public void setDiscoveryId(String discoveryId) {
            this.discoveryId = discoveryId;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public void setIsKudos(int isKudos) {
            this.isKudos = isKudos;
        }

        public void setIsOwn(int isOwn) {
            this.isOwn = isOwn;
        }

        public void setKudosNum(int kudosNum) {
            this.kudosNum = kudosNum;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setPetName(String petName) {
            this.petName = petName;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Unset fields read 0.0, which cannot be told apart from a real zero coordinate.
         */
        public static class CoordinateDTO {

            private double lat;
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

        /**
         * Same shape as CoordinateDTO but a distinct type, so a value of one cannot be assigned to
         * a field of the other; copy lat and lon across instead.
         */
        public static class CommunityCoordinateDTO {

            private double lat;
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
