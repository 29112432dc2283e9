/*
 * Converts dp to pixels and measures an activity's display width, the width read through its
 * window manager.
 */
package com.raldavik.app.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 列表条目尺寸工具: dp 转 px, 当前窗口宽度
 */
public class DisplayUtils {

    /**
     * dp 转 px, 四舍五入
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The same rounding as the other dp helpers: value × density + 0.5, then truncated.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * activity 窗口所在屏幕的宽度(px)
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Metrics come from the window manager's default display, so the method needs an Activity
        // rather than any Context.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
