/*
 * Collects app-wide constants: the API host, string keys for stored values such as token, user id,
 * shop address and profile fields, integer position codes, media type names and agreement
 * identifiers. The class has no methods. Code that stores a value and code that later reads it
 * must use the same key string.
 */
package com.raldavik.app.model;

public class Constant {
    public static final String API_HOST = "https://api.service.example";

    public static final String KEY_TOKEN = "KEY_TOKEN";
    public static final String KEY_UID = "KEY_UID";
    public static final String KEY_UNIQUE = "KEY_UNIQUE";//用户唯一标识
    public static final String KEY_SHOP_ID = "KEY_SHOP_ID";
    public static final String KEY_SHOP_ADDRESS = "KEY_SHOP_ADDRESS";
    public static final String KEY_SHOP_LOCATION = "KEY_SHOP_LOCATION";
    public static final String KEY_SHOP_LATITUDE = "KEY_SHOP_LATITUDE";
    public static final String KEY_SHOP_LONGITUDE = "KEY_SHOP_LONGITUDE";
    public static final String ADDRESS = "ADDRESS";
    public static final String LOCATION = "LOCATION";

    /**
     * Unlike the keys around them, these two are not final, so they can be reassigned at run time
     * and every later reader sees the new value.
     */
    public static String LATITUDE = "LATITUDE";
    public static String LONGITUDE = "LONGITUDE";
    public static final String UN_MESSAGE_COUNT = "UN_MESSAGE_COUNT";
    public static final String HISTORY_SEARCH = "HISTORY_SEARCH";//历史搜索

    public static final String KEY_AVATAR = "KEY_AVATAR";//头像
    public static final String KEY_PHONE = "KEY_PHONE";//手机号
    public static final String KEY_EMAIL = "KEY_EMAIL";//邮箱
    public static final String KEY_NICKNAME = "KEY_NICKNAME";//昵称
    public static final String KEY_GENDER = "KEY_GENDER";//性别


    /**
     * The position codes are not contiguous (1 to 4, then 11). Code that loops over a range or
     * indexes an array by them would miss or overrun a value, so compare against the named
     * constants instead.
     */
    public static final int POSITION_SERVICE = 1;//服务
    public static final int POSITION_FIND = 2;//发现
    public static final int POSITION_ACTIVITY = 3;//活动
    public static final int POSITION_MALL = 4;//商城
    public static final int POSITION_SHOP = 11;//商城店铺

    /**
     * When compared with String.equals, these type names match exactly and case-sensitively.
     */
    public static final String TYPE_IMG = "img";
    public static final String TYPE_VIDEO = "video";


    public static final String PUSH_TOKEN = "PUSH_TOKEN";//推送token
    public static final String WX_APPID = "YOUR_WX_APPID";

    /**
     * Each agreement identifier is a distinct string; keep them unique so that a lookup by
     * identifier cannot pick the wrong agreement.
     */
    public static final String AGREEMENT_PRIVACY_POLICY = "LINLI_AGREEMENT_PRIVACY_POLICY";//隐私协议与政策
    public static final String USER_AGREEMENT = "LINLI_AGREEMENT_USER_AGREEMENT";//用户协议
    public static final String USER_OFF = "LINLI_AGREEMENT_ACCOUNT_CANCELLATION_AGREEMENT";//用户注销协议
    public static final String USER_OFF_CHANGE = "LINLI_AGREEMENT_ACCOUNT_CANCELLATION_NOTICE";//用户注销须知

    public static final int MAX_DATE = 20500101;
    public static final String EFFECTIVE_TIME = "EFFECTIVE_TIME";//生效时间
    public static final String PREFIX_MQ = "LINLI-Users-";

    public static final String FIRST_LOGIN = "FIRST_LOGIN";//第一次登录
}
