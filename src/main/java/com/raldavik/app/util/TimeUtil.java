/*
 * Picks the first matching wording for a date by comparing it with the device clock. Elapsed
 * milliseconds decide the first two cases; calendar days in the default time zone, compared by
 * isSameDay, decide the rest.
 */
package com.raldavik.app.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Relative time for the session list: 刚刚, x分钟前, x小时前, 昨天 HH:mm, then the date.
 */
public class TimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /**
     * Formats date against now. A null date gives an empty string.
     */
    public static String getTimeFormatText(Date date, Context context) {
        if (date == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - date.getTime();
        // A date in the future gives a negative diff, which also shows 刚刚.
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            // Integer division floors, so 119 seconds gives 1分钟前.
            return diff / MINUTE + "分钟前";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // Hours show only on the same calendar day: 23:00 seen at 00:30 the next day falls through
        // to the yesterday check.
        if (isSameDay(now, then)) {
            return diff / HOUR + "小时前";
        }
        // DAY_OF_YEAR arithmetic rolls over the year, so the day before January 1 is December 31
        // of the year before.
        now.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(now, then)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        // A fresh Calendar is needed because now was moved back a day; on January 1, a date from
        // December 30 gets the full yyyy-MM-dd form.
        if (Calendar.getInstance().get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
