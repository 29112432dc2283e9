/*
 * Keeps the signed-in user's id, token and profile fields as strings in the default SPUtils
 * instance, each under its own key from Constant. Nothing is cached in memory: every getter reads
 * the stored value again, so it returns whatever the last matching setter wrote. Login state is
 * derived from stored values, with isLogin checking the token and isHaveUid checking the user id.
 */
package com.raldavik.app.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.raldavik.app.model.Constant;

/**
 * 登录信息: 用户 id, token 与资料, 保存在 SPUtils
 */
public class LoginInfoUtil {

    /**
     * The username is stored under the phone key, so getPhone later returns the value passed here
     * as username.
     */
    public static void saveLoginInfo(String userId, String token, String username) {
        saveLoginInfo(userId, token);
        setPhone(username);
    }

    /**
     * Writes only id and token; profile and shop fields written earlier stay as they are.
     */
    public static void saveLoginInfo(String userId, String token) {
        SPUtils.getInstance().put(Constant.KEY_UID, userId);
        SPUtils.getInstance().put(Constant.KEY_TOKEN, token);
    }

    /**
     * TextUtils.isEmpty treats null and empty alike, so a never-written or empty token counts as
     * logged out.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * Checks only the user id, so it can be true while isLogin is false if the token was stored
     * empty.
     */
    public static boolean isHaveUid() {
        return !TextUtils.isEmpty(getUid());
    }

    public static String getToken() {
        return SPUtils.getInstance().getString(Constant.KEY_TOKEN);
    }

    public static String getUid() {
        return SPUtils.getInstance().getString(Constant.KEY_UID);
    }

    public static String getPhone() {
        return SPUtils.getInstance().getString(Constant.KEY_PHONE);
    }

    public static void setPhone(String phone) {
        SPUtils.getInstance().put(Constant.KEY_PHONE, phone);
    }

    public static String getEmail() {
        return SPUtils.getInstance().getString(Constant.KEY_EMAIL);
    }

    public static void setEmail(String email) {
        SPUtils.getInstance().put(Constant.KEY_EMAIL, email);
    }

    public static String getNickName() {
        return SPUtils.getInstance().getString(Constant.KEY_NICKNAME);
    }

    public static void setNickName(String nickName) {
        SPUtils.getInstance().put(Constant.KEY_NICKNAME, nickName);
    }

    public static String getAvatar() {
        return SPUtils.getInstance().getString(Constant.KEY_AVATAR);
    }

    public static void setAvatar(String avatar) {
        SPUtils.getInstance().put(Constant.KEY_AVATAR, avatar);
    }

    public static String getGender() {
        return SPUtils.getInstance().getString(Constant.KEY_GENDER);
    }

    public static void setGender(String gender) {
        SPUtils.getInstance().put(Constant.KEY_GENDER, gender);
    }

    public static String getShopId() {
        return SPUtils.getInstance().getString(Constant.KEY_SHOP_ID);
    }

    public static void setShopId(String shopId) {
        SPUtils.getInstance().put(Constant.KEY_SHOP_ID, shopId);
    }

    public static String getShopAddress() {
        return SPUtils.getInstance().getString(Constant.KEY_SHOP_ADDRESS);
    }

    public static void setShopAddress(String shopAddress) {
        SPUtils.getInstance().put(Constant.KEY_SHOP_ADDRESS, shopAddress);
    }

    public static String getShopLocation() {
        return SPUtils.getInstance().getString(Constant.KEY_SHOP_LOCATION);
    }

    public static void setShopLocation(String shopLocation) {
        SPUtils.getInstance().put(Constant.KEY_SHOP_LOCATION, shopLocation);
    }

    /**
     * Latitude and longitude are stored and returned as strings, so callers parse them themselves.
     */
    public static String getShopLatitude() {
        return SPUtils.getInstance().getString(Constant.KEY_SHOP_LATITUDE);
    }

    public static void setShopLatitude(String latitude) {
        SPUtils.getInstance().put(Constant.KEY_SHOP_LATITUDE, latitude);
    }

    public static String getShopLongitude() {
        return SPUtils.getInstance().getString(Constant.KEY_SHOP_LONGITUDE);
    }

    public static void setShopLongitude(String longitude) {
        SPUtils.getInstance().put(Constant.KEY_SHOP_LONGITUDE, longitude);
    }
}
