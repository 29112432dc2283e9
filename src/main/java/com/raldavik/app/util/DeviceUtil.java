/*
 * Converts dp to pixels and reads the screen width, both from the Resources display metrics.
 */
package com.raldavik.app.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 设备尺寸工具: dp 转 px, 屏幕宽度
 */
public class DeviceUtil {

    /**
     * dp 转 px, 四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values. At density 2, 7.3 dp gives 15.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Comes from the Resources metrics rather than from a window.
        return dm.widthPixels;
    }
}
