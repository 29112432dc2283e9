/*
 * Holds one page of posts as plain mutable data. An outer object carries counters, two loosely
 * typed Object fields and a list of posts. Each post holds author, community, tag and engagement
 * fields plus a list of UploadImgBean attachments. Getters return fields as last set and setters
 * overwrite them, so the engagement numbers never change by themselves when a flag is set.
 */
package com.raldavik.app.model;

import java.util.List;

public class MyMovingBean {

    /**
     * commentList and resultMap are typed Object, so any value, list or map, is kept as given, and
     * a reader must check its type before use.
     */
    private Object commentList;
    /**
     * count and totalCount are separate ints, and nothing relates them to each other or to
     * resultList's size.
     */
    private int count;
    private int currentPage;
    private Object resultMap;
    private int totalCount;
    private List<ResultListDTO> resultList;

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

    /**
     * Keeps the caller's list by reference, so later edits to either side are shared.
     */
    public void setResultList(List<ResultListDTO> resultList) {
        this.resultList = resultList;
    }

    public void setResultMap(Object resultMap) {
        this.resultMap = resultMap;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public static class ResultListDTO {

        private String annexType;
        private String avatarPath;
        private int browseNum;
        private int commentNum;
        private String communityId;
        /**
         * Community coordinates are Strings here, unlike the Object-typed ones in MyCollectBean,
         * so numeric use needs parsing.
         */
        private String communityLatitude;
        private String communityLocation;
        private String communityLongitude;
        private String communityName;
        private String content;
        private String discoveryId;
        /**
         * isFavorite and isKudos are ints, not booleans; nothing limits them to 0 and 1, so any
         * int is stored.
         */
        private int isFavorite;
        private int isKudos;
        /**
         * browseNum, commentNum and kudosNum are plain counters, not derived from any list or flag
         * in this class.
         */
        private int kudosNum;
        private String location;
        private String petName;
        /**
         * Kept as text; its format depends entirely on what the setter received.
         */
        private String releaseTime;
        private int status;
        /**
         * tagId and tagName are set independently, and nothing keeps them matched.
         */
        private String tagId;
        private String tagName;
        private String title;
        private String userId;
        private List<UploadImgBean> annexList;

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

        public String getDiscoveryId() {
            return discoveryId;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public int getIsKudos() {
            return isKudos;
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

        public int getStatus() {
            return status;
        }

        public String getTagId() {
            return tagId;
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

        public void setDiscoveryId(String discoveryId) {
            this.discoveryId = discoveryId;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        /**
         * Changes only the flag; kudosNum stays as it was, so a caller that toggles the flag must
         * adjust kudosNum too, for example from 5 to 6 on a new kudos.
         */
        public void setIsKudos(int isKudos) {
            this.isKudos = isKudos;
        }

        /**
         * Accepts any int, negative included, with no bounds check.
         */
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

        /**
         * No range check on status; the value is kept as given.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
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
    }
}
