/*
 * Formats dates with fixed patterns and Chinese locale rules; each public method only picks a
 * pattern and delegates to format.
 */
package com.raldavik.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间选择器选中的日期转成字符串
 */
public class TimeUtils {

    /**
     * A new SimpleDateFormat per call means no formatter instance is shared, since
     * SimpleDateFormat is not thread-safe.
     */
    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 年月日时分，如 2023-05-01 14:30（传给后台的预售时间）
     */
    public static String getHourMinuteTime(Date date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * 斜线分隔的日期，如 2023/05/01（界面显示）
     */
    public static String getLineTime(Date date) {
        // Uses slashes for display, where the other methods use dashes.
        return format(date, "yyyy/MM/dd");
    }

    /**
     * 年月日时分，如 2023-05-01 14:30（活动开始、结束时间）
     */
    public static String getLineTimeDayHour(Date date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * 横线分隔的日期，如 2023-05-01
     */
    public static String getSeparateTime(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    /**
     * 精确到秒的时间点，如 2023-05-01 00:00:00（传给后台的优惠券时间）
     */
    public static String getSeparatePointTime(Date date) {
        // Seconds are included, giving 19 characters in all.
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }
}
