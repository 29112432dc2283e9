/*
 * Builds 17-character string keys from the UTC date, the tail of the nanosecond clock and random
 * digits, and offers helpers that read the current time at a fixed +8 offset. getDate gets its
 * Date by formatting the UTC clock to text and parsing it back.
 */
package com.raldavik.app.news.controller;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class PKGenerator {

    /**
     * 格式化当前时间
     *
     * @param f 格式化标准
     * @return 按 f 格式化后的 UTC 当前时间
     */
    private static String formatUtcCurrentDate(String f) {
        TimeZone tz = TimeZone.getTimeZone("UTC");
        // 返回日历的当前时间
        Date d = Calendar.getInstance(tz).getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(f);
        // Without this the pattern would print the JVM default zone's wall time instead of UTC.
        sdf.setTimeZone(tz);
        return sdf.format(d);
    }

    private static final String STANDARD_STAMP = "yyyyMMddHHmmss";

    /**
     * 东八区
     */
    private static final String TIME_ZONE = "GMT+8";

    /**
     * generate primary key
     */
    public static String generate() {
        // yyyyMMdd - 8位
        String d = getDate();
        // 时间戳 - 6位
        String t = getTime();
        // 随机 - 3位
        String r = getNum(3);

        // Lengths add up to 8 + 6 + 3 = 17 characters.
        return d + t + r;
    }

    /**
     * get yyyyMMdd
     */
    public static String getDate() {
        Date date = getUtcCurrentDate();
        // The parsed Date holds UTC fields read in the default zone, and this formatter also uses
        // the default zone, so it prints the UTC calendar date.
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }

    /**
     * 格式化当前时间
     *
     * @return 按 yyyyMMddHHmmss 解析的 UTC 当前时间
     */
    private static Date getUtcCurrentDate() {
        String d = formatUtcCurrentDate(STANDARD_STAMP);
        return getDateFromStr(d, STANDARD_STAMP);
    }

    /**
     * String to Date&Time
     */
    private static Date getDateFromStr(String d, String f) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(f);
            return sdf.parse(d);
        } catch (ParseException e) {
            // Callers get null rather than an exception when the text does not match the pattern.
            return null;
        }
    }


    public static String getLongDate() {
        Date date = now();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // Prints the fields at the +8 offset, whatever the JVM default zone is.
        sdf.setTimeZone(TimeZone.getTimeZone(TIME_ZONE));
        return sdf.format(date);
    }

    /**
     * 当前时间（东八区）
     */
    public static Date now() {
        DateTimeZone zone = DateTimeZone.forTimeZone(TimeZone.getTimeZone(TIME_ZONE));
        if (zone == null) {
            throw new NullPointerException("Zone must not be null");
        }
        return new DateTime(zone).toDate();
    }

    /**
     * get random
     */
    public static String getNum(int l) {
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < l; i++) {
            // Math.random is below 1.0, so each appended value is one digit from 0 to 9.
            str.append((int) (Math.random() * 10));
        }
        return str.toString();
    }

    /**
     * get nanoTime
     */
    public static String getTime() {
        String s = System.nanoTime() + "";

        // Keeps the last six characters, e.g. 123456789012 gives 789012.
        return s.substring(s.length() - 6);
    }


}
