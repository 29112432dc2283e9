/*
 * Formats epoch milliseconds as a date-time string in the device's default time zone.
 */
package com.raldavik.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class FormatUtil {

    /**
     * 毫秒时间转为 yyyy-MM-dd HH:mm:ss
     */
    public static String getDateString1(long millis) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
