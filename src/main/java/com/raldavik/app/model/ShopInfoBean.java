/*
 * A Serializable snapshot of one shop's details, work and vacation schedules and service area,
 * stored as one field per value with plain getters and setters. appraisalScore, collectedNum and
 * monthlySales are Strings, so any numeric use parses them first. The lists and the Object-typed
 * commentaryVoList are null until set, and every getter returns the stored reference itself.
 */
package com.raldavik.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing a filled instance needs every referenced object to be serializable too, including
 * the elements of workTimeList and serviceArea and whatever commentaryVoList holds; without an
 * explicit serialVersionUID, changing the class's members also makes older serialized forms
 * unreadable.
 */
public class ShopInfoBean implements Serializable {
    private String address;
    private String appraisalScore;
    private String collectedNum;
    /**
     * Typed Object, so whatever was assigned or deserialized is kept; check its runtime type
     * before casting.
     */
    private Object commentaryVoList;
    private String contact;
    private String entImgPath;
    private String introduction;
    /**
     * isCollected and status are ints with no range enforced; both read 0 until set, so an unset
     * field looks the same as an explicit 0.
     */
    private int isCollected;
    private String latitude;
    private String location;
    private String longitude;
    /**
     * Kept as text; convert it before comparing, since string order puts "10" before "9".
     */
    private String monthlySales;
    private String phone;
    private String shopBackImgPath;
    private String shopIconPath;
    private String shopId;
    private String shopImgPath;
    private String shopName;
    private String shopType;
    private int shopTypeId;

    private String userId;
    private String userMq;
    private String userPetName;


    private int status;
    /**
     * vacations holds BreakTimeListDTO entries, each pairing a shopId with one vacation string,
     * and workTimeList holds WorkTimeBean entries; both lists are null until set.
     */
    private List<BreakTimeListDTO> vacations;
    private List<WorkTimeBean> workTimeList;

    /**
     * These accessors appear before the serviceArea field, which is legal in Java, since a method
     * body may refer to any field of its class regardless of declaration order.
     */
    public List<DeliveryAreaBean.PageBreakListDTO> getServiceArea() {
        return serviceArea;
    }

    public void setServiceArea(List<DeliveryAreaBean.PageBreakListDTO> serviceArea) {
        this.serviceArea = serviceArea;
    }

    /**
     * Declared after its accessors, but still initialized to null like the other list fields, so
     * callers null-check it.
     */
    private List<DeliveryAreaBean.PageBreakListDTO> serviceArea;

    public String getAddress() {
        return address;
    }

    public String getAppraisalScore() {
        return appraisalScore;
    }

    public String getCollectedNum() {
        return collectedNum;
    }

    public Object getCommentaryVoList() {
        return commentaryVoList;
    }

    public String getContact() {
        return contact;
    }

    public String getEntImgPath() {
        return entImgPath;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getIsCollected() {
        return isCollected;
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

    public int getShopTypeId() {
        return shopTypeId;
    }

    public int getStatus() {
        return status;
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

    public List<BreakTimeListDTO> getVacations() {
        return vacations;
    }

    public List<WorkTimeBean> getWorkTimeList() {
        return workTimeList;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppraisalScore(String appraisalScore) {
        this.appraisalScore = appraisalScore;
    }

    public void setCollectedNum(String collectedNum) {
        this.collectedNum = collectedNum;
    }

    /**
     * Accepts any object, so storing a value that is not serializable makes serialization of the
     * whole bean fail.
     */
    public void setCommentaryVoList(Object commentaryVoList) {
        this.commentaryVoList = commentaryVoList;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setEntImgPath(String entImgPath) {
        this.entImgPath = entImgPath;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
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

    public void setShopTypeId(int shopTypeId) {
        this.shopTypeId = shopTypeId;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public void setVacations(List<BreakTimeListDTO> vacations) {
        this.vacations = vacations;
    }

    public void setWorkTimeList(List<WorkTimeBean> workTimeList) {
        this.workTimeList = workTimeList;
    }


    /**
     * Serializable so that vacations entries can be written along with the enclosing bean; its two
     * fields are plain Strings.
     */
    public static class BreakTimeListDTO implements Serializable {

        private String shopId;
        /**
         * Holds the vacation as free text; no date format is enforced.
         */
        private String vacation;

        public String getShopId() {
            return shopId;
        }

        public String getVacation() {
            return vacation;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setVacation(String vacation) {
            this.vacation = vacation;
        }
    }




}
