// Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer (not served by any registry): keeps the
// application context for the stand-in map, location and search classes; no native engine to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context sContext;
    private static boolean sAgreePrivacy;
    private static CoordType sCoordType = CoordType.BD09LL;

    private SDKInitializer() {
    }

    public static void setAgreePrivacy(Context context, boolean agree) {
        sContext = context.getApplicationContext();
        sAgreePrivacy = agree;
    }

    public static void initialize(Context context) {
        if (!sAgreePrivacy) {
            throw new com.baidu.mapapi.common.BaiduMapSDKException("not agree privacyMode");
        }
        sContext = context.getApplicationContext();
    }

    public static void setCoordType(CoordType coordType) {
        sCoordType = coordType;
    }

    public static CoordType getCoordType() {
        return sCoordType;
    }

    /** The context given at initialisation (null before). */
    public static Context getContext() {
        return sContext;
    }
}
