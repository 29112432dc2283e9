// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation (not served by any registry): one
// location fix.
package com.baidu.location;

/**
 * Unlike the SDK's BDLocation, this one has no accuracy radius, speed, altitude or
 * point-of-interest list, and no getters for them.
 */
public class BDLocation {
    /** locType of a fix from the network location provider. */
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeGpsLocation = 61;

    private double latitude;
    private double longitude;
    private String addrStr;
    private String province;
    private String city;
    private String district;
    private String street;
    private String coorType = "bd09ll";
    private int locType = TypeNetWorkLocation;
    private long time = System.currentTimeMillis();

    public BDLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public String getTime() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date(time));
    }
}
