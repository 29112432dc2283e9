/*
 * Holds one community saved by the user, with its contact person, building, type and coordinates.
 * It implements Serializable, so it can be passed whole as an Intent extra, and every field is a
 * String or int.
 */
package com.raldavik.app.model;

import java.io.Serializable;

/**
 * 我的小区: address is the community's name, location its full address text, isDefault 1 for the
 * default community.
 */
public class CommunityBean implements Serializable {

    private String address;
    /**
     * buildingNumber is a string, not a number, so no numeric check applies.
     */
    private String buildingNumber;
    private String communityId;
    private String contactName;
    private String contactPhone;
    /**
     * An int rather than a boolean. Any value other than 1 is treated by no code here.
     */
    private int isDefault;
    /**
     * latitude and longitude are strings, as in the other location beans, and must be parsed
     * before numeric use.
     */
    private String latitude;
    private String location;
    private String longitude;
    /**
     * typeId and typeName are set separately, so nothing keeps them consistent.
     */
    private String typeId;
    private String typeName;
    /**
     * userId is kept on each entry alongside communityId.
     */
    private String userId;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
