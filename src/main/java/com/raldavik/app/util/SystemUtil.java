/*
 * Static helpers for device and build details, the app version, a Wi-Fi check and a click
 * throttle. Both version getters go through packageInfo, which turns a lookup failure into null so
 * they fall back to 0 or an empty string. The throttle keeps the last allowed click time in one
 * static field shared by every caller in the process.
 */
package com.raldavik.app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.UUID;

/**
 * 系统与设备信息
 */
public class SystemUtil {

    private static final long FAST_CLICK_INTERVAL = 500;

    /**
     * Starts at 0, so the first call to isFastClick always passes.
     */
    private static long sLastClickTime;

    /**
     * 设备唯一标识
     */
    public static String unique() {
        // Creates a new random UUID on each call and stores nothing, so two calls give different
        // 32-character hex strings.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static long getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, getActiveNetworkInfo gives null and the result is false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 是否允许这次点击: 距上次允许的点击超过 500 毫秒
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Only allowed clicks move the window. Calls at 1000, 1300 and 1600 ms give true, false
        // (300 ms gap) and true (600 ms since 1000).
        if (now - sLastClickTime >= FAST_CLICK_INTERVAL) {
            sLastClickTime = now;
            return true;
        }
        return false;
    }
}
