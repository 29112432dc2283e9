/*
 * Turns timestamps into whole-day counts and relative Chinese time labels, using fixed millisecond
 * units for a minute, an hour and a day.
 */
package com.raldavik.app.util;

import android.content.Context;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期计算与显示
 */
public class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * from 到 to 相隔的整天数
     */
    public static int getDays(Timestamp from, Timestamp to) {
        // Integer division truncates toward zero: 47 hours gives 1. The result is negative when to
        // precedes from.
        return (int) ((to.getTime() - from.getTime()) / DAY);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 的时间显示为: 刚刚, N分钟前, N小时前, N天前, 或日期
     */
    public static String getFormatTime(Context context, String time) {
        Date date;
        try {
            // Null or unparsable input is returned unchanged.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            return time;
        }
        // A 90-minute gap gives "1小时前". A gap under a minute, including a negative one, gives
        // "刚刚".
        long gap = System.currentTimeMillis() - date.getTime();
        if (gap < MINUTE) {
            return "刚刚";
        } else if (gap < HOUR) {
            return gap / MINUTE + "分钟前";
        } else if (gap < DAY) {
            return gap / HOUR + "小时前";
        } else if (gap < 30 * DAY) {
            return gap / DAY + "天前";
        }
        // At 30 days or more, only the date is shown.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
