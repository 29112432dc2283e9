/*
 * A Serializable record of shop details held as text fields, a list of image path strings and one
 * int type id, with a getter and setter per field and no validation. Every setter stores its
 * argument as given, so nulls and empty values pass through unchanged.
 */
package com.raldavik.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * With no explicit serialVersionUID the runtime derives one from the class's members, so changing
 * them makes earlier serialized instances fail to read back.
 */
public class ShopEchoBean implements Serializable {
    private String address;


    private String authName;
    private String code;

    /**
     * Serialization succeeds only if the list instance stored here is itself serializable; the
     * getter returns that same instance, not a copy.
     */
    private List<String> codeImgPath;

    private String contact;
    private String entImgPath;
    private String entName;
    private String idCardCode;
    /**
     * Latitude and longitude are kept as text and must be parsed, e.g. with Double.parseDouble,
     * before use in arithmetic.
     */
    private String latitude;
    private String location;
    private String longitude;
    private String phone;
    private String shopId;
    private String shopImgPath;
    private String shopName;
    /**
     * The shopType text and the int shopTypeId are set separately; nothing keeps them matching,
     * and shopTypeId reads 0 until set.
     */
    private String shopType;
    private int shopTypeId;
    private String userId;

    public String getAddress() {
        return address;
    }

    public String getAuthName() {
        return authName;
    }

    public String getCode() {
        return code;
    }

    public List<String> getCodeImgPath() {
        return codeImgPath;
    }

    public String getContact() {
        return contact;
    }

    public String getEntImgPath() {
        return entImgPath;
    }

    public String getEntName() {
        return entName;
    }

    public String getIdCardCode() {
        return idCardCode;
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

    public String getPhone() {
        return phone;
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

    public String getUserId() {
        return userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Stores the caller's list reference, so later edits to that list change this object.
     */
    public void setCodeImgPath(List<String> codeImgPath) {
        this.codeImgPath = codeImgPath;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setEntImgPath(String entImgPath) {
        this.entImgPath = entImgPath;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public void setIdCardCode(String idCardCode) {
        this.idCardCode = idCardCode;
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

    public void setPhone(String phone) {
        this.phone = phone;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
