/*
 * Holds one item's detail response as plain mutable data: a ResultMapDTO for the item itself, a
 * list of CommentListDTO entries for its comments, and a few paging-style fields. Values go in
 * only through the setters and come out through the getters. No method checks, copies or derives
 * anything, so every getter returns exactly the reference or number last set, or null or 0 when
 * nothing was set. The nested classes follow the nesting of the sample JSON in the comments, one
 * class per object level, including two coordinate classes of the same shape.
 */
package com.raldavik.app.model;

import java.util.List;

/**
 * A new instance has every reference field null and totalCount 0, so a caller reading a partly
 * filled bean must check getResultMap() and getCommentList() for null before using them.
 */
public class FindItemDetailBean {


    /**
     * commentList : [{"avatarPath":"string","commentChildCount":0,"commentChildList":[],"commentId":"string","content":"string","createTime":"string","discoveryId":"string","isKudos":0,"kudosNum":0,"level":0,"pId":"string","petName":"string","releaseTime":"string","tel":"string","userId":"string"}]
     * count : {}
     * currentPage : {}
     * resultList : {}
     * resultMap : {"annexList":[],"annexType":"string","avatarPath":"string","browseNum":0,"commentNum":0,"communityCoordinate":{"lat":0,"lon":0},"communityId":"string","communityLatitude":"string","communityLocation":"string","communityLongitude":"string","communityName":"string","content":"string","coordinate":{"lat":0,"lon":0},"discoveryId":"string","isFavorite":0,"isKudos":0,"kudosAvatarList":{},"kudosNum":0,"latitude":"string","location":"string","longitude":"string","petName":"string","releaseTime":"string","shopId":"string","status":0,"tagId":0,"tagName":"string","tel":"string","title":"string","userId":"string"}
     * totalCount : 0
     */

    private Object count;
    /**
     * currentPage, like count above and resultList below, is typed Object because the sample shows
     * only an empty object; the stored value comes back unchanged and untyped, so a reader must
     * check its runtime type before casting.
     */
    private Object currentPage;
    private Object resultList;
    /**
     * The item itself; it stays null until setResultMap is called.
     */
    private ResultMapDTO resultMap;
    /**
     * A primitive, so it reads 0 both when it was set to zero and when it was never set; it is not
     * computed from commentList, and nothing keeps the two in step.
     */
    private int totalCount;
    /**
     * Comments in the order they were stored; the getter hands back this same list object, so a
     * change made through it is seen by every other holder of the bean.
     */
    private List<CommentListDTO> commentList;
    public List<CommentListDTO> getCommentList() {
        return commentList;
    }

    public Object getCount() {
        return count;
    }

    public Object getCurrentPage() {
        return currentPage;
    }

    public Object getResultList() {
        return resultList;
    }

    public ResultMapDTO getResultMap() {
        return resultMap;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Stores the caller's list reference itself, so later edits the caller makes to that list show
     * through this bean.
     */
    public void setCommentList(List<CommentListDTO> commentList) {
        this.commentList = commentList;
    }

    public void setCount(Object count) {
        this.count = count;
    }

    public void setCurrentPage(Object currentPage) {
        this.currentPage = currentPage;
    }

    public void setResultList(Object resultList) {
        this.resultList = resultList;
    }

    /**
     * Accepts null, which makes the item read as absent again.
     */
    public void setResultMap(ResultMapDTO resultMap) {
        this.resultMap = resultMap;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Static nested class, so it can be created without an outer FindItemDetailBean; its fields
     * follow the resultMap keys in the sample above.
     */
    public static class ResultMapDTO {
        /**
         * annexList : []
         * annexType : string
         * avatarPath : string
         * browseNum : 0
         * commentNum : 0
         * communityCoordinate : {"lat":0,"lon":0}
         * communityId : string
         * communityLatitude : string
         * communityLocation : string
         * communityLongitude : string
         * communityName : string
         * content : string
         * coordinate : {"lat":0,"lon":0}
         * discoveryId : string
         * isFavorite : 0
         * isKudos : 0
         * kudosAvatarList : {}
         * kudosNum : 0
         * latitude : string
         * location : string
         * longitude : string
         * petName : string
         * releaseTime : string
         * shopId : string
         * status : 0
         * tagId : 0
         * tagName : string
         * tel : string
         * title : string
         * userId : string
         */

        private String annexType;
        private String avatarPath;
        /**
         * browseNum, commentNum and kudosNum are plain ints with no link to any list length;
         * commentNum is not derived from the outer commentList, so the two can disagree.
         */
        private int browseNum;
        private int commentNum;
        /**
         * Two location forms sit side by side: numeric lat/lon objects (communityCoordinate,
         * coordinate) and String fields (communityLatitude, communityLongitude, latitude,
         * longitude). Setting one form never updates the other, so code that changes a position
         * must set both forms itself.
         */
        private CommunityCoordinateDTO communityCoordinate;
        private String communityId;
        private String communityLatitude;
        private String communityLocation;
        private String communityLongitude;
        private String communityName;
        private String content;
        private CoordinateDTO coordinate;
        private String discoveryId;
        /**
         * isFavorite and isKudos are ints, not booleans, and the class accepts any int, so a value
         * outside what a caller expects is stored and returned unchecked.
         */
        private int isFavorite;
        private int isKudos;
        /**
         * Typed Object although the name suggests a list; the sample gives an empty object, so
         * callers must inspect the runtime type before treating it as a collection.
         */
        private Object kudosAvatarList;
        private int kudosNum;
        private String latitude;
        private String location;
        private String longitude;
        private String petName;
        private String releaseTime;
        private String shopId;
        /**
         * status and tagId are stored exactly as given, with no range check.
         */
        private int status;
        private int tagId;
        private String tagName;
        private String tel;
        private String title;
        private String userId;
        /**
         * The element type is UploadImgBean, while annexType is a separate String; nothing here
         * ties the two together or checks that they agree.
         */
        private List<UploadImgBean> annexList;

        /**
         * Returns the stored list without copying; the result may be null when the list was never
         * set, or empty.
         */
        public List<UploadImgBean> getAnnexList() {
            return annexList;
        }

        public String getAnnexType() {
            return annexType;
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

        /**
         * May return null when never set, so a caller must guard before calling getLat or getLon
         * on the result.
         */
        public CommunityCoordinateDTO getCommunityCoordinate() {
            return communityCoordinate;
        }

        public String getCommunityId() {
            return communityId;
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

        public CoordinateDTO getCoordinate() {
            return coordinate;
        }

        public String getDiscoveryId() {
            return discoveryId;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public int getIsKudos() {
            return isKudos;
        }

        public Object getKudosAvatarList() {
            return kudosAvatarList;
        }

        public int getKudosNum() {
            return kudosNum;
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

        public void setAnnexList(List<UploadImgBean> annexList) {
            this.annexList = annexList;
        }

        public void setAnnexType(String annexType) {
            this.annexType = annexType;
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

        public void setCommunityCoordinate(CommunityCoordinateDTO communityCoordinate) {
            this.communityCoordinate = communityCoordinate;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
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

        public void setCoordinate(CoordinateDTO coordinate) {
            this.coordinate = coordinate;
        }

        public void setDiscoveryId(String discoveryId) {
            this.discoveryId = discoveryId;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public void setIsKudos(int isKudos) {
            this.isKudos = isKudos;
        }

        public void setKudosAvatarList(Object kudosAvatarList) {
            this.kudosAvatarList = kudosAvatarList;
        }

        public void setKudosNum(int kudosNum) {
            this.kudosNum = kudosNum;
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
         * Has the same shape as CoordinateDTO below but is a distinct type, so neither can be
         * assigned to the other; moving a position between them means copying lat and lon one by
         * one.
         */
        public static class CommunityCoordinateDTO {
            /**
             * lat : 0.0
             * lon : 0.0
             */

            private double lat;
            /**
             * Primitive doubles default to 0.0, so an unset coordinate reads as lat 0.0, lon 0.0
             * and cannot be told apart from a real point at those values.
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

        /**
         * Type of the item's own coordinate field; CommunityCoordinateDTO above is the matching
         * community form.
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
    }

    /**
     * One comment entry; it carries its own discoveryId, a pId string next to commentId, and a
     * level int, all stored without checks.
     */
    public static class CommentListDTO {
        /**
         * avatarPath : string
         * commentChildCount : 0
         * commentChildList : []
         * commentId : string
         * content : string
         * createTime : string
         * discoveryId : string
         * isKudos : 0
         * kudosNum : 0
         * level : 0
         * pId : string
         * petName : string
         * releaseTime : string
         * tel : string
         * userId : string
         */

        private String avatarPath;
        /**
         * commentChildCount is a separate int, not the size of commentChildList; the two can
         * differ, for example a count of 3 with an empty or null list.
         */
        private int commentChildCount;
        /**
         * The wildcard element type means elements read back as Object and need a cast, and only
         * null can be added through this reference.
         */
        private List<?> commentChildList;
        private String commentId;
        private String content;
        /**
         * createTime and releaseTime are both kept as strings with no parsing, so their format is
         * whatever was stored.
         */
        private String createTime;
        private String discoveryId;
        private int isKudos;
        private int kudosNum;
        private int level;
        /**
         * The field is pId, but the accessors are getPId and setPId. Under JavaBeans naming, the
         * property derived from them is PId rather than pId, because the part after get starts
         * with two capitals. Tools that match by property name see that spelling.
         */
        private String pId;
        private String petName;
        private String releaseTime;
        private String tel;
        private String userId;

        public String getAvatarPath() {
            return avatarPath;
        }

        public int getCommentChildCount() {
            return commentChildCount;
        }

        public List<?> getCommentChildList() {
            return commentChildList;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDiscoveryId() {
            return discoveryId;
        }

        public int getIsKudos() {
            return isKudos;
        }

        public int getKudosNum() {
            return kudosNum;
        }

        public int getLevel() {
            return level;
        }

        public String getPId() {
            return pId;
        }

        public String getPetName() {
            return petName;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getTel() {
            return tel;
        }

        public String getUserId() {
            return userId;
        }

        public void setAvatarPath(String avatarPath) {
            this.avatarPath = avatarPath;
        }

        public void setCommentChildCount(int commentChildCount) {
            this.commentChildCount = commentChildCount;
        }

        /**
         * Does not update commentChildCount; a caller that replaces the list must also call
         * setCommentChildCount if the two should match.
         */
        public void setCommentChildList(List<?> commentChildList) {
            this.commentChildList = commentChildList;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDiscoveryId(String discoveryId) {
            this.discoveryId = discoveryId;
        }

        public void setIsKudos(int isKudos) {
            this.isKudos = isKudos;
        }

        public void setKudosNum(int kudosNum) {
            this.kudosNum = kudosNum;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setPId(String pId) {
            this.pId = pId;
        }

        public void setPetName(String petName) {
            this.petName = petName;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
